/*
 * Wraps a list item view; SelectionAdapter fills its view field after construction.
 */
package app.bible;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder2 extends RecyclerView.ViewHolder {

    public View view;

    public CardHolder2(View view) {
        super(view);
    }

}
