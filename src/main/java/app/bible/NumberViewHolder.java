package app.bible;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for the number lists. It adds nothing to RecyclerView.ViewHolder.
 */
public final class NumberViewHolder extends RecyclerView.ViewHolder {
    public NumberViewHolder(View view) {
        super(view);
    }
}
