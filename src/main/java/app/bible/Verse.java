package app.bible;

/**
 * One verse in one version: label is the version's name, body the verse text, null when the verse
 * has no row or no text.
 */
public final class Verse {
    public final String label;
    public final String body;

    public Verse(String versionName, String text) {
        this.label = versionName;
        this.body = text;
    }
}
