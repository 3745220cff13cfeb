package listeners;

import android.view.View;

import app.bible.PassageFragment;

/**
 * The selection bar's last button (kind 4): clears the selection and hides the bar.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final PassageFragment host;

    public ViewClickListener(int kind, PassageFragment host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.refresh();
    }
}
