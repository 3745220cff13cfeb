/*
 * Opens the bundled hymns database, copying it out of the app's assets into the app's database
 * path on first use. It then reads the rows marked FAVORITE = 1 from the first two song tables and
 * registers each one's first-column value through FavoritesCallbacks.addFavorite, with table index
 * 0 and then 1. The whole sequence runs in the constructor, so creating an instance does file I/O
 * and queries on the calling thread. The database field keeps the readable handle opened after the
 * copy.
 */
package app.bible;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.state.FavoritesCallbacks;

public final class AssetDatabaseHelper extends SQLiteOpenHelper {
    public final Context context;
    public final File databaseFile;
    public ArrayList<Object> favoriteIds = new ArrayList<>();
    public final SQLiteDatabase database;

    /**
     * The copy happens only when no file exists at databaseFile, so an existing database is never
     * overwritten by the asset. Any IOException during the copy is rethrown as an Error rather
     * than as the declared IOException.
     */
    public final void copyFromAssets() throws IOException {
        if (!databaseFile.exists()) {
            // Opening and closing through the helper first makes the framework create the file at
            // the database path, along with its directory, before the FileOutputStream below
            // writes over it.
            this.getReadableDatabase();
            this.close();

            InputStream input;
            OutputStream output;
            byte[] buffer;

            try {
                AssetManager assets = context.getAssets();
                input = assets.open("databases/" + "hymns.db");
                output = new FileOutputStream(databaseFile);

                buffer = new byte[1024];
                // The copy runs in 1024-byte chunks and stops when read returns -1 at end of
                // stream, which the length <= 0 test catches.
                while (true) {
                    int length = input.read(buffer);
                    if (length <= 0) break;
                    output.write(buffer, 0, length);
                }

                output.flush();
                output.close();
                input.close();
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    @Override
    public final synchronized void close() {
        super.close();
    }

    /**
     * Uses database name hymns.db at version 1. Because onCreate and onUpgrade are empty, the
     * tables come only from the copied asset file.
     */
    public AssetDatabaseHelper(Context context) {
        super(context, "hymns.db", null, 1);
        this.context = context;
        File file = context.getDatabasePath("hymns.db");
        this.databaseFile = file;

        try {
            this.copyFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.database = this.getReadableDatabase();

        String[] queries = new String[]{
                "SELECT * FROM " + BibleDatabase.SONG_TABLES[0],
                "SELECT * FROM " + BibleDatabase.SONG_TABLES[0] + " WHERE FAVORITE = 1"
        };

        // favorite numbers stored in the first song table
        Cursor titleCursor = database.rawQuery(queries[1], null);
        int temp = 0;
        // When moveToFirst returns false there are no favorite rows, and favoriteIds stays empty.
        // Column 0 of each row, through temp, is taken as the favorite number.
        if (titleCursor.moveToFirst()) {
            for (int i = 0; i < titleCursor.getCount(); ++i) {
                favoriteIds.add(titleCursor.getInt(temp));
                titleCursor.moveToNext();
            }
        }
        titleCursor.close();

        FavoritesCallbacks callbacks = new FavoritesCallbacks(context);
        for (int i = 0; i < this.favoriteIds.size(); ++i) {
            // Each id is cast back to Integer from the Object list and registered under table
            // index 0.
            callbacks.addFavorite(0, (Integer) this.favoriteIds.get(i));
        }

        String query = new String[]{"SELECT * FROM " + BibleDatabase.SONG_TABLES[1], "SELECT * FROM " + BibleDatabase.SONG_TABLES[1] + " WHERE FAVORITE = 1"}[1];

        // The list is replaced rather than cleared, so after construction favoriteIds holds only
        // the second table's favorites.
        favoriteIds = new ArrayList<>();
        Cursor cursor = database.rawQuery(query, null);

        int temp2 = 0;
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                favoriteIds.add(cursor.getInt(temp2));
                cursor.moveToNext();
            }
        }
        cursor.close();

        for (int i = 0; i < favoriteIds.size(); i++) {
            // The second table's favorites are registered under index 1, in the same way as the
            // first pass.
            callbacks.addFavorite(1, (Integer) favoriteIds.get(i));
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
