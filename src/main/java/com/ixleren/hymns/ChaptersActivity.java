/*
 * Shows the chapters of one book, chosen by the BOOK_NAME, BOOK_INDEX and VERSION_INDEX intent
 * extras. It places a ChapterListFragment in content_frame and also fills chapters_list with
 * chapters read directly from the database. Taps from both lists go to the listener that is set on
 * the fragment.
 */
package com.ixleren.hymns;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.callbacks.VersesActivityRef;

import java.util.ArrayList;
import java.util.Objects;

import app.bible.BibleDatabase;
import app.bible.BibleIndex;
import app.bible.ChapterListFragment;
import app.bible.NumberListAdapter;

public class ChaptersActivity extends AppCompatActivity {
    public String bookName;
    public ChaptersActivity activity;
    public int bookIndex, versionIndex;
    public MaterialToolbar toolbar;
    public RecyclerView chaptersList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_list);

        activity = this;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        RecyclerView verseList = findViewById(R.id.books_list);
        chaptersList = findViewById(R.id.chapters_list);

        Intent intent = getIntent();

        bookName = intent.getStringExtra("BOOK_NAME");
        // Missing extras default to book 0 of version 0.
        bookIndex = intent.getIntExtra("BOOK_INDEX", 0);
        versionIndex = intent.getIntExtra("VERSION_INDEX", 0);

        toolbar.setTitle(bookName);

        ChapterListFragment chaptersFragment = new ChapterListFragment(versionIndex, bookIndex);

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(R.id.content_frame, chaptersFragment, null);

        fragmentTransaction.commit();
        // commit only schedules the transaction, so assigning the listener after it still happens
        // before the fragment is created and attached.
        chaptersFragment.listener = new VersesActivityRef(4, this);

        // BibleIndex splits the version into the value that opens the database and the value
        // passed, with the book index, to getChapters.
        int bookId = BibleIndex.bookOf(versionIndex);
        int chapterId = BibleIndex.chapterOf(versionIndex);

        BibleDatabase database = new BibleDatabase(activity, bookId);

        ArrayList chapters = database.getChapters(chapterId, bookIndex);

        NumberListAdapter adapter = new NumberListAdapter(1, chapters);
        // A chapter tapped here goes, as in the fragment's list, to the fragment's listener.
        adapter.context = new VersesActivityRef(5, chaptersFragment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        chaptersList.setAdapter(adapter);
        chaptersList.setLayoutManager(layoutManager);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bible_home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
