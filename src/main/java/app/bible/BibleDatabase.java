/*
 * Reads Bible book lists, chapter headings, verse text and cross references from an SQLite
 * database, and reads and flips a favorite flag on verse rows. The constructor fixes a version
 * index that picks the book table. Methods that also take a chapterIndex pass both values to
 * BibleIndex to pick a text or stories table. Each lookup builds a query, reads matching rows by
 * column position and closes the cursor. Most lookups catch SQLException and return a default, so
 * callers get an empty list, 0, 1 or an empty name instead of an exception.
 */
package app.bible;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class BibleDatabase {

    public static final String[] SONG_TABLES = {

            "CHICHEWA_SONGS", "ENGLISH_SONGS"

    };

    /**
     * Indexed by versionIndex in getBookIndex, getBookName and loadBooks, so versionIndex must be
     * 0, 1 or 2. Any other value throws ArrayIndexOutOfBoundsException, which is not caught
     * because only SQLException is.
     */
    public final String[] BIBLE_TABLES = {

            "CHICHEWA_BIBLE_BOOKS", "ENGLISH_BIBLE_BOOKS",

            "TUMBUKA_BIBLE_BOOKS"

    };

    /**
     * Fixed for the object's lifetime; it selects the book table directly and, together with a
     * chapterIndex, the text and stories tables through BibleIndex.
     */
    public final int versionIndex;

    /**
     * Set once in the constructor; if opening fails, only the stack trace is printed and the field
     * keeps its default null.
     */
    public SQLiteDatabase db;

    public BibleDatabase(Context context, int versionIndex) {
        this.versionIndex = versionIndex;

        SQLiteOpenHelper helper = HymnsDatabaseHelper.getInstance(context);

        try {
            // Opened for reading, yet toggleFavorite also runs its UPDATE through this same
            // handle.
            this.db = helper.getReadableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * The chapter count is column 2 of the last text-table row for the book. For each chapter from
     * 1 to that count, the stories-table row gives the story (column 4) and the verse count
     * (column 3). Every chapter gets a Heading, with a null story when it has no row. Example:
     * count 3, stories only for chapters 1 and 3, gives (1, v1, s1), (2, v1, null), (3, v3, s3).
     */
    public final ArrayList<Heading> getChapters(int chapterIndex, int bookIndex) {

        SQLiteDatabase db = this.db;
        int versionIndex = this.versionIndex;

        ArrayList<Heading> headings = new ArrayList<>();

        // Stays 0 when the query fails or finds no row, so the loop below never runs and the list
        // comes back empty.
        int numberOfChapters = 0;
        // Get number of chapters from bible books table
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BibleIndex.tableName(versionIndex, chapterIndex) +
                    " WHERE BOOK_INDEX = " + (bookIndex), null);

            if (cursor.moveToLast())
                numberOfChapters = cursor.getInt(2);

            cursor.close();
        } catch (SQLException s) {
        }
        // End of: Get number of chapters ...

        // A chapter without a row keeps the previous chapter's verse count
        int versesCount = 0;

        // Query the database for stories for each chapter
        for (int chapter = 1; chapter <= numberOfChapters; chapter++) {
            // Reset for each chapter, so a chapter with no row gets a null story.
            String story = null;

            try {
                Cursor cursor = db.rawQuery("SELECT * FROM " + BibleIndex.storiesTables[versionIndex][chapterIndex] + " WHERE " +
                        "BOOK_INDEX = " + (bookIndex) + " AND CHAPTER_NUMBER = " + chapter, null);

                if (cursor.moveToFirst()) {
                    story = cursor.getString(4);
                    versesCount = cursor.getInt(3);
                }

                headings.add(new Heading(chapter, versesCount, story));

                cursor.close();

            } catch (SQLException s) {
                s.printStackTrace();
                // Stops at the first SQLException, so the list holds only the chapters read before
                // it.
                break;
            }
        }
        // End of: Query the database for stories ...

        return headings;
    }

    /**
     * The label comes from the local versionNames table at [versionIndex][chapterIndex], so
     * chapterIndex must fit that row (0–1, 0–2 or 0); otherwise an uncaught
     * ArrayIndexOutOfBoundsException results. Example: versionIndex 1 and chapterIndex 2 pick the
     * third name of the second row. When no row matches or the query fails, the returned Verse has
     * a null body.
     */
    public final Verse getVerse(int chapterIndex, int bookIndex, int chapterNumber, int verseNumber) {

        String[][] versionNames = {{"Buku Lopatulika", "Chichewa Chalero"}, {"GNT", "NKJV", "NIV"},
                {"Tumbuka Bible"}};

        int mainVersion = versionIndex;

        String versionName = versionNames[mainVersion][chapterIndex];
        // Returned unchanged when no row matches or the query throws.
        Verse emptyVerse = new Verse(versionName, null);

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BibleIndex.tableName(mainVersion, chapterIndex) + " WHERE " +
                    "BOOK_INDEX = " + (bookIndex) + " AND CHAPTER_NUMBER = " + (chapterNumber) +
                    " AND VERSE_NUMBER = " + verseNumber, null);

            if (cursor.moveToFirst()) {
                // Column 4 holds the verse text. The null check keeps replace from running on a
                // NULL column, and stored "<br>" markers become newlines.
                String verseText = cursor.getString(4);

                if (verseText != null)
                    verseText = verseText.replace("<br>", "\n");

                emptyVerse = new Verse(versionName, verseText);
            }

            cursor.close();
        } catch (SQLException e) {
        }

        return emptyVerse;
    }

    /**
     * Column 4 of the verse's REFERENCES_BIBLE row lists references separated by ", ", each
     * written as a numeric book index, a space, then the rest. The index is swapped for the name
     * from getBookName. Example: "40 5:3, 42 6:20", with books named A and B, yields "A 5:3" and
     * "B 6:20". Each entry needs a space after a numeric prefix; otherwise substring or parseInt
     * throws, and only SQLException is caught.
     */
    public final ArrayList<CrossReference> getCrossReferences(int bookIndex, int chapterNumber, int verseNumber) {

        ArrayList<CrossReference> crossReferences = new ArrayList<>();

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM REFERENCES_BIBLE WHERE BOOK_INDEX = " + bookIndex +
                    " AND CHAPTER_NUMBER = " + chapterNumber + " AND VERSE_NUMBER = " + verseNumber, null);

            // Split the stored references; each starts with a book index
            if (cursor.moveToFirst()) {
                String[] verseNumbers = cursor.getString(4).split(", ");

                for (String verseNumber2 : verseNumbers) {
                    String previousSubstring = verseNumber2.substring(0, verseNumber2.indexOf(" "));
                    int previousBookIndex = Integer.parseInt(previousSubstring);

                    String referenceText = getBookName(previousBookIndex) + " " + verseNumber2.substring(verseNumber2.indexOf(" ") + 1);

                    crossReferences.add(new CrossReference(referenceText));
                }
            }

            cursor.close();
        } catch (SQLException e) {
        }

        return crossReferences;
    }

    /**
     * Returns column 0 of the first book-table row whose BOOK_NAME equals bookName, or 1 when no
     * row matches or the query fails. The name is bound as a ? argument, and String.valueOf turns
     * a null name into the text "null".
     */
    public final int getBookIndex(String bookName) {

        int bookIndex = 1;

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BIBLE_TABLES[versionIndex] +
                    " WHERE BOOK_NAME = ?", new String[]{String.valueOf(bookName)});

            if (cursor.moveToFirst())
                bookIndex = cursor.getInt(0);

            cursor.close();
        } catch (SQLException s) {
        }

        return bookIndex;
    }

    /**
     * Inverse of getBookIndex: matches _id and returns column 1. When nothing matches or the query
     * fails, it keeps its initial empty value.
     */
    public final String getBookName(int bookIndex) {

        String bookName = "";

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BIBLE_TABLES[versionIndex] +
                    " WHERE _id = " + bookIndex, null);

            if (cursor.moveToFirst())
                bookName = cursor.getString(1);

            cursor.close();
        } catch (SQLException s) {
        }

        return bookName;
    }

    /**
     * Resolves the name through getBookIndex, so an unknown name reads book 1. Then takes column 3
     * of the chapter's last text row as the verse count, falling back to 1. Unlike countVerses,
     * this trusts the stored number instead of counting rows.
     */
    public final int getVerseCount(int chapterIndex, int chapterNumber, String bookName) {

        int bookIndex = getBookIndex(bookName);
        int verseCount = 1;

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BibleIndex.tableName(versionIndex, chapterIndex) +
                    " WHERE BOOK_INDEX = " + bookIndex + " AND CHAPTER_NUMBER = " + chapterNumber, null);

            if (cursor.moveToLast())
                verseCount = cursor.getInt(3);

            cursor.close();
        } catch (SQLException s) {
        }

        return verseCount;
    }

    /**
     * Splits the version's books into two TitledItems by their column-3 tag. The first group runs
     * from row 0 to the last row carrying row 0's tag. The second group takes every remaining row
     * under the tag of the next row. Example: tags T1, T1, T2, T2 give group T1 with rows 0–1
     * numbered 1–2 and group T2 with rows 2–3 numbered 1–2. The table must have at least one row,
     * and row 0's tag must not be on the last row, or get throws IndexOutOfBoundsException.
     */
    public final ArrayList<TitledItems> loadBooks() {

        ArrayList<TitledItems> holder = new ArrayList<>();

        ArrayList<String> tempBooks = new ArrayList<>();
        ArrayList<Integer> tempIndexes = new ArrayList<>();
        ArrayList<String> tempTags = new ArrayList<>();

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BIBLE_TABLES[versionIndex], null);

            if (cursor.moveToFirst()) {
                // Iterates getCount times and calls moveToNext at the end of each pass, filling
                // three parallel lists from columns 1, 0 and 3.
                for (int row = 0; row < cursor.getCount(); row++) {
                    String name = cursor.getString(1);
                    int index = cursor.getInt(0);

                    tempBooks.add(name);
                    tempIndexes.add(index);

                    String bookType = cursor.getString(3);

                    tempTags.add(bookType);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        } catch (SQLException s) {
            s.printStackTrace();
        }

        // Extract items under each book type
        String currentTag = tempTags.get(0);
        // lastIndexOf ends the first group at the last row with the first tag, so each group is
        // one contiguous range of rows.
        int lastIndex = tempTags.lastIndexOf(currentTag);

        ArrayList<BibleReference> items = new ArrayList<>();

        int itemCounter = 1;

        for (int i = 0; i <= lastIndex; i++) {
            String bookName = tempBooks.get(i);
            int index = tempIndexes.get(i);
            BibleReference ref = new BibleReference(itemCounter++,
                    index, bookName);

            items.add(ref);
        }

        holder.add(new TitledItems(currentTag, items));
        // End of: Extract items under each ...

        lastIndex += 1;
        // All rows after the first group go under this one tag, whatever their own tags are.
        currentTag = tempTags.get(lastIndex);
        items = new ArrayList<>();
        // Numbering restarts at 1 for the second group.
        itemCounter = 1;

        for (int i = lastIndex; i < tempTags.size(); i++) {
            String bookName = tempBooks.get(i);
            int index = tempIndexes.get(i);
            BibleReference ref = new BibleReference(itemCounter++,
                    index, bookName);

            items.add(ref);
        }

        holder.add(new TitledItems(currentTag, items));

        return holder;
    }

    /**
     * Counts the stored verse rows of one chapter; returns 0 when there are none or the query
     * fails.
     */
    public final int countVerses(int chapterIndex, int bookIndex, int chapterNumber) {
        int count = 0;

        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + BibleIndex.tableName(versionIndex, chapterIndex) +
                    " WHERE BOOK_INDEX = " + bookIndex + " AND CHAPTER_NUMBER = " + chapterNumber, null);

            if (cursor.moveToFirst()) {
                // Get the number of verses available in the chapter
                count = cursor.getCount();
            }

            cursor.close();
        } catch (SQLException s) {
        }

        return count;
    }

    /**
     * Always reads the fixed CHICHEWA_BIBLE_TEXT_BL table, whatever versionIndex is, and returns
     * true only when FAVORITE equals 1. The row must exist, because getInt runs whatever
     * moveToFirst returns and no exception is caught here.
     */
    public final boolean isFavorite(int bookIndex, int chapterNo, int verseNo) {
        boolean isFav = false;

        String query = "SELECT FAVORITE FROM CHICHEWA_BIBLE_TEXT_BL WHERE " +
                " BOOK_INDEX = " + bookIndex + " AND CHAPTER_NUMBER = " + chapterNo + " AND " +
                "VERSE_NUMBER = " + verseNo;

        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();

        if (cursor.getInt(0) == 1)
            isFav = true;

        cursor.close();

        return isFav;
    }

    /**
     * Reads the flag through isFavorite, so the same row precondition applies. Any value other
     * than 1 counts as not favorite and becomes 1. The read and the write are separate statements.
     */
    public final void toggleFavorite(int bookIndex, int chapterNo, int verseNo) {
        String query;

        if (isFavorite(bookIndex, chapterNo, verseNo)) {
            query = "UPDATE CHICHEWA_BIBLE_TEXT_BL SET FAVORITE = 0 WHERE BOOK_INDEX = " + bookIndex +
                    " AND CHAPTER_NUMBER = " + chapterNo + " AND VERSE_NUMBER = " + verseNo;
        } else {
            query = "UPDATE CHICHEWA_BIBLE_TEXT_BL SET FAVORITE = 1 WHERE BOOK_INDEX = " + bookIndex +
                    " AND CHAPTER_NUMBER = " + chapterNo + " AND VERSE_NUMBER = " + verseNo;
        }

        db.execSQL(query);
    }

}
