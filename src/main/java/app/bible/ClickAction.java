/*
 * Serves as one click listener whose type picks the action. target and extra hold the adapter or
 * dialog and the holder or view group that action needs. Each branch casts them to the types it
 * expects, so a mismatched pairing throws ClassCastException. Type 0 reports a tapped book's
 * chapter, 1 passes a list entry to a NavigationHandler, 2 reports a chapter number, and 3 opens a
 * hymn by position. Type 4 reads a three-digit number from a dialog and opens that hymn, and any
 * other type shows a cross-reference popup.
 */
package app.bible;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;

import app.callbacks.VersesActivityRef;
import app.songs.SongCatalog;
import com.ixleren.hymns.R;

public final class ClickAction implements View.OnClickListener {

    public final int type;

    public final Object target, extra;

    public ClickAction(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default:
                // target is an ItemAdapter whose owner is a VersesActivityRef; here its fragment
                // field holds the VerseListAdapter. That adapter's bookmarkHandler owner is the
                // ChapterFragment that set it, which supplies the version and context for the
                // popup.
                FavoriteChangeListener bookmarkHandler = ((VerseListAdapter) ((VersesActivityRef) ((ItemAdapter) target).owner).fragment).bookmarkHandler;
                ChapterFragment fragment = bookmarkHandler.owner;

                // Build and show the popup for the tapped cross reference
                ReferencePopup popup = new ReferencePopup(fragment.versionIndex, fragment.context, (String) extra);
                Context popupContext = popup.context;

                popup.dialog = new Dialog(popupContext);
                popup.dialog.setContentView(2131492911);
                popup.dialog.setCancelable(true);
                popup.dialog.getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(popupContext, R.drawable.dialog_background));
                popup.dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                popup.closeButton = (ImageButton) popup.dialog.findViewById(2131296403);
                ((TextView) popup.dialog.findViewById(R.id.reference_title)).setText(popup.reference);

                ArrayList verses = popup.verses;
                for (int i = 0; i < verses.size(); i++) {
                    String verseText = ((Verse) verses.get(i)).body;
                }

                popup.versionView = (TextView) popup.dialog.findViewById(2131296357);
                int version = popup.version;
                // Splits the popup's version into group and position to show the translation's
                // short name, as the ChapterFragment strip does.
                int translationGroup = BibleIndex.bookOf(version);
                int translation = BibleIndex.chapterOf(version);
                popup.versionView.setText(BibleIndex.translationShortNames[translationGroup][translation]);

                ((TextView) popup.dialog.findViewById(R.id.reference_text)).setText(popup.text);

                // The close button uses mode 0 of DialogClickListener2, and the open button below
                // uses mode 1.
                popup.closeButton.setOnClickListener(new DialogClickListener2(popup, 0));
                popup.dialog.show();
                ((Button) popup.dialog.findViewById(R.id.open_button)).setOnClickListener(new DialogClickListener2(popup, 1));

                popup.host = new FavoriteChangeListener(fragment);
                break;

            case 0:
                // A book was tapped: report its index to the chapter list
                SelectionAdapter adapter = (SelectionAdapter) target;
                // In this mode, selected holds a VersesActivityRef rather than the boolean[] used
                // in mode 1. When it is null, the click is ignored.
                VersesActivityRef activityRef = (VersesActivityRef) adapter.selected;

                if (activityRef != null) {
                    TitledItems titledItems = (TitledItems) adapter.data;
                    CardHolder2 holder = (CardHolder2) extra;

                    // The holder's adapter position is read at click time, so it indexes
                    // titledItems.items with the card's current position.
                    String favorite = ((BibleReference) titledItems.items.get(holder.getAdapterPosition())).bookName;

                    int chapter = ((BibleReference) titledItems.items.get(holder.getAdapterPosition())).chapter;

                    ChapterListFragment chapterFragment = (ChapterListFragment) activityRef.fragment;

                    // With no listener on the chapter list fragment, nothing is reported.
                    if (chapterFragment.listener != null)
                        chapterFragment.listener.onSelected(chapter);
                }
                break;

            case 1:
                ItemAdapter adapter2 = (ItemAdapter) target;
                // The adapter's owner must be a NavigationHandler; a null owner ignores the click,
                // otherwise the clicked entry's language and detail are passed on.
                NavigationHandler listener2 = (NavigationHandler) adapter2.owner;

                if (listener2 != null) {
                    TextHolder textHolder = (TextHolder) extra;
                    ArrayList entries = adapter2.items;

                    listener2.dispatchSelection(((ListItem) entries.get(textHolder.getAdapterPosition())).language, ((ListItem) entries.get(textHolder.getAdapterPosition())).detail);
                }
                break;

            case 2:
                NumberListAdapter adapter3 = (NumberListAdapter) target;

                // In this adapter the context field holds a VersesActivityRef. The clicked
                // Heading's number goes to its ChapterListFragment listener.
                VersesActivityRef ref = (VersesActivityRef) adapter3.context;
                int clickedPosition = ((NumberViewHolder) extra).getAdapterPosition();
                int value = ((Heading) adapter3.data.get(clickedPosition)).number;

                ((ChapterListFragment) ref.fragment).listener.onSelected(value);
                break;

            case 3:
                HymnItemHandler handler = ((VerseAdapter) target).listener;

                // A null handler ignores the click; otherwise the hymn is opened by the holder's
                // current position.
                if (handler != null)
                    handler.openHymn(((ItemViewHolder) extra).getAdapterPosition());
                break;

            case 4:
                VerseSelectionDialog host = (VerseSelectionDialog) target;

                ViewGroup parent = (ViewGroup) extra;
                // The parent's first three children must be the hundreds, tens and units fields,
                // in that order.
                EditText hundredsField = (EditText) parent.getChildAt(0);
                EditText tensField = (EditText) parent.getChildAt(1);
                EditText unitsField = (EditText) parent.getChildAt(2);

                // Appending zeros scales the digits as text: "3", "4", "5" give 300 + 40 + 5 =
                // 345. Empty hundreds or tens fields become "00" and "0", which parse to 0. Only
                // the units field needs the empty check. Non-digit text throws
                // NumberFormatException.
                String input = "" + hundredsField.getText().toString() + "00";
                String input2 = "" + tensField.getText().toString() + "0";
                String input3 = unitsField.getText().toString();

                int verseNumber = Integer.parseInt(input) +
                        Integer.parseInt(input2) +
                        ((!String.valueOf(unitsField.getText()).isEmpty()) ? Integer.parseInt(input3) : 0);

                // A zero, or a number above the song catalog's entry count for host.language,
                // opens nothing; the dialog is dismissed either way.
                if (verseNumber != 0) {
                    if (verseNumber <= (new SongCatalog(host.context, 1, false)).countEntries(host.language)) {
                        // Starts the hymn screen with the language, the hymn number and a position
                        // of -1.
                        android.content.Intent intent = new android.content.Intent(host.context, com.ixleren.hymns.HymnActivity2.class);

                        intent.putExtra("version", host.language);
                        intent.putExtra("hymnNumber", verseNumber);
                        intent.putExtra("position", -1);
                        host.context.startActivity(intent);
                    }
                }

                // Close the dialog
                host.dialog.dismiss();
                break;
        }
    }
}
