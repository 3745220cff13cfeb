package app.bible;

import android.view.View;

/**
 * Holder passed to ItemClickListener. It adds nothing to its base class.
 */
public final class SelectableViewHolder extends s0.Z_2
{
    public SelectableViewHolder(final View view) {
        super(view);
    }
}
