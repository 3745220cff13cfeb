/*
 * Lists the hymns of one version, chosen by the version extra, from a SongCatalog, with a search
 * dialog opened from the menu. On every resume it loads the catalog again and updates only the
 * rows whose favorite flag differs, so stars changed on another screen show up on return.
 */
package com.ixleren.hymns;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Objects;

import app.bible.HymnEntry;
import app.bible.HymnItemHandler;
import app.bible.VerseAdapter;
import app.bible.VerseSelectionDialog;

import app.songs.SongCatalog;

public class HymnListActivity extends AppCompatActivity {

    public HymnListActivity activity;
    public VerseAdapter adapter;
    public int versionIndex = 0;
    public MaterialToolbar toolbar;
    public static RecyclerView hymnList;

    public ArrayList<HymnEntry> hymns;
    public ArrayList<HymnEntry> refreshedHymns;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hymn_list);
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        versionIndex = intent.getIntExtra("version", versionIndex);

        // Version 0 is titled Chichewa Hymns and any other value English Hymns.
        toolbar.setTitle(versionIndex == 0 ? "Chichewa Hymns" : "English Hymns");

        hymnList = findViewById(R.id.hymn_list);

        final SongCatalog catalog = new SongCatalog(activity, versionIndex);

        hymns = (ArrayList) catalog.songs;

        adapter = new VerseAdapter(hymns, false);

        // Row events go to a HymnItemHandler that holds this activity, the catalog and the
        // adapter.
        adapter.listener = new HymnItemHandler(this, catalog, adapter, 2);

        hymnList.setAdapter(adapter);
        hymnList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void onResume() {
        super.onResume();

        SongCatalog catalog = new SongCatalog(activity, versionIndex);

        refreshedHymns = (ArrayList) catalog.songs;

        // onResume also runs right after onCreate, so the first pass compares two fresh loads. The
        // refreshed list must be at least as long as hymns, or get throws.
        for (int i = 0; i < hymns.size(); i++) {
            if (refreshedHymns.get(i).favorite != hymns.get(i).favorite) {

                hymns.set(i, refreshedHymns.get(i));

                boolean isFav = refreshedHymns.get(i).favorite;

                HymnEntry entry = (HymnEntry) adapter.items.get(i);

                // The star drawable id is passed as the change payload, so the adapter can do a
                // partial rebind of that row.
                adapter.notifyItemChanged(i, isFav ? R.drawable.ic_baseline_star_24 : R.drawable.ic_baseline_star_border_24);
                // The adapter's item is replaced by a copy that keeps version, number, title and
                // text and carries only the new favorite flag.
                adapter.items.set(i, new HymnEntry(entry.version, entry.number, entry.title, entry.text, isFav));

            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.hymn_home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.search) {
            int version = versionIndex;
            HymnListActivity activity1 = activity;
            // The search dialog is scoped to the version this list shows.
            VerseSelectionDialog dialog = new VerseSelectionDialog(activity1, version);
            dialog.show();
        }

        return super.onOptionsItemSelected(item);
    }
}
