/*
 * Bare row holder; ItemCheckListener reads its adapter position to find the tapped row.
 */
package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectionViewHolder extends RecyclerView.ViewHolder {
    public SelectionViewHolder(View itemView) {
        super(itemView);
    }
}
