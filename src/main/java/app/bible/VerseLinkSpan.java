/*
 * Clickable span over a verse label that toggles that verse's selection by key. It is drawn
 * without underline, in the theme's colorControlNormal.
 */
package app.bible;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;

import com.ixleren.hymns.R;

import java.util.ArrayList;

public final class VerseLinkSpan extends ClickableSpan {
    public final VerseFormatter state;
    public final String key;


    public VerseLinkSpan(VerseFormatter state, String key) {
        this.state = state;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        ArrayList verses = state.verses;

        for (int i = 0; i < verses.size(); ++i) {
            VerseBlock block = (VerseBlock) verses.get(i);
            // The first block with a matching key is replaced by a copy with the opposite selected
            // flag, and the text is rebuilt. If no key matches, nothing changes.
            if (block.key.equals(this.key)) {
                verses.set(i, block.selected ? new VerseBlock(state, this.key, block.content, false) : new VerseBlock(state, this.key, block.content, true));
                state.rebuildText();
                return;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        TypedValue typedValue = new TypedValue();


        Resources.Theme theme = state.context.getTheme();
        // The color is resolved from the formatter context's theme on every draw, so it follows
        // the current theme.
        theme.resolveAttribute(R.attr.colorControlNormal, typedValue, true);

        ds.setColor(typedValue.data);

    }
}
