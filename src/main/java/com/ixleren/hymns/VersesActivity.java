/*
 * Shows one chapter, chosen by the book, chapter and version extras of the launching Intent,
 * inside contentFrame. showFragment places either a PassageFragment when splitView is true, the
 * starting mode, or a ChapterFragment, copying the three numbers into it and replacing whatever
 * the frame held. A toolbar item flips splitView and calls showFragment again. Back presses
 * refresh a selected passage in split view instead of leaving the screen.
 */
package com.ixleren.hymns;

import app.callbacks.VersesActivityRef;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import java.util.ArrayList;

import app.bible.ChapterFragment;
import app.bible.PassageFragment;
import app.bible.VerseListItem;
import app.bible.IndexHolder;
import app.bible.BibleIndex;


public class VersesActivity extends AppCompatActivity {

    public FrameLayout contentFrame;
    public MaterialToolbar toolbar;
    /**
     * Each list gets one entry in onCreate.
     */
    public final ArrayList<IndexHolder> groupItems;
    public final ArrayList<Integer> versionIndices;
    /**
     * bookNumber and chapterNumber start at 0 and versionIndex is set to 0, and these are the
     * fallbacks when the Intent lacks an extra.
     */
    public int versionIndex, bookNumber, chapterNumber;
    public PassageFragment versesFragment;
    /**
     * True shows PassageFragment and false shows ChapterFragment; the toolbar toggle flips it.
     */
    public boolean splitView;

    public VersesActivity() {
        splitView = true;
        groupItems = new ArrayList<>();
        versionIndex = 0;
        versionIndices = new ArrayList<>();
    }

    /**
     * Both branches build a fresh fragment from the current fields and replace contentFrame's
     * content, so only one view mode is on screen at a time.
     */
    public final void showFragment(){
        if(splitView){
            PassageFragment passageFragment = new PassageFragment(0);
            passageFragment.selected = false;
            passageFragment.versionIndex = versionIndex;
            passageFragment.bookNumber = bookNumber;
            passageFragment.chapterNumber = chapterNumber;
            // versesFragment is set only in this branch, and onBackPressed reads it only while
            // splitView is true, when this branch has just run.
            versesFragment = passageFragment;
            // The fragment reports back through VersesActivityRef with code 8 and this activity.
            passageFragment.activityRef = new VersesActivityRef(8, this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(contentFrame.getId(), versesFragment, null);
            transaction.commit();
        } else {
            ChapterFragment chapterFragment = new ChapterFragment(0);
            chapterFragment.selectedIndex = -1;
            chapterFragment.items = new ArrayList<>();
            chapterFragment.title = "";
            chapterFragment.bookNumber = bookNumber;
            chapterFragment.chapterNumber = chapterNumber;
            chapterFragment.versionIndex = versionIndex;
            // The chapter view uses the same callback code 8 as the passage view.
            chapterFragment.listener = new VersesActivityRef(8, this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(contentFrame.getId(), chapterFragment, null);
            transaction.commit();
        }

    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.verses_activity);

        /*-----------------------------------------------*/
        // ============================
        // == Set up Toolbar ==
        // ============================
        toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // contentFrame must be found before showFragment, which uses its id as the fragment
        // container.
        contentFrame = findViewById(R.id.contentFrame);
        Intent intent = getIntent();
        // A missing extra keeps the field's current value, 0 at this point.
        bookNumber = intent.getIntExtra("BOOK_NUMBER",bookNumber);
        chapterNumber = intent.getIntExtra("CHAPTER_NUMBER",chapterNumber);
        versionIndex = intent.getIntExtra("VERSION_INDEX",versionIndex);

        final int bookIndex = BibleIndex.bookOf(versionIndex);
        BibleIndex.chapterOf(versionIndex);

        // IndexHolder is built from the book part of versionIndex as BibleIndex.bookOf computes
        // it.
        IndexHolder indexHolder = new IndexHolder(bookIndex);
        groupItems.add(indexHolder);
        versionIndices.add(versionIndex);

        // Needs contentFrame and all three numbers set above.
        showFragment();

        int versionIdx = versionIndex;
        int bookPart = BibleIndex.bookOf(versionIdx);
        int verseIndex = BibleIndex.chapterOf(versionIdx);

        ArrayList<VerseListItem> listItems = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String[] verses = BibleIndex.translationShortNames[i];
            int j = 0;
            for (String verse : verses) {
                VerseListItem item;
                if (i == bookPart && j == verseIndex) {
                    item = new VerseListItem(i, j++, verse, true);
                } else {
                    item = new VerseListItem(i, j++, verse, false);
                }
                listItems.add(item);
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // In split view, when the passage has a selection, back calls refresh instead of closing;
        // otherwise the default back handling runs.
        if(splitView && versesFragment.selected){
            versesFragment.refresh();
        }else{
            super.onBackPressed();
        }
    }

    //options setting menu
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // select_ flips the mode and updates the icon to match; the content description is set
        // only on Android 8.0 (API 26) and later.
        if (item.getItemId() == R.id.select_) {
            splitView = !splitView;
            if(splitView){
                item.setIcon(R.drawable.view_day);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MenuItemCompat.setContentDescription(item, this.getString(R.string.desc_split));
                }
            } else {
                item.setIcon(R.drawable.view_day1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    MenuItemCompat.setContentDescription(item, this.getString(R.string.desc_fullscreen));
                }
            }
            // Rebuilds the content in the new mode.
            showFragment();

        }
        Log.i("split","split clicked");

        // Returns false for every item, including select_, without asking the superclass.
        return false;
    }
}
