package app.bible;

/**
 * A library row: its text and icon, and the language group and version (or hymn language) it
 * opens.
 */
public final class ListItem {
    public final String text;
    public final int detail;
    public final int language;
    public final int number;
    public final int icon;

    public ListItem(String text, int detail, int language, int number, int icon) {
        this.text = text;
        this.detail = detail;
        this.language = language;
        this.number = number;
        this.icon = icon;
    }
}
