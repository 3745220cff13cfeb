/*
 * Handles clicks on a ReferencePopup dialog's buttons. Kind 0 only closes the dialog. Any other
 * kind opens VersesActivity on the popup's book, chapter and version, then closes the dialog.
 */
package app.bible;

import android.content.Intent;
import android.view.View;

import com.ixleren.hymns.VersesActivity;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ReferencePopup holder;

    public DialogClickListener2(ReferencePopup holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.holder.dialog.dismiss();
                break;
            default:
                // The fragment is reached through the popup's host, so host must be set before any
                // non-zero kind is clicked.
                ChapterFragment fragment = this.holder.host.owner;
                Intent i = new Intent(fragment.context, VersesActivity.class);
                i.putExtra("BOOK_NUMBER", holder.book);
                i.putExtra("CHAPTER_NUMBER", holder.chapter);
                i.putExtra("VERSION_INDEX", holder.version);

                fragment.startActivity(i);
                this.holder.dialog.dismiss();
        }

    }

}
