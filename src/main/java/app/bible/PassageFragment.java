/*
 * onCreateView loads the chapter's section headings, then walks verse by verse to build VerseBlock
 * entries and matching favorite flags inside a VerseFormatter, which renders the span text. That
 * formatter stays in passageState, shared with refresh(), the link spans and the click listeners.
 * The text view gets ActionClickListener kind 0, and the bookmark, next and previous buttons get
 * kinds 1 to 3. The like button gets ViewClickListener.
 */
package app.bible;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.hymns.R;
import com.ixleren.hymns.VersesActivity;

import java.util.ArrayList;

import app.callbacks.VersesActivityRef;
import listeners.ViewClickListener;
import model.VerseBody;

/**
 * Shows one chapter of one version as a single text view, with bookmark, next, previous and like
 * buttons; bookNumber, chapterNumber and versionIndex must be set before onCreateView runs.
 */
public class PassageFragment extends Fragment {
    /**
     * Assigned in onCreateView; refresh() dereferences it and progressView, so refresh must not
     * run before the view exists.
     */
    public VerseFormatter passageState;
    public int bookNumber;
    public int chapterNumber;
    public int versionIndex;
    public VersesActivityRef activityRef;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public Context context;
    public View progressView, errorView, contentView;
    public ImageButton bookmarkButton;
    /**
     * True when at least one verse block reported selected at the last refresh.
     */
    public boolean selected;
    public TextView verseText;

    public PassageFragment() {
        selected = false;
    }

    public PassageFragment(int unused) {}

    public final void refresh() {
        progressView.setVisibility(View.GONE);
        passageState.clearSelection();
        verseText.invalidate();
        verseText.setText(passageState.text);
        // Scans every block, so the flag is true if any block still reports selected after
        // clearSelection.
        boolean selected = false;
        for (int i = 0; i < passageState.verses.size(); i++)
            if (((VerseBlock) passageState.verses.get(i)).selected)
                selected = true;
        this.selected = selected;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_passage, container, false);
        context = root.getContext();
        verseText = root.findViewById(R.id.textView1);

        verseText.setVisibility(View.VISIBLE);

        // A transparent highlight stops taps on the link spans from painting a colored box.
        verseText.setHighlightColor(Color.TRANSPARENT);

        VerseFormatter formatter = new VerseFormatter(context, versionIndex, bookNumber, chapterNumber);
        passageState = formatter;

        int version = formatter.translation;
        // The version index is split in two: bookOf picks the database and the row of
        // storiesTables, and chapterOf picks the table column and is passed to the verse queries.
        int databaseIndex = BibleIndex.bookOf(version);
        BibleDatabase database = formatter.dbHelper = new BibleDatabase(formatter.context, databaseIndex);
        int translation = BibleIndex.chapterOf(version);
        ArrayList rows = new ArrayList<>();
        String table = BibleIndex.storiesTables[databaseIndex][translation];
        int book = formatter.book;
        int chapter = formatter.chapter;
        // Selects every heading row for this book and chapter; column 3 is read as the heading's
        // verse number and column 4 as its text.
        String query = "SELECT * FROM " + table + " WHERE BOOK_INDEX = " + book + " AND CHAPTER_NUMBER = " + chapter;
        try {
            Cursor cursor = database.db.rawQuery(query, null);
            // An empty result leaves rows empty, and the chapter then renders with no headings.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    String rowText = cursor.getString(4);
                    int rowVerse = cursor.getInt(3);
                    rows.add(new Heading(chapter, rowVerse, rowText));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        formatter.headings = rows;

        // Verses without text of their own are merged into the range of the verse before them
        int verseCount = formatter.dbHelper.countVerses(BibleIndex.chapterOf(version), book, chapter);
        int rangeStart = 0;
        // Example with five verses where 3 and 4 have no text: verse 2 sets rangeStart to 2. The
        // inner loop absorbs 3 and 4, giving label "2-4", favorite as the OR of all three, and the
        // joined cross references. verse is left at 4, so the outer loop resumes at 5.
        for (int verse = 1; verse <= verseCount; verse++) {
            formatter.bookName = formatter.dbHelper.getBookName(book);
            ArrayList extras = formatter.dbHelper.getCrossReferences(book, chapter, verse);
            Verse entry = formatter.dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, verse);
            String label = "";
            String body = entry.body;
            SpannableStringBuilder builder;
            if (body != null) {
                builder = new SpannableStringBuilder("");
                builder.append(new SpannableString(body));
            } else {
                builder = null;
            }
            boolean favorite;
            if (builder != null) {
                label = String.valueOf(verse);
                favorite = formatter.dbHelper.isFavorite(book, chapter, verse);
                rangeStart = verse;
            } else {
                favorite = false;
            }
            int next = verse + 1;
            if (next <= verseCount && formatter.dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, next).body == null) {
                int following;
                for (verse = next; formatter.dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, verse).body == null; verse = following) {
                    favorite = favorite || formatter.dbHelper.isFavorite(book, chapter, verse);
                    label = rangeStart + "-" + verse;
                    extras.addAll(formatter.dbHelper.getCrossReferences(book, chapter, verse));
                    // Stops at the last verse so no lookup is made for verse verseCount + 1.
                    if (verse >= verseCount) {
                        break;
                    }
                    following = verse + 1;
                    if (formatter.dbHelper.getVerse(BibleIndex.chapterOf(version), book, chapter, following).body != null) {
                        break;
                    }
                }
            }
            // One block and one favorite flag are added per displayed block, so verses and
            // favorites stay index-aligned.
            VerseBody content = new VerseBody(label, body, extras);
            formatter.verses.add(new VerseBlock(formatter, label, content, false));
            formatter.favorites.add(Boolean.valueOf(favorite));
        }

        verseText.setText(formatter.rebuildText());

        verseText.setOnClickListener(new ActionClickListener(this, 0));

        // LinkMovementMethod is what makes the clickable spans inside the text respond to taps.
        verseText.setMovementMethod(LinkMovementMethod.getInstance());

        String bookName = passageState.bookName;

        // activityRef is optional; when set, its fragment is cast to VersesActivity and the
        // toolbar shows the book name followed by that activity's chapter number.
        if (activityRef != null) {
            VersesActivity activity = (VersesActivity) activityRef.fragment;
            activity.toolbar.setTitle(bookName + " " + activity.chapterNumber);
        }


        progressView = root.findViewById(R.id.progressBar);

        errorView = root.findViewById(R.id.errorMessage);
        contentView = root.findViewById(R.id.verseDisplay);

        RecyclerView rv = root.findViewById(R.id.recyclerView);

        previousButton = root.findViewById(R.id.buttonPrevious);
        nextButton = root.findViewById(R.id.buttonNext);
        bookmarkButton = root.findViewById(R.id.buttonBookmark);

        // The kind number is the only thing distinguishing these ActionClickListener instances.
        bookmarkButton.setOnClickListener(new ActionClickListener(this, 1));

        nextButton.setOnClickListener(new ActionClickListener(this, 2));

        previousButton.setOnClickListener(new ActionClickListener(this, 3));

        ImageButton likeButton = root.findViewById(R.id.buttonLike);

        likeButton.setOnClickListener(new ViewClickListener(4, this));
        return root;
    }
}
