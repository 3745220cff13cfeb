/*
 * Runs a search screen with a SearchView whose text events go to FavoritesCallbacks, a version
 * spinner handled by SpinnerSelectionListener, and a horizontal strip listing every translation
 * short name from BibleIndex. showResults reads the query, scope and versionIndex fields at call
 * time and shows a new BookSelectionFragment in the container, so callers set those fields before
 * calling it. onCreate builds the strip, marks the item that matches versionIndex as selected, and
 * scrolls to it.
 */
package com.ixleren.hymns;

import app.callbacks.VersesActivityRef;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.app.AppCompatActivity;

import app.state.FavoritesCallbacks;

import java.util.ArrayList;

import app.bible.BookSelectionFragment;
import app.bible.SpacingDecoration2;
import app.bible.SpinnerSelectionListener;
import app.bible.SectionAdapter;
import app.bible.VerseListItem;
import app.bible.BibleIndex;

public class SearchActivity extends AppCompatActivity {

    public RecyclerView resultsList;
    public FragmentContainerView container;

    /**
     * Null until a query is set; showResults treats null and empty the same way except that only
     * an empty string removes old results.
     */
    public String query;
    public int scope, versionIndex;
    public Spinner versionSpinner;
    public BookSelectionFragment resultsFragment;
    public SearchActivity activity;

    public SearchActivity() {
        scope = 0;
        versionIndex = 0;
        query = null;
    }

    /**
     * An empty string removes the previous results and stops, null stops with old results left in
     * place, and any other text replaces the container's fragment.
     */
    public final void showResults() {
        // An empty query takes the results of the last one away.
        if (query != null && query.isEmpty() && resultsFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(resultsFragment).commit();
        }
        if(query == null || query.isEmpty()) return;
        resultsFragment = new BookSelectionFragment(scope,
                versionIndex, query);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace drops whatever fragment the container holds, so only one results fragment is
        // shown at a time.
        transaction.replace(container.getId(), resultsFragment, null);
        transaction.commit();
    }


    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_search);
        activity = this;

        /*-----------------------------------------------*/
        // ============================
        // == Set up Toolbar ==
        // ============================
        Toolbar toolbar1 = findViewById(R.id.appBar);
        setSupportActionBar(toolbar1);
        getSupportActionBar().setTitle("Search");

        versionSpinner = findViewById(R.id.bookSelector);
        resultsList = findViewById(R.id.resultsList);
        container = findViewById(R.id.container);

        // ============================
        // == Set up Spinner ==
        // ============================
        versionSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));

        // ============================
        // == Set up Search ==
        // ============================
        SearchView searchView = findViewById(R.id.searchView);

        searchView.setOnQueryTextListener(new FavoritesCallbacks((Object) this));

        // versionIndex is still 0 from the constructor here, so BibleIndex.bookOf and chapterOf of
        // 0 decide which strip item starts selected.
        int versionIdx = versionIndex;
        int bookPart = BibleIndex.bookOf(versionIdx);
        int verseIndex = BibleIndex.chapterOf(versionIdx);

        ArrayList<VerseListItem> listItems = new ArrayList<>();
        int scrollPos = 0;
        int currentIndex = 0;

        // Walks three groups of short names: j counts positions inside a group and currentIndex
        // counts across all groups, so if group 0 has 4 names and the match is group 1 position 2,
        // scrollPos becomes 4 + 2 = 6.
        for (int i = 0; i < 3; i++) {
            String[] verses = BibleIndex.translationShortNames[i];
            int j = 0;
            for (String verse : verses) {
                VerseListItem item;
                // An item is selected only when both its group and its position inside the group
                // match.
                if (i == bookPart && j == verseIndex) {
                    item = new VerseListItem(i, j++, verse, true);
                    scrollPos = currentIndex; // To scroll to selected item
                } else {
                    item = new VerseListItem(i, j++, verse, false);
                }
                listItems.add(item);
                currentIndex++;
            }
        }

        // Initialize adapter
        SectionAdapter versionAdapter = new SectionAdapter(
                0, listItems
        );
        resultsList.setAdapter(versionAdapter);

        LinearLayoutManager horizontal =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        resultsList.setLayoutManager(horizontal);
        RecyclerView container = resultsList;

        // Taps on strip items go to VersesActivityRef with code 7 and this activity.
        versionAdapter.selectionListener = new VersesActivityRef(7, this);

        // Add spacing only once
        if (container.getItemDecorationCount() < 1) {
            container.addItemDecoration(
                    new SpacingDecoration2(
                            activity.getResources().getDimensionPixelSize(R.dimen.item_spacing),
                            activity.getResources().getDimensionPixelSize(R.dimen.item_spacing),
                            1
                    )
            );

            // The scroll to the selected item happens only inside this branch, that is, when the
            // decoration was just added.
            container.scrollToPosition(scrollPos);
        }

    }
}
