/*
 * RecyclerView holder for title rows that keeps only the inflated row view.
 */
package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class TitleViewHolder extends RecyclerView.ViewHolder
{
    public TitleViewHolder(final View view) {
        super(view);
    }
}
