package app.bible;

import android.view.View;
import android.widget.AdapterView;

import com.ixleren.hymns.SearchActivity;

/**
 * Handles item selection for the search scope spinner. The target must be the type it expects,
 * or the casts fail.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    // 0: search scope spinner
    public final int mode;
    public final Object target;
    
    public SpinnerSelectionListener(final int mode, final Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }
    
    private final void onNothingSelectedInSearch(final AdapterView adapterView) {
    }

    public final void onItemSelected(final AdapterView adapterView, final View view, final int position, final long n2) {
        final int mode = this.mode;
        if (mode == 0) {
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
