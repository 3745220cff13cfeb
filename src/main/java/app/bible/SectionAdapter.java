package app.bible;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.hymns.R;

import java.util.ArrayList;

public final class SectionAdapter extends s0.z_2 {
    public ChapterSelectListener selectionListener;
    public PositionCallback toggleListener;
    public final ArrayList items;
    public final int layoutMode;

    /**
     * The mode argument is not read. layoutMode is always 1 here, which hides the chevron on every
     * row.
     */
    public SectionAdapter(int mode, ArrayList items) {
        this.items = items;
        layoutMode = 1;
    }

    /**
     * layoutMode 3 keeps the chevron visible: rotated 0 on normal rows and 45 on header rows.
     */
    public SectionAdapter(ArrayList items) {
        layoutMode = 3;
        this.items = items;
    }

    @Override
    public final s0.Z_2 f(ViewGroup parent, int viewType) {
        View view = androidx.lifecycle.v_2.c(parent, R.layout.main_title_list, parent, false);
        TextView title = view.findViewById(R.id.chapterName);
        ImageView chevron = view.findViewById(R.id.dropdown);
        Drawable background;
        // View type 1 is a header row and 0 is a normal row, matching what c returns.
        if (viewType == 0) {
            if (layoutMode == 1)
                chevron.setVisibility(View.GONE);
            else
                chevron.animate().rotation(0);
            background = Y0.e_2.t(view.getContext(), R.drawable.div);
        } else {
            if (layoutMode == 1)
                chevron.setVisibility(View.GONE);
            else
                chevron.animate().rotation(45);
            title.setTextColor(view.getContext().getResources().getColor(R.color.bible_name_color));
            background = Y0.e_2.t(view.getContext(), R.drawable.header_divider);
        }
        view.setBackground(background);
        return new SelectableViewHolder(view);
    }

    @Override
    public final void d(s0.Z_2 viewHolder, final int position) {
        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;
        View view = holder.a;
        TextView title = view.findViewById(R.id.chapterName);
        int pos = holder.b();
        title.setText(((VerseListItem) items.get(pos)).text);
        view.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    @Override
    public final int c(int position) {
        // Header rows report 1 and all others report 0; f picks its styling from this value.
        return ((VerseListItem) items.get(position)).isHeader ? 1 : 0;
    }

    @Override
    public final int a() {
        return items.size();
    }
}
