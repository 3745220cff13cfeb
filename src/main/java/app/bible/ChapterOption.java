/*
 * Holds one list row: its number as text, an attached list, and a checked flag that listeners
 * change in place.
 */
package app.bible;

import java.util.ArrayList;

public final class ChapterOption {
    public final ArrayList verses;
    public final String numberText;
    public boolean checked;

    public ChapterOption(String numberText, ArrayList colorList, boolean checked) {
        this.numberText = numberText;
        this.checked = checked;
        this.verses = colorList;
    }
}
