/*
 * One Robolectric test starts MainActivity2 fully and checks what it shows: three bottom tabs, and
 * a library with six bibles and two hymn books. After each test the database helper's static
 * fields are set to null, so the next test opens its own database.
 */
package com.ixleren.hymns;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void closeDatabase() {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
    }

    @Test
    public void mainActivityShowsTabsAndLibrary() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Draining the main looper fills the lists before their item counts are read.
        ShadowLooper.idleMainLooper();
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).getMenu();
        assertEquals(3, menu.size());
        RecyclerView bibles = activity.findViewById(R.id.bibles_list);
        assertEquals(6, bibles.getAdapter().getItemCount());
        RecyclerView hymns = activity.findViewById(R.id.hymn_books_list);
        assertEquals(2, hymns.getAdapter().getItemCount());
    }
}
