package app.bible;

/**
 * A verse found by VerseSearch; translation is the flat version index.
 */
public final class SearchHit {
    public final Verse verse;
    public final int translation;
    public final int book;
    public final int chapter;
    public final int verseNumber;

    public SearchHit(Verse verse, int translation, int book, int chapter, int verseNumber) {
        this.verse = verse;
        this.translation = translation;
        this.book = book;
        this.chapter = chapter;
        this.verseNumber = verseNumber;
    }
}
