/*
 * Turns a tapped card in BibleLibraryFragment into an activity start. Kinds 0 and 2 open
 * BooksActivity with VERSION_INDEX set to BibleIndex.flatIndex of the two numbers passed in. Kind
 * 1 and any other kind open HymnListActivity with version set to the first number and ignore the
 * second. The fragment's context must already be set, which happens in its onCreateView.
 */
package app.bible;

import android.content.Intent;

import com.ixleren.hymns.BooksActivity;
import com.ixleren.hymns.HymnListActivity;

public final class NavigationHandler {
    public final int kind;
    public final BibleLibraryFragment fragment;

    public NavigationHandler(BibleLibraryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void dispatchSelection(int position, int sub) {
        switch (kind) {
            case 0:
                BibleLibraryFragment fragment = this.fragment;
                Intent intent = new Intent(fragment.context, BooksActivity.class);
                intent.putExtra("VERSION_INDEX", BibleIndex.flatIndex(position, sub));
                fragment.startActivity(intent);
                return;
            case 1:
                // This reuses the fragment local declared under case 0, because all cases of a
                // switch share one scope.
                fragment = this.fragment;
                int versionPos = position;
                Intent hymnIntent = new Intent(fragment.context, HymnListActivity.class);
                hymnIntent.putExtra("version", versionPos);
                fragment.startActivity(hymnIntent);
                return;
            case 2:
                fragment = this.fragment;
                Intent intent2 = new Intent(fragment.context, BooksActivity.class);
                intent2.putExtra("VERSION_INDEX", BibleIndex.flatIndex(position, sub));
                fragment.startActivity(intent2);
                return;
            default:
                fragment = this.fragment;
                int versionPos2 = position;
                Intent hymnIntent2 = new Intent(fragment.context, HymnListActivity.class);
                hymnIntent2.putExtra("version", versionPos2);
                fragment.startActivity(hymnIntent2);
                return;
        }
    }
}
