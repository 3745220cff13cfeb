/*
 * Holds a spacing value for a RecyclerView item decoration. getItemOffsets takes a position and
 * the RecyclerView, and its body, like adjustTop and adjustBottom, sets no offsets.
 */
package app.bible;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    private final void adjustTop(int position, RecyclerView rView) {
    }

    private final void adjustBottom(int position, RecyclerView rView) {
    }

    public final void getItemOffsets(int position, RecyclerView rView) {
        int spacing = this.spacing;
    }
}
