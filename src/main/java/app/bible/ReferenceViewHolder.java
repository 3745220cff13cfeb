package app.bible;

import android.view.View;

/**
 * Holder that keeps no state beyond the row view.
 */
public final class ReferenceViewHolder extends s0.Z_2 {
    public ReferenceViewHolder(View itemView) {
        super(itemView);
    }
}
