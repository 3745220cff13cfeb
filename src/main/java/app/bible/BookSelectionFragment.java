/*
 * Screen with two horizontal chip rows above a result list. The top row chooses Bibles (bookType
 * 0) or Hymns (bookType 1), and the second row chooses a translation or hymn language; the list
 * shows results for title. onResume builds the type row and calls setupSelector, which builds the
 * selector row and then calls loadContent. For Bibles, loadContent runs a VerseSearch on a
 * one-shot HandlerThread through BibleLoadTask, which posts back on uiHandler. For Hymns it fills
 * a VerseAdapter from SongCatalog directly. bookType, bibleIndex, hymnIndex and title carry the
 * selection across recreation.
 */
package app.bible;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;

import java.util.ArrayList;

import app.songs.SettingsStore;
import app.songs.SongCatalog;

public class BookSelectionFragment extends Fragment {
    public RecyclerView typeList;
    public RecyclerView selectorList;
    public ArrayList<VerseListItem> typeItems;
    public RecyclerView bibleList;
    public HandlerThread workerThread;
    public Handler uiHandler;
    public Context context;

    /**
     * bookType 0 means Bibles and 1 means Hymns. bibleIndex is the flat position of a chip in the
     * Bible selector row; BibleIndex.bookOf and chapterOf split it into the translation group and
     * the entry within that group, matching the loops in setupSelector.
     */
    public int bookType = 0;
    public int bibleIndex = 0;
    /**
     * Filled by BibleLoadTask on the worker thread; it is null when the search returned null.
     */
    public ArrayList<SearchHit> addresses = new ArrayList<>();
    public int hymnIndex;
    public View rootView;
    public String title;

    public final void loadContent() {
        if (this.bookType == 0) {
            int bookIndex = BibleIndex.bookOf(bibleIndex);
            int chapterIndex = BibleIndex.chapterOf(bibleIndex);
            VerseSearch search = new VerseSearch(context, bookIndex, chapterIndex, title);

            // uiHandler must exist before the task is posted, because BibleLoadTask posts its
            // result through this field.
            uiHandler = new Handler(Looper.getMainLooper());
            // Each call starts a new HandlerThread, so every Bible load gets its own short-lived
            // worker.
            workerThread = new HandlerThread("BackgroundThread");
            workerThread.start();

            Looper backgroundLooper = workerThread.getLooper();
            Handler workerHandler = new Handler(backgroundLooper);

            workerHandler.post(new BibleLoadTask(this, search, bookIndex, chapterIndex, 0));
            // The thread ends once the search posted to it has run.
            workerThread.quitSafely();
        } else {
            // Hymns load synchronously on the calling thread: SongCatalog is built from hymnIndex
            // and title, and its songs list becomes the adapter's items.
            SongCatalog catalog = new SongCatalog(hymnIndex, context, title);
            bibleList = rootView.findViewById(R.id.bible_list);
            VerseAdapter adapter = new VerseAdapter();
            // displayMode 1 makes VerseAdapter use the hymn layout with text and query
            // highlighting.
            adapter.displayMode = 1;
            adapter.query = title;
            ArrayList<HymnEntry> hymns = (ArrayList<HymnEntry>) catalog.songs;
            adapter.items = hymns;
            // An empty result becomes a one-element list holding null, which VerseAdapter draws as
            // its placeholder row (view type 2) instead of showing nothing.
            if (adapter.items.isEmpty()) {
                adapter.items = new ArrayList<>();
                adapter.items.add(null);
            }
            adapter.listener = new HymnItemHandler(this, catalog, adapter, 1);
            bibleList.setAdapter(adapter);
            LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            bibleList.setLayoutManager(layout);

            if (bibleList.getItemDecorationCount() > 0) {
                bibleList.removeItemDecorationAt(0);
            }
        }
    }

    public final void setupSelector() {
        ArrayList<VerseListItem> items = new ArrayList<>();

        if (this.bookType == 0) {
            int bookIndex = BibleIndex.bookOf(bibleIndex);
            int chapterIndex = BibleIndex.chapterOf(bibleIndex);
            items = new ArrayList<>();
            // One chip is added per entry of each of the three translation groups, in order, so
            // scrollToPosition(bibleIndex) below treats bibleIndex as that running position. For
            // example, with groups of sizes 2, 3 and 1, group 1 entry 2 lands at position 4.
            for (int t = 0; t < 3; t++) {
                String[] names = BibleIndex.translationShortNames[t];
                int ci = 0;
                for (String name : names) {
                    // Only a chip whose group and entry both match the decoded bibleIndex is
                    // marked selected, so at most one is.
                    boolean selected = (t == bookIndex && ci == chapterIndex);
                    items.add(selected
                            ? new VerseListItem(t, ci, name, true)
                            : new VerseListItem(t, ci, name, false));
                    ci++;
                }
            }
        } else {
            // In hymn mode there are two fixed chips: hymnIndex 0 selects Chichewa and 1 selects
            // English.
            items.add(new VerseListItem(0, 0, "Chichewa", hymnIndex == 0));
            items.add(new VerseListItem(0, 1, "English", hymnIndex == 1));
        }

        SectionAdapter adapter = new SectionAdapter(0, items);
        // This row's handler is built with 1, while the type row in onResume uses 0.
        adapter.selectionListener = new ListSelectionHandler(this, 1);
        selectorList.setAdapter(adapter);
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        selectorList.setLayoutManager(layout);
        // The decoration is added only when none is present, because this runs on every resume and
        // would otherwise stack spacing.
        if (selectorList.getItemDecorationCount() < 1) {
            selectorList.addItemDecoration(new SpacingDecoration2(context.getResources().getDimensionPixelSize(R.dimen.chip_spacing), context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        }

        if (this.bookType == 0) {
            selectorList.scrollToPosition(bibleIndex);
        }

        // Content is reloaded after every selector rebuild, so each resume repeats the search or
        // the catalog load.
        loadContent();
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        // These four keys are read back in onCreateView whenever a saved state is passed in.
        state.putInt("bookType", bookType);
        state.putInt("bibleIndex", bibleIndex);
        state.putInt("hymnIndex", hymnIndex);
        state.putString("title", title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        rootView = inflater.inflate(R.layout.fragment_book_selection, container, false);
        context = rootView.getContext();

        SharedPreferences prefs = SettingsStore.getPreferences(context);
        // Preferences supply the defaults here, and a saved state, when present, overrides all
        // four values below.
        hymnIndex = prefs.getInt("defaultVersion", 0);
        // bibleIndex stays the version the constructor was given (the search screen's version strip).

        if (saved != null) {
            bookType = saved.getInt("bookType");
            bibleIndex = saved.getInt("bibleIndex");
            hymnIndex = saved.getInt("hymnIndex");
            title = saved.getString("title");
        }
        typeList = rootView.findViewById(R.id.type_selector_list);
        selectorList = rootView.findViewById(R.id.selector_list);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Type chips are rebuilt on every resume so that their selected state follows the current
        // bookType.
        typeItems = new ArrayList<>();
        typeItems.add(new VerseListItem(0, 0, "Bibles", this.bookType == 0));
        typeItems.add(new VerseListItem(0, 1, "Hymns", this.bookType == 1));

        SectionAdapter adapter = new SectionAdapter(0, typeItems);
        adapter.selectionListener = new ListSelectionHandler(this, 0);
        typeList.setAdapter(adapter);
        LinearLayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        typeList.setLayoutManager(layout);

        if (typeList.getItemDecorationCount() < 1) {
            typeList.addItemDecoration(new SpacingDecoration2(context.getResources().getDimensionPixelSize(R.dimen.chip_spacing), context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        }

        setupSelector();
    }

    /**
     * No-argument form used when the framework recreates the fragment; state then comes only from
     * preferences and the saved bundle.
     */
    public BookSelectionFragment() {
    }

    /**
     * index goes to bibleIndex for Bibles and to hymnIndex otherwise. A hymnIndex set here is
     * overwritten in onCreateView by the defaultVersion preference, or by the saved state when
     * present.
     */
    public BookSelectionFragment(int type, int index, String query) {
        this.bookType = type;
        if (type == 0) {
            this.bibleIndex = index;
        } else {
            this.hymnIndex = index;
        }
        this.title = query;
    }
}
