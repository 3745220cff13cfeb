/*
 * Shows VerseListItem entries as title rows in main_title_list, styling header entries apart from
 * plain ones. Each bound row gets an ItemClickListener holding this adapter, the holder and the
 * position. selectionListener and toggleListener are left for callers to assign.
 */
package app.bible;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.hymns.R;

import java.util.ArrayList;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import androidx.appcompat.content.res.AppCompatResources;

public final class SectionAdapter extends RecyclerView.Adapter {
    public ChapterSelectListener selectionListener;
    public PositionCallback toggleListener;
    public final ArrayList items;
    public final int layoutMode;

    /**
     * This constructor sets layoutMode 1, in which every row's chevron is hidden, whatever mode is
     * passed.
     */
    public SectionAdapter(int mode, ArrayList items) {
        this.items = items;
        layoutMode = 1;
    }

    /**
     * layoutMode 3 keeps the chevron visible, rotated 45 degrees on header rows and 0 on plain
     * rows.
     */
    public SectionAdapter(ArrayList items) {
        layoutMode = 3;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_title_list, parent, false);
        TextView title = view.findViewById(R.id.chapterName);
        ImageView chevron = view.findViewById(R.id.dropdown);
        Drawable background;
        // viewType 0 is a plain entry with the div background; viewType 1 is a header with the
        // header_divider background and bible_name_color text.
        if (viewType == 0) {
            if (layoutMode == 1)
                chevron.setVisibility(View.GONE);
            else
                chevron.animate().rotation(0);
            background = AppCompatResources.getDrawable(view.getContext(), R.drawable.div);
        } else {
            if (layoutMode == 1)
                chevron.setVisibility(View.GONE);
            else
                chevron.animate().rotation(45);
            title.setTextColor(view.getContext().getResources().getColor(R.color.bible_name_color));
            background = AppCompatResources.getDrawable(view.getContext(), R.drawable.header_divider);
        }
        view.setBackground(background);
        return new SelectableViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        SelectableViewHolder holder = (SelectableViewHolder) viewHolder;
        View view = holder.itemView;
        TextView title = view.findViewById(R.id.chapterName);
        int pos = holder.getAdapterPosition();
        title.setText(((VerseListItem) items.get(pos)).text);
        // The position passed here is the bind-time position that ItemClickListener receives.
        view.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    @Override
    public final int getItemViewType(int position) {
        // isHeader maps to view type 1 and everything else to 0, which steers the styling in
        // onCreateViewHolder.
        return ((VerseListItem) items.get(position)).isHeader ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
