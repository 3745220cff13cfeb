/*
 * Builds a settings screen that previews verse text at the stored font size, lets the user pick a
 * default version from a popup menu, and changes the font size with a slider. onCreate reads
 * values from the preferences that SettingsStore returns and sets the version label from the
 * stored "defaultVersion" number. It then sizes the previews through applyFontSize and gives the
 * slider and one shared editor to FontSizeListener along with this activity. applyFontSize reads
 * the fontSize field, so that field must hold the wanted size before each call.
 */
package com.ixleren.hymns;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.slider.Slider;

import androidx.appcompat.app.AppCompatActivity;

import app.bible.PopupClickListener;
import app.bible.VersionMenuListener;
import app.bible.FontSizeListener;

import app.songs.SettingsStore;

public class PreferencesActivity extends AppCompatActivity {

    // ============================
    // == UI Elements ==
    // ============================
    public View previewContainer;
    /**
     * Assigned in onCreate; applyFontSize expects all three previews to be non-null.
     */
    public TextView versionLabel, primaryPreview, secondaryPreview, tertiaryPreview;
    public MaterialToolbar toolbar;
    public Slider fontSizeSlider;

    // ============================
    // == Data / Preferences ==
    // ============================
    public SharedPreferences prefs;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Font size in sp for the previews, loaded from preferences with 18 as the fallback.
     */
    public int fontSize;
    /**
     * Set to this same activity in onCreate and used as the Context for strings and the popup.
     */
    public PreferencesActivity activity;

    // ============================
    // == Lifecycle ==
    // ============================
    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        // The layout must be set before any findViewById call below, or those calls find nothing.
        setContentView(R.layout.activity_settings);
        activity = this;

        SettingsStore.getPreferences(this).getInt("fontSize", 18);

        previewContainer = findViewById(R.id.previewContainer);
        // Preview lines
        primaryPreview = previewContainer.findViewById(R.id.versePrimary);
        secondaryPreview = previewContainer.findViewById(R.id.verseSecondary);
        // The tertiary preview is looked up inside the previewTertiary view, so that view must
        // exist in the layout.
        tertiaryPreview = findViewById(R.id.previewTertiary).findViewById(R.id.verseTertiary);
        versionLabel = findViewById(R.id.verseVersion);

        // ============================
        // == Setup Popup (Override Version) ==
        // ============================
        TextView primaryView = findViewById(R.id.versePrimary);
        // The popup is anchored to versionLabel so it opens beside it, which is why the label is
        // found first.
        PopupMenu popup = new PopupMenu(activity, versionLabel);
        popup.inflate(R.menu.options);


        // ============================
        // == Load Preferences ==
        // ============================
        prefs = SettingsStore.getPreferences(activity);
        prefs.getInt("freqNumber", 10);
        prefs.getInt("recNumber", 10);
        fontSize = prefs.getInt("fontSize", 18); // default font size

        // ============================
        // == Set Up Override Version Label ==
        // ============================
        int defaultVersion = prefs.getInt("defaultVersion", 0);

        // Maps the stored number to a label: 2 gives verseVersion1, 1 gives versionKar, and any
        // other value, including the default 0, gives verseVersion.
        if (defaultVersion == 2) {
            versionLabel.setText(activity.getString(R.string.verseVersion1));
        } else if (defaultVersion == 1) {
            versionLabel.setText(activity.getString(R.string.versionKar));
        } else {
            versionLabel.setText(activity.getString(R.string.verseVersion));
        }

        // Tapping the label opens the popup through PopupClickListener.
        versionLabel.setOnClickListener(new PopupClickListener(popup, 0));



        // Menu item click listener
        popup.setOnMenuItemClickListener(new VersionMenuListener(this));

        /*-----------------------------------------------*/
        // ============================
        // == Set up Toolbar with back navigation ==
        // ============================
        toolbar = findViewById(R.id.appBar);
        toolbar.setTitle("Settings");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, and the up arrow
        // it shows arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ============================
        // == Apply Font Sizes ==
        // ============================
        applyFontSize();

        // ============================
        // == Slider Listener ==
        // ============================
        fontSizeSlider = findViewById(R.id.fontSizeSlider);
        // The value is set before the listener is attached, so this first value does not reach
        // FontSizeListener; it must also fit the slider's range and step from the layout, which
        // the Material Slider enforces.
        fontSizeSlider.setValue(fontSize);

        // One editor is created here and reused by the listener for every change.
        SharedPreferences.Editor editor = prefs.edit(); // cache editor

        // Attach font size listener
        fontSizeSlider.addOnChangeListener(new FontSizeListener(this, editor));
    }

    // ============================
    // == Apply Font Size Helper ==
    // ============================
    public final void applyFontSize() {
        // Primary and tertiary use fontSize as is; the secondary line is two sp smaller below 16
        // and fixed at 16 otherwise, so 14 gives 12, 16 gives 16 and 22 gives 16.
        primaryPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        secondaryPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize < 16 ? (fontSize - 2) : 16);
        tertiaryPreview.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    // ============================
    // == Toolbar Back Navigation ==
    // ============================
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
