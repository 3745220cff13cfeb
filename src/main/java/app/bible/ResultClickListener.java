/*
 * Handles taps on SearchResultsAdapter rows by kind. Kinds 0 and 1 pass the row position to the
 * adapter's VerseClickHandler. Any other kind removes a favorite: it toggles the verse in the
 * database, drops it from the FavoritesFragment's list and notifies the adapter. If the adapter's
 * list is left empty, it inserts a null placeholder row.
 */
package app.bible;

import android.view.View;

import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import java.util.ArrayList;

import store.FavoritesBridge;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultsAdapter adapter;
    public final ResultViewHolder holder;

    public ResultClickListener(SearchResultsAdapter adapter, ResultViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VerseClickHandler handler;
        switch (this.kind) {
            case 0:
                handler = this.adapter.listener;
                // With no handler set, the tap is ignored.
                if (handler != null) {
                    handler.onItemClick(holder.getAdapterPosition());
                }
                break;
            case 1:
                handler = this.adapter.listener;
                if (handler != null) {
                    handler.onItemClick(holder.getAdapterPosition());
                }
                break;
            default:
                SearchResultsAdapter adapter = this.adapter;
                FavoritesBridge bridge = adapter.favorites;
                if (bridge != null) {
                    // This position indexes both the fragment's favorites list and the adapter
                    // rows, so the two must hold the same entries in the same order.
                    int position = holder.getAdapterPosition();
                    BibleLoadTask task = (BibleLoadTask) bridge.owner.task;

                    // bridge.group picks which database the favorite is toggled in.
                    BibleDatabase dbHelper = new BibleDatabase(((FavoritesFragment) task.target).context, bridge.group);
                    FavoritesFragment fragment = (FavoritesFragment) task.target;

                    dbHelper.toggleFavorite(((FavoriteVerse) fragment.favorites.get(position)).book,
                            ((FavoriteVerse) fragment.favorites.get(position)).chapter,
                            ((FavoriteVerse) fragment.favorites.get(position)).verse);

                    fragment.favorites.remove(position);
                    bridge.sync.adapter.removeAt(position);

                    // The null entry makes getItemViewType return 3, which inflates the
                    // empty-favorites layout.
                    if (adapter.favoriteList.isEmpty()) {
                        adapter.favoriteList = new ArrayList();
                        adapter.favoriteList.add(null);
                        adapter.notifyItemInserted(0);
                    }
                }
        }
    }
}
