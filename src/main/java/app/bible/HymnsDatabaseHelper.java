/*
 * Lazily creates one process-wide SQLiteOpenHelper for hymns.db, using a schema version read once
 * from DatabaseSettings. onCreate and onUpgrade are empty, so the helper adds no tables or
 * migrations of its own.
 */
package app.bible;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.DatabaseSettings;

public final class HymnsDatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseSettings settings;
    public static HymnsDatabaseHelper instance;
    /**
     * The default of 4 is replaced by settings.version on the first getInstance call.
     */
    public static int version = 4;

    public static HymnsDatabaseHelper getInstance(Context context) {
        if (settings == null) {
            DatabaseSettings s = new DatabaseSettings(context);
            settings = s;
            version = settings.version;
        }
        if (instance == null) {
            // The application context is used so that the shared instance does not keep an
            // Activity alive.
            Context app = context.getApplicationContext();
            instance = new HymnsDatabaseHelper(app, "hymns.db", (SQLiteDatabase.CursorFactory) null, version);
        }
        return instance;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public HymnsDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
