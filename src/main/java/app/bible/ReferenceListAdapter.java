package app.bible;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.hymns.R;

import java.util.ArrayList;

/**
 * The fields must be set before binding; a() calls references.size() directly.
 */
public final class ReferenceListAdapter extends s0.z_2 {
    public ArrayList references;
    public ArrayList results;
    public int book;
    public int chapter;
    public String bookName;
    public int version;
    public Context context;

    @Override
    public final s0.Z_2 f(ViewGroup parent, int viewType) {
        View view = androidx.lifecycle.v_2.c(parent, R.layout.table_row, parent, false);
        return new ReferenceViewHolder(view);
    }

    @Override
    public final void d(s0.Z_2 viewHolder, final int position) {
        ReferenceViewHolder holder = (ReferenceViewHolder) viewHolder;
        int pos = holder.b();
        String reference = ((Verse) references.get(pos)).label;

        String body = ((Verse) references.get(holder.b())).body;

        View view = holder.a;
        TextView chapRef = view.findViewById(R.id.chapterName);
        TextView text = view.findViewById(R.id.verseText);

        chapRef.setText(reference);
        // A verse with no text of its own shows "[Blank]" instead of an empty line.
        if (body == null)
            body = "[Blank]";
        text.setText(body);
    }

    @Override
    public final int a() {
        return references.size();
    }
}
