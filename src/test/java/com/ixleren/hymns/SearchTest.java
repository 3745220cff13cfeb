/*
 * Robolectric tests drive search through the views of MainActivity2's search tab and of
 * SearchActivity. Each check reads the rows a RecyclerView shows, the highlight span on the
 * matched word, and the extras of the intent a tapped row starts. The static helpers share one
 * rhythm: each UI action is followed by settle, so results posted by the worker threads are bound
 * before an assert reads them. type adds a 500 ms clock step before settling, because at 499 ms
 * after typing the test still finds no results list.
 */
package com.ixleren.hymns;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.HandlerThread;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @After
    public void closeDatabase() {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
    }

    /** Runs the main looper, waits for the BibleLoadTask workers to end, then runs what they posted. */
    static void settle() {
        // The first pass runs what is already queued, so any worker a queued task starts is alive
        // before the thread scan below.
        ShadowLooper.idleMainLooper();
        // getAllStackTraces gives a snapshot of the live threads; only HandlerThreads with this
        // exact name are waited on.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "BackgroundThread".equals(thread.getName())) {
                try {
                    // The join is capped at one second, so a worker that keeps running delays the
                    // test instead of hanging it.
                    thread.join(1000);
                } catch (InterruptedException e) {
                    // An interrupt becomes a test failure rather than a silent early return.
                    throw new AssertionError(e);
                }
            }
        }
        // The second pass delivers whatever the workers posted to the main looper while they ran.
        ShadowLooper.idleMainLooper();
    }

    /** The worker threads still alive: none, once each has handed its results over. */
    static long workers() {
        // Unlike settle, this matches the name alone, not the HandlerThread type, and counts only
        // threads still alive; 0 means no search left a worker running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> "BackgroundThread".equals(t.getName()) && t.isAlive()).count();
    }

    static MainActivity2 openTab(int tab) {
        // setup takes the activity through create, start, resume and visible, so the bottom
        // navigation is laid out and can take the click.
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        activity.findViewById(R.id.bottom_nav).findViewById(tab).performClick();
        settle();
        return activity;
    }

    static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // RecyclerView binds holders only for laid-out positions, and
        // findViewHolderForAdapterPosition returns null otherwise, so the list is scrolled and
        // settled first; a position past the adapter's end still ends in a NullPointerException.
        view.scrollToPosition(position);
        settle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        // An id of 0 means the row itself is the TextView, as with the "No results" and "No hymns
        // found" rows.
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    static int count(Activity activity, int list) {
        // This counts adapter items, not laid-out rows, so it needs no scrolling.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    static void type(EditText field, String text) {
        field.setText(text);
        // Advancing the clock 500 ms fires the delayed search the new text scheduled; settle then
        // waits for its worker.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    static Intent opened(Activity activity, Class<?> screen) {
        // getNextStartedActivity hands out each recorded intent once, so each click is checked
        // against the intent it started; with none recorded, getComponent throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void searchTabShowsVersesAndHymnsHoldingTheWord() {
        MainActivity2 activity = openTab(R.id.tab_chichewa);
        EditText field = activity.findViewById(R.id.search_field);
        field.setText("Mulungu");
        // One millisecond short of the delay, no search has run, so the results list is not yet in
        // the view tree.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
        assertNull(activity.findViewById(R.id.bible_list));
        // word, version chip (its flat index), hits there, first hit, its book and chapter
        for (Object[] v : new Object[][] {{"Mulungu", 0, 12, "Genesis 1:1", 1, 1}, {"light", 3, 1, "John 3:4", 43, 3}}) {
            type(field, (String) v[0]);
            // For a non-zero chip, the default version is first checked to hold no hit. Then the
            // chip is picked: "light" has no match in version 0, while version 3 has one, John
            // 3:4, in book 43, chapter 3.
            if ((int) v[1] != 0) {
                assertEquals("No results", text(row(activity, R.id.bible_list, 0), 0));
                row(activity, R.id.selector_list, (int) v[1]).performClick();
                settle();
            }
            assertEquals(v[2], count(activity, R.id.bible_list));
            View hit = row(activity, R.id.bible_list, 0);
            assertEquals(v[3], text(hit, R.id.verseReference));
            Spanned verse = (Spanned) ((TextView) hit.findViewById(R.id.verseText)).getText();
            // The first background span must cover exactly the query, so "Mulungu" in Genesis 1:1
            // is marked with its case intact.
            BackgroundColorSpan mark = verse.getSpans(0, verse.length(), BackgroundColorSpan.class)[0];
            assertEquals(v[0], verse.subSequence(verse.getSpanStart(mark), verse.getSpanEnd(mark)).toString());
            hit.performClick();
            Intent intent = opened(activity, VersesActivity.class);
            assertEquals(v[4], intent.getIntExtra("BOOK_NUMBER", -1));
            assertEquals(v[5], intent.getIntExtra("CHAPTER_NUMBER", -1));
            // The version extra is the chip's flat index, 0 or 3 here, so the opened chapter shows
            // the version that was searched.
            assertEquals(v[1], intent.getIntExtra("VERSION_INDEX", -1));
        }
        // word, hymn language, hymn number, title (the line holding the word)
        for (Object[] v : new Object[][] {{"wathu", 0, "1", "Tiyamike Mulungu wathu"}, {"road", 1, "2", "Walk with me along the road"}}) {
            type(field, (String) v[0]);
            // Position 1 of the type selector switches the results from verses to hymns.
            row(activity, R.id.type_selector_list, 1).performClick();
            // The other language is picked first to check that it has no match. For "road",
            // language 1, position 0 is clicked and must show "No hymns found" before position 1
            // shows hymn 2.
            row(activity, R.id.selector_list, 1 - (int) v[1]).performClick();
            assertEquals("No hymns found", text(row(activity, R.id.bible_list, 0), 0));
            row(activity, R.id.selector_list, (int) v[1]).performClick();
            View hymn = row(activity, R.id.bible_list, 0);
            assertEquals(v[2], text(hymn, R.id.bible_verse_content_main_header_book));
            assertEquals(v[3], text(hymn, R.id.bible_verse_content_main_header_text));
            Spanned line = (Spanned) ((TextView) hymn.findViewById(R.id.bible_verse_content_main_header_text)).getText();
            // Only the title line holding the word is marked, with a single span.
            assertEquals(1, line.getSpans(0, line.length(), BackgroundColorSpan.class).length);
            hymn.performClick();
            Intent intent = opened(activity, HymnActivity2.class);
            // The row shows the number as text and the extra carries it as an int, so "2" must
            // arrive as 2.
            assertEquals(Integer.parseInt((String) v[2]), intent.getIntExtra("hymnNumber", -1));
            assertEquals(v[1], intent.getIntExtra("version", -1));
        }
        // No search above may leave a worker thread behind.
        assertEquals(0, workers());
        type(field, "");
        // Clearing the field removes every child of the results container rather than leaving an
        // empty list.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.search_results)).getChildCount());
        type(field, "Yesu");
        activity.onBackPressed();
        // Back clears the field and the results; the 500 ms step lets any search the cleared text
        // scheduled run before the container is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", field.getText().toString());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.search_results)).getChildCount());
        // Back with another child on show is handled once: the tab goes back, the app stays.
        MainActivity2.findPrimaryFragment(activity.navHostFragment).getChildFragmentManager().beginTransaction()
                .replace(R.id.search_results, new Fragment(R.layout.fragment_blank)).commitNow();
        activity.onBackPressed();
        // The title and the finishing flag are joined so one assert checks both: the title reads
        // Library and the activity is not finishing.
        assertEquals("Library false", activity.getSupportActionBar().getTitle() + " " + activity.isFinishing());
    }

    @Test
    public void searchActivityShowsResultsOfItsQuery() {
        MainActivity2 main = openTab(R.id.tab_english);
        // The search button starts SearchActivity, and its recorded intent builds that screen, so
        // it gets the extras the button sent.
        main.findViewById(R.id.open_search).performClick();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, opened(main, SearchActivity.class)).setup().get();
        assertEquals("Search", activity.getSupportActionBar().getTitle());
        SearchView search = activity.findViewById(R.id.searchView);
        // query, version on the strip, hits, first hit
        for (Object[] v : new Object[][] {{"wine", 4, 2, "John 2:3"}, {"Yesu", 0, 7, "Mateyu 1:1"}}) {
            // Passing false sets the text without submitting; the text change alone starts the
            // search.
            search.setQuery((String) v[0], false);
            // Picking a version on the strip: "wine" at position 4 gives two hits starting at John
            // 2:3, and "Yesu" at position 0 gives seven starting at Mateyu 1:1.
            row(activity, R.id.resultsList, (int) v[1]).performClick();
            settle();
            assertEquals(v[2], count(activity, R.id.bible_list));
            assertEquals(v[3], text(row(activity, R.id.bible_list, 0), R.id.verseReference));
        }
        Spinner scope = activity.findViewById(R.id.bookSelector);
        // Position 1 of the book selector changes the scope of the last query, "Yesu": three rows
        // remain, and the first header reads "2".
        scope.setSelection(1);
        settle();
        assertEquals(3, count(activity, R.id.bible_list));
        assertEquals("2", text(row(activity, R.id.bible_list, 0), R.id.bible_verse_content_main_header_book));
        search.setQuery("", false);
        settle();
        // An empty query leaves the container with no children at all.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void resultsSurviveTheScreenRecreated() {
        // The controller is kept because recreate swaps the activity it holds, so each view is
        // looked up again through get afterwards.
        ActivityController<MainActivity2> main = Robolectric.buildActivity(MainActivity2.class).setup();
        main.get().findViewById(R.id.bottom_nav).findViewById(R.id.tab_chichewa).performClick();
        settle();
        type(main.get().findViewById(R.id.search_field), "wathu");
        // Switching to hymns before recreating checks that the chosen result type is restored
        // along with the field.
        row(main.get(), R.id.type_selector_list, 1).performClick();
        main.recreate();
        settle();
        assertEquals("Tiyamike Mulungu wathu", text(row(main.get(), R.id.bible_list, 0), R.id.bible_verse_content_main_header_text));
        // The restored field does not search again: the hymns stay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        assertEquals("Tiyamike Mulungu wathu", text(row(main.get(), R.id.bible_list, 0), R.id.bible_verse_content_main_header_text));
        type(main.get().findViewById(R.id.search_field), "Mulungu");
        main.recreate();
        settle();
        // After recreation the list holds 12 rows, the same count the first test saw for this
        // word.
        assertEquals(12, count(main.get(), R.id.bible_list));

        // Built with no intent, this screen starts from an empty query.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class).setup();
        ((SearchView) search.get().findViewById(R.id.searchView)).setQuery("Yesu", false);
        ((Spinner) search.get().findViewById(R.id.bookSelector)).setSelection(1);
        settle();
        // The scope set on the spinner survives recreation, so the first header still reads "2".
        search.recreate();
        settle();
        assertEquals("2", text(row(search.get(), R.id.bible_list, 0), R.id.bible_verse_content_main_header_book));
    }
}
