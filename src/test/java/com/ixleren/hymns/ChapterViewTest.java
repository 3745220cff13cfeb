/*
 * Drives VersesActivity under Robolectric into its chapter view and checks what the rows show:
 * each row's reference, version label, text and cross-reference chips, its favourite button, the
 * version chips that add more translations to every row, and the dialog a cross-reference chip
 * opens. chapterView starts the activity and fires the select_ menu item. rows and row scroll each
 * position into view before reading it. Every click is followed by idling the main looper, so
 * posted work lands before the assertions. Table-driven tests call closeDatabase between rows, so
 * each chapter opens the database afresh.
 */
package com.ixleren.hymns;

import static com.ixleren.hymns.BibleReadingTest.click;
import static com.ixleren.hymns.BibleReadingTest.marked;
import static com.ixleren.hymns.BibleReadingTest.start;
import static com.ixleren.hymns.BibleReadingTest.started;
import static com.ixleren.hymns.BibleReadingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** VersesActivity's chapter view: rows, translations, cross references. */
@RunWith(RobolectricTestRunner.class)
public class ChapterViewTest {
    /**
     * Clearing both static fields makes the next test, or the next table row when called directly,
     * open the database again from the current data folder.
     */
    @After
    public void closeDatabase() {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
    }

    /** Opens a chapter and switches to the chapter view through the menu item. */
    static VersesActivity chapterView(int book, int chapter, int version) {
        // The extras go in as name, value pairs; the version is the index the activity reads as
        // VERSION_INDEX, such as 2 in the first table row.
        VersesActivity activity = start(VersesActivity.class, "BOOK_NUMBER", book, "CHAPTER_NUMBER", chapter, "VERSION_INDEX", version);
        // The same menu item toggles between the split and chapter views, so firing it once on a
        // fresh activity lands in the chapter view; the idle lets the switch finish before the
        // list is read.
        shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.select_, 0);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Every row as shown, scrolled into view one by one; "*" ends a row whose favourite is on. */
    static List<String> rows(VersesActivity activity) {
        RecyclerView list = activity.findViewById(R.id.verseList);
        List<String> rows = new ArrayList<>();
        // The item count is read from the adapter on each pass; rows beyond the screen are still
        // reached because row scrolls to each one first.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, i);
            ImageButton favorite = row.findViewById(R.id.verse_favorite);
            // A favourite is told apart by the resource its drawable was made from:
            // verse_favorite_on adds "*" and anything else adds nothing, so an expectation reads,
            // for example, "...[Masalimo 1:3]*".
            rows.add(texts(row) + (shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.verse_favorite_on ? "*" : ""));
        }
        return rows;
    }

    /**
     * RecyclerView binds holders only for positions it has laid out, so the scroll and the idle
     * must come before findViewHolderForAdapterPosition; otherwise an off-screen position gives
     * null and reading itemView throws.
     */
    static View row(VersesActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.verseList);
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rowsShowVerseFavouriteAndCrossReferences() {
        // book, chapter, version, a row, that row, its favourite after a tap, the title, verse 1
        Object[][] inputs = {{43, 1, 2, 0, "[John 1:1][GNT][At the very start of all things the Word was there. He lived with God, and he himself was God.][Genesis 1:1][Psalms 1:1-2][John 2:5-3:2]", "*", "John 1", "At the very start"},
                {43, 3, 5, 1, "[Yohane 3:2][Tumbuka Bible][Wakiza kwa Yesu usiku, wakati, Msambizgi, tikumanya kuti Chiuta wakutumani.][Genesis 1:4-2:2][Masalimo 1:3]*", "", "Yohane 3", "Pakaŵa Mfarisi"}};
        for (Object[] in : inputs) {
            VersesActivity activity = chapterView((int) in[0], (int) in[1], (int) in[2]);
            MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.select_);
            // Icon resource, content description and toolbar title are joined into one string, so
            // a single assertion reports all three; the chapter view uses view_day1 and "Chapter
            // view".
            assertEquals(R.drawable.view_day1 + " Chapter view " + in[6], shadowOf(item.getIcon()).getCreatedFromResId() + " " + item.getContentDescription() + " " + activity.toolbar.getTitle());
            int position = (int) in[3];
            assertEquals(in[4], rows(activity).get(position));
            // The tap flips the favourite. The first row starts off and ends with "*", and the
            // second starts with "*" and ends without it, which is why the check strips "*" from
            // in[4] and appends in[5].
            row(activity, position).findViewById(R.id.verse_favorite).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(((String) in[4]).replace("*", "") + in[5], rows(activity).get(position));
            // The stored state is read straight from the database; verses count from 1, so row
            // position 0 is verse 1, and a non-empty in[5] means the favourite must now be stored.
            assertEquals(!((String) in[5]).isEmpty(), new app.bible.BibleDatabase(activity, 0).isFavorite((int) in[0], (int) in[1], position + 1));
            // The same menu item goes back to the split view, on the same passage.
            shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.select_, 0);
            ShadowLooper.idleMainLooper();
            // Back in the split view the icon is view_day and the title has not changed.
            assertEquals(R.drawable.view_day + " Split view " + in[6], shadowOf(item.getIcon()).getCreatedFromResId() + " " + item.getContentDescription() + " " + activity.toolbar.getTitle());
            assertTrue(((TextView) activity.findViewById(R.id.textView1)).getText().toString().contains("1\u00a0" + in[7]));
            closeDatabase();
        }
    }

    @Test
    public void markedTranslationsJoinEveryRowAndLeaveIt() {
        // John 1 in Good News: mark New International ("[Blank]" at 1:4) while the first rows are
        // scrolled off, then Buku Lopatulika; a fourth mark is refused; a favourite tapped keeps
        // the row's texts; then unmark New International.
        VersesActivity activity = chapterView(43, 1, 2);
        RecyclerView chips = activity.findViewById(R.id.numberList), list = activity.findViewById(R.id.verseList);
        assertEquals("[Buku Lopatulika][Chichewa Chalero][Good News][New King James][New International][Tumbuka Bible] 2", texts(chips) + " " + marked(chips));
        // Scrolling 2000 pixels down takes the first rows off screen, so the rows bound again
        // after scrolling back must also pick up the translation marked meanwhile.
        list.scrollBy(0, 2000);
        ShadowLooper.idleMainLooper();
        click(chips, 4);
        list.scrollBy(0, -2000);
        ShadowLooper.idleMainLooper();
        // Chip 0 is the third mark; chip 5 would be a fourth and is refused, as the "024" below
        // shows.
        click(chips, 0);
        click(chips, 5);
        assertEquals("024", marked(chips));
        // The favourite on row 2 is tapped after the extra translations are joined, so the checks
        // below also show that rebinding the row keeps its added texts.
        row(activity, 2).findViewById(R.id.verse_favorite).performClick();
        ShadowLooper.idleMainLooper();
        String[] gnt = {"At the very start", "He and God", "God made all things", "He had life", "His light keeps"};
        String[] niv = {"When everything began", "From the start", "Everything that exists", "[Blank]", "Darkness tries"};
        String[] bl = {"Zinthu zonse zisanakhale", "Kuyambira pachiyambi", "Zinthu zonse zinapangidwa", "Mwa iye munali moyo", "Kuwala kwake"};
        // The click at the end of the first pass unmarks chip 4, so the second pass expects no
        // [NIV] text in any row while the other added translation stays.
        for (boolean nivMarked : new boolean[]{true, false}) {
            List<String> rows = rows(activity);
            for (int i = 0; i < 5; i++) {
                String row = rows.get(i);
                // In the first pass verse 4 carries "[Blank]" for the added version, so contains
                // must still match; only row 2, whose favourite was tapped, ends with "*".
                assertTrue(row, row.startsWith("[John 1:" + (i + 1) + "][GNT][" + gnt[i]) && row.contains("[NIV][" + niv[i]) == nivMarked
                        && row.contains("[Buku Lopatulika][" + bl[i]) && !row.contains("Tumbuka") && row.endsWith("*") == (i == 2));
            }
            click(chips, 4);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void crossReferenceDialogShowsTheTextAndOpensItsChapter() {
        // book, chapter, version, the row; then per chip: the dialog's texts and the chapter it opens
        Object[][] inputs = {{43, 1, 2, 0,
                "[Genesis 1:1][Good News][1\u00a0When time began, God made the sky above and the land below. ][Open]", "1 1",
                "[Psalms 1:1-2][Good News][1\u00a0Happy is the person who does not take advice from the wicked or spend time with those who mock God. 2\u00a0Instead, that person enjoys the law of the Lord and thinks about it day and night. ][Open]", "19 1",
                "[John 2:5-3:2][Good News][5\u00a0The water had turned into wine, and the man in charge of the feast said it was the best. 1\u00a0There was a Pharisee named Nicodemus, a leader of his people. 2\u00a0He came to Jesus at night and said, \"Teacher, we know that God has sent you.\" ][Open]", "43 2"},
                {43, 3, 5, 1,
                "[Genesis 1:4-2:2][Tumbuka Bible][4\u00a0Chiuta wakawona kuti ivyo wakachita vikaŵa viwemi, wakapatura msana na usiku. 5\u00a0Msana wakauthya zuwa, ndipo mdima wakauthya usiku. Ili likaŵa zuwa lakwamba. 1\u00a0Ntheura kuchanya na charu na vyose ivyo vili mwake vikamalizgika. 2\u00a0Pa zuwa lachinkhondi na chiŵiri Chiuta wakapumura ku ntchito zake zose. ][Open]", "1 1",
                "[Masalimo 1:3][Tumbuka Bible][3\u00a0Wali nga ni khuni lakupandika mumphepete mwa mlonga, mahamba ghake ghakufota yayi. ][Open]", "19 1"}};
        for (Object[] in : inputs) {
            VersesActivity activity = chapterView((int) in[0], (int) in[1], (int) in[2]);
            RecyclerView references = row(activity, (int) in[3]).findViewById(R.id.cross_references);
            // After four leading fields each chip takes two, so the first row's 10 fields give
            // chips 0 to 2 and the second row's 8 give chips 0 and 1.
            for (int chip = 0; 4 + 2 * chip < in.length; chip++) {
                references.findViewHolderForAdapterPosition(chip).itemView.performClick();
                ShadowLooper.idleMainLooper();
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Reading the texts from the title's root view collects every text in the dialog,
                // from the reference to the Open button.
                assertEquals(in[4 + 2 * chip], texts(dialog.findViewById(R.id.reference_title).getRootView()));
                // The whole text shows: its view is as tall as its lines and padding.
                TextView text = dialog.findViewById(R.id.reference_text);
                // The view's height must equal its laid-out text plus padding, so no line of a
                // long passage is cut off.
                assertEquals(text.getLayout().getHeight() + text.getPaddingTop() + text.getPaddingBottom(), text.getHeight());
                // The first chip is left through Close and the others through Open, so both
                // buttons dismiss the dialog.
                dialog.findViewById(chip == 0 ? R.id.close_button : R.id.open_button).performClick();
                assertFalse(dialog.isShowing());
                String[] opened = ((String) in[5 + 2 * chip]).split(" ");
                // Close starts nothing, so the next started activity is null. Open starts
                // VersesActivity at the reference's first book and chapter while keeping the
                // version: "John 2:5-3:2" with "43 2" gives BOOK_NUMBER=43, CHAPTER_NUMBER=2.
                assertEquals(chip == 0 ? null : ".VersesActivity {BOOK_NUMBER=" + opened[0] + ", CHAPTER_NUMBER=" + opened[1] + ", VERSION_INDEX=" + in[2] + "}",
                        chip == 0 ? shadowOf(activity).getNextStartedActivity() : started(activity));
            }
            closeDatabase();
        }
    }
}
