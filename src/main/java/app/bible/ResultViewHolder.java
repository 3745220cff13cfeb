/*
 * Bare row holder; SearchResultsAdapter finds the child views on every bind.
 */
package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class ResultViewHolder extends RecyclerView.ViewHolder {
    public ResultViewHolder(View itemView) {
        super(itemView);
    }
}
