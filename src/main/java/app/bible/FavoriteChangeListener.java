/*
 * Reacts to a version being chosen in a ChapterFragment by toggling that version in every visible
 * verse row. Each row's nested ReferenceListAdapter keeps two parallel lists: version indexes in
 * results and loaded Verse objects in references. If the chosen index is present it is removed
 * from both; if not, it is appended with a verse fetched from BibleDatabase.
 */
package app.bible;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.ixleren.hymns.R;

public final class FavoriteChangeListener implements ChapterSelectListener {
    public final ChapterFragment owner;

    public FavoriteChangeListener(ChapterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int index) {
        ChapterFragment self = owner;
        // selectedIndex is stored first because the toggle below reads it back as the version to
        // add or remove.
        self.selectedIndex = index;
        if (self.verseList.getAdapter() != null) {
            for (int i = 0; i < owner.verseList.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = owner.verseList.findViewHolderForAdapterPosition(i);
                // Positions with a null holder are bound again when shown, with the marked versions.
                if (holder == null) {
                    owner.verseList.getAdapter().notifyItemChanged(i);
                }
                if (holder != null) {
                    RecyclerView referenceList = holder.itemView.findViewById(R.id.verse_translations);
                    ReferenceListAdapter referenceAdapter = (ReferenceListAdapter) referenceList.getAdapter();
                    if (referenceAdapter != null) {
                        int absoluteIndex = owner.selectedIndex;
                        int local = 0;
                        // toggle the selected version: add its verse if missing, else remove it
                        while (true) {
                            ArrayList<Integer> adapted = referenceAdapter.results;
                            int adaptedIndex = local;
                            int adaptedSize = adapted.size();
                            ArrayList<Verse> verses = referenceAdapter.references;
                            // Reaching the end of results without a match means the version is not
                            // shown yet, so it is appended.
                            if (adaptedIndex >= adaptedSize) {
                                adapted.add(absoluteIndex);
                                // The flat version index is split with BibleIndex into the
                                // BibleDatabase constructor argument and the chapterNo passed to
                                // getVerse.
                                int bookNo = BibleIndex.bookOf(absoluteIndex);
                                BibleDatabase geo = new BibleDatabase(referenceAdapter.context, bookNo);
                                int chapterNo = BibleIndex.chapterOf(absoluteIndex);
                                // bookName is parsed as the integer verse number, so it must hold
                                // digits or parseInt throws NumberFormatException.
                                int verseNo = Integer.parseInt(referenceAdapter.bookName);
                                Verse verse = geo.getVerse(chapterNo, referenceAdapter.version, referenceAdapter.book, verseNo);
                                verses.add(verse);
                                int newIndex = verses.indexOf(verse);
                                // The insert is reported at the verse's index in references so
                                // that the nested list shows the new row.
                                referenceAdapter.notifyItemInserted(newIndex);
                                break;
                            }
                            // absoluteIndex is an int, so the Integer from the list is unboxed and
                            // values are compared, not references.
                            if (adapted.get(local) == absoluteIndex) {
                                // The matching position is kept in chapter and the verse at that
                                // same position is removed, so results and references stay aligned
                                // index for index.
                                referenceAdapter.chapter = local;
                                adapted.remove(Integer.valueOf(absoluteIndex));
                                verses.remove(referenceAdapter.chapter);
                                referenceAdapter.notifyItemRemoved(referenceAdapter.chapter);
                                break;
                            }
                            local++;
                        }
                    }
                }
            }
        }
    }
}
