/*
 * Pages through hymns in a ViewPager2. The hymn numbers come either from the activeHymns extra,
 * with a start position, or from a single hymnNumber wrapped in a one-item list. hymnNumber and
 * versionIndex set the toolbar title and subtitle, drive the favorite star and are used for
 * sharing. hymnPosition selects the page and is the only value kept across recreation; a
 * HymnPageChangeListener is registered for page changes.
 */
package com.ixleren.hymns;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.state.FavoritesCallbacks;

import java.util.ArrayList;

import app.bible.HymnData;
import app.bible.HymnPageChangeListener;
import app.bible.NumberListAdapter;

import app.songs.SettingsStore;

public class HymnActivity2 extends AppCompatActivity {

    public int versionIndex = 0;
    /**
     * The hymn the toolbar, favorite star and share action refer to.
     */
    public int hymnNumber;
    public ArrayList hymnNumbers;
    /**
     * Index into hymnNumbers of the page to show; saved across recreation.
     */
    public int hymnPosition = 0;
    public HymnActivity2 activity;
    public ViewPager2 pager;
    public ActionBar actionBar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hymn);
        activity = this;
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        pager = findViewById(R.id.pager);

        Intent intent = getIntent();
        hymnNumbers = intent.getIntegerArrayListExtra("activeHymns");
        // Without a list, the single hymn becomes a one-item list, so hymnPosition stays at 0.
        if (hymnNumbers == null) {
            versionIndex = intent.getIntExtra("version", versionIndex);
            hymnNumber = intent.getIntExtra("hymnNumber", 0);

            hymnNumbers = new ArrayList();
            hymnNumbers.add(hymnNumber);

        } else {
            versionIndex = intent.getIntExtra("version", versionIndex);
            hymnPosition = intent.getIntExtra("HYMN_POSITION", 0);
            // HYMN_POSITION must be a valid index into activeHymns, or get throws.
            hymnNumber = (int) hymnNumbers.get(hymnPosition);

        }
        // A restored position replaces the intent's position, and hymnNumber is looked up again so
        // the title matches the page shown.
        if (savedInstanceState != null) {

            hymnPosition = savedInstanceState.getInt("HYMN_POSITION");
            if (hymnNumbers != null) {
                hymnNumber = (int) hymnNumbers.get(hymnPosition);
            }
        }
        int version = versionIndex;
        HymnData hymn = new HymnData();
        hymn.themeKeys = new String[]{"CHICHEWA_THEMES", "ENGLISH_THEMES"};
        hymn.version = version;
        String title = "Hymn " + hymnNumber;
        actionBar.setTitle(title);

        String subtitle = hymn.getThemeName(activity, hymnNumber);
        actionBar.setSubtitle(subtitle);

        NumberListAdapter pagerAdapter = new NumberListAdapter(activity, versionIndex, hymnNumbers);
        pager.setAdapter(pagerAdapter);
        // false jumps straight to the page without a scroll animation.
        pager.setCurrentItem(hymnPosition, false);

        HymnPageChangeListener pageChangeListener = new HymnPageChangeListener(this, hymn);
        pager.registerOnPageChangeCallback(pageChangeListener);

    }
    ///  TOOLBAR MENU HANDLER ///

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean isFav;
        // Version 0 reads FAVORITES_CH_HYMNS and any other version reads FAVORITES_EN_HYMNS; a
        // missing value is read as an empty string.
        String favorites = SettingsStore.getPreferences(activity).getString(versionIndex == 0 ? "FAVORITES_CH_HYMNS" : "FAVORITES_EN_HYMNS", "");

        // Removing brackets and commas turns a stored value such as "[12, 40]" into "12 40" before
        // parseIdSet reads the ids.
        String cleaned = favorites.replace("[", "")
                .replace("]", "")
                .replace(",", "");
        isFav = FavoritesCallbacks.parseIdSet(cleaned).contains(hymnNumber);

        MenuItem item;

        // Both branches look up the same item; only the icon differs, filled when the current hymn
        // is a favorite and outlined otherwise.
        if (isFav) {
            item = menu.findItem(R.id.favorite);
            item.setIcon(R.drawable.ic_baseline_star_24);
        } else {
            item = menu.findItem(R.id.favorite);
            item.setIcon(R.drawable.ic_baseline_star_border_24);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hymn_activity_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        FavoritesCallbacks handler;
        // Builds plain text in which each stanza flagged true gets the next verse number and each
        // unflagged stanza is labelled Chorus without advancing the count. For example, flags
        // true, false, true give Verse 1, Chorus, Verse 2.
        if (item.getItemId() == R.id.share_option) {
            StringBuilder string = new StringBuilder();
            HymnData hymn = new HymnData(activity, hymnNumber, versionIndex);
            string.append("\nHymn ").append(hymnNumber);
            int verse = 1;
            for (int i = 0; i < ((ArrayList) hymn.stanzas).size(); i++) {
                if (((boolean[]) hymn.verseFlags)[i]) {
                    string.append("\nVerse ").append(verse);
                    string.append("\n").append((String) ((ArrayList) hymn.stanzas).get(i));
                    verse++;
                } else {
                    // Insert chorus
                    string.append("\nChorus\n").append((String) ((ArrayList) hymn.stanzas).get(i));
                }
                // Carriage returns are removed from all the text built so far after each stanza,
                // so the shared text has only newline line breaks.
                string = new StringBuilder(string.toString().replaceAll("\r", ""));
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, string.toString());
            startActivity(intent);
        } else if (item.getItemId() == R.id.favorite) {
            handler = new FavoritesCallbacks(activity);
            // Toggles membership: a hymn already in the favorites is removed, otherwise it is
            // added.
            if (handler.getFavorites(versionIndex).contains(hymnNumber)) {
                handler.removeFavorite(versionIndex, hymnNumber);
            } else {
                handler.addFavorite(versionIndex, hymnNumber);
            }

            // The icon is set from the stored value read back after the change, not by flipping
            // the old state, so it matches what was saved.
            SharedPreferences preferences = SettingsStore.getPreferences(activity);
            String favorites = preferences.getString(versionIndex == 0 ? "FAVORITES_CH_HYMNS" : "FAVORITES_EN_HYMNS", "");

            String cleaned = favorites.replace("[", "").replace("]", "").replace(",", "");

            item.setIcon(FavoritesCallbacks.parseIdSet(cleaned).contains(hymnNumber) ? R.drawable.ic_baseline_star_24 : R.drawable.ic_baseline_star_border_24
            );
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the position is saved; the hymn list and version are read from the intent again on
        // recreation.
        outState.putInt("HYMN_POSITION", hymnPosition);
    }
}
