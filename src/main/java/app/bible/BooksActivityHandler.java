/*
 * Routes book taps, version changes and back-stack changes back into BooksActivity. It writes the
 * activity's bookIndex and versionIndex fields and calls its show methods. One class serves all
 * three listener roles, and kind picks the branch for selections.
 */
package app.bible;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixleren.hymns.BooksActivity;

/**
 * kind 0 handles a book tap. Any other kind handles a version change and refreshes whichever of
 * the books or chapters screens is showing.
 * As a back-stack listener it has the menu made again, so the testament toggle follows the list
 * shown.
 */
public final class BooksActivityHandler implements OnIndexSelectedListener, ChapterSelectListener, FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final BooksActivity activity;

    public BooksActivityHandler(BooksActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSelected(int selection) {
        BooksActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // bookIndex is stored before the chapters screen opens, so a later version change
                // can reopen the chapters of the same book.
                activity.bookIndex = selection;
                activity.showChaptersFragment(selection);
                return;
            default:
                int i = BooksActivity.DEFAULT_INDEX;
                Log.i("frag", "***version set to " + selection);
                activity.versionIndex = selection;
                // The books fragment is looked up through getSupportFragmentManager and the
                // chapters fragment through the activity's fragmentManager field, both by tag.
                ChapterListFragment existingBooksFrag = (ChapterListFragment) activity.getSupportFragmentManager().findFragmentByTag("BOOKS_FRAGMENT");
                Fragment existingChaptersFrag = (ChapterListFragment) activity.fragmentManager.findFragmentByTag("CHAPTERS_FRAGMENT");
                // If the books screen is visible, it is rebuilt for the current testament.
                // Otherwise, if the chapters screen is visible, it is rebuilt for bookIndex, and a
                // books fragment that exists but is hidden gets the new version as its
                // pendingPosition. If neither screen is visible, only versionIndex changes.
                if (existingBooksFrag == null || !existingBooksFrag.isVisible()) {
                    if (existingChaptersFrag == null || !existingChaptersFrag.isVisible()) {
                        return;
                    }
                    activity.showChaptersFragment(activity.bookIndex);
                    if (existingBooksFrag != null) {
                        existingBooksFrag.pendingPosition = activity.versionIndex;
                        return;
                    }
                    return;
                }
                activity.showBooksFragment(activity.testamentIndex);
                return;
        }
    }

    @Override
    public void onBackStackChanged() {
        this.activity.invalidateOptionsMenu();
    }

    /**
     * Both branches set the same title, so kind makes no difference here.
     */
    public void setToolbarTitle(String str) {
        switch (this.kind) {
            case 1:
                this.activity.toolbar.setTitle(str);
                return;
            default:
                this.activity.toolbar.setTitle(str);
                return;
        }
    }
}
