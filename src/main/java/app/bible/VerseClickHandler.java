/*
 * Opens VersesActivity for a tapped search hit or favourite verse. It sends the entry's book and
 * chapter plus a version index built by BibleIndex.flatIndex from primary and secondary. Kind 0
 * reads the entry from a BookSelectionFragment's addresses list, and any other kind from a
 * FavoritesFragment's favorites list. In both cases the fragment is reached through the
 * BibleLoadTask's target.
 */
package app.bible;

import android.content.Intent;

import com.ixleren.hymns.VersesActivity;
import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import app.tasks.MainThreadTask;

/**
 * callback must be a MainThreadTask whose task is a BibleLoadTask. primary and secondary fix
 * one version for every row.
 */
public final class VerseClickHandler {
    public final int kind;
    public final Runnable callback;
    public final int primary;
    public final int secondary;

    public VerseClickHandler(Runnable callback, int primary, int secondary, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.primary = primary;
        this.secondary = secondary;
    }

    public final void onItemClick(int position) {
        switch (this.kind) {
            case 0:
                // The task's target must be a BookSelectionFragment in this branch and a
                // FavoritesFragment in the other, and position must index that fragment's list.
                BibleLoadTask task = (BibleLoadTask) ((MainThreadTask) this.callback).task;
                // book and chapter come from the same list entry; for example, position 2 reads
                // addresses.get(2) for both.
                int book = ((SearchHit) ((BookSelectionFragment) task.target).addresses.get(position)).book;
                BookSelectionFragment fragment = (BookSelectionFragment) task.target;
                int chapter = ((SearchHit) fragment.addresses.get(position)).chapter;
                Intent intent = new Intent(fragment.context, VersesActivity.class);
                intent.putExtra("BOOK_NUMBER", book);
                intent.putExtra("CHAPTER_NUMBER", chapter);
                intent.putExtra("VERSION_INDEX", BibleIndex.flatIndex(primary, secondary));
                fragment.startActivity(intent);
                return;

            default:
                BibleLoadTask task2 = (BibleLoadTask) ((MainThreadTask) this.callback).task;
                int book2 = ((FavoriteVerse) ((FavoritesFragment) task2.target).favorites.get(position)).book;
                FavoritesFragment favoritesFragment = (FavoritesFragment) task2.target;
                int chapter2 = ((FavoriteVerse) favoritesFragment.favorites.get(position)).chapter;
                Intent intent2 = new Intent(favoritesFragment.context, VersesActivity.class);
                intent2.putExtra("BOOK_NUMBER", book2);
                intent2.putExtra("CHAPTER_NUMBER", chapter2);
                intent2.putExtra("VERSION_INDEX", BibleIndex.flatIndex(primary, secondary));
                favoritesFragment.startActivity(intent2);
                return;
        }
    }
}
