package app.bible;

/**
 * A chapter heading: the chapter number, the verse it stands before and its title (null when the
 * chapter has none).
 */
public final class Heading {
    public final int number;
    public final int verse;
    public final String title;

    public Heading(int number, int verse, String title) {
        this.number = number;
        this.verse = verse;
        this.title = title;
    }
}
