package app.bible;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * One hymn's stanzas, read from its song table: stanzas holds each part's text and verseFlags is
 * true for a verse and false for a chorus (a part marked ">>>" rather than ">>"). The no-argument
 * form only looks up themes, in the table themeKeys names for version.
 */
public final class HymnData {
    public String[] themeKeys;
    public int version;
    public ArrayList stanzas = new ArrayList();
    public boolean[] verseFlags = new boolean[0];

    public HymnData() {
    }

    public HymnData(Context context, int hymnNumber, int version) {
        this.version = version;
        SQLiteDatabase db = HymnsDatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + BibleDatabase.SONG_TABLES[version] + " WHERE _id = ?",
                new String[]{String.valueOf(hymnNumber)});
        ArrayList<Boolean> flags = new ArrayList<>();
        if (cursor.moveToFirst()) {
            // Splitting at ">>" leaves an empty first part and a leading ">" on each chorus.
            for (String part : cursor.getString(2).split(">>")) {
                if (part.isEmpty()) continue;
                flags.add(!part.startsWith(">"));
                stanzas.add((part.startsWith(">") ? part.substring(1) : part).trim());
            }
        }
        cursor.close();
        verseFlags = new boolean[flags.size()];
        for (int i = 0; i < verseFlags.length; i++) verseFlags[i] = flags.get(i);
    }

    /**
     * The hymn's theme, shown as the subtitle; "" when the hymn has none.
     */
    public final String getThemeName(Context context, int hymnNumber) {
        SQLiteDatabase db = HymnsDatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT THEME FROM " + themeKeys[version] + " WHERE _id = ?",
                new String[]{String.valueOf(hymnNumber)});
        String theme = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return theme;
    }
}
