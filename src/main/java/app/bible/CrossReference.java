package app.bible;

/**
 * A cross reference as shown, such as "Name 3:16".
 */
public final class CrossReference {
    public final String title;

    public CrossReference(String title) {
        this.title = title;
    }
}
