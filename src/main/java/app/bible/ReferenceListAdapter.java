/*
 * Lists Verse objects in the table_row layout, one row per verse, showing its label and text.
 * Binding reads only references; the other fields are held for callers.
 */
package app.bible;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.hymns.R;

import java.util.ArrayList;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * The fields must be set before binding; getItemCount() calls references.size() directly.
 */
public final class ReferenceListAdapter extends RecyclerView.Adapter {
    public ArrayList references;
    public ArrayList results;
    public int book;
    public int chapter;
    public String bookName;
    public int version;
    public Context context;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_row, parent, false);
        return new ReferenceViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ReferenceViewHolder holder = (ReferenceViewHolder) viewHolder;
        // The position is taken from the holder rather than from the position argument.
        int pos = holder.getAdapterPosition();
        String reference = ((Verse) references.get(pos)).label;

        String body = ((Verse) references.get(holder.getAdapterPosition())).body;

        View view = holder.itemView;
        TextView chapRef = view.findViewById(R.id.chapterName);
        TextView text = view.findViewById(R.id.verseText);

        chapRef.setText(reference);
        // A verse without text shows the placeholder "[Blank]" instead of an empty row.
        if (body == null)
            body = "[Blank]";
        text.setText(body);
    }

    @Override
    public final int getItemCount() {
        return references.size();
    }
}
