/*
 * Toggles a verse's favorite state when its row is tapped. It then reads the stored state back
 * into that row's ChapterOption and redraws only that row.
 */
package app.bible;

import android.view.View;

import java.util.ArrayList;

public final class ItemCheckListener implements View.OnClickListener {
    public final VerseListAdapter adapter;
    public final BibleDatabase database;
    public final SelectionViewHolder holder;

    public ItemCheckListener(VerseListAdapter adapter, BibleDatabase database, SelectionViewHolder holder) {
        this.adapter = adapter;
        this.database = database;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ArrayList verses = adapter.verses;

        // The row's numberText is parsed as the verse number; a non-numeric value throws
        // NumberFormatException.
        int number = Integer.parseInt(((ChapterOption) verses.get(holder.getAdapterPosition())).numberText);

        database.toggleFavorite(adapter.book, adapter.chapter, number);

        ChapterOption option = (ChapterOption) verses.get(holder.getAdapterPosition());

        // checked is read back from the database after the toggle rather than negated locally, so
        // the row shows what was actually stored.
        option.checked = database.isFavorite(adapter.book, adapter.chapter, Integer.parseInt(((ChapterOption) verses.get(holder.getAdapterPosition())).numberText));
        verses.set(holder.getAdapterPosition(), option);

        int position = holder.getAdapterPosition();
        adapter.notifyItemChanged(position, null);

    }
}
