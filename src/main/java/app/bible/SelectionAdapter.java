/*
 * Adapter whose mode is fixed by the constructor. Mode 0 (no-argument constructor) shows number
 * cards for the BibleReference items of a TitledItems held in data. Mode 1 (array constructor)
 * shows strings, and flagged entries get a running number and their own layout. The three Object
 * fields change type with the mode. In mode 0, data is a TitledItems set by the caller, selected
 * is the VersesActivityRef that ClickAction reads, and strings holds the card last inflated or
 * bound. In mode 1 they hold int[] numbers, boolean[] flags and String[] texts. In mode 0, data
 * must be set before layout, because getItemCount reads it.
 */
package app.bible;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;

public final class SelectionAdapter extends RecyclerView.Adapter {

    public final int mode;

    public Object data; // For the mode-specific data to be held
    public Object selected; // For the mode-specific entity selected
    public Object strings; // For the mode-specific strings item

    public SelectionAdapter() {
        mode = 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (mode) {
            default:
                // Flagged rows (view type 0) use the first layout, and unflagged rows use the
                // second.
                int layout = (viewType == 0) ? R.layout.viewholder_verse_list_item1 :
                        R.layout.viewholder_verse_list_item2;

                CardView card = (CardView) LayoutInflater.from(parent.getContext())
                        .inflate(layout, parent, false);

                holder = new CardHolder(card);
                break;

            case 0:
                strings = (CardView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.viewholder_number, parent, false);

                holder = new CardHolder2((CardView) strings);
                ((CardHolder2) holder).view = (CardView) strings;
                break;
        }

        return holder;
    }

    /**
     * selected must be at least as long as strings. Example: flags true, false, true give numbers
     * 1, 0, 2; unflagged entries keep 0 and never display it.
     */
    public SelectionAdapter(String[] strings, boolean[] selected) {
        mode = 1;

        this.strings = strings;
        this.selected = selected;
        this.data = new int[strings.length];

        int counter = 0;

        for (int i = 0; i < strings.length; i++) {
            if (selected[i]) {
                // Number only the flagged entries
                ((int[]) data)[i] = ++counter;
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            default:
                // In mode 1, flagged positions are type 0 and the rest type 1; mode 0 has a single
                // type.
                return (!((boolean[]) selected)[position]) ? 1 : 0;

            case 0:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                CardHolder2 ch2 = (CardHolder2) holder;
                strings = (CardView) ch2.view;
                TextView number = ((CardView) strings).findViewById(R.id.bookNumberView);
                TextView name = ((CardView) strings).findViewById(R.id.bookTitleView);

                TitledItems titledItems = (TitledItems) data;

                // Reads the item at the holder's adapter position. Each bind replaces the card's
                // click listener with a type-0 ClickAction that carries this holder.
                number.setText(String.valueOf(((BibleReference) titledItems.items.get(ch2.getAdapterPosition())).bookIndex));
                name.setText(((BibleReference) titledItems.items.get(ch2.getAdapterPosition())).bookName);

                ((CardView) strings).setOnClickListener(new ClickAction(this, 0, ch2));
                break;

            default:
                CardHolder viewHolder = (CardHolder) holder;

                int mode = getItemViewType(position);
                String text = ((String[]) strings)[position];

                // Flagged rows put their text in storyView and show their number; other rows put
                // it in verseView.
                int back = (mode == 0) ? R.id.storyView : R.id.verseView;

                if (mode == 0)
                    ((TextView) viewHolder.card.findViewById(R.id.numberView)).setText("" + ((int[]) data)[position]);

                TextView view = viewHolder.card.findViewById(back);

                view.setText(text);
                view.setTextIsSelectable(true);
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            default:
                return ((String[]) strings).length;

            case 0:
                return ((TitledItems) data).items.size();
        }
    }

}
