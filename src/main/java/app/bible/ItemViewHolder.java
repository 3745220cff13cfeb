/*
 * Plain view holder; VerseAdapter looks up its child views by id on each bind.
 */
package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View root) {
        super(root);
    }
}
