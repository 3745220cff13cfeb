package app.songs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and hymn favourites, kept in one SharedPreferences file.
 */
public abstract class SettingsStore {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }
}
