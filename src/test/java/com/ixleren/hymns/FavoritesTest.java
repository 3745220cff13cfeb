/*
 * Exercises the favourites tab of MainActivity2. Verse favourites are listed in the version picked
 * on the fav_version chips, and hymn favourites by language once fav_type is switched. Each row
 * opens its reader and its button removes it, and the picks survive recreation while the lists are
 * read again on restart. The verse tests start from two stored verse favourites, Genesis 1:1 and
 * John 3:2. Hymn favourites are seeded through FavoritesCallbacks before the tab opens, and a
 * verse favourite through BibleDatabase. The helpers are shared with SearchTest.
 */
package com.ixleren.hymns;

import static com.ixleren.hymns.SearchTest.count;
import static com.ixleren.hymns.SearchTest.opened;
import static com.ixleren.hymns.SearchTest.openTab;
import static com.ixleren.hymns.SearchTest.row;
import static com.ixleren.hymns.SearchTest.settle;
import static com.ixleren.hymns.SearchTest.text;
import static com.ixleren.hymns.SearchTest.workers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.bible.BibleDatabase;
import app.state.FavoritesCallbacks;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /**
     * Each test builds MainActivity2 anew, so dropping the helper makes it reopen against that
     * test's data folder.
     */
    @After
    public void closeDatabase() {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
    }

    /**
     * A new instance is made on each call; the tests rely on what one instance adds being seen by
     * the next and by the activity.
     */
    static FavoritesCallbacks hymnFavorites() {
        Context context = RuntimeEnvironment.getApplication();
        return new FavoritesCallbacks(context);
    }

    @Test
    public void favouriteVersesShowInThePickedVersionAndComeOff() {
        MainActivity2 activity = openTab(R.id.tab_favorites);
        assertEquals("Genesis 1:1", text(row(activity, R.id.favoritesList, 0), R.id.verseReference));
        // version chip (its flat index), the second favourite's title, the first one's text
        for (Object[] v : new Object[][] {{3, "John 3:2", "At the first God formed the heavens and the earth."},
                {0, "Yohane 3:2", "Poyamba paja Mulungu anapanga thambo ndi dziko lonse."}}) {
            row(activity, R.id.fav_version, (int) v[0]).performClick();
            settle();
            assertEquals(2, count(activity, R.id.favoritesList));
            assertEquals(v[2], text(row(activity, R.id.favoritesList, 0), R.id.verseText));
            View second = row(activity, R.id.favoritesList, 1);
            assertEquals(v[1], text(second, R.id.verseReference));
            // Opening the second favourite starts VersesActivity at John 3, with the version just
            // picked.
            second.performClick();
            Intent intent = opened(activity, VersesActivity.class);
            assertEquals(43, intent.getIntExtra("BOOK_NUMBER", -1));
            assertEquals(3, intent.getIntExtra("CHAPTER_NUMBER", -1));
            assertEquals(v[0], intent.getIntExtra("VERSION_INDEX", -1));
        }
        assertEquals(0, workers());
        BibleDatabase database = new BibleDatabase(activity, 0);
        // Removing the first row drops Genesis 1:1 from the database and from the list, leaving
        // John 3:2 at the top under the last picked version's title.
        row(activity, R.id.favoritesList, 0).findViewById(R.id.buttonBookmark).performClick();
        assertFalse(database.isFavorite(1, 1, 1));
        assertEquals(1, count(activity, R.id.favoritesList));
        assertEquals("Yohane 3:2", text(row(activity, R.id.favoritesList, 0), R.id.verseReference));
        row(activity, R.id.favoritesList, 0).findViewById(R.id.buttonBookmark).performClick();
        assertFalse(database.isFavorite(43, 3, 2));
        // With no favourite left, the list holds a single row showing the empty message.
        assertEquals("No favourites yet", text(row(activity, R.id.favoritesList, 0), 0));
    }

    @Test
    public void favouriteHymnsShowByLanguageOpenAndComeOff() {
        // The arguments are language then hymn number: hymns 2 and 4 in language 0, and hymn 3 in
        // language 1.
        hymnFavorites().addFavorite(0, 2);
        hymnFavorites().addFavorite(0, 4);
        hymnFavorites().addFavorite(1, 3);
        MainActivity2 activity = openTab(R.id.tab_favorites);
        // fav_type chip 1 switches the list from verses to hymns.
        row(activity, R.id.fav_type, 1).performClick();
        // language chip, its favourite hymns (number, title)
        for (Object[] v : new Object[][] {{1, new String[] {"3", "Here is my heart, O Savior"}},
                {0, new String[] {"2", "Chikondi cha Yesu ndi chachikulu", "4", "Tiyeni tipemphere"}}}) {
            row(activity, R.id.fav_version, (int) v[0]).performClick();
            String[] hymns = (String[]) v[1];
            // Numbers and titles come in pairs, so the row count is half the array and the last
            // row holds the last pair; for language 0 that is row 1 with hymn 4.
            assertEquals(hymns.length / 2, count(activity, R.id.favoritesList));
            View last = row(activity, R.id.favoritesList, hymns.length / 2 - 1);
            assertEquals(hymns[hymns.length - 2], text(last, R.id.bible_verse_content_main_version_title));
            assertEquals(hymns[hymns.length - 1], text(last, R.id.bible_verse_content_main_passage));
            last.performClick();
            Intent intent = opened(activity, HymnActivity2.class);
            // The reader gets the hymn number and the language index as version.
            assertEquals(Integer.parseInt(hymns[hymns.length - 2]), intent.getIntExtra("hymnNumber", -1));
            assertEquals(v[0], intent.getIntExtra("version", -1));
        }
        // The loop ends on language 0, so removing the first row takes hymn 2 and leaves hymn 4.
        row(activity, R.id.favoritesList, 0).findViewById(R.id.bible_list_favorite).performClick();
        assertEquals("Tiyeni tipemphere", text(row(activity, R.id.favoritesList, 0), R.id.bible_verse_content_main_passage));
        row(activity, R.id.favoritesList, 0).findViewById(R.id.bible_list_favorite).performClick();
        assertEquals("No favourite hymns", text(row(activity, R.id.favoritesList, 0), 0));
        // The removals are stored: a fresh instance finds no favourites left for language 0.
        assertTrue(hymnFavorites().getFavorites(0).isEmpty());
    }

    @Test
    public void picksSurviveRecreationAndListsAreReadAgain() {
        hymnFavorites().addFavorite(1, 3);
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).setup();
        controller.get().findViewById(R.id.bottom_nav).findViewById(R.id.tab_favorites).performClick();
        settle();
        // The picks are version chip 5, then hymns, then language 1; recreation must bring back
        // all three.
        row(controller.get(), R.id.fav_version, 5).performClick();
        row(controller.get(), R.id.fav_type, 1).performClick();
        row(controller.get(), R.id.fav_version, 1).performClick();
        controller.recreate();
        settle();
        MainActivity2 activity = controller.get();
        // After recreation the hymn list still shows language 1's hymn 3.
        assertEquals("3", text(row(activity, R.id.favoritesList, 0), R.id.bible_verse_content_main_version_title));
        row(activity, R.id.fav_type, 0).performClick();
        settle();
        // Switching back to verses shows Genesis 1:1 in the version picked before recreation, chip
        // 5.
        assertEquals("Pambere chinthu chilichose chindaŵe, Chiuta wakalenga kuchanya na charu.",
                text(row(activity, R.id.favoritesList, 0), R.id.verseText));
        // John 1:4 is added while the activity is shown, so only the restart cycle below can bring
        // it into the list: three rows, with John 1:4 at position 1.
        new BibleDatabase(activity, 0).toggleFavorite(43, 1, 4);
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(3, count(activity, R.id.favoritesList));
        assertEquals("Mwa iyo mukaŵa umoyo, ndipo umoyo uwo ukapa ŵanthu chigomezgo.",
                text(row(activity, R.id.favoritesList, 1), R.id.verseText));
    }
}
