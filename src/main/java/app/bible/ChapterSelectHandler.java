package app.bible;

import android.content.Intent;

import com.ixleren.hymns.BooksActivity;
import com.ixleren.hymns.VersesActivity;

/**
 * BooksActivity's chapter list: a chapter picked opens VersesActivity at that chapter of the book,
 * in the activity's current version.
 */
public final class ChapterSelectHandler implements OnIndexSelectedListener {
    public final int bookIndex;
    public final BooksActivity activity;

    public ChapterSelectHandler(int bookIndex, BooksActivity activity) {
        this.bookIndex = bookIndex;
        this.activity = activity;
    }

    @Override
    public final void onSelected(int chapter) {
        Intent intent = new Intent(activity, VersesActivity.class);
        intent.putExtra("BOOK_NUMBER", bookIndex);
        intent.putExtra("CHAPTER_NUMBER", chapter);
        intent.putExtra("VERSION_INDEX", activity.versionIndex);
        activity.startActivity(intent);
    }
}
