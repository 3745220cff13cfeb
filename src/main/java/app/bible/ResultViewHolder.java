package app.bible;

import android.view.View;

/**
 * Holder that keeps no state beyond the row view.
 */
public final class ResultViewHolder extends s0.Z_2 {
    public ResultViewHolder(View itemView) {
        super(itemView);
    }
}
