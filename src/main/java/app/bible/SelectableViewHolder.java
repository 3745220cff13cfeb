/*
 * RecyclerView holder that keeps only the row view passed to it.
 */
package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectableViewHolder extends RecyclerView.ViewHolder
{
    public SelectableViewHolder(final View view) {
        super(view);
    }
}
