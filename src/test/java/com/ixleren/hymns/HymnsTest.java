/*
 * Covers the hymn screens: MainActivity2's book list opening HymnListActivity for each language;
 * list rows with numbers, titles and a heart that stores the favourite; the number dialog that
 * opens a hymn in either language; and HymnActivity2 with its pages of stanzas, title and
 * subtitle, favourite star and share text. Favourites are checked in stored preferences, one key
 * per language, read through SettingsStore, with versions 0 and 1 as the two languages. Rows are
 * reached by measuring and laying out a RecyclerView by hand, and each reader is built from the
 * intent the screen before it started.
 */
package com.ixleren.hymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import app.songs.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class HymnsTest {
    /**
     * Indexed by version, 0 for the Chichewa list and 1 for the English one; a stored value looks
     * like "[1]" or "[]".
     */
    private static final String[] KEYS = {"FAVORITES_CH_HYMNS", "FAVORITES_EN_HYMNS"};

    @After
    public void closeDatabase() {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
    }

    /**
     * A missing key reads as an empty string rather than null.
     */
    private static String prefs(String key) {
        return SettingsStore.getPreferences(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    private static View row(RecyclerView list, int position) {
        // Measuring, then laying out at 1000 by 3000 pixels, binds holders for the positions read
        // here without scrolling.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the resource the favourite icon's drawable was made from, so outline, filled heart
     * and star can be told apart.
     */
    private static int heart(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.bible_list_favorite)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Menu menu(android.app.Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static HymnListActivity openList(int version) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnListActivity.class).putExtra("version", version);
        return Robolectric.buildActivity(HymnListActivity.class, intent).setup().get();
    }

    @Test
    public void hymnListShowsHymnsFavouritesAndOpensReader() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ShadowLooper.idleMainLooper();
        String[][] titles = {{"Tiyamike Mulungu wathu", "Chikondi cha Yesu ndi chachikulu", "Yesu ndiye mbusa wanga",
                "Tiyeni tipemphere", "Kumwamba kuli mudzi wokongola"}, {"Each morning brings your kindness, Lord",
                "Walk with me along the road", "Here is my heart, O Savior", "Lord, we gather at your table"}};
        for (int v = 0; v < 2; v++) {
            // Clicking book row v starts HymnListActivity, which is then built from that recorded
            // intent.
            row(main.findViewById(R.id.hymn_books_list), v).performClick();
            ActivityController<HymnListActivity> controller =
                    Robolectric.buildActivity(HymnListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            HymnListActivity list = controller.get();
            assertEquals(v == 0 ? "Chichewa Hymns" : "English Hymns", list.toolbar.getTitle().toString());
            RecyclerView rows = list.findViewById(R.id.hymn_list);
            assertEquals(titles[v].length, rows.getAdapter().getItemCount());
            for (int i = 0; i < titles[v].length; i++) {
                // Rows are numbered from 1 in list order, so row i shows number i + 1 before its
                // title.
                assertEquals((i + 1) + " " + titles[v][i], text(row(rows, i), R.id.bible_verse_content_main_version_title)
                        + " " + text(row(rows, i), R.id.bible_verse_content_main_passage));
            }
            // The heart toggles the hymn's favourite, on and off.
            row(rows, 0).findViewById(R.id.bible_list_favorite).performClick();
            // The heart on row 0 stores hymn 1 under that language's key as "[1]"; a second tap
            // leaves "[]".
            assertEquals("[1]", prefs(KEYS[v]));
            assertEquals(R.drawable.ic_heart_filled, heart(row(rows, 0)));
            row(rows, 0).findViewById(R.id.bible_list_favorite).performClick();
            assertEquals("[]", prefs(KEYS[v]));
            assertEquals(R.drawable.ic_heart_outline, heart(row(rows, 0)));

            // Row 2 opens hymn 3, and the reader is handed every hymn number in the list, 1 to 5
            // or 1 to 4.
            row(rows, 2).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(v == 0 ? Arrays.asList(1, 2, 3, 4, 5) : Arrays.asList(1, 2, 3, 4),
                    intent.getIntegerArrayListExtra("activeHymns"));
            HymnActivity2 hymn = Robolectric.buildActivity(HymnActivity2.class, intent).setup().get();
            assertEquals("Hymn 3", hymn.getSupportActionBar().getTitle());
            // Pager positions count from 0, so hymn 3 is item 2.
            assertEquals(2, hymn.pager.getCurrentItem());
            // Made a favourite in the reader, the hymn shows the reader's full star back in the list.
            menu(hymn).performIdentifierAction(R.id.favorite, 0);
            // Pausing and resuming the list makes it show the favourite set in the reader, with
            // the reader's star icon in place of the heart.
            controller.pause().resume();
            assertEquals(R.drawable.ic_baseline_star_24, heart(row(rows, 2)));
        }
    }

    @Test
    public void numberDialogOpensHymnOfItsLanguage() {
        // Hymns per language, indexed by version; the prompt's upper bound comes from these.
        int[] counts = {5, 4};
        for (int v = 0; v < 2; v++) {
            HymnListActivity list = openList(v);
            menu(list).performIdentifierAction(R.id.search, 0);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Enter a hymn number from 1 to " + counts[v], text(dialog.getWindow().getDecorView(), R.id.number_prompt));
            EditText input = dialog.findViewById(R.id.number_input);
            ViewGroup boxes = dialog.findViewById(R.id.digit_boxes);
            String shown = "";
            // Three digits are typed, then the last two are deleted, each empty key being a
            // backspace.
            for (String key : new String[]{"1", "2", "3", "", ""}) {
                if (key.isEmpty()) input.getText().delete(input.length() - 1, input.length());
                else input.getText().append(key);
                // The three boxes fill from the right: "1" shows as ",,1", "12" as ",1,2" and
                // "123" as "1,2,3", and the deletes run back through the same states.
                for (int i = 0; i < 3; i++) shown += (i == 0 ? "|" : ",") + ((TextView) boxes.getChildAt(i)).getText();
            }
            assertEquals("|,,1|,1,2|1,2,3|,1,2|,,1", shown);
            // The other language's chip, then that language's last hymn.
            row(dialog.findViewById(R.id.language_chips), 1 - v).performClick();
            assertEquals("Enter a hymn number from 1 to " + counts[1 - v], text(dialog.getWindow().getDecorView(), R.id.number_prompt));
            // The input still holds "1"; it is replaced by the other language's count, so for v =
            // 0 the number 4 is opened in version 1.
            input.getText().delete(0, 1);
            input.getText().append(String.valueOf(counts[1 - v]));
            dialog.findViewById(R.id.open_button).performClick();
            assertFalse(dialog.isShowing());
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(1 - v, intent.getIntExtra("version", -1));
            HymnActivity2 hymn = Robolectric.buildActivity(HymnActivity2.class, intent).setup().get();
            assertEquals("Hymn " + counts[1 - v], hymn.getSupportActionBar().getTitle());
            // 0 and a number above the count open nothing, and close the dialog as Go does.
            for (String number : new String[]{"0", String.valueOf(counts[v] + 1)}) {
                menu(list).performIdentifierAction(R.id.search, 0);
                dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.number_input)).getText().append(number);
                dialog.findViewById(R.id.open_button).performClick();
                assertFalse(dialog.isShowing());
                assertNull(shadowOf(list).getNextStartedActivity());
            }
            // Close dismisses the dialog without opening anything.
            menu(list).performIdentifierAction(R.id.search, 0);
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.close_button).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * A page of the reader: each stanza, a verse with its number before it.
     */
    private static String page(ViewPager2 pager, int position) {
        // The pager's first child is its inner RecyclerView, and the page at that position is
        // itself a list of stanza cards.
        RecyclerView stanzas = (RecyclerView) row((RecyclerView) pager.getChildAt(0), position);
        String page = "";
        for (int i = 0; i < stanzas.getAdapter().getItemCount(); i++) {
            View card = row(stanzas, i);
            // A card with numberView is a numbered verse, read as number, space, text; a card
            // without one, such as the chorus, is read from verseView alone.
            String stanza = card.findViewById(R.id.numberView) != null
                    ? text(card, R.id.numberView) + " " + text(card, R.id.storyView) : text(card, R.id.verseView);
            // Only the first line of each stanza is kept, with "|" before each.
            page += "|" + stanza.split("\n")[0];
        }
        return page;
    }

    @Test
    public void hymnReaderShowsStanzasSwipesStarsAndShares() {
        String[][] expected = {{"Chiyamiko", "Chikondi", "|1 Chikondi cha Yesu ndi chachikulu|Ndidzaimba za chikondi chake"
                + "|2 Anandifera pa mtanda|3 Palibe chinthu chingandilekanitse",
                "\nHymn 2\nVerse 1\nChikondi cha Yesu ndi chachikulu\nchinandipeza ndili kutali\nChorus\nNdidzaimba za chikondi chake"
                + "\nmasiku onse a moyo wanga\nVerse 2\nAnandifera pa mtanda\nkuti ndikhale mwana wake\nVerse 3"
                + "\nPalibe chinthu chingandilekanitse\nndi Ambuye wanga wokoma"},
                {"Praise", "Guidance", "|1 Walk with me along the road|Step by step and day by day|2 When the road is long and dry",
                "\nHymn 2\nVerse 1\nWalk with me along the road\nwhen the hills are steep\nhold my hand and lead me on"
                + "\nwhen the stream is deep\nChorus\nStep by step and day by day\nI will follow in your way\nVerse 2"
                + "\nWhen the road is long and dry\nbe my shade and be my song"}};
        for (int v = 0; v < 2; v++) {
            // commit stores "[2]" before the reader starts, so hymn 2 opens starred and hymn 1
            // does not.
            SettingsStore.getPreferences(RuntimeEnvironment.getApplication()).edit().putString(KEYS[v], "[2]").commit();
            // The reader gets hymns 1 to 3 and starts at position 0, so its first page is hymn 1.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HymnActivity2.class).putExtra("version", v)
                    .putExtra("activeHymns", new ArrayList<>(Arrays.asList(1, 2, 3))).putExtra("HYMN_POSITION", 0);
            HymnActivity2 hymn = Robolectric.buildActivity(HymnActivity2.class, intent).setup().get();
            assertEquals("Hymn 1 " + expected[v][0], hymn.getSupportActionBar().getTitle() + " " + hymn.getSupportActionBar().getSubtitle());
            assertEquals(R.drawable.ic_baseline_star_border_24, shadowOf(menu(hymn).findItem(R.id.favorite).getIcon()).getCreatedFromResId());

            // The page changes without animation, and the idle lets the page change update the
            // title, subtitle and star.
            hymn.pager.setCurrentItem(1, false);
            ShadowLooper.idleMainLooper();
            assertEquals("Hymn 2 " + expected[v][1], hymn.getSupportActionBar().getTitle() + " " + hymn.getSupportActionBar().getSubtitle());
            assertEquals(expected[v][2], page(hymn.pager, 1));
            assertEquals(R.drawable.ic_baseline_star_24, shadowOf(menu(hymn).findItem(R.id.favorite).getIcon()).getCreatedFromResId());
            // Toggling the star on hymn 2 removes it, leaving "[]" and the outline star.
            menu(hymn).performIdentifierAction(R.id.favorite, 0);
            assertEquals("[]", prefs(KEYS[v]));
            assertEquals(R.drawable.ic_baseline_star_border_24, shadowOf(menu(hymn).findItem(R.id.favorite).getIcon()).getCreatedFromResId());

            // The shared text starts with a newline, then "Hymn 2", then each stanza's label, such
            // as "Verse 1" or "Chorus", followed by its lines.
            menu(hymn).performIdentifierAction(R.id.share_option, 0);
            assertEquals(expected[v][3], shadowOf(hymn).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        }
    }
}
