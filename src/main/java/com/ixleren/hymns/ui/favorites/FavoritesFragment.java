/*
 * Builds a favorites screen from three lists: a type strip for Bibles or Hymns, a version strip,
 * and a vertical content list. When bookType is 0 the version strip lists every translation short
 * name and content loads on a new background HandlerThread through BibleLoadTask; otherwise it
 * offers Chichewa and English and songs from SongCatalog load directly on the calling thread.
 * bookType, bibleIndex and hymnIndex start from preferences, are overridden by saved state, and
 * are written back in onSaveInstanceState. TypeSelectionListener receives this fragment, and
 * setupLists rebuilds the adapters and reloads content each time it runs.
 */
package com.ixleren.hymns.ui.favorites;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.bible.BibleDatabase;
import app.bible.BibleLoadTask;
import app.bible.HymnItemHandler;
import app.bible.VerseAdapter;
import app.bible.SpacingDecoration2;
import app.bible.SectionAdapter;
import app.bible.VerseListItem;
import app.bible.BibleIndex;
import app.bible.SearchResultsAdapter;

import app.favorites.TypeSelectionListener;

import app.songs.SettingsStore;
import app.songs.SongCatalog;

public class FavoritesFragment extends Fragment {
    /**
     * Holds the two type entries, Bibles at position 0 and Hymns at position 1.
     */
    public ArrayList<VerseListItem> typeItems;
    /**
     * bookType 0 means Bibles and 1 means Hymns; hymnIndex 0 is Chichewa and 1 is English;
     * bibleIndex is split by BibleIndex.bookOf and chapterOf.
     */
    public int hymnIndex,bibleIndex,bookType;
    /**
     * Only checked for null before the Bible load is posted.
     */
    public ArrayList favorites;
    public RecyclerView typeList, versionList, contentList;
    public Context context;
    public View rootView;
    /**
     * A new thread is created for each Bible load; uiHandler is bound to the main looper.
     */
    public HandlerThread backgroundThread;
    public Handler uiHandler;
    public SearchResultsAdapter adapter;



    public FavoritesFragment(){
        new ArrayList<>();
        new ArrayList<>();
        bookType = 0;
        bibleIndex = 0;
        favorites = new ArrayList<>();
    }

    // Saves the selected book type and versions
    @Override
    public final void onSaveInstanceState(Bundle state) {
        // These keys must match the ones onCreateView reads back from savedInstanceState.
        state.putInt("bookType", bookType);
        state.putInt("bibleIndex", bibleIndex);
        state.putInt("hymnIndex", hymnIndex);
    }


    /**
     * Loads content for the current bookType: Bibles load off the main thread, hymns load and bind
     * right away.
     */
    public final void loadFavorites() {
        if (bookType == 0) {
            int index = BibleIndex.bookOf(bibleIndex);
            int chapter = BibleIndex.chapterOf(bibleIndex);

            // Initialize the BibleDatabase
            BibleDatabase bibleDatabase = new BibleDatabase(context, index);
            // Bound to the main looper, so anything posted to it runs on the UI thread, where
            // views may be changed.
            uiHandler = new Handler(Looper.getMainLooper());

            // Start a background thread
            backgroundThread = new HandlerThread("BackgroundThread");
            backgroundThread.start();
            // getLooper waits until the started thread's looper is ready, so start must come
            // first.
            Handler backgroundHandler = new Handler(backgroundThread.getLooper());

            // Post a task to the background thread

            if (favorites != null) {

                backgroundHandler.post(new BibleLoadTask(this, bibleDatabase, index, chapter, 1));
            }
            // The thread ends once the task posted to it has run.
            backgroundThread.quitSafely();
        } else {
            // The hymn path runs on the calling thread and reads songs for the current hymnIndex.
            final SongCatalog catalog = new SongCatalog(context, hymnIndex, 0);
            VerseAdapter searchAdapter = new VerseAdapter((ArrayList) catalog.songs, true);
            // Song taps go to HymnItemHandler with code 3, which also gets the catalog and
            // adapter.
            searchAdapter.listener = new HymnItemHandler(this,catalog,searchAdapter, 3);
            contentList.setAdapter(searchAdapter);
            LinearLayoutManager linear =
                    new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            contentList.setLayoutManager(linear);
            // Removes only the first decoration from the content list.
            if (contentList.getItemDecorationCount() > 0) {
                contentList.removeItemDecorationAt(0);
            }
        }

    }

    /**
     * Builds the version strip for the current bookType, wires it to TypeSelectionListener, then
     * loads content.
     */
    public final void setupLists(){
        ArrayList<VerseListItem> verseItems = new ArrayList<>();

        // Set up the version list based on the type
        if(bookType == 0) {
            int versionIdx = bibleIndex;
            int bookPart = BibleIndex.bookOf(versionIdx);
            int verseIndex = BibleIndex.chapterOf(versionIdx);

            ArrayList<VerseListItem> listItems = new ArrayList<>();
            // Same grouping as the search strip: three groups of short names, with the item at
            // bookOf's group and chapterOf's position marked selected.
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

            verseItems = listItems;
        }else {
            // The selected flag follows hymnIndex, so 0 marks Chichewa and 1 marks English.
            verseItems.add(new VerseListItem(0, 0, "Chichewa", hymnIndex == 0));
            verseItems.add(new VerseListItem(0, 1, "English", hymnIndex == 1));
        }

        // Initialize adapter
        SectionAdapter versionAdapter = new SectionAdapter(0,verseItems);
        // The version strip uses code 0, while the type strip in onCreateView uses code 1.
        versionAdapter.selectionListener = new TypeSelectionListener(this, 0);

        versionList.setAdapter(versionAdapter);

        LinearLayoutManager horizontal =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        versionList.setLayoutManager(horizontal);
        // Add spacing only once
        if (versionList.getItemDecorationCount() < 1) {
            versionList.addItemDecoration(
                    new SpacingDecoration2(
                            context.getResources().getDimensionPixelSize(R.dimen.item_spacing),
                            context.getResources().getDimensionPixelSize(R.dimen.verse_label_width),
                            1
                    )
            );
        }


        if (bookType == 0) {
            // The scroll uses bibleIndex directly as an adapter position, and only for Bibles.
            versionList.scrollToPosition(bibleIndex);
        }

        // load the content from database
        loadFavorites();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.favorites_fragment, container, false);

        context = rootView.getContext();

        int defaultHymn = SettingsStore.getPreferences(context).getInt("defaultVersion", 0);
        // A stored defaultVersion of 2 maps to hymnIndex 0 (Chichewa); any other value is used as
        // is, so 1 gives English.
        hymnIndex = defaultHymn == 2 ? 0 : SettingsStore.getPreferences(context)
                .getInt("defaultVersion", 0);
        bibleIndex = SettingsStore.getPreferences(context)
                .getInt("defaultBible", 0);

        // Values saved by onSaveInstanceState take precedence over the preference defaults read
        // above.
        if (savedInstanceState != null) {
            bookType = savedInstanceState.getInt("bookType");
            bibleIndex = savedInstanceState.getInt("bibleIndex");
            hymnIndex = savedInstanceState.getInt("hymnIndex");
        }

        typeList = (RecyclerView) rootView.findViewById(R.id.fav_type);
        versionList = (RecyclerView) rootView.findViewById(R.id.fav_version);
        contentList = (RecyclerView) rootView.findViewById(R.id.favoritesList);

        typeItems = new ArrayList<>();
        // The type strip's selected flags follow bookType.
        typeItems.add(new VerseListItem(0, 0,
                "Bibles", bookType == 0)
        );
        typeItems.add(new VerseListItem(0, 1,
                "Hymns", bookType == 1)
        );

        // Initialize adapter
        SectionAdapter typeAdapter = new SectionAdapter(0,typeItems);
        // Code 1 marks events from the type strip.
        typeAdapter.selectionListener = new TypeSelectionListener(this, 1);
        typeList.setAdapter(typeAdapter);
        LinearLayoutManager horizontal1 =
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        typeList.setLayoutManager(horizontal1);

        // Add spacing only once
        if (versionList.getItemDecorationCount() < 1) {
            typeList.addItemDecoration(
                    new SpacingDecoration2(
                            context.getResources().getDimensionPixelSize(R.dimen.item_spacing),
                            context.getResources().getDimensionPixelSize(R.dimen.verse_label_width),
                            1
                    )
            );
        }

        // Set up the version and content lists based on the type
        setupLists();

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingsStore.getPreferences(context);

        // Refresh the lists
        setupLists();
    }

}
