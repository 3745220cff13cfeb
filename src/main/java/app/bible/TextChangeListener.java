package app.bible;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.ixleren.hymns.SearchActivity;
import com.ixleren.hymns.ui.home.HomeFragment;

import app.state.FavoritesCallbacks;
import app.tasks.SearchRunnable;

/**
 * One watcher serves three targets. The target must be the type its mode expects
 * (VerseSelectionDialog, SearchView or HomeFragment), or the casts fail.
 */
public final class TextChangeListener implements TextWatcher
{
    // 0: verse number digits, 1: SearchView query, 2: home search
    public final int mode;
    public final Object target;
    
    public TextChangeListener(final int mode, final Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }
    
    private final void notifyAfterChange(final Editable editable) {
    }

    private final void notifyAfterEdit(final Editable editable) {
    }

    private final void notifyBeforeChange(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private final void notifyChangeStart(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private final void notifyChangeCount(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    private final void notifyChangeEnd(final int n, final int n2, final int n3, final CharSequence charSequence) {
    }

    /**
     * Only mode 2 acts after a change. Modes 0 and 1 do their work in onTextChanged.
     */
    public final void afterTextChanged(final Editable editable) {
        final int mode = this.mode;
        if (mode != 0) {
            if (mode == 1) {
                return;
            }
            final HomeFragment target = (HomeFragment)this.target;
            // Cancel the search queued by the previous keystroke so that only the latest text is
            // searched.
            if (target.pendingSearch != null) {
                target.handler.removeCallbacks((Runnable)target.pendingSearch);
            }
            final SearchRunnable pendingSearch = new SearchRunnable(this, 2, editable);
            target.pendingSearch = pendingSearch;
            // run the search once typing has paused for half a second
            target.handler.postDelayed((Runnable)pendingSearch, 500L);
        }
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        if (this.mode == 0) {}
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        switch (this.mode) {
            case 1: {
                final SearchView searchView = (SearchView)this.target;
                final Editable p2 = searchView.p.getText();
                searchView.a0 = p2;
                final boolean empty = TextUtils.isEmpty((CharSequence)p2);
                searchView.x(empty ^ true);
                int visibility = 8;
                if (searchView.V && !searchView.O_3 && empty) {
                    searchView.u.setVisibility(8);
                    visibility = 0;
                }
                searchView.w.setVisibility(visibility);
                searchView.t();
                searchView.w();
                // Notify the activity only when the text differs from the value stored at the end
                // of the previous call. No notification is sent when no query listener is set.
                if (searchView.K != null && !TextUtils.equals(charSequence, searchView.W)) {
                    final String query = charSequence.toString();
                    // The query listener on this SearchView must wrap a SearchActivity.
                    final SearchActivity activity = (SearchActivity)((FavoritesCallbacks)searchView.K).delegate;
                    activity.searchQuery = query;
                    activity.showResults();
                }
                searchView.W = charSequence.toString();
                break;
            }
            case 0: {
                // Growth appends only the last typed character, and only while fewer than three
                // digits are held. Shrinking drops one digit. In both cases digits is then
                // overwritten with the full field text. Example: "12" becoming "123" shows 1, 2
                // and 3 in the boxes.
                final int length = charSequence.length();
                final VerseSelectionDialog target = (VerseSelectionDialog)this.target;
                if (length > target.digits.length()) {
                    final String digits = String.valueOf(charSequence.charAt(charSequence.length() - 1));
                    if (target.digits.length() < 3) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append(target.digits);
                        sb.append(digits);
                        target.digits = sb.toString();
                        target.updateDigits();
                    }
                }
                else if (!target.digits.isEmpty()) {
                    final String digits2 = target.digits;
                    target.digits = digits2.substring(0, digits2.length() - 1);
                    target.updateDigits();
                }
                target.digits = charSequence.toString();
                break;
            }
        }
    }
}
