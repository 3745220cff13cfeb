/*
 * Supplies one row per verse of a chapter, each with its reference, a favourite toggle, the verse
 * in the chosen translation plus every translation marked in the chapter list's adapter, and a
 * horizontal strip of cross references. The constructor gathers per-verse data once;
 * onCreateViewHolder inflates a row and onBindViewHolder fills it, building fresh nested adapters
 * on every bind.
 */
package app.bible;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.appcompat.content.res.AppCompatResources;

import app.callbacks.VersesActivityRef;
import android.view.LayoutInflater;
import com.ixleren.hymns.R;

public final class VerseListAdapter extends RecyclerView.Adapter {
    public RecyclerView verseList;
    /**
     * One ChapterOption per verse in order, so a row's position is its verse number minus one.
     */
    public final ArrayList verses = new ArrayList();
    public final String bookName;
    public final Context context;
    public final int book;
    public final int translation;
    public final int chapter;
    public ReferenceListAdapter innerAdapter;
    public FavoriteChangeListener bookmarkHandler;

    /**
     * translation is a flat index. The verse count comes from group 0's database and the favourite
     * flags from one table's rows in cursor order; the loop below needs at least as many rows as
     * verses, since get(j) throws otherwise.
     */
    public VerseListAdapter(String bookName, int book, int chapter, int translation, Context context) {
        this.bookName = bookName;
        this.context = context;
        this.book = book;
        this.translation = translation;
        this.chapter = chapter;
        BibleDatabase dbHelper = new BibleDatabase(context, 0);
        int totalVerses = dbHelper.countVerses(0, book, chapter);
        dbHelper = new BibleDatabase(context, BibleIndex.bookOf(translation));
        ArrayList isFavorite = new ArrayList();
        String sql = "SELECT FAVORITE FROM CHICHEWA_BIBLE_TEXT_BL WHERE BOOK_INDEX = " + book + " AND CHAPTER_NUMBER = " + chapter;
        Cursor cursor = dbHelper.db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            for(int ix = 0; ix < cursor.getCount(); ++ix) {
                boolean favorite = cursor.getInt(0) == 1;
                isFavorite.add(favorite ? true : false);
                cursor.moveToNext();
            }
        }

        cursor.close();

        String itemValue;
        for(int j = 0; j < totalVerses; ++j) {
            // Verse numbers start at 1, so j = 0 is verse 1.
            int overallIndex = j + 1;
            boolean isFavorite1 = (Boolean)isFavorite.get(j);
            ArrayList crossReferences = dbHelper.getCrossReferences(book, chapter, overallIndex);
            itemValue = String.valueOf(overallIndex);
            ChapterOption option = new ChapterOption(itemValue, crossReferences, isFavorite1);
            this.verses.add(option);
        }

    }

    @Override
    public final int getItemCount() {
        return this.verses.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder selectionHolder = (SelectionViewHolder)holder;
        ChapterOption current = (ChapterOption)this.verses.get(selectionHolder.getPosition());
        // For example, book name "Ruth", chapter 2 and verse "5" show "Ruth 2:5".
        String reference = this.bookName + " " + this.chapter + ":" + current.numberText;
        View itemView = selectionHolder.itemView;
        ((TextView)itemView.findViewById(2131296898)).setText(reference);
        ImageButton favoriteButton = (ImageButton)itemView.findViewById(2131296871);
        int group = BibleIndex.bookOf(this.translation);
        Context context = this.context;
        // The icon follows the stored checked flag; the click listener gets a database for this
        // translation's group and the holder it acts on.
        favoriteButton.setImageDrawable(AppCompatResources.getDrawable(context, ((ChapterOption)this.verses.get(selectionHolder.getPosition())).checked ? R.drawable.verse_favorite_on : R.drawable.verse_favorite_off));
        BibleDatabase view = new BibleDatabase(context, group);
        favoriteButton.setOnClickListener(new ItemCheckListener(this, view, selectionHolder));
        this.verseList = (RecyclerView)itemView.findViewById(2131296903);
        String verseNumber = ((ChapterOption)this.verses.get(selectionHolder.getPosition())).numberText;
        // results holds flat translation indexes and references the verse for each at the same
        // position; the first pair is always this adapter's own translation.
        ReferenceListAdapter innerAdapter = new ReferenceListAdapter();
        ArrayList verseItems = innerAdapter.references = new ArrayList();
        ArrayList versions = innerAdapter.results = new ArrayList();
        innerAdapter.chapter = 0;
        innerAdapter.context = context;
        innerAdapter.version = this.book;
        innerAdapter.book = this.chapter;
        innerAdapter.bookName = verseNumber;
        versions.add(Integer.valueOf(this.translation));
        verseItems.add(new BibleDatabase(context, BibleIndex.bookOf(this.translation)).getVerse(BibleIndex.chapterOf(this.translation), this.book, this.chapter, Integer.parseInt(verseNumber)));
        // A row bound again (scrolled into view, or its favourite toggled) takes the translations
        // marked above the rows, as FavoriteChangeListener leaves the rows it reaches: each one
        // the chips and the row disagree on is added or taken away.
        for (Object pick : ((SectionAdapter) this.bookmarkHandler.owner.chapterList.getAdapter()).items) {
            // flatIndex turns a chip's group and version into the flat id; group 1, version 2
            // follows the two group-0 versions, giving 4.
            int index = BibleIndex.flatIndex(((VerseListItem) pick).chapter, ((VerseListItem) pick).verse);
            if (((VerseListItem) pick).isHeader && !versions.contains(index)) {
                versions.add(Integer.valueOf(index));
                verseItems.add(new BibleDatabase(context, BibleIndex.bookOf(index)).getVerse(BibleIndex.chapterOf(index), this.book, this.chapter, Integer.parseInt(verseNumber)));
            } else if (!((VerseListItem) pick).isHeader && versions.contains(index)) {
                // The verse is removed at the position found in versions before versions loses its
                // entry, keeping both lists aligned; removing Integer.valueOf removes the value,
                // not a position.
                verseItems.remove(versions.indexOf(index));
                versions.remove(Integer.valueOf(index));
            }
        }
        this.innerAdapter = innerAdapter;
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), 1, false);
        this.verseList.setAdapter(this.innerAdapter);
        this.verseList.setLayoutManager(layoutManager);
        RecyclerView referenceList = (RecyclerView)itemView.findViewById(2131296730);
        ArrayList references = ((ChapterOption)this.verses.get(selectionHolder.getPosition())).verses;

        ItemAdapter val = new ItemAdapter();
        val.items = references;
        val.owner = new VersesActivityRef(3, this);
        referenceList.setAdapter(val);
        // Rows are reused, so the spacing decoration is added only on a row's first bind; adding
        // it on each bind would stack the spacing.
        if (referenceList.getItemDecorationCount() < 1) {
            int spacing = context.getResources().getDimensionPixelSize(2131166003);
            int edgeSpacing = context.getResources().getDimensionPixelSize(2131165269);
            SpacingDecoration2 value = new SpacingDecoration2(spacing, edgeSpacing, 1);
            referenceList.addItemDecoration(value);
        }

        LinearLayoutManager horizontalManager = new LinearLayoutManager(itemView.getContext(), 0, false);
        referenceList.setLayoutManager(horizontalManager);
        // Asks the new inner adapter to redraw its first item, this translation's verse.
        this.innerAdapter.notifyItemChanged(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.verse_row, parent, false);
        return new SelectionViewHolder(itemView);
    }
}
