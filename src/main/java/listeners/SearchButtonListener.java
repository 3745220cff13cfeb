/*
 * A click listener that opens SearchActivity from the library fragment, with an intent carrying no
 * extras.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.ixleren.hymns.SearchActivity;

import app.bible.BibleLibraryFragment;

/**
 * The library's search button: opens SearchActivity.
 */
public final class SearchButtonListener implements View.OnClickListener {
    public final BibleLibraryFragment fragment;

    public SearchButtonListener(BibleLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment supplies both the intent's context and the call that starts it.
        fragment.startActivity(new Intent(fragment.context, SearchActivity.class));
    }
}
