package app.bible;

/**
 * The address of a verse marked favourite.
 */
public final class FavoriteVerse {
    public final int book;
    public final int chapter;
    public final int verse;

    public FavoriteVerse(int book, int chapter, int verse) {
        this.book = book;
        this.chapter = chapter;
        this.verse = verse;
    }
}
