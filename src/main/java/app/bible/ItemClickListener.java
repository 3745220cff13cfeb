/*
 * Handles a click on one item of a SectionAdapter, using each item's isHeader flag as its selected
 * mark. It first counts the flagged items. Then, depending on adapter.layoutMode and that count,
 * it unflags the clicked item, makes it the only flagged one, or adds it. After a change it
 * redraws the changed rows and passes the item's BibleIndex.flatIndex of chapter and verse to
 * selectionListener. It then passes the stored position to toggleListener; either listener may be
 * null.
 */
package app.bible;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener
{
    public final SectionAdapter adapter;
    public final SelectableViewHolder holder;
    /**
     * Given when the listener is made. Only toggleListener receives it, while item lookups use the
     * holder's current adapter position.
     */
    public final int position;
    
    public ItemClickListener(final SectionAdapter adapter, final SelectableViewHolder holder, final int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }
    
    public final void onClick(final View view) {
        // n ends as the number of flagged items in the whole list.
        int n = 0;
        int i = 0;
        while (i < this.adapter.items.size()) {
            int n2 = n;
            if (((VerseListItem)this.adapter.items.get(i)).isHeader) {
                n2 = n + 1;
            }
            ++i;
            n = n2;
        }
        PositionCallback toggleListener;
        if (((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).isHeader) {
            // keep at least one item selected
            if (n <= 1) {
                return;
            }
            ((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).isHeader = false;
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition(), null);
            final SectionAdapter adapter = this.adapter;
            // The chapter and verse are packed into one index and sent to selectionListener even
            // when the item was just unflagged.
            final int flatIndex = BibleIndex.flatIndex(((VerseListItem)adapter.items.get(this.holder.getAdapterPosition())).chapter, ((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).verse);
            final ChapterSelectListener selectionListener = adapter.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSelected(flatIndex);
            }
            toggleListener = this.adapter.toggleListener;
            if (toggleListener == null) {
                return;
            }
        }
        else {
            final SectionAdapter adapter2 = this.adapter;
            final int layoutMode = adapter2.layoutMode;
            // layoutMode 1 means single choice. Any other value caps how many items may be flagged
            // at once.
            if (layoutMode == 1) {
                // single selection: clear every other selected item first
                for (int j = 0; j < this.adapter.items.size(); ++j) {
                    if (((VerseListItem)this.adapter.items.get(j)).isHeader) {
                        ((VerseListItem)this.adapter.items.get(j)).isHeader = false;
                        this.adapter.notifyItemChanged(j, null);
                    }
                }
                ((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).isHeader = true;
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition(), null);
                final SectionAdapter adapter3 = this.adapter;
                final int flatIndex2 = BibleIndex.flatIndex(((VerseListItem)adapter3.items.get(this.holder.getAdapterPosition())).chapter, ((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).verse);
                final ChapterSelectListener selectionListener2 = adapter3.selectionListener;
                if (selectionListener2 != null) {
                    selectionListener2.onSelected(flatIndex2);
                }
                toggleListener = this.adapter.toggleListener;
                if (toggleListener == null) {
                    return;
                }
            }
            else {
                // For example, with layoutMode 3 and two flagged items, n is 2 and the click flags
                // a third; with three flagged, the click is ignored. A layoutMode of 0 or below
                // makes this return every time.
                if (n >= layoutMode) {
                    return;
                }
                ((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).isHeader = true;
                this.adapter.notifyItemChanged(this.holder.getAdapterPosition(), null);
                final SectionAdapter adapter4 = this.adapter;
                final int flatIndex3 = BibleIndex.flatIndex(((VerseListItem)adapter4.items.get(this.holder.getAdapterPosition())).chapter, ((VerseListItem)this.adapter.items.get(this.holder.getAdapterPosition())).verse);
                final ChapterSelectListener selectionListener3 = adapter4.selectionListener;
                if (selectionListener3 != null) {
                    selectionListener3.onSelected(flatIndex3);
                }
                toggleListener = this.adapter.toggleListener;
                if (toggleListener == null) {
                    return;
                }
            }
        }
        // Reached only after a change was made and toggleListener is non-null; selectionListener
        // has already been called by then.
        toggleListener.onSelected(this.position);
    }
}
