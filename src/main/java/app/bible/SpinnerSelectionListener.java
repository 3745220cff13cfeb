package app.bible;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import com.ixleren.hymns.SearchActivity;

import app.songs.H0_2;
import app.songs.w0_2;

/**
 * Handles item selection for three kinds of target. The target must be the type its mode expects,
 * or the casts fail.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    // 0: search scope spinner, 1: popup list, 2: SearchView suggestions
    public final int mode;
    public final Object target;
    
    public SpinnerSelectionListener(final int mode, final Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }
    
    private final void onNothingSelectedInSearch(final AdapterView adapterView) {
    }

    private final void onNothingSelectedInPopup(final AdapterView adapterView) {
    }

    private final void onNothingSelectedInSearchView(final AdapterView adapterView) {
    }

    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long n2) {
        final int mode = this.mode;
        if (mode != 0) {
            // Any mode other than 0 and 1 forwards the position to the SearchView target.
            if (mode != 1) {
                ((SearchView)this.target).q(position);
            }
            else {
                // -1 is AdapterView.INVALID_POSITION, meaning no item is selected.
                if (position != -1) {
                    final w0_2 list = ((H0_2)this.target).c;
                    if (list != null) {
                        list.setListSelectionHidden(false);
                    }
                }
            }
        }
        else {
            final SearchActivity target = (SearchActivity)this.target;
            int scope = 0;
            // Position 0 gives scope 0 and every other position gives scope 1. The results are
            // then rebuilt.
            if (position != 0) {
                scope = 1;
            }
            target.scope = scope;
            target.showResults();
        }
    }

    /**
     * Does nothing in every mode.
     */
    public final void onNothingSelected(final AdapterView adapterView) {
        if (this.mode == 0) {
        }
    }
}
