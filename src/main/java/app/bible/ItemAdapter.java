/*
 * Binds one of two row types in a RecyclerView, fixed per instance by its constructor. The
 * no-argument constructor gives rows showing CrossReference titles, and the list constructor gives
 * icon-and-text rows from ListItem entries. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills it and attaches a ClickAction.
 */
package app.bible;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.ixleren.hymns.R;

public final class ItemAdapter extends RecyclerView.Adapter
{
    // 0: icon and text rows, 1: title rows
    public final int mode;
    public ArrayList items;
    public Object owner;
    
    /**
     * Leaves items unset, so the caller must assign it before the adapter is attached.
     */
    public ItemAdapter() {
        super();
        this.mode = 1;
    }
    
    public ItemAdapter(final ArrayList items) {
        super();
        this.mode = 0;
        this.items = items;
    }
    
    @Override
    public final int getItemCount() {
        switch (this.mode) {
            default: {
                return this.items.size();
            }
            case 0: {
                return this.items.size();
            }
        }
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rows are fetched through the holder's adapter position, not through the position argument.
        switch (this.mode) {
            case 1: {
                final TitleViewHolder titleViewHolder = (TitleViewHolder)holder;
                final View itemView = titleViewHolder.itemView;
                final TextView textView = (TextView)itemView.findViewById(2131296728);
                // The item at this position must be a CrossReference here, and a ListItem in mode
                // 0, or the cast fails.
                final String label = ((CrossReference)this.items.get(titleViewHolder.getAdapterPosition())).title;
                textView.setText((CharSequence)label);
                // The click handler gets code 5 and the row's title string.
                itemView.setOnClickListener(new ClickAction(this, 5, label));
                break;
            }
            case 0: {
                final TextHolder textHolder = (TextHolder)holder;
                final String text = ((ListItem)this.items.get(textHolder.getAdapterPosition())).text;
                final int n2 = ((ListItem)this.items.get(textHolder.getAdapterPosition())).icon;
                final View a = textHolder.itemView;
                ((TextView)a.findViewById(2131296368)).setText((CharSequence)text);
                ((ImageView)a.findViewById(2131296367)).setImageResource(n2);
                // The click handler gets code 1 and the holder itself rather than a copied value.
                a.setOnClickListener(new ClickAction(this, 1, textHolder));
                break;
            }
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // viewType is ignored: every row one instance creates uses the layout chosen by mode.
        switch (this.mode) {
            default: {
                return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_title_row, viewGroup, false));
            }
            case 0: {
                return new TextHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_icon_row, viewGroup, false));
            }
        }
    }
}
