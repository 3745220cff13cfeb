package model;

import java.util.ArrayList;

/**
 * The content of one passage block: its verse number (or range), its text and its cross
 * references.
 */
public final class VerseBody {
    public final String number;
    public final String text;
    public final ArrayList extras;

    public VerseBody(String number, String text, ArrayList extras) {
        this.number = number;
        this.text = text;
        this.extras = extras;
    }
}
