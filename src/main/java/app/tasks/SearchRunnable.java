package app.tasks;

import android.text.Editable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixleren.hymns.R;
import com.ixleren.hymns.ui.home.HomeFragment;

import app.bible.BookSelectionFragment;
import app.bible.TextChangeListener;
import app.songs.SettingsStore;

/**
 * The home search, run once typing has paused (kind 2): a non-empty text shows its results as the
 * HomeFragment's child, an empty one takes the results away.
 */
public final class SearchRunnable implements Runnable {
    public final TextChangeListener listener;
    public final int kind;
    public final Editable editable;

    public SearchRunnable(TextChangeListener listener, int kind, Editable editable) {
        this.listener = listener;
        this.kind = kind;
        this.editable = editable;
    }

    @Override
    public final void run() {
        HomeFragment fragment = (HomeFragment) listener.target;
        // Nothing is shown once the fragment's view is gone.
        if (fragment.getView() == null) return;
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        String text = editable.toString();
        if (!text.isEmpty()) {
            fragmentManager.beginTransaction()
                    .replace(R.id.search_results, new BookSelectionFragment(0,
                            SettingsStore.getPreferences(fragment.requireContext()).getInt("defaultBible", 0), text)).commit();
        } else {
            Fragment results = fragmentManager.findFragmentById(R.id.search_results);
            if (results != null) fragmentManager.beginTransaction().remove(results).commit();
        }
    }
}
