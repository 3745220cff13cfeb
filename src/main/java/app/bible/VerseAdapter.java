/*
 * Shows lists of HymnEntry rows in two layouts: displayMode 0 shows number and title, and
 * displayMode 1 shows a hymn with its text, highlighting every match of query. A list holding a
 * single null stands for "nothing to show" and is drawn as view type 2. The constructor and
 * callers insert that placeholder when a list is empty. Each bound row gets a
 * FavoriteClickListener on its heart icon. That listener edits items and sends an icon payload,
 * which the three-argument onBindViewHolder applies without a full rebind.
 */
package app.bible;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.hymns.R;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import androidx.appcompat.content.res.AppCompatResources;

public final class VerseAdapter extends RecyclerView.Adapter {
    /**
     * Set from the parent in onCreateViewHolder and used by the payload bind to load drawables; it
     * stays null until the first holder is created.
     */
    public Context context;
    public HymnItemHandler listener;
    /**
     * When true, unfavoriting a row removes it, and view type 2 uses the favorite-item layout.
     */
    public boolean favoritesOnly;
    public ArrayList<HymnEntry> items;
    public String query;
    /**
     * 0 selects the short list layout and 1 the hymn layout with text. The value is also returned
     * as the view type for non-placeholder rows.
     */
    public int displayMode;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // In hymn mode a null row always gets type 2. In list mode it gets type 2 only when
        // favoritesOnly is set; otherwise it gets type 0.
        if (displayMode == 1 && items.get(position) == null) return 2;
        if (displayMode == 0 && favoritesOnly && items.get(position) == null) {
            return 2;
        } else {
            return displayMode;
        }
    }

    public final void bindItem(ItemViewHolder holder, int position) {
        // Type 2 rows are the placeholder and get no binding or listeners.
        int mode = getItemViewType(position);
        if (mode != 2) {
            View root = holder.itemView;
            Context ctx = root.getContext();

            // Entries are read at holder.getAdapterPosition(), the holder's current position,
            // rather than at the position argument.
            String number = String.valueOf(items.get(holder.getAdapterPosition()).number);
            ImageView favIcon = root.findViewById(R.id.bible_list_favorite);
            int iconRes = items.get(holder.getAdapterPosition()).favorite
                    ? R.drawable.ic_heart_filled
                    : R.drawable.ic_heart_outline;
            favIcon.setImageDrawable(AppCompatResources.getDrawable(ctx, iconRes));
            // The row's view type is passed to the click listener as its kind, which decides
            // whether the rebuilt entry keeps its text.
            favIcon.setOnClickListener(new FavoriteClickListener(this, ctx, holder, mode));

            if (displayMode == 1) {
                TextView header = root.findViewById(R.id.bible_verse_content_main_header_number);
                TextView title = root.findViewById(R.id.bible_verse_content_main_header_book);
                header.setText(items.get(holder.getAdapterPosition()).title);
                title.setText(number);

                TextView text = root.findViewById(R.id.bible_verse_content_main_header_text);
                String original = items.get(holder.getAdapterPosition()).text;
                SpannableString span = new SpannableString(original);

                // highlight every case-insensitive match of the query
                if (!query.isEmpty()) {
                    // Matching runs on upper-cased copies so that case is ignored while the span
                    // offsets still index the original text. For example, query "lo" in "Hello
                    // lord" matches at 3 and 6.
                    String upperText = original.toUpperCase();
                    String upperQuery = query.toUpperCase();
                    int from = upperText.indexOf(upperQuery);

                    while (from >= 0) {
                        int to = from + upperQuery.length();
                        span.setSpan(
                                new BackgroundColorSpan(Color.parseColor("#1AF50057")),
                                from, to, 0);
                        // Restarting the search at from + 1 also finds overlapping matches; for
                        // example, "aa" in "aaa" matches at 0 and 1.
                        from = upperText.indexOf(upperQuery, from + 1);
                    }
                }
                text.setText(span);
            } else {
                TextView versionTitle = root.findViewById(R.id.bible_verse_content_main_version_title);
                TextView passage = root.findViewById(R.id.bible_verse_content_main_passage);
                versionTitle.setText(number);
                passage.setText(items.get(holder.getAdapterPosition()).title);
            }
            // Taps on the row itself go to a ClickAction built with code 3, separate from the
            // heart icon's listener.
            root.setOnClickListener(new ClickAction(this, 3, holder));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // An empty payload list means a full bind. Otherwise each Integer payload is a drawable id
        // for the heart icon, as sent by FavoriteClickListener.
        if (payloads.isEmpty()) {
            bindItem(itemViewHolder, position);
        } else {
            ImageView imgHeart = itemViewHolder.itemView.findViewById(R.id.bible_list_favorite);
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    int res = ((Integer) payload);
                    imgHeart.setImageDrawable(AppCompatResources.getDrawable(context, res));
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        int layoutRes;
        if (viewType == 0) {
            layoutRes = R.layout.fragment_book_item;
        } else if (viewType == 1) {
            layoutRes = R.layout.fragment_hymn_item;
        } else {
            // Type 2 inflates the favorite-item layout when favoritesOnly is set, and the empty
            // layout otherwise.
            layoutRes = favoritesOnly
                    ? R.layout.fragment_favorite_item
                    : R.layout.book_favorites_empty;
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ItemViewHolder(root);
    }

    /**
     * Returns each entry's number, or an empty list when the first entry is the null placeholder.
     * items must not be empty, or get(0) throws.
     */
    public final ArrayList<Integer> getVerseNumbers() {
        ArrayList<Integer> numbers = new ArrayList<>();
        if (items.get(0) != null) {
            for (int i = 0; i < items.size(); i++) {
                numbers.add(items.get(i).number);
            }
        }
        return numbers;
    }

    /**
     * A favorites-only adapter given an empty list puts in the single null placeholder so that the
     * empty row shows.
     */
    public VerseAdapter(ArrayList<HymnEntry> items, boolean favoritesOnly) {
        displayMode = 0;
        this.items = items;
        this.favoritesOnly = favoritesOnly;
        if (favoritesOnly && items.isEmpty()) {
            this.items = new ArrayList<>();
            this.items.add(null);
        }
    }

    /**
     * Fields keep their defaults, so items is null and must be assigned before the adapter is
     * attached, since getItemCount reads its size.
     */
    public VerseAdapter() {
    }
}
