/*
 * Serves two kinds of list, chosen by the constructor used. Kind 0 shows numbered Heading rows and
 * adds a title when variant is nonzero. Kind 1 shows one nested vertical list per Integer in data,
 * filled from the HymnData stanzas and verse flags. Every method switches on kind, so data must
 * hold Heading objects for kind 0 and Integer values for kind 1.
 */
package app.bible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.ixleren.hymns.R;

public final class NumberListAdapter extends RecyclerView.Adapter {
    public final int kind;
    public final int variant;
    public final ArrayList data;
    /**
     * Set by the kind 1 constructor and then replaced in onCreateViewHolder by the parent's
     * context. Kind 0 never sets it.
     */
    public Object context;

    public NumberListAdapter(Context context, int flags, ArrayList labels) {
        this.kind = 1;
        this.context = context;
        this.variant = flags;
        this.data = labels;
    }

    /**
     * Kind 0 takes the variant that decides the row layout, along with a list of Heading items.
     */
    public NumberListAdapter(int text, ArrayList verse) {
        this.kind = 0;
        this.variant = text;
        this.data = verse;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                return this.data.size();
            default:
                return this.data.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 0:
                // Every row gets the same view type: 0 when variant is 0 and 1 otherwise.
                // onCreateViewHolder maps these to chapter_number_row and chapter_title_row.
                return variant == 0 ? 0 : 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        switch (this.kind) {
            case 0:
                NumberViewHolder holder = (NumberViewHolder) baseHolder;
                View itemView = holder.itemView;
                ((TextView) itemView.findViewById(2131296534)).setText(String.valueOf(((Heading) this.data.get(holder.getAdapterPosition())).number));
                // Only type 1 rows, which are built from chapter_title_row, also get the heading
                // title.
                if (holder.getItemViewType() == 1) {
                    ((TextView) itemView.findViewById(2131296536)).setText(((Heading) this.data.get(holder.getAdapterPosition())).title);
                }
                itemView.setOnClickListener(new ClickAction(this, 2, holder));
                return;
            default:
                NestedListHolder holder2 = (NestedListHolder) baseHolder;
                // HymnData is built from the Integer at this position, with variant as its third
                // argument.
                HymnData choices = new HymnData((Context) this.context, ((Integer) this.data.get(holder2.getAdapterPosition())).intValue(), this.variant);
                // The array is sized by verseFlags, so stanzas must hold at least that many
                // entries. The texts and the flags then go to SelectionAdapter side by side.
                String[] items = new String[choices.verseFlags.length];
                for (int item = 0; item < items.length; item++) {
                    items[item] = (String) choices.stanzas.get(item);
                }
                RecyclerView rView = holder2.list;
                // Each bind creates a new layout manager and adapter for the nested list.
                rView.setLayoutManager(new LinearLayoutManager((Context) this.context, LinearLayoutManager.VERTICAL, false));
                rView.setAdapter(new SelectionAdapter(items, choices.verseFlags));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int version) {
        switch (this.kind) {
            case 0:
                return new NumberViewHolder(LayoutInflater.from(parent.getContext()).inflate(version == 0 ? R.layout.chapter_number_row : R.layout.chapter_title_row, parent, false));
            default:
                // The parent's context is stored before inflating, so onBindViewHolder can build
                // HymnData from it.
                this.context = parent.getContext();
                View row = LayoutInflater.from(((Context) this.context)).inflate(2131492945, parent, false);
                NestedListHolder holder = new NestedListHolder(row);
                holder.list = (RecyclerView) row.findViewById(2131296907);
                return holder;
        }
    }
}
