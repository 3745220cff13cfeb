/*
 * One immutable verse block of a VerseFormatter: its label key, its body and its selected flag.
 * Changing selection replaces the whole block.
 */
package app.bible;

import model.VerseBody;

public final class VerseBlock {
    public final VerseFormatter state;
    public final String key;
    public final VerseBody content;
    public final boolean selected;

    public VerseBlock(VerseFormatter verseFormatter, String key, VerseBody verseBody, boolean b) {
        this.state = verseFormatter;
        this.key = key;
        this.content = verseBody;
        this.selected = b;
    }

}
