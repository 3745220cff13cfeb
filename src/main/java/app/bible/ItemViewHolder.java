package app.bible;

import android.view.View;

/**
 * Row holder that VerseAdapter.f creates for every view type.
 */
public final class ItemViewHolder extends s0.Z_2 {
    public ItemViewHolder(View root) {
        super(root);
    }
}
