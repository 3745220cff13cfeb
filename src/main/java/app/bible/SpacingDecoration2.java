/*
 * Item decoration with two setups, chosen by constructor. The three-argument form spaces a
 * vertical list (type 0) or a horizontal row (type 1) by space, with sideSpace at the outer ends
 * of the row. The no-argument form gives a four-column grid fixed 40-pixel gaps.
 */
package app.bible;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration2 extends RecyclerView.ItemDecoration {
    public final int mode;
    public int space;
    public int layoutType;
    public int sideSpace;

    public SpacingDecoration2(int space, int sideSpace, int type) {
        this.space = space;
        this.sideSpace = sideSpace;
        this.layoutType = type;
        this.mode = 0;
    }

    public SpacingDecoration2() {
        this.mode = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mode == 0) {
            int s = space;
            // Vertical list: only the first item gets a top gap, so gaps between items are not
            // doubled. Every item gets left, right and bottom gaps.
            if (layoutType == 0) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = s;
                }
                outRect.right = s;
                outRect.bottom = s;
                outRect.left = s;
            } else if (layoutType == 1) {
                // Horizontal row, for example with 5 items: position 0 takes sideSpace on the
                // left, position 4 takes sideSpace on the right, and every item gets space on top,
                // bottom and right otherwise.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = sideSpace;
                }
                outRect.top = s;
                outRect.right = s;
                outRect.bottom = s;
                if (state.getItemCount() > 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.right = sideSpace;
                }
            }
        } else if (mode == 1) {
            // four-column grid: first column and first row get the outer edge as well
            parent.getMeasuredWidth();
            // Example: position 8 is in column 0 (8 % 4 == 0) and gets a left offset. Positions 0
            // to 3 form the first row and get a top offset.
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 40;
            }
            if (parent.getChildAdapterPosition(view) < 4) {
                outRect.top = 40;
            }
            outRect.right = 40;
            outRect.bottom = 40;
        }
    }
}
