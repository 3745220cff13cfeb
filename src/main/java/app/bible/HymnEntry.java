package app.bible;

/**
 * One hymn row: its language (0 Chichewa, 1 English), number, title, the text shown under it
 * (null when none) and whether it is a favourite.
 */
public final class HymnEntry {
    public final int version;
    public final int number;
    public final String title;
    public final String text;
    public final boolean favorite;

    public HymnEntry(int version, int number, String title, String text, boolean favorite) {
        this.version = version;
        this.number = number;
        this.title = title;
        this.text = text;
        this.favorite = favorite;
    }

    public HymnEntry(int version, int number, String title, boolean favorite) {
        this(version, number, title, null, favorite);
    }
}
