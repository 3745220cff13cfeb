/*
 * Watches an EditText for one of two targets chosen by mode. In mode 0 it mirrors typed characters
 * into the three-digit display of a VerseSelectionDialog. In any other mode it delays a
 * HomeFragment search until the text stops changing.
 */
package app.bible;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixleren.hymns.ui.home.HomeFragment;

import app.tasks.SearchRunnable;

/**
 * One watcher serves two targets. The target must be the type its mode expects
 * (VerseSelectionDialog or HomeFragment), or the casts fail.
 */
public final class TextChangeListener implements TextWatcher
{
    // 0: verse number digits, 2: home search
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
     * Only mode 2 acts after a change. Mode 0 does its work in onTextChanged.
     */
    public final void afterTextChanged(final Editable editable) {
        final int mode = this.mode;
        // Any non-zero mode takes this branch, so the target must then be a HomeFragment.
        if (mode != 0) {
            final HomeFragment target = (HomeFragment)this.target;
            if (target.pendingSearch != null) {
                // The earlier pending search is removed first, so only the text of the latest edit
                // gets searched.
                target.handler.removeCallbacks((Runnable)target.pendingSearch);
            }
            final SearchRunnable pendingSearch = new SearchRunnable(this, 2, editable);
            // Kept on the fragment so the next edit can find and cancel it.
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
            case 0: {
                final int length = charSequence.length();
                final VerseSelectionDialog target = (VerseSelectionDialog)this.target;
                // target.digits holds the field text from the previous call, so a longer text
                // means a character was added. Only the newest character is appended, and the
                // display stops growing at three digits.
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
                // Overwritten with the whole field text, which can exceed three characters. For
                // example, when "123" becomes "1234", the display stays 1, 2, 3 and digits becomes
                // "1234".
                target.digits = charSequence.toString();
                break;
            }
        }
    }
}
