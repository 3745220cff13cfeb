/*
 * Shows a horizontal list built from BibleIndex.translationShortNames above a book list for one
 * testament, plus a chapter list for the chosen book. In one-pane layouts the chapter list is
 * pushed over the books on the back stack; when the layout has instruction_frame, it sits beside
 * them. The fields versionIndex, testamentIndex and bookIndex carry the current choice between the
 * show methods, the options menu and saved state, and twoPane decides where chapters go. onCreate
 * fills all of these before its first showBooksFragment call, because that method reads them.
 */
package com.ixleren.hymns;

import app.bible.BookGridHolder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.bible.ChapterSelectHandler;

import app.bible.BibleDatabase;
import app.bible.BibleIndex;
import app.bible.BooksActivityHandler;
import app.bible.ChapterListFragment;
import app.bible.SectionAdapter;
import app.bible.BibleReference;
import app.bible.TitledItems;
import app.bible.VerseListItem;
import app.bible.SpacingDecoration2;

import app.songs.SettingsStore;

import java.util.ArrayList;
import java.util.Objects;

public class BooksActivity extends AppCompatActivity {
    /**
     * bookIndex stays -1 until a book is known, and onCreate uses that to pick the first book;
     * twoPane is 1 when the layout has instruction_frame and 0 otherwise.
     */
    public int versionIndex, bookIndex = -1, testamentIndex, twoPane;
    /**
     * Used as the version when the launching intent carries no VERSION_INDEX extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public FragmentManager fragmentManager;
    public ChapterListFragment chaptersFragment;
    /**
     * Self reference used as the Context for BibleDatabase; it is null until onCreate sets it, so
     * getFirstBookIndex must not run before then.
     */
    public BooksActivity activity;
    public ChapterListFragment booksFragment;
    public RecyclerView booksList;
    public MaterialToolbar toolbar;
    /**
     * Holds the flat list of items for booksList and the position of the one marked selected.
     */
    public BookGridHolder selection;

    /**
     * The parameter shadows the field. getFirstBookIndex reads the field testamentIndex, and both
     * callers here pass the field, so the two stay equal.
     */
    public final void showBooksFragment(int testamentIndex) {
        Log.i("frag", "version id is  " + versionIndex);
        ChapterListFragment chapters = new ChapterListFragment(0);
        chapters.pendingPosition = -1;
        chapters.mode = 0;
        chapters.bookIndex = versionIndex;
        chapters.position = testamentIndex;
        booksFragment = chapters;
        chapters.listener = new BooksActivityHandler(this, 0);
        booksFragment.titleCallback = new BooksActivityHandler(this, 1);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Replaces without a back-stack entry, so switching testaments does not leave older book
        // lists for Back to return to.
        fragmentTransaction.replace(R.id.content_frame, booksFragment, "BOOKS_FRAGMENT");

        fragmentTransaction.commit();
        // The testament toggle names the other testament (onPrepareOptionsMenu), so the menu is
        // made again for the list now shown.
        invalidateOptionsMenu();

        // In two-pane mode the chapter pane always follows the book list: it is reset to the first
        // book of the testament, and bookIndex is overwritten to match.
        if (twoPane == 1) {
            int firstBookIndex = getFirstBookIndex();
            bookIndex = firstBookIndex;
            showChaptersFragment(firstBookIndex);
        }
    }

    public final void showChaptersFragment(int bookIndex) {
        chaptersFragment = new ChapterListFragment(versionIndex, bookIndex);
        chaptersFragment.listener = new ChapterSelectHandler(bookIndex, this);
        chaptersFragment.titleCallback = new BooksActivityHandler(this, 3);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (twoPane == 0) {
            // Objects.equals is used below because entries added without a name return null from
            // getName.
            boolean chaptersFragmentFound = false;

            // Only put the chapters fragment on the back stack once
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                if (Objects.equals(fragmentManager.getBackStackEntryAt(i).getName(), "CHAPTERS_FRAGMENT")) {
                    chaptersFragmentFound = true;
                    break;
                }
            }

            // A chapter list already there (a new version picked) is popped off first and the new
            // one takes its entry; replaced outside the back stack, it stayed over the books on Back.
            if (chaptersFragmentFound) {
                fragmentManager.popBackStack();
                fragmentTransaction.addToBackStack("CHAPTERS_FRAGMENT");
            }
            fragmentTransaction.replace(R.id.content_frame, chaptersFragment, "CHAPTERS_FRAGMENT");
            if (!chaptersFragmentFound) {
                fragmentTransaction.addToBackStack("CHAPTERS_FRAGMENT");
            }
        } else {
            // In two-pane mode the chapter list simply replaces what is in instruction_frame, with
            // no back-stack entry, so Back does not step through earlier chapter lists.
            fragmentTransaction.replace(R.id.instruction_frame, chaptersFragment, "CHAPTERS_FRAGMENT");
        }

        fragmentTransaction.commit();
    }

    /**
     * Loads the grouped book list from the database of bookOf(versionIndex) on every call and
     * returns the chapter field of the first item in group testamentIndex. It throws if that group
     * is missing or empty.
     */
    public final int getFirstBookIndex() {
        int bookId = BibleIndex.bookOf(versionIndex);
        BibleDatabase database = new BibleDatabase(activity, bookId);
        ArrayList<TitledItems> books = database.loadBooks();
        TitledItems chosenBooks = books.get(testamentIndex);
        return ((BibleReference) chosenBooks.items.get(0)).chapter; // Index of the first book for the selected testament

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        activity = this;
        SharedPreferences prefs = SettingsStore.getPreferences(this);
        // The testament starts from the stored default, then saved state may replace it; it must
        // be set before getFirstBookIndex runs below.
        testamentIndex = prefs.getInt("defaultTestament", 0);
        versionIndex = getIntent().getIntExtra("VERSION_INDEX", DEFAULT_INDEX);
        if (savedInstanceState != null) {
            versionIndex = savedInstanceState.getInt("VERSION_INDEX");
            testamentIndex = savedInstanceState.getInt("TESTAMENT_INDEX");
            bookIndex = savedInstanceState.getInt("BOOK_INDEX");
        }
        // On a fresh start bookIndex is still -1, so the first book of the current testament is
        // used.
        if (bookIndex == -1) {
            bookIndex = getFirstBookIndex();
        }

        // twoPane must be known before showBooksFragment, which decides from it whether to fill
        // the chapter pane.
        if (findViewById(R.id.instruction_frame) != null) twoPane = 1;
        else twoPane = 0;

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull is satisfied because setSupportActionBar has just installed the toolbar
        // as the action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        booksList = findViewById(R.id.books_list);

        // The version is split into a group and an index within it, which together identify the
        // item to mark as selected.
        int bookId = BibleIndex.bookOf(versionIndex);
        int chapterId = BibleIndex.chapterOf(versionIndex);

        selection = new BookGridHolder();
        selection.items = new ArrayList<>();
        selection.selectedPosition = 0;
        selection.selectedGroup = bookId;
        selection.selectedItem = chapterId;

        int absoluteIndex = 0;

        // Items from three groups are laid out in one flat list; absoluteIndex counts across
        // groups. For example, if group 0 has 3 names and the selected item is group 1, index 2,
        // then selectedPosition becomes 3 + 2 = 5.
        for (int testament = 0; testament < 3; testament++) {

            String[] chapters = BibleIndex.translationShortNames[testament];
            int chapterIndex = 0;

            for (String chapter : chapters) {
                VerseListItem item;

                if (testament == selection.selectedGroup && chapterIndex == selection.selectedItem) {
                    item = new VerseListItem(testament, chapterIndex, chapter, true);
                    selection.selectedPosition = absoluteIndex;
                } else {
                    item = new VerseListItem(testament, chapterIndex, chapter, false);
                }
                selection.items.add(item);
                absoluteIndex++;
                chapterIndex++;
            }
        }

        SectionAdapter adapter = new SectionAdapter(0, selection.items);

        booksList.setAdapter(adapter);
        booksList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        booksList.addItemDecoration(new SpacingDecoration2(activity.getResources().getDimensionPixelSize(R.dimen.vertical_spacing), activity.getResources().getDimensionPixelSize(R.dimen.vertical_spacing5), 1));
        // Scrolls so the selected item is on screen when the activity opens.
        booksList.scrollToPosition(selection.selectedPosition);

        adapter.selectionListener = new BooksActivityHandler(this, 2);
        // A book tapped or Back changes the list shown, and with it the testament toggle.
        getSupportFragmentManager().addOnBackStackChangedListener(new BooksActivityHandler(this, 4));

        // Recreated, the restored chapter list (its back-stack entry) gives way to a new one, shown
        // over the books, or beside them in two-pane mode, for the book chosen before.
        boolean chaptersShown = savedInstanceState != null && (getSupportFragmentManager().popBackStackImmediate() || twoPane == 1);
        showBooksFragment(testamentIndex);
        if (chaptersShown) {
            // Read again from the saved state because, in two-pane mode, showBooksFragment has
            // just reset bookIndex to the first book.
            bookIndex = savedInstanceState.getInt("BOOK_INDEX");
            showChaptersFragment(bookIndex);
        }
    }

    ///  TOOLBAR MENU HANDLER ///

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The testament titles are loaded from the database each time the menu is prepared.
        BibleDatabase database = new BibleDatabase(activity, BibleIndex.bookOf(versionIndex));

        ArrayList<TitledItems> testaments = database.loadBooks();
        ChapterListFragment frag = (ChapterListFragment) getSupportFragmentManager().findFragmentByTag("BOOKS_FRAGMENT");

        // The toggle is labelled with the other testament: with testamentIndex 0 it shows group
        // 1's title, and with any other value it shows group 0's title.
        if (frag != null && frag.isVisible()) {
            final MenuItem item = menu.findItem(R.id.change_testament);
            item.setTitle((testamentIndex == 0 ? testaments.get(1) : testaments.get(0)).title);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only while the book list is visible, so the chapter list in
        // one-pane mode shows no testament toggle.
        ChapterListFragment frag = (ChapterListFragment) getSupportFragmentManager().findFragmentByTag("BOOKS_FRAGMENT");

        if (frag != null && frag.isVisible()) {
            menu.findItem(R.id.change_testament);

            getMenuInflater().inflate(R.menu.books_activity_menu, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.change_testament) {
            // Flips between testaments 0 and 1 and rebuilds the book list, which in two-pane mode
            // also resets the chapter pane.
            testamentIndex = (testamentIndex == 0) ? 1 : 0;
            showBooksFragment(testamentIndex);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back in onCreate, where they take precedence over the
        // preference and the intent.
        outState.putInt("VERSION_INDEX", versionIndex);
        outState.putInt("TESTAMENT_INDEX", testamentIndex);
        outState.putInt("BOOK_INDEX", bookIndex);

    }
}
