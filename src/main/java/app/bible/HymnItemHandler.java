/*
 * Handles taps for hymn rows and Bible language chips. openHymn starts HymnActivity2 for the
 * tapped hymn, and onSelected filters a list of cards by language. host, items and target are
 * stored untyped and cast at each use, so callers must pass matching types. For openHymn these are
 * a BookSelectionFragment, HymnListActivity or FavoritesFragment host with a SongCatalog and a
 * VerseAdapter. For onSelected they are a BibleLibraryFragment, an ArrayList of ListItem and a
 * RecyclerView.
 */
package app.bible;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.HymnActivity2;
import com.ixleren.hymns.HymnListActivity;
import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import java.util.ArrayList;

import app.songs.SongCatalog;

public final class HymnItemHandler implements PositionCallback {
    public final int kind;
    public final Object host;
    public final Object items;
    public final Object target;

    public HymnItemHandler(Object host, Object items, Object target, int kind) {
        this.kind = kind;
        this.host = host;
        this.items = items;
        this.target = target;
    }

    public void openHymn(int hymnPosition) {
        Object target = this.target;
        Object items = this.items;
        Object host = this.host;
        int i = hymnPosition;
        // kind picks the host type: 1 is a BookSelectionFragment, 2 is a HymnListActivity and any
        // other value is a FavoritesFragment. Each branch sends the same four extras.
        switch (this.kind) {
            case 1:
                BookSelectionFragment fragment = (BookSelectionFragment) host;
                Intent intent = new Intent(fragment.context, HymnActivity2.class);
                intent.putExtra("version", fragment.hymnIndex);
                // The hymn number is read from the catalog's songs at the tapped position, so that
                // position must index songs. The verse numbers go along as activeHymns and the
                // position itself as HYMN_POSITION.
                intent.putExtra("hymnNumber", ((HymnEntry) ((ArrayList) ((SongCatalog) items).songs).get(i)).number);
                intent.putExtra("activeHymns", ((VerseAdapter) target).getVerseNumbers());
                intent.putExtra("HYMN_POSITION", i);
                fragment.startActivity(intent);
                return;
            case 2:
                RecyclerView recyclerView = HymnListActivity.hymnList;
                HymnListActivity activity = (HymnListActivity) host;
                // This branch builds its intent from the activity's activity field rather than
                // from a context field.
                Intent intent2 = new Intent(activity.activity, HymnActivity2.class);
                intent2.putExtra("version", activity.versionIndex);
                intent2.putExtra("hymnNumber", ((HymnEntry) ((ArrayList) ((SongCatalog) items).songs).get(i)).number);
                intent2.putExtra("activeHymns", ((VerseAdapter) target).getVerseNumbers());
                intent2.putExtra("HYMN_POSITION", i);
                activity.startActivity(intent2);
                return;
            default:
                FavoritesFragment favoritesFragment = (FavoritesFragment) host;
                Intent intent3 = new Intent(favoritesFragment.context, HymnActivity2.class);
                intent3.putExtra("version", favoritesFragment.hymnIndex);
                intent3.putExtra("hymnNumber", ((HymnEntry) ((ArrayList) ((SongCatalog) items).songs).get(i)).number);
                intent3.putExtra("activeHymns", ((VerseAdapter) target).getVerseNumbers());
                intent3.putExtra("HYMN_POSITION", i);
                favoritesFragment.startActivity(intent3);
                return;
        }
    }

    @Override
    public void onSelected(int category) {
        BibleLibraryFragment fragment = (BibleLibraryFragment) this.host;
        ArrayList list = (ArrayList) this.items;
        int type = category;
        RecyclerView recyclerView = (RecyclerView) this.target;
        ArrayList filtered = list;
        // Category 0 shows everything; the others keep only items of one language.
        switch (type) {
            case 0:
                // Category 0 reuses the source list, and every other category copies into a new
                // list, so the source list is never modified.
                filtered = list;
                break;
            // Category 1 keeps language 0, category 2 keeps language 1, and any higher category
            // keeps language 2. For example, category 3 over cards with languages 0, 0, 1, 2
            // leaves only the last card.
            case 1:
                filtered = new ArrayList<>();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    if (((ListItem) list.get(i2)).language == 0) {
                        filtered.add((ListItem) list.get(i2));
                    }
                }
                break;
            case 2:
                filtered = new ArrayList<>();
                for (int i3 = 0; i3 < list.size(); i3++) {
                    if (((ListItem) list.get(i3)).language == 1) {
                        filtered.add((ListItem) list.get(i3));
                    }
                }
                break;
            default:
                filtered = new ArrayList<>();
                for (int i4 = 0; i4 < list.size(); i4++) {
                    if (((ListItem) list.get(i4)).language == 2) {
                        filtered.add((ListItem) list.get(i4));
                    }
                }
                break;
        }
        // A new adapter is built on each tap instead of updating the old one. Its
        // NavigationHandler of kind 2 opens BooksActivity the same way the first adapter's kind 0
        // does.
        ItemAdapter adapter = new ItemAdapter(filtered);
        adapter.owner = new NavigationHandler(fragment, 2);
        recyclerView.setAdapter(adapter);
    }
}
