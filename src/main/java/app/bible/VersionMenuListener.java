/*
 * Handles the default-version popup menu on the preferences screen. The chosen item's label is
 * shown in the activity, and 0 or 1 is saved under defaultVersion. Any other item changes nothing
 * but still applies an empty edit. Returning false reports the click as not consumed.
 */
package app.bible;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.ixleren.hymns.PreferencesActivity;
import com.ixleren.hymns.R;

import app.songs.SettingsStore;

public final class VersionMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final PreferencesActivity activity;

    public VersionMenuListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        SharedPreferences.Editor editor = SettingsStore.getPreferences(activity.activity).edit();

        if (item.getItemId() == R.id.catholicItem) {
            activity.versionLabel.setText(activity.activity.getString(R.string.versionCatholic));
            editor.putInt("defaultVersion", 0);
        } else if (item.getItemId() == R.id.protestantItem) {
            activity.versionLabel.setText(activity.activity.getString(R.string.versionProtestant));
            editor.putInt("defaultVersion", 1);
        }

        editor.apply();
        return false;
    }
}
