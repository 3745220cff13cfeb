package app.bible;

import android.view.View;

/**
 * Row holder for the number lists. It adds nothing to recycler.ItemHolder.
 */
public final class NumberViewHolder extends recycler.ItemHolder {
    public NumberViewHolder(View view) {
        super(view);
    }
}
