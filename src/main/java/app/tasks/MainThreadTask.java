package app.tasks;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;
import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import app.bible.BibleLoadTask;
import app.bible.BookSelectionFragment;
import app.bible.HymnsDatabaseHelper;
import app.bible.SearchResultsAdapter;
import app.bible.VerseClickHandler;
import store.FavoritesBridge;

/**
 * Work posted to the main thread. 11: a verse search (task, a BibleLoadTask) is done, so its
 * results fill the BookSelectionFragment's list; 12: the favourite verses are loaded, so they fill
 * the FavoritesFragment's list; 15: opens the database for MainActivity2 (task), which puts the
 * bundled hymns.db in place.
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object task;

    public MainThreadTask(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                BibleLoadTask load = (BibleLoadTask) task;
                BookSelectionFragment fragment = (BookSelectionFragment) load.target;
                // The fragment may have been taken away while the search ran.
                View root = fragment.getView();
                if (root == null) return;
                SearchResultsAdapter adapter = new SearchResultsAdapter(fragment.title, fragment.addresses);
                adapter.listener = new VerseClickHandler(this, load.firstArg, load.secondArg, 0);
                fragment.bibleList = root.findViewById(R.id.bible_list);
                fragment.bibleList.setAdapter(adapter);
                fragment.bibleList.setLayoutManager(new LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false));
                return;
            }
            case 12: {
                BibleLoadTask load = (BibleLoadTask) task;
                FavoritesFragment fragment = (FavoritesFragment) load.target;
                if (fragment.getView() == null) return;
                SearchResultsAdapter adapter = new SearchResultsAdapter(fragment.bibleIndex, fragment.favorites);
                fragment.adapter = adapter;
                adapter.favorites = new FavoritesBridge(this, load.firstArg, fragment);
                adapter.listener = new VerseClickHandler(this, load.firstArg, load.secondArg, 1);
                fragment.contentList.setAdapter(adapter);
                fragment.contentList.setLayoutManager(new LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false));
                return;
            }
            default:
                HymnsDatabaseHelper.getInstance((Context) task);
        }
    }
}
