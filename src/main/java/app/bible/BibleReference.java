package app.bible;

/**
 * Immutable book number, book index (chapter) and book name. loadBooks groups these by testament.
 */
public final class BibleReference {
    public final int bookIndex;
    public final String bookName;
    public final int chapter;

    public BibleReference(int bookIndex, int chapter, String bookName) {
        this.bookIndex = bookIndex;
        this.bookName = bookName;
        this.chapter = chapter;
    }
}
