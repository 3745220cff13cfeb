package store;

import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import app.tasks.MainThreadTask;

/**
 * Ties a list of favourite verses to where it came from: owner is the task that filled it (its
 * task the BibleLoadTask), group the language group of the version shown, and sync the fragment
 * whose adapter shows the list.
 */
public final class FavoritesBridge {
    public final MainThreadTask owner;
    public final int group;
    public final FavoritesFragment sync;

    public FavoritesBridge(MainThreadTask owner, int group, FavoritesFragment sync) {
        this.owner = owner;
        this.group = group;
        this.sync = sync;
    }
}
