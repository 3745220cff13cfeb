package app.callbacks;

import android.content.Intent;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;
import com.ixleren.hymns.ChaptersActivity;
import com.ixleren.hymns.R;
import com.ixleren.hymns.SearchActivity;
import com.ixleren.hymns.VersesActivity;

import app.bible.ChapterSelectListener;
import app.bible.OnIndexSelectedListener;
import app.bible.PositionCallback;
import app.bible.VerseSelectionDialog;
import app.songs.SongCatalog;

/**
 * Carries the object a list or screen hands on, and acts for it where kind says so:
 * 3 a VerseListAdapter, 5 a ChapterListFragment and 8 a VersesActivity are only carried;
 * 4 (a ChaptersActivity) opens the chapter picked, 6 (a VerseSelectionDialog) takes the language
 * picked and names its count in the prompt, 7 (a SearchActivity) takes the version picked and
 * 9 (a NavController) follows the bottom navigation.
 */
public final class VersesActivityRef implements OnIndexSelectedListener, PositionCallback, ChapterSelectListener,
        NavigationBarView.OnItemSelectedListener {
    public final int kind;
    public final Object fragment;

    public VersesActivityRef(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(int number) {
        switch (kind) {
            case 4:
                ChaptersActivity activity = (ChaptersActivity) fragment;
                Intent intent = new Intent(activity, VersesActivity.class);
                intent.putExtra("BOOK_NUMBER", activity.bookIndex);
                intent.putExtra("CHAPTER_NUMBER", number);
                intent.putExtra("VERSION_INDEX", activity.versionIndex);
                activity.startActivity(intent);
                return;
            case 6:
                VerseSelectionDialog dialog = (VerseSelectionDialog) fragment;
                dialog.language = number;
                // The prompt names the count of the language picked, as show() builds it; the
                // count closes its catalog's database, so a new catalog counts.
                dialog.promptView.setText(dialog.context.getString(R.string.hymn_number_prompt) + " 1 to "
                        + new SongCatalog(dialog.context, 1, false).countEntries(number));
                return;
            case 7:
                SearchActivity search = (SearchActivity) fragment;
                search.versionIndex = number;
                search.showResults();
                return;
            default:
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, (NavController) fragment);
    }
}
