package app.bible;

import android.view.View;

/**
 * Holder that keeps no state beyond the row view.
 */
public final class SelectionViewHolder extends s0.Z_2 {
    public SelectionViewHolder(View itemView) {
        super(itemView);
    }
}
