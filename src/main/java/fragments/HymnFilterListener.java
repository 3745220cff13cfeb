package fragments;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.bible.BibleLibraryFragment;
import app.bible.ItemAdapter;
import app.bible.ListItem;
import app.bible.NavigationHandler;
import app.bible.PositionCallback;

/**
 * The library's hymn chips: chip 0 shows every hymn book, chip N only the books of language N - 1,
 * as HymnItemHandler.onSelected does for the Bibles.
 */
public final class HymnFilterListener implements PositionCallback {
    public final BibleLibraryFragment fragment;
    public final RecyclerView list;
    public final ArrayList items;

    public HymnFilterListener(BibleLibraryFragment fragment, RecyclerView list) {
        this.fragment = fragment;
        this.list = list;
        // The list's first adapter holds every hymn book.
        this.items = ((ItemAdapter) list.getAdapter()).items;
    }

    @Override
    public final void onSelected(int category) {
        ArrayList filtered = new ArrayList();
        for (Object item : items) {
            if (category == 0 || ((ListItem) item).language == category - 1) {
                filtered.add(item);
            }
        }
        ItemAdapter adapter = new ItemAdapter(filtered);
        adapter.owner = new NavigationHandler(fragment, 3);
        list.setAdapter(adapter);
    }
}
