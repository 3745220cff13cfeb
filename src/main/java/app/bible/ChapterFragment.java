/*
 * Shows a horizontal strip of every translation with the current one marked, and a vertical list
 * of one chapter's verses. bookNumber, chapterNumber and versionIndex are set by the caller, or
 * restored from the saved bundle, before onCreateView runs. BibleIndex splits versionIndex into a
 * translation group and a position within it. The group picks the book table used for the title,
 * and both adapters get a FavoriteChangeListener that points back at this fragment.
 */
package app.bible;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;
import com.ixleren.hymns.VersesActivity;

import java.util.ArrayList;

import app.callbacks.VersesActivityRef;

public class ChapterFragment extends Fragment {

    /**
     * When non-null, its fragment field is cast to VersesActivity so the toolbar title can be set.
     */
    public VersesActivityRef listener;

    public int bookNumber, chapterNumber, versionIndex;

    public Context context;

    public RecyclerView chapterList, verseList;

    public int selectedIndex;

    public String title;

    /**
     * Each onCreateView appends one IndexHolder with the translation group; only element 0 is ever
     * read.
     */
    public ArrayList<IndexHolder> items;

    public ChapterFragment() {
        selectedIndex = -1;
        items = new ArrayList<>();
        title = "";
    }

    public ChapterFragment(int variant) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chapter, container, false);

        context = rootView.getContext();

        int selectedChapterPosition = 0;
        int selectedChapterIndex = 0;
        int selectedPosition = 0;

        // When state is restored, the BOOK_NUMBER, CHAPTER_NUMBER and VERSION_INDEX keys override
        // the caller's fields.
        if (savedInstanceState != null) {
            bookNumber = savedInstanceState.getInt("BOOK_NUMBER");
            chapterNumber = savedInstanceState.getInt("CHAPTER_NUMBER");
            versionIndex = savedInstanceState.getInt("VERSION_INDEX");
        }

        int translationGroup = BibleIndex.bookOf(versionIndex);
        BibleIndex.chapterOf(versionIndex);
        items.add(new IndexHolder(translationGroup));

        chapterList = rootView.findViewById(R.id.numberList);

        // List the available translations, marking the current one
        selectedChapterIndex = BibleIndex.bookOf(versionIndex);
        selectedChapterPosition = BibleIndex.chapterOf(versionIndex);

        ArrayList<VerseListItem> itemList = new ArrayList<>();
        int counter = 0;

        // Walks three groups and their names in BibleIndex.translationShortNames. counter is the
        // flat position across groups, and the strip scrolls to the marked item. Example: group 0
        // has two names and the selection is group 1, position 1, so selectedPosition becomes 3.
        for (int book = 0; book < 3; book++) {
            int chapIndex = 0;

            for (String chapterString : BibleIndex.translationShortNames[book]) {
                VerseListItem verseItem;

                // Only the item matching both the group and the position is marked selected.
                if ((book == selectedChapterIndex) && (chapIndex == selectedChapterPosition)) {
                    verseItem = new VerseListItem(book, chapIndex, chapterString, true);
                    selectedPosition = counter;
                } else
                    verseItem = new VerseListItem(book, chapIndex, chapterString, false);

                itemList.add(verseItem);
                chapIndex++;
                counter++;
            }
        }

        SectionAdapter adapter = new SectionAdapter(itemList);

        adapter.selectionListener = new FavoriteChangeListener(this);

        chapterList.setAdapter(adapter);

        RecyclerView.LayoutManager layout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        chapterList.setLayoutManager(layout);

        int horizontal = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        int vertical = context.getResources().getDimensionPixelSize(R.dimen.default_margin);

        chapterList.addItemDecoration(new SpacingDecoration2(horizontal, vertical, 1));
        chapterList.scrollToPosition(selectedPosition);

        verseList = rootView.findViewById(R.id.verseList);

        horizontal = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        vertical = context.getResources().getDimensionPixelSize(R.dimen.default_margin);

        verseList.addItemDecoration(new SpacingDecoration2(horizontal, vertical, 0));

        // BibleDatabase takes the translation group as its version, which matches its three book
        // tables; the verse adapter gets the full versionIndex instead.
        int book = items.get(0).value;

        title = new BibleDatabase(context, book).getBookName(bookNumber);

        if (listener != null) {
            VersesActivity activity = (VersesActivity) listener.fragment;
            // The title shows the book name followed by the activity's own chapterNumber, not this
            // fragment's field.
            activity.toolbar.setTitle(title + " " + activity.chapterNumber);
        }

        // Adapt the verses of this chapter into a RecyclerView

        VerseListAdapter verseAdapter = new VerseListAdapter(title, bookNumber,
                chapterNumber, versionIndex, context);

        // ClickAction's default case goes back through this handler's owner to reach the
        // fragment's versionIndex and context.
        verseAdapter.bookmarkHandler = new FavoriteChangeListener(this);

        RecyclerView.LayoutManager verseLayout = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        verseList.setAdapter(verseAdapter);
        verseList.setLayoutManager(verseLayout);
        // End of: Adapt the verses of this chapter into a RecyclerView

        return rootView;
    }

}
