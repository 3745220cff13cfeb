package app.bible;

/**
 * Immutable book index, chapter and book name. BookSelectionFragment keeps a list of these.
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
