/*
 * Builds the library screen's four horizontal lists: Bible language chips, Bible version cards,
 * hymn language chips and hymn book cards. Chip rows use SectionAdapter and card rows use
 * ItemAdapter. Each card adapter gets a NavigationHandler that starts the Bible or hymn screens.
 * Each chip adapter gets a toggle listener that swaps the cards in the list below it. The context
 * saved while the view is created is what those handlers later use to build their intents.
 */
package app.bible;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.ixleren.hymns.R;
import listeners.SearchButtonListener;

public class BibleLibraryFragment extends Fragment {
    /**
     * Set from the inflated root in onCreateView and read by NavigationHandler to build intents,
     * so it is null until the view has been created.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131492914, container, false);
        this.context = root.getContext();
        ((Button) root.findViewById(R.id.open_search)).setOnClickListener(new SearchButtonListener(this));
        RecyclerView choiceList = (RecyclerView) root.findViewById(2131296360);
        BibleIndex.bookOf(1);
        BibleIndex.chapterOf(1);
        ArrayList categoryItems = new ArrayList();
        String[] labels = new String[]{"All Bibles", "Chichewa Bibles", "English Bibles", "Tumbuka Bibles"};
        // Only the first category starts out selected.
        boolean selected = false;
        for (int pos = 0; pos < 4; pos++) {
            String label = labels[pos];
            if (selected) {
                categoryItems.add(new VerseListItem(0, 0, label, false));
            } else {
                categoryItems.add(new VerseListItem(0, 0, label, true));
            }
            // Setting the flag after the add rather than before it is what lets the first pass,
            // and only that pass, take the else branch.
            selected = true;
        }
        SectionAdapter categoryAdapter = new SectionAdapter(0, categoryItems);
        choiceList.setAdapter(categoryAdapter);
        choiceList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        choiceList.addItemDecoration(new SpacingDecoration2(this.context.getResources().getDimensionPixelSize(R.dimen.chip_spacing), this.context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        RecyclerView entryList = (RecyclerView) root.findViewById(2131296358);
        ArrayList entryItems = new ArrayList();
        ArrayList tempCategoryItems = new ArrayList();
        int[] iconIds = new int[]{2131230856, 2131230865, 2131230881, 2131231003, 2131231002, 2131231036};
        ArrayList tempEntries = new ArrayList();
        // Walks the three translationShortNames groups, with t as the group and expanded as the
        // position inside it. expanded restarts at 0 for each group, and only the first name of
        // group 0 is built with the true flag.
        for (int t = 0; t < 3; t++) {
            int expanded = 0;
            for (String label : BibleIndex.translationShortNames[t]) {
                if (t != 0 || expanded != 0) {
                    tempEntries.add(new VerseListItem(t, expanded, label, false));
                } else {
                    tempEntries.add(new VerseListItem(t, expanded, label, true));
                }
                expanded++;
            }
        }
        // The card icon is picked by the flat position e across all three groups, so iconIds needs
        // at least as many ids as there are names in all the groups together. For example, with
        // two names per group, e runs from 0 to 5.
        for (int e = 0; e < tempEntries.size(); e++) {
            // The fourth argument is 0 for every Bible card, while the hymn cards further down
            // pass 1.
            entryItems.add(new ListItem(((VerseListItem) tempEntries.get(e)).text, ((VerseListItem) tempEntries.get(e)).verse, ((VerseListItem) tempEntries.get(e)).chapter, 0, iconIds[e]));
        }
        ItemAdapter entryAdapter = new ItemAdapter(entryItems);
        // Kind 0 sends a tapped card to BooksActivity with BibleIndex.flatIndex of the two numbers
        // it is handed.
        entryAdapter.owner = new NavigationHandler(this, 0);
        entryList.setAdapter(entryAdapter);
        entryList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        entryList.addItemDecoration(new SpacingDecoration2(this.context.getResources().getDimensionPixelSize(R.dimen.card_spacing), this.context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        // Tapping a Bible chip refilters entryItems by language and installs a new adapter on
        // entryList. entryItems itself is never changed, so each later tap filters from all
        // entries again.
        categoryAdapter.toggleListener = new HymnItemHandler(this, entryItems, entryList, 0);
        RecyclerView expandedList = (RecyclerView) root.findViewById(2131296537);
        BibleIndex.bookOf(1);
        BibleIndex.chapterOf(1);
        ArrayList expandedItems = new ArrayList();
        String[] hymnLabels = new String[]{"All Hymns", "Chichewa Hymns", "English Hymns"};
        boolean selHymn = false;
        // Same first-only selection as the Bible chips: "All Hymns" is built selected and the
        // other two unselected.
        for (int pos2 = 0; pos2 < 3; pos2++) {
            String label2 = hymnLabels[pos2];
            if (selHymn) {
                expandedItems.add(new VerseListItem(1, 0, label2, false));
            } else {
                expandedItems.add(new VerseListItem(0, 0, label2, true));
            }
            selHymn = true;
        }
        SectionAdapter expandedAdapter = new SectionAdapter(0, expandedItems);
        expandedList.setAdapter(expandedAdapter);
        expandedList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        expandedList.addItemDecoration(new SpacingDecoration2(this.context.getResources().getDimensionPixelSize(R.dimen.chip_spacing), this.context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        RecyclerView allList = (RecyclerView) root.findViewById(2131296533);
        // The two hymn cards are fixed here rather than read from BibleIndex.
        ListItem title = new ListItem("Chichewa Hymns", 0, 0, 1, 2131230866);
        ArrayList allItems = new ArrayList();
        allItems.add(title);
        allItems.add(new ListItem("English Hymns", 1, 1, 1, 2131230879));
        ItemAdapter allAdapter = new ItemAdapter(allItems);
        // Kind 3 falls to NavigationHandler's default branch, which opens HymnListActivity with
        // the tapped position as the version.
        allAdapter.owner = new NavigationHandler(this, 3);
        allList.setAdapter(allAdapter);
        allList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        allList.addItemDecoration(new SpacingDecoration2(this.context.getResources().getDimensionPixelSize(R.dimen.card_spacing), this.context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        // The hymn chips get a listener that holds allList, so they act on the hymn cards, not on
        // the Bible cards.
        expandedAdapter.toggleListener = new fragments.HymnFilterListener(this, allList);
        return root;
    }
}
