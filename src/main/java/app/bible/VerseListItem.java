/*
 * Holds one SectionAdapter row: chapter, verse, display text, and whether it renders as a header.
 */
package app.bible;

public final class VerseListItem {
    public final int chapter;
    public final int verse;
    public final String text;
    public boolean isHeader;

    public VerseListItem(int chapter, int verse, String text, boolean isHeader) {
        this.chapter = chapter;
        this.verse = verse;
        this.text = text;
        this.isHeader = isHeader;
    }
}
