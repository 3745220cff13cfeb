/*
 * Builds and shows a dialog for picking an entry number. Three digit boxes display what is typed
 * into the focused search field, a horizontal list offers Chichewa and English, and a prompt
 * states the valid range. show() creates every view and wires the listeners. The mode 0
 * TextChangeListener then keeps digits current and calls updateDigits, which needs the boxes that
 * show() creates.
 */
package app.bible;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import androidx.appcompat.content.res.AppCompatResources;

import app.callbacks.VersesActivityRef;
import app.songs.SongCatalog;
import com.ixleren.hymns.R;

public final class VerseSelectionDialog
{
    public final Context context;
    public SongCatalog bookNames;
    /**
     * 0 selects Chichewa and 1 selects English, both for the flagged chip and for the entry count
     * in the prompt.
     */
    public int language;
    public Dialog dialog;
    public EditText searchField;
    public TextView promptView;
    public EditText digitField1;
    public EditText digitField2;
    public EditText digitField3;
    /**
     * The three digit boxes in on-screen order; updateDigits writes to them by index.
     */
    public ArrayList digitFields;
    public RecyclerView resultList;
    public String digits;
    
    public VerseSelectionDialog(final Context context, final int language) {
        super();
        this.digits = "";
        this.language = language;
        this.context = context;
    }
    
    public final void show() {
        final Context context = this.context;
        this.bookNames = new SongCatalog(context, 1, false);
        (this.dialog = new Dialog(context)).setContentView(2131492943);
        this.dialog.setCancelable(true);
        final Window window = this.dialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.dialog_background));
        // -2 is WRAP_CONTENT for both width and height, so the dialog takes the size of its
        // content.
        this.dialog.getWindow().setLayout(-2, -2);
        this.dialog.show();
        // Its first three children are taken below as the digit boxes, in that order.
        final ViewGroup viewGroup = (ViewGroup)this.dialog.findViewById(2131296706);
        this.resultList = (RecyclerView)this.dialog.findViewById(2131296873);
        final ArrayList list = new ArrayList();
        // Only the chip that matches language gets true as its last argument.
        list.add(new VerseListItem(0, 0, "Chichewa", this.language == 0));
        list.add(new VerseListItem(1, 1, "English", this.language == 1));
        final SectionAdapter selectionHidden = new SectionAdapter(0, list);
        this.resultList.setAdapter(selectionHidden);
        // Chip clicks are passed on to a VersesActivityRef with code 6 that holds this dialog.
        selectionHidden.toggleListener = new VersesActivityRef(6, this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.resultList.setLayoutManager(linearLayoutManager);
        this.resultList.addItemDecoration(new SpacingDecoration2(context.getResources().getDimensionPixelSize(R.dimen.chip_spacing), context.getResources().getDimensionPixelSize(R.dimen.side_space), 1));
        this.searchField = (EditText)this.dialog.findViewById(2131296334);
        this.digitField1 = (EditText)viewGroup.getChildAt(0);
        this.digitField2 = (EditText)viewGroup.getChildAt(1);
        this.digitField3 = (EditText)viewGroup.getChildAt(2);
        (this.digitFields = new ArrayList<EditText>()).add(this.digitField1);
        this.digitFields.add(this.digitField2);
        this.digitFields.add(this.digitField3);
        this.promptView = (TextView)this.dialog.findViewById(2131296473);
        final StringBuilder sb = new StringBuilder();
        sb.append(context.getString(2131886160));
        sb.append(" 1 to ");
        // The prompt ends with the range, for example " 1 to 250" when countEntries returns 250.
        sb.append(this.bookNames.countEntries(this.language));
        this.promptView.setText((CharSequence)sb.toString());
        ((Button)this.dialog.findViewById(2131296675)).setOnClickListener(new ClickAction(this, 4, viewGroup));
        ((ImageButton)this.dialog.findViewById(2131296403)).setOnClickListener(new DialogClickListener(this, 0));
        final DialogClickListener onClickListener = new DialogClickListener(this, 1);
        this.digitField1.setOnClickListener(onClickListener);
        this.digitField2.setOnClickListener(onClickListener);
        this.digitField3.setOnClickListener(onClickListener);
        // Typed characters arrive in the search field, and the watcher added next mirrors them
        // into the boxes.
        this.searchField.requestFocus();
        this.searchField.addTextChangedListener(new TextChangeListener(0, this));
    }
    
    public final void updateDigits() {
        final String[] array = new String[3];
        // Digits are right-aligned: "7" shows as "", "", "7"; "42" as "", "4", "2"; and "123" as
        // "1", "2", "3".
        if (this.digits.isEmpty()) {
            array[0] = "";
            array[1] = "";
            array[2] = "";
        }
        else if (this.digits.length() == 1) {
            array[0] = "";
            array[1] = "";
            array[2] = this.digits;
        }
        else if (this.digits.length() == 2) {
            array[0] = "";
            final StringBuilder sb = new StringBuilder();
            sb.append(this.digits.charAt(0));
            sb.append("");
            array[1] = sb.toString();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(this.digits.charAt(1));
            sb2.append("");
            array[2] = sb2.toString();
        }
        else if (this.digits.length() == 3) {
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(this.digits.charAt(0));
            sb3.append("");
            array[0] = sb3.toString();
            final StringBuilder sb4 = new StringBuilder();
            sb4.append(this.digits.charAt(1));
            sb4.append("");
            array[1] = sb4.toString();
            final StringBuilder sb5 = new StringBuilder();
            sb5.append(this.digits.charAt(2));
            sb5.append("");
            array[2] = sb5.toString();
        }
        for (int i = 0; i < 3; ++i) {
            ((TextView)this.digitFields.get(i)).setText((CharSequence)array[i]);
        }
    }
}
