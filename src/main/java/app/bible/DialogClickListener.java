/*
 * Handles buttons of a VerseSelectionDialog. Mode 0 dismisses the dialog; any other mode makes its
 * search field focusable in touch mode, then requests focus for it.
 */
package app.bible;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;

    public final VerseSelectionDialog host;

    public DialogClickListener(VerseSelectionDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default:
                // Must run before requestFocus, because a view that is not focusable in touch mode
                // does not take focus while the device is in touch mode.
                host.searchField.setFocusableInTouchMode(true);
                host.searchField.requestFocus();
                break;

            case 0:
                host.dialog.dismiss();
                break;
        }
    }
}
