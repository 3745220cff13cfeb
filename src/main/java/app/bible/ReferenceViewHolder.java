/*
 * Bare row holder; ReferenceListAdapter finds the child views on every bind.
 */
package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class ReferenceViewHolder extends RecyclerView.ViewHolder {
    public ReferenceViewHolder(View itemView) {
        super(itemView);
    }
}
