/*
 * Serves one of two lists, picked by the constructor: search hits (mode 0) or favorite verses
 * (mode 2). Each constructor turns a missing or empty list into a single null entry, which maps to
 * its own placeholder view type. Search rows show the reference and the verse text, with every
 * case-insensitive match of the query highlighted. Favorite rows show the reference and verse
 * text, plus a bookmark icon wired to ResultClickListener for removal.
 */
package app.bible;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.hymns.R;

import java.util.ArrayList;

import store.FavoritesBridge;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public String query;
    public int version;
    public VerseClickHandler listener;
    public ArrayList favoriteList;
    public FavoritesBridge favorites;
    public ArrayList searchResults;
    /**
     * 0 for search results, 2 for favorites; it decides which list getItemCount and
     * getItemViewType read.
     */
    public final int mode;

    public SearchResultsAdapter(String query, ArrayList results) {
        mode = 0;

        this.query = query;
        // A null results list becomes a list holding one null, shown as view type 1; an empty
        // non-null list is kept and shows no rows.
        if (results != null)
            searchResults = results;
        else {
            searchResults = new ArrayList();
            searchResults.add(null);
        }
    }

    public SearchResultsAdapter(int version, ArrayList favs) {
        mode = 2;

        this.version = version;
        // favs must not be null; an empty one is replaced by a list holding one null, shown as
        // view type 3.
        if (!favs.isEmpty())
            favoriteList = favs;
        else {
            favoriteList = new ArrayList();
            favoriteList.add(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 uses fragment_favorites, type 3 uses fragment_favorites2, and types 0 and 2 share
        // table_row_detail.
        View view;
        if (viewType != 0) {
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_favorites, parent, false);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_row_detail, parent, false);
            } else
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_favorites2, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_row_detail, parent, false);
        }
        return new ResultViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ResultViewHolder holder = (ResultViewHolder) viewHolder;

        int type = getItemViewType(position);

        ArrayList results = searchResults;

        ArrayList favs = favoriteList;

        // Placeholder types 1 and 3 bind no data.
        if (type != 0) {
            if (type == 1) {
                results.size();
            } else if (type == 2) {
                View tmpItem = holder.itemView;
                ImageView bookmark = tmpItem.findViewById(R.id.buttonBookmark);
                bookmark.setVisibility(View.VISIBLE);
                // A tap on the row goes to the click handler (kind 1); a tap on the bookmark icon
                // removes the favorite (kind 2).
                tmpItem.setOnClickListener(new ResultClickListener(this, holder, 1));
                bookmark.setOnClickListener(new ResultClickListener(this, holder, 2));

                // The title is the book name, then "chapter:verse"; chapter 3, verse 16 gives the
                // book name followed by " 3:16".
                String title = new BibleDatabase(tmpItem.getContext(), BibleIndex.bookOf(version))
                        .getBookName(((FavoriteVerse) favs.get(holder.getAdapterPosition())).book) + " " + ((FavoriteVerse) favs.get(holder.getAdapterPosition())).chapter + ":" + ((FavoriteVerse) favs.get(holder.getAdapterPosition())).verse;
                TextView titleText = tmpItem.findViewById(R.id.verseReference);
                titleText.setText(title);
                TextView bodyText = tmpItem.findViewById(R.id.verseText);
                // The verse text comes from the database on each bind, with chapterOf(version)
                // picking the table column.
                bodyText.setText(new BibleDatabase(tmpItem.getContext(), BibleIndex.bookOf(version)).getVerse(BibleIndex.chapterOf(version),
                        ((FavoriteVerse) favs.get(holder.getAdapterPosition())).book, ((FavoriteVerse) favs.get(holder.getAdapterPosition())).chapter,
                        ((FavoriteVerse) favs.get(holder.getAdapterPosition())).verse).body);
            }
        } else {
            View tmpItem = holder.itemView;
            // Each search hit carries its own translation, so the database is chosen per hit
            // rather than from version.
            String title = new BibleDatabase(tmpItem.getContext(), BibleIndex.bookOf(((SearchHit) results.get(holder.getAdapterPosition())).translation))
                    .getBookName(((SearchHit) results.get(holder.getAdapterPosition())).book) + " " + ((SearchHit) results.get(holder.getAdapterPosition())).chapter + ":" + ((SearchHit) results.get(holder.getAdapterPosition())).verseNumber;
            tmpItem.setOnClickListener(new ResultClickListener(this, holder, 0));
            TextView titleText = tmpItem.findViewById(R.id.verseReference);
            titleText.setText(title);
            TextView bodyText = tmpItem.findViewById(R.id.verseText);
            final String body = ((SearchHit) results.get(holder.getAdapterPosition())).verse.body;
            SpannableString highlighted = new SpannableString(body);
            // Matching compares upper-cased copies, so it ignores case; an empty query skips
            // highlighting entirely.
            if (!query.isEmpty()) {
                String upper = body.toUpperCase();
                String queryUpper = query.toUpperCase();
                int index = upper.indexOf(queryUpper);
                // The search resumes one character after each match start, so overlapping matches
                // are all marked: "AA" in "AAA" highlights 0–2 and 1–3.
                while (index >= 0) {
                    int end = index + queryUpper.length();
                    highlighted.setSpan(new BackgroundColorSpan(Color.parseColor("#1AF50057")), index, end, 0);
                    index = upper.indexOf(queryUpper, index + 1);
                }
            }
            bodyText.setText(highlighted);
        }

    }

    @Override
    public final int getItemCount() {
        int size = 0;
        // Modes 0 and 1 count search results; any other mode counts favorites.
        if (mode == 0 || mode == 1)
            size = (searchResults).size();
        else
            size = (favoriteList).size();
        return size;
    }

    @Override
    public final int getItemViewType(int position) {
        int type = 0;
        // Search mode gives 0 for a hit and 1 for the null placeholder; otherwise it gives 2 for a
        // favorite and 3 for the placeholder.
        if (mode == 0) {
            if ((searchResults).get(position) != null)
                type = 0;
            else
                type = 1;
        } else if ((favoriteList).get(position) != null) {
            type = 2;
        } else
            type = 3;

        return type;
    }

    /**
     * Takes a favourite's row off the list shown once the favourite is gone from the list.
     */
    public final void removeAt(int position) {
        // Only notifies RecyclerView, so the entry must already be removed from the list this
        // adapter counts, or the item count will not match.
        notifyItemRemoved(position);
    }
}
