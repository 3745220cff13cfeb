package app.favorites;

import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import app.bible.ChapterSelectListener;

/**
 * FavoritesFragment's chips: kind 1 receives the type (0 Bibles, 1 Hymns) and rebuilds the version
 * row; otherwise the choice goes to bibleIndex for Bibles and to hymnIndex for hymns, and the
 * favourites reload.
 */
public final class TypeSelectionListener implements ChapterSelectListener {
    public final FavoritesFragment fragment;
    public final int kind;

    public TypeSelectionListener(FavoritesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSelected(int category) {
        switch (kind) {
            case 1:
                fragment.bookType = category;
                fragment.setupLists();
                return;
            default:
                if (fragment.bookType == 0) {
                    fragment.bibleIndex = category;
                } else {
                    fragment.hymnIndex = category;
                }
                fragment.loadFavorites();
        }
    }
}
