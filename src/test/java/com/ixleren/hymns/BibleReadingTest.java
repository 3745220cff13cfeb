/*
 * Robolectric tests that drive the real activities: the library's chips and rows, the books screen
 * with its testaments and version strip, the chapters screen, and a chapter's passage with its
 * selection bar. Small static helpers start an activity with extras, tap a list row, read the
 * visible text under a view as bracketed strings, read which chips are marked, and report the next
 * started intent with its sorted extras. After each action the main looper is idled, so posted
 * list fills, fragment transactions and clicks finish before anything is asserted. The database
 * helper's statics are cleared after each test, and also between rounds inside tests that loop
 * over several inputs.
 */
package com.ixleren.hymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.bible.VerseLinkSpan;

/** From the library to a chapter's text. */
@RunWith(RobolectricTestRunner.class)
public class BibleReadingTest {
    /**
     * Loops that start several activities in one test call this too, so each round begins with
     * both statics cleared.
     */
    @After
    public void closeDatabase() {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
    }

    /** The texts a user sees under a view, each in brackets. */
    static String texts(View view) {
        // An invisible view adds nothing, and neither do its children, because recursion stops
        // here; a GONE selection bar contributes no text.
        if (view.getVisibility() != View.VISIBLE) return "";
        // A TextView with no text adds nothing, so a blank label leaves no "[]" behind.
        String s = view instanceof TextView && ((TextView) view).length() > 0 ? "[" + ((TextView) view).getText() + "]" : "";
        // Children are visited in index order, so the result follows the layout; a book list reads
        // "[1][Genesis][2][Masalimo]".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) s += texts(((ViewGroup) view).getChildAt(i));
        return s;
    }

    static void click(RecyclerView list, int position) {
        // Scrolling first, then idling so layout runs, makes the list bind a holder for the
        // position; without that, an off-screen row has no holder to click.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idle again so work the click posts, such as a fragment transaction or a refilled list,
        // has run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras must come as key/value pairs, which is why i steps by 2.
        for (int i = 0; i < extras.length; i += 2) {
            // String values are put as strings and every other value is cast to Integer and
            // unboxed, so only String and Integer values work; ("VERSION_INDEX", 3) puts the int
            // 3.
            if (extras[i + 1] instanceof String) intent.putExtra((String) extras[i], (String) extras[i + 1]);
            else intent.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
        }
        // setup() takes the activity through creation to resumed and visible before returning it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The positions of a chip strip marked (drawn as selected). */
    static String marked(RecyclerView chips) {
        String s = "";
        // Positions whose item has isHeader set are concatenated with no separator; a single mark
        // at position 5 reads "5".
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            if (((app.bible.VerseListItem) ((app.bible.SectionAdapter) chips.getAdapter()).items.get(i)).isHeader) s += i;
        }
        return s;
    }

    /** The activity a tap started and its extras, as "Name {KEY=value, ...}". */
    static String started(Activity activity) {
        // Each call takes one intent off the shadow's queue of started activities, so successive
        // calls report successive launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A TreeMap sorts the keys, so the output is stable, e.g. "{BOOK_NUMBER=43,
        // CHAPTER_NUMBER=3, VERSION_INDEX=2}".
        java.util.TreeMap<String, Object> extras = new java.util.TreeMap<>();
        // With no extras the set is empty and the map prints "{}", as the search button's launch
        // expects.
        for (String key : intent.getExtras() == null ? java.util.Collections.<String>emptySet() : intent.getExtras().keySet()) {
            extras.put(key, intent.getExtras().get(key));
        }
        // getShortClassName gives ".Name" for a class in the app's own package, hence
        // ".BooksActivity".
        return intent.getComponent().getShortClassName() + " " + extras;
    }

    @Test
    public void libraryChipsFilterAndRowsOpenTheirScreens() {
        MainActivity2 activity = start(MainActivity2.class);
        RecyclerView chips = activity.findViewById(R.id.bible_chips), bibles = activity.findViewById(R.id.bibles_list);
        RecyclerView hymnChips = activity.findViewById(R.id.hymn_chips), hymns = activity.findViewById(R.id.hymn_books_list);
        // chips, the chip tapped, the list it filters, what that list keeps, a row tapped, the screen it opens
        Object[][] steps = {{chips, 2, bibles, "[Good News][New King James][New International]", 1, ".BooksActivity {VERSION_INDEX=3}"},
                {chips, 3, bibles, "[Tumbuka Bible]", 0, ".BooksActivity {VERSION_INDEX=5}"},
                {hymnChips, 2, hymns, "[English Hymns]", 0, ".HymnListActivity {version=1}"},
                {hymnChips, 1, hymns, "[Chichewa Hymns]", 0, ".HymnListActivity {version=0}"}};
        // Each step taps a chip, checks what the filtered list keeps, taps a row and checks the
        // screen it opens; Bible chip 3 keeps only the Tumbuka Bible, whose row opens
        // BooksActivity with VERSION_INDEX 5.
        for (Object[] step : steps) {
            click((RecyclerView) step[0], (int) step[1]);
            assertEquals(step[3], texts((RecyclerView) step[2]));
            click((RecyclerView) step[2], (int) step[4]);
            assertEquals(step[5], started(activity));
        }
        // Chip 0 of each strip restores the full lists: six Bibles and two hymn books.
        click(chips, 0);
        click(hymnChips, 0);
        assertEquals("6 2", bibles.getAdapter().getItemCount() + " " + hymns.getAdapter().getItemCount());
        activity.findViewById(R.id.open_search).performClick();
        assertEquals(".SearchActivity {}", started(activity));
    }

    @Test
    public void booksShowTestamentsVersionsChaptersAndOpenAChapter() {
        // Each row gives a version index, then the Old Testament's name and books, then the New
        // Testament's name and books.
        String[][] inputs = {{"0", "Chipangano Chakale", "[1][Genesis][2][Masalimo]", "Chipangano Chatsopano", "[1][Mateyu][2][Yohane]"},
                {"3", "Old Testament", "[1][Genesis][2][Psalms]", "New Testament", "[1][Matthew][2][John]"}};
        for (String[] in : inputs) {
            BooksActivity activity = start(BooksActivity.class, "VERSION_INDEX", Integer.parseInt(in[0]));
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            ViewGroup frame = activity.findViewById(R.id.content_frame);
            RecyclerView strip = activity.findViewById(R.id.books_list);
            // The strip marks the flat position of the version passed in.
            assertEquals(in[0], marked(strip));
            // The testament menu item carries the other testament's name, so before switching it
            // reads the New Testament's.
            assertEquals(in[1] + " " + in[2] + " " + in[3], toolbar.getTitle() + " " + texts(frame) + " " + toolbar.getMenu().findItem(R.id.change_testament).getTitle());
            // Switching swaps the title and the menu label and lists the other testament's books.
            toolbar.getMenu().performIdentifierAction(R.id.change_testament, 0);
            ShadowLooper.idleMainLooper();
            assertEquals(in[3] + " " + in[4] + " " + in[1], toolbar.getTitle() + " " + texts(frame) + " " + toolbar.getMenu().findItem(R.id.change_testament).getTitle());
            // Position 5 is the Tumbuka Bible; the New Testament stays shown, now with that
            // version's names.
            click(strip, 5);
            assertEquals("[Buku Lopatulika][Chichewa Chalero][Good News][New King James][New International][Tumbuka Bible] 5", texts(strip) + " " + marked(strip));
            assertEquals("Phangano Liphya [1][Mateyu][2][Yohane] Phangano Lakale", toolbar.getTitle() + " " + texts(frame) + " " + toolbar.getMenu().findItem(R.id.change_testament).getTitle());
            // Row 1 opens the second New Testament book's chapters; the testament item leaves the
            // menu, so findItem reads null.
            click((RecyclerView) frame.findViewById(R.id.ref_list), 1);
            assertEquals("Yohane [1][Mazgu gha umoyo][2][Nthengwa ku Kana][3][Nikodemo wiza usiku] null", toolbar.getTitle() + " " + texts(frame) + " " + toolbar.getMenu().findItem(R.id.change_testament));
            // Changing the version over a chapter list keeps the book and lists its chapters in
            // version 2.
            click(strip, 2);
            assertEquals("John [1][The Word Who Gives Life][2][Water Turned to Wine][3][A Visit by Night]", toolbar.getTitle() + " " + texts(frame));
            // Chapter row 2 opens chapter 3; the book is 43 and the version the one picked last.
            click((RecyclerView) frame.findViewById(R.id.ref_list), 2);
            assertEquals(".VersesActivity {BOOK_NUMBER=43, CHAPTER_NUMBER=3, VERSION_INDEX=2}", started(activity));
            // Back leaves the books alone on screen, in the version picked last.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals("New Testament [1][Matthew][2][John] Old Testament", toolbar.getTitle() + " " + texts(frame) + " " + toolbar.getMenu().findItem(R.id.change_testament).getTitle());
            // One child left shows Back took the chapter list off rather than adding another
            // fragment.
            assertEquals(1, frame.getChildCount());
            closeDatabase();
        }
        // Recreated over a book's chapters, the screen shows them again, and Back one book list.
        ActivityController<BooksActivity> books = Robolectric.buildActivity(BooksActivity.class).setup();
        click(books.get().findViewById(R.id.ref_list), 1);
        // recreate destroys and rebuilds the activity, so the chapter list must come back from
        // saved state.
        books.recreate();
        ShadowLooper.idleMainLooper();
        ViewGroup frame = books.get().findViewById(R.id.content_frame);
        assertEquals("Masalimo [1][Njira ya munthu wodala]", books.get().toolbar.getTitle() + " " + texts(frame));
        books.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Chipangano Chakale [1][Genesis][2][Masalimo] 1", books.get().toolbar.getTitle() + " " + texts(frame) + " " + frame.getChildCount());
    }

    @Test
    public void chaptersActivityListsTheBookAndOpensAChapter() {
        // Each row gives a book name, book index, version index, and the chapters both lists
        // should show.
        Object[][] inputs = {{"John", 43, 2, "[1][The Word Who Gives Life][2][Water Turned to Wine][3][A Visit by Night]"},
                {"Genesis", 1, 0, "[1][Kulengedwa kwa dziko][2][Tsiku la mpumulo]"}};
        for (Object[] in : inputs) {
            ChaptersActivity activity = start(ChaptersActivity.class, "BOOK_NAME", in[0], "BOOK_INDEX", in[1], "VERSION_INDEX", in[2]);
            RecyclerView list = activity.findViewById(R.id.chapters_list);
            RecyclerView fragmentList = activity.findViewById(R.id.content_frame).findViewById(R.id.ref_list);
            // The activity's own list and the fragment's list show the same chapters.
            assertEquals(in[0] + " " + in[3] + " " + in[3], activity.toolbar.getTitle() + " " + texts(list) + " " + texts(fragmentList));
            // Row 1 of either list opens chapter 2 and row 0 chapter 1, with the book and version
            // the activity was given.
            click(fragmentList, 1);
            assertEquals(".VersesActivity {BOOK_NUMBER=" + in[1] + ", CHAPTER_NUMBER=2, VERSION_INDEX=" + in[2] + "}", started(activity));
            click(list, 0);
            assertEquals(".VersesActivity {BOOK_NUMBER=" + in[1] + ", CHAPTER_NUMBER=1, VERSION_INDEX=" + in[2] + "}", started(activity));
            closeDatabase();
        }
    }

    /** A tap on a verse: its span takes the tap, then the text view its click. */
    static void tapVerse(TextView text, String key) {
        // Every span whose key matches is clicked, so a key such as "2-3" selects a merged verse;
        // the view's own click follows, as a tap delivers both.
        Spanned spanned = (Spanned) text.getText();
        for (VerseLinkSpan span : spanned.getSpans(0, spanned.length(), VerseLinkSpan.class)) {
            if (span.key.equals(key)) span.onClick(text);
        }
        text.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void passageShowsVersesAndActsOnTheSelection() {
        // book, chapter, version, title, text start, merged verse, a favourite to be, the verse text's colour by day or night
        String[][] inputs = {{"1", "1", "0", "Genesis 1", "Kulengedwa kwa dziko\n1\u00a0Poyamba paja", "2-3", "4",
                "Dziko linali lopanda kanthu ndipo mdima unaphimba madzi; Mulungu analankhula, ndipo kuwala kunaonekera.", "notnight", "ff212121"},
                {"43", "1", "4", "John 1", "The Word Is Made Known\n1\u00a0When everything began", "3-4", "5",
                "Everything that exists was made through him.", "night", "ffe0e0e0"}};
        for (String[] in : inputs) {
            // The qualifier switches day or night resources, which is why the expected verse
            // colour differs per row.
            RuntimeEnvironment.setQualifiers("+" + in[8]);
            VersesActivity activity = start(VersesActivity.class, "BOOK_NUMBER", Integer.parseInt(in[0]), "CHAPTER_NUMBER", Integer.parseInt(in[1]), "VERSION_INDEX", Integer.parseInt(in[2]));
            TextView text = activity.findViewById(R.id.textView1);
            View bar = activity.findViewById(R.id.progressBar);
            String shown = text.getText().toString();
            assertEquals(in[3], activity.toolbar.getTitle());
            // A merged verse shows as " 2-3", a no-break space, then its text.
            assertTrue(shown, shown.startsWith(in[4]) && shown.contains(" " + in[5] + "\u00a0" + in[7]));
            // Only the Genesis chapter has a heading before verse 4.
            assertEquals(in[0].equals("1"), shown.contains("\nUsana ndi usiku\n4\u00a0"));
            // A verse that is no favourite is painted in the theme's text colour, opaque.
            TextPaint paint = new TextPaint();
            ((Spanned) text.getText()).getSpans(0, shown.length(), VerseLinkSpan.class)[0].updateDrawState(paint);
            assertEquals(in[9], Integer.toHexString(paint.getColor()));
            // Copied and shared text is "Book chapter:verses" then a newline and the verse text,
            // e.g. "John 1:3-4" over its text.
            String reference = in[3].split(" ")[0] + " " + in[1] + ":" + in[5] + "\n" + in[7];
            tapVerse(text, in[5]);
            assertEquals(View.VISIBLE, bar.getVisibility());
            // With a verse selected, buttonNext sends a share intent and then hides the bar.
            activity.findViewById(R.id.buttonNext).performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND + " " + reference, share.getAction() + " " + share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(View.GONE, bar.getVisibility());
            tapVerse(text, in[5]);
            // buttonPrevious puts the same reference on the clipboard.
            activity.findViewById(R.id.buttonPrevious).performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
            assertEquals(reference, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            tapVerse(text, in[6]);
            // buttonBookmark stores the tapped verse as a favourite of chapter 1.
            activity.findViewById(R.id.buttonBookmark).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(new app.bible.BibleDatabase(activity, 0).isFavorite(Integer.parseInt(in[0]), 1, Integer.parseInt(in[6])));
            // The favourite verse now shows in the verse-number colour.
            Spanned spanned = (Spanned) text.getText();
            int verseStart = spanned.toString().indexOf(" " + in[6] + "\u00a0") + in[6].length() + 2;
            assertEquals(0xFFD84315, spanned.getSpans(verseStart, verseStart + 1, ForegroundColorSpan.class)[0].getForegroundColor());
            tapVerse(text, in[5]);
            // buttonLike clears the selection and hides the bar.
            activity.findViewById(R.id.buttonLike).performClick();
            assertFalse(activity.versesFragment.selected);
            assertEquals(View.GONE, bar.getVisibility());
            // Back with a selection clears it; without one it leaves.
            tapVerse(text, in[5]);
            // The first Back only clears the selection; the second finishes the activity.
            activity.onBackPressed();
            assertFalse(activity.isFinishing() || activity.versesFragment.selected || bar.getVisibility() == View.VISIBLE);
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            closeDatabase();
        }
        // A chapter's last verse with no text of its own joins the verse before it (Tumbuka Psalms 1:4).
        String psalm = ((TextView) start(VersesActivity.class, "BOOK_NUMBER", 19, "CHAPTER_NUMBER", 1, "VERSION_INDEX", 5).findViewById(R.id.textView1)).getText().toString();
        // Verses 3 and 4 show as a single "3-4" block, ending with a trailing space.
        assertTrue(psalm, psalm.endsWith(" 3-4\u00a0Wali nga ni khuni lakupandika mumphepete mwa mlonga, mahamba ghake ghakufota yayi. "));
    }
}
