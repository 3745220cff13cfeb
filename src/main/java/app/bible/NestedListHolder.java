/*
 * View holder with a slot for a nested RecyclerView; the constructor leaves list null.
 */
package app.bible;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListHolder extends RecyclerView.ViewHolder {
    public RecyclerView list;

    public NestedListHolder(View root) {
        super(root);
    }
}
