/*
 * Applies and saves the font size picked on the preferences slider on every value change, whether
 * or not the user moved it.
 */
package app.bible;

import android.content.SharedPreferences;

import com.google.android.material.slider.Slider;
import com.ixleren.hymns.PreferencesActivity;

public final class FontSizeListener implements Slider.OnChangeListener {

    public final PreferencesActivity activity;

    public final SharedPreferences.Editor editor;

    public FontSizeListener(PreferencesActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    public final void applyFontSize(Object source, float value) {
        int defaultValue = PreferencesActivity.DEFAULT_VALUE;

        Slider activeSlider = (Slider) source;

        // Only the activity's font-size slider counts. The value is truncated to an int, applied
        // to the activity, then saved under fontSize with apply(), which writes asynchronously.
        if (activeSlider.getId() == activity.fontSizeSlider.getId()) {
            activity.fontSize = (int) value;

            activity.applyFontSize();

            editor.putInt("fontSize", activity.fontSize);
            editor.apply();
        }
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        applyFontSize(slider, value);
    }
}
