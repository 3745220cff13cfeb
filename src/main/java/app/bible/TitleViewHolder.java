package app.bible;

import android.view.View;

/**
 * Holder for ItemAdapter title rows. It adds nothing to its base class.
 */
public final class TitleViewHolder extends s0.Z_2
{
    public TitleViewHolder(final View view) {
        super(view);
    }
}
