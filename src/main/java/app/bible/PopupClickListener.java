/*
 * Shows its PopupMenu when the view is tapped; mode is stored, but every branch makes the same
 * show() call.
 */
package app.bible;

import android.view.View;
import android.widget.PopupMenu;

import com.ixleren.hymns.PreferencesActivity;

public final class PopupClickListener implements View.OnClickListener {

    public final int mode;

    public final PopupMenu menu;

    /**
     * The menu is shown as the caller built it; this class adds no items or listeners.
     */
    public PopupClickListener(PopupMenu menu, int mode) {
        this.mode = mode;
        this.menu = menu;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                menu.show();
                break;

            case 0:
                int defaultValue = PreferencesActivity.DEFAULT_VALUE;

                menu.show();
                break;

            case 1:
                menu.show();
                break;

            case 2:
                menu.show();
                break;

            case 3:
                menu.show();
                break;
        }
    }
}
