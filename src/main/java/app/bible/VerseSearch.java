/*
 * Searches the verse text of one table, picked from version and book through BibleIndex.tableName,
 * for a substring in blocks of 32000 rows. The constructor opens the shared HymnsDatabaseHelper
 * database and records the table's row count. Each searchVerses call then moves offset forward and
 * returns SearchHit objects from the next block that has any, or null once offset passes that
 * count.
 */
package app.bible;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class VerseSearch
{
    public final int book;
    public final String query;
    public final int version;
    /**
     * Stays null if opening the database throws SQLException.
     */
    public SQLiteDatabase database;
    public int offset;
    public final int totalCount;
    /**
     * Set to 1 the first time a call finds offset past totalCount, and never raised beyond that.
     */
    public int retries;
    
    public VerseSearch(final Context context, final int version, final int book, final String s) {
        super();
        this.offset = 0;
        final ArrayList<Object> list = new ArrayList<Object>();
        this.retries = 0;
        final ArrayList<Object> list2 = new ArrayList<Object>();
        this.version = version;
        this.book = book;
        this.query = s;
        final SQLiteOpenHelper helper = HymnsDatabaseHelper.getInstance(context);
        try {
            this.database = helper.getReadableDatabase();
        }
        catch (final SQLException ex) {}
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT COUNT(*) FROM ");
        sb.append(BibleIndex.tableName(this.version, this.book));
        final String string = sb.toString();
        int v = 0;
        Label_0168: {
            try {
                final Cursor rawQuery = this.database.rawQuery(string, (String[])null);
                rawQuery.moveToFirst();
                v = rawQuery.getInt(0);
                rawQuery.close();
                break Label_0168;
            }
            catch (final SQLException ex2) {
                // A failed count leaves totalCount at 0, so only the block at offset 0 is ever
                // searched.
                v = 0;
            }
        }
        this.totalCount = v;
    }
    
    // Searches the next block of 32000 verses; moves on to later blocks while a block has no match.
    public final ArrayList searchVerses() {
        final ArrayList<SearchHit> results = new ArrayList<SearchHit>();
        final int offset = this.offset;
        final int totalCount = this.totalCount;
        ArrayList searchVerses = null;
        // The result is null here; otherwise it is a non-empty list, never an empty one. For
        // example, with 70000 rows the blocks at 0, 32000 and 64000 are searched, and the call at
        // 96000 returns null.
        if (offset > totalCount) {
            final int retries = this.retries;
            if (retries == 0) {
                this.retries = retries + 1;
            }
        }
        else {
            final int version = this.version;
            final int book = this.book;
            final String tableName = BibleIndex.tableName(version, book);
            final String[] array = { "Buku Lopatulika", "Chichewa Chalero" };
            final String[] array2 = { "GNT", "NKJV", "NIV" };
            final String[] array3 = { "Tumbuka Bible" };
            final String[][] array4 = { array, array2, array3 };
            // version picks the row and book the column, so book must be 0 or 1 for version 0, 0
            // to 2 for version 1, and 0 for version 2.
            final String versionName = array4[version][book];
            final int flatIndex = BibleIndex.flatIndex(version, book);
            final StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM (SELECT BOOK_INDEX, CHAPTER_NUMBER, VERSE_NUMBER, VERSE FROM ");
            sb.append(tableName);
            sb.append(" LIMIT ");
            sb.append(32000);
            sb.append(" OFFSET ");
            sb.append(this.offset);
            // LIMIT and OFFSET apply before the LIKE filter, so each block is a fixed slice of
            // rows whatever it matches.
            sb.append(") AS subset WHERE VERSE LIKE ?");
            final String string = sb.toString();
            this.offset += 32000;
            try {
                // The search text is bound as an argument, but any % or _ inside it still acts as
                // a LIKE wildcard.
                final Cursor rawQuery = this.database.rawQuery(string, new String[] { "%" + this.query + "%" });
                if (rawQuery.moveToFirst()) {
                    for (int i = 0; i < rawQuery.getCount(); ++i) {
                        final int int1 = rawQuery.getInt(0);
                        final int int2 = rawQuery.getInt(1);
                        final int int3 = rawQuery.getInt(2);
                        final String string2 = rawQuery.getString(3);
                        final Verse verse = new Verse(versionName, string2);
                        new ArrayList<Object>().add(this.query);
                        results.add(new SearchHit(verse, flatIndex, int1, int2, int3));
                        rawQuery.moveToNext();
                    }
                }
                rawQuery.close();
            }
            catch (final SQLException ex) {}
            if (results.isEmpty()) {
                // An empty block recurses into the next one, one call level per 32000 rows, until
                // a hit is found or the end is passed.
                return this.searchVerses();
            }
            final ArrayList list = results;
            list.size();
            searchVerses = list;
        }
        return searchVerses;
    }
}
