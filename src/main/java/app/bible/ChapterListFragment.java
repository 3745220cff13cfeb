/*
 * Lists either one group of Bible books (mode 0) or the chapters of one book (mode 1) in the
 * ref_list RecyclerView, rebuilding the list on every onStart. bookIndex is a flat selector
 * position that BibleIndex splits into the arguments for BibleDatabase. titleCallback, when set,
 * receives the toolbar title. Taps go through a VersesActivityRef built with code 5 and this
 * fragment.
 */
package app.bible;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;

import java.util.ArrayList;

import app.callbacks.VersesActivityRef;

public class ChapterListFragment extends Fragment {

    public BibleDatabase bibleDb;
    /**
     * mode 0 lists a book group and mode 1 lists chapters. In mode 1, layoutMode 1 gives a
     * vertical list and any other value a four-column grid.
     */
    public int mode;
    public int bookIndex;
    public int chapter;
    /**
     * -1 means there is no pending selection. In mode 0, any other value that differs from
     * bookIndex replaces it at the next onStart.
     */
    public int pendingPosition;
    public RecyclerView recyclerView;
    public BooksActivityHandler titleCallback;
    public TitledItems hymnAdapter;
    /**
     * Index into the list returned by loadBooks in mode 0; it defaults to 0.
     */
    public int position;
    public int layoutMode;
    public OnIndexSelectedListener listener;

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void onStart() {
        super.onStart();
        View view = getView();
        // Nothing is built while getView() is null.
        if (view != null) {
            this.recyclerView = view.findViewById(R.id.ref_list);
            Context context = view.getContext();
            if (mode == 0) {
                if (pendingPosition != -1 && pendingPosition != bookIndex) {
                    bookIndex = pendingPosition;
                }
                int bookArg = BibleIndex.bookOf(bookIndex);
                bibleDb = new BibleDatabase(context, bookArg);
                ArrayList<TitledItems> books = bibleDb.loadBooks();
                // get(position) throws if position lies outside the groups loadBooks returned.
                hymnAdapter = books.get(position);
                BooksActivityHandler callback = this.titleCallback;
                if (callback != null) {
                    callback.setToolbarTitle(hymnAdapter.title);
                }
                SelectionAdapter sectionAdapter = new SelectionAdapter();
                TitledItems hymnAdapter = this.hymnAdapter;
                sectionAdapter.data = hymnAdapter;
                recyclerView.setAdapter(sectionAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                VersesActivityRef ref = new VersesActivityRef(5, this);
                sectionAdapter.selected = ref;
            } else if (mode == 1) {
                // In mode 1 the flat bookIndex supplies both the BibleDatabase argument (bookOf)
                // and the first getChapters argument (chapterOf), with chapter as the second.
                int firstBookIndex = BibleIndex.bookOf(bookIndex);
                bibleDb = new BibleDatabase(context, firstBookIndex);
                int book = BibleIndex.chapterOf(bookIndex);
                ArrayList<Heading> chapters = bibleDb.getChapters(book, chapter);
                NumberListAdapter fastAdapter = null;
                if (layoutMode == 1) {
                    NumberListAdapter adapter = new NumberListAdapter(1, chapters);
                    fastAdapter = adapter;
                    recyclerView.setAdapter(fastAdapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                } else {
                    NumberListAdapter adapter = new NumberListAdapter(0, chapters);
                    fastAdapter = adapter;
                    // A four-column grid goes with the no-argument SpacingDecoration2, whose
                    // offsets are computed for four columns.
                    GridLayoutManager gridAdapter = new GridLayoutManager(context, 4);
                    recyclerView.setAdapter(fastAdapter);
                    recyclerView.setLayoutManager(gridAdapter);
                    SpacingDecoration2 decoration = new SpacingDecoration2();
                    recyclerView.addItemDecoration(decoration);
                }
                // fastAdapter is non-null here because both layout branches assign it.
                VersesActivityRef listener = new VersesActivityRef(5, this);
                fastAdapter.context = listener;
                BooksActivityHandler callback = this.titleCallback;
                if (callback != null) {
                    String reds = bibleDb.getBookName(chapter);
                    callback.setToolbarTitle(reds);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.ctx_menu_btn_body, container, false);
    }

    /**
     * Leaves mode 0 with no pending position.
     */
    public ChapterListFragment() {
        pendingPosition = -1;
    }

    /**
     * Chapter-list form: mode 1 with the vertical list layout, taking att as the flat selector
     * position.
     */
    public ChapterListFragment(int att, int chapter) {
        pendingPosition = -1;
        this.mode = 1;
        bookIndex = att;
        this.chapter = chapter;
        this.layoutMode = 1;
    }

    /**
     * This leaves pendingPosition at 0, not -1. So in mode 0, onStart replaces any nonzero bookIndex
     * with 0.
     */
    public ChapterListFragment(int att) {
    }
}
