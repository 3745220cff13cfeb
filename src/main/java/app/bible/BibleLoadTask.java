/*
 * Runs on a worker thread to load data for a fragment, then posts a MainThreadTask to that
 * fragment's uiHandler so the result is applied on the main thread. With kind 0 it runs a
 * VerseSearch, stores a copy of the hits in a BookSelectionFragment's addresses (null when the
 * search returned null), and posts task code 11. Any other kind reads the favorite verses of the
 * Bible text table into a FavoritesFragment and posts code 12. The fragment field is written
 * before the post, so the posted task sees the completed list.
 */
package app.bible;

import android.database.Cursor;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import java.util.ArrayList;

import app.tasks.MainThreadTask;

public final class BibleLoadTask implements Runnable {
    public final int kind;
    public final Fragment target;
    public final Object source;
    public final int firstArg;
    public final int secondArg;

    public BibleLoadTask(Fragment target, Object source, int a, int b, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = source;
        this.firstArg = a;
        this.secondArg = b;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                VerseSearch search = (VerseSearch) source;
                ArrayList addrs = search.searchVerses();
                BookSelectionFragment frag = (BookSelectionFragment) target;
                if (addrs != null) {
                    // A fresh list is assigned instead of filling the existing one, so the
                    // fragment's earlier hits are dropped.
                    frag.addresses = new ArrayList<>();
                    frag.addresses.addAll(addrs);
                } else {
                    frag.addresses = null;
                }
                frag.uiHandler.post(new MainThreadTask(11, this));
                break;
            }
            default: {
                BibleDatabase db = (BibleDatabase) source;
                ArrayList<FavoriteVerse> favorites = new ArrayList<>();
                // Each row gives book index, chapter and verse number in columns 0 to 2, passed to
                // FavoriteVerse in that order.
                Cursor cursor = db.db.rawQuery("SELECT BOOK_INDEX, CHAPTER_NUMBER, VERSE_NUMBER FROM CHICHEWA_BIBLE_TEXT_BL WHERE FAVORITE = 1", null);
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        favorites.add(new FavoriteVerse(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2)));
                        cursor.moveToNext();
                    }
                }
                cursor.close();
                Log.i("bibleVerseAddresses", "size is " + favorites.size());
                ArrayList loaded = new ArrayList<>();
                FavoritesFragment frag2 = (FavoritesFragment) target;
                // The list is assigned to the fragment before it is filled, and both steps finish
                // before the post below.
                frag2.favorites = loaded;
                frag2.favorites.addAll(favorites);
                frag2.uiHandler.post(new MainThreadTask(12, this));
                break;
            }
        }
    }
}
