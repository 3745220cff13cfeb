/*
 * Handles taps on the heart icon of a VerseAdapter row. It flips the entry's favorite state in
 * FavoritesCallbacks, replaces the row's HymnEntry with a copy whose favorite flag is inverted,
 * and refreshes only the icon through a change payload. When the adapter shows favorites only, the
 * row is then removed, and an emptied list gets the single null placeholder that VerseAdapter
 * draws as its empty row. Each step reads the row position from the holder at the time of the
 * call.
 */
package app.bible;

import android.content.Context;
import android.view.View;

import com.ixleren.hymns.R;

import java.util.ArrayList;

import app.state.FavoritesCallbacks;

public final class FavoriteClickListener implements View.OnClickListener {
    public final Context context;
    public final VerseAdapter adapter;
    /**
     * kind is the row's view type: 0 rebuilds the entry without text, and any other value carries
     * the text over.
     */
    public final int kind;
    public final ItemViewHolder holder;

    public FavoriteClickListener(VerseAdapter adapter, Context context, ItemViewHolder holder, int mode) {
        this.adapter = adapter;
        this.context = context;
        this.holder = holder;
        this.kind = mode;
    }

    @Override
    public final void onClick(View v) {
        VerseAdapter self = adapter;
        FavoritesCallbacks callbacks = new FavoritesCallbacks(this.context);

        // The stored state changes according to the entry's current flag, before the in-memory
        // copy is flipped.
        if (self.items.get(holder.getAdapterPosition()).favorite) {
            callbacks.removeFavorite(self.items.get(holder.getAdapterPosition()).version, self.items.get(holder.getAdapterPosition()).number);
        } else {
            callbacks.addFavorite(self.items.get(holder.getAdapterPosition()).version, self.items.get(holder.getAdapterPosition()).number);
        }

        HymnEntry updated;
        if (kind == 0) {
            HymnEntry current = self.items.get(holder.getAdapterPosition());
            updated = new HymnEntry(current.version, current.number, current.title, !current.favorite);
        } else {
            HymnEntry current = self.items.get(holder.getAdapterPosition());
            updated = new HymnEntry(current.version, current.number, current.title, current.text, !current.favorite);
        }
        self.items.set(holder.getAdapterPosition(), updated);

        // The drawable id is sent as the payload. VerseAdapter's payload bind applies it to the
        // heart icon without rebinding the whole row.
        int iconRes = self.items.get(holder.getAdapterPosition()).favorite ? R.drawable.ic_heart_filled : R.drawable.ic_heart_outline;
        if (self.items.get(holder.getAdapterPosition()).favorite) {
            self.notifyItemChanged(holder.getAdapterPosition(), iconRes);
        } else {
            self.notifyItemChanged(holder.getAdapterPosition(), iconRes);
        }

        if (self.favoritesOnly) {
            // The row is removed and notified at the same position. The empty check then swaps in
            // the null placeholder and reports an insert at 0.
            self.items.remove(holder.getAdapterPosition());
            self.notifyItemRemoved(holder.getAdapterPosition());
            if (self.items.isEmpty()) {
                self.items = new ArrayList<>();
                self.items.add(null);
                self.notifyItemInserted(0);
            }
        }
    }
}
