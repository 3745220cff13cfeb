package app.bible;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ClickAction case 1 reads this holder's getAdapterPosition() to index the adapter's items.
 */
public final class TextHolder extends RecyclerView.ViewHolder {

    public TextHolder(View view) {
        super(view);
    }

}
