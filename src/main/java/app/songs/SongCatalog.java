/*
 * Loads hymn rows from the hymns SQLite database into parallel lists, or builds a small overlay
 * window, depending on which constructor runs. Each database constructor splits a song's text at
 * its ">>" and ">>>" markers and takes the first line of the first segment as the title. Each
 * listed row then adds a HymnEntry, its song number and its title to songs, songIds and titles at
 * the same index. The Object-typed fields hold lists after a database constructor but window
 * objects after the overlay branch, so callers must cast to match the constructor used.
 * countEntries works through the database handle stored by a database constructor.
 */
package app.songs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import app.R;
import app.bible.BibleIndex;
import app.bible.HymnEntry;
import app.bible.HymnsDatabaseHelper;
import app.state.FavoritesCallbacks;
import androidx.appcompat.content.res.AppCompatResources;

public final class SongCatalog {
	/**
	 * Set to the opened SQLiteDatabase by the (Context,int) and (Context,int,int) constructors and
	 * by the hymnLang 1 case, and to an int[2] by the overlay branch; the search constructor never
	 * assigns it, so it stays null there.
	 */
	public Object database;
	/**
	 * Index 0 is CHICHEWA_SONGS and 1 is ENGLISH_SONGS, so the lang/type argument picks the table;
	 * any other value throws ArrayIndexOutOfBoundsException, which the SQLException catches do not
	 * stop. The overlay branch stores the Context here instead.
	 */
	public final Object tableNames;
	/**
	 * songs, songIds and titles grow together, one add each per listed row, so index i refers to
	 * the same song in all three.
	 */
	public final Object songs;
	public final Object songIds;
	public final Object titles;
	/**
	 * favorites and icons are filled only by the search constructor, one entry per matched row, in
	 * step with songs.
	 */
	public final Object favorites;
	public final Object icons;

	/**
	 * Lists the rows of the chosen table whose SONG column contains searchText, e.g. "grace"
	 * becomes the bound pattern "%grace%". Each entry also carries the section of the text
	 * returned by BibleIndex.extractSection.
	 */
	public SongCatalog(int lang, Context context, String searchText) {
		this.tableNames = new String[]{"CHICHEWA_SONGS", "ENGLISH_SONGS"};
		this.songs = new ArrayList<HymnEntry>();
		this.songIds = new ArrayList<Integer>();
		this.titles = new ArrayList<String>();
		this.favorites = new ArrayList<Boolean>();
		new ArrayList<Object>();
		this.icons = new ArrayList<Integer>();
    	// Every '>' in the query becomes '#' before it is used in both the LIKE pattern and
    	// extractSection.
    	searchText = searchText.replace(">", "#");
		final SQLiteOpenHelper helper = HymnsDatabaseHelper.getInstance(context);
		SQLiteDatabase database;
		String tableName;
		Cursor cursor;
		try {
			database = helper.getReadableDatabase();
			tableName = ((String[]) this.tableNames)[lang];
			// The table name comes from the fixed array; only the user text is passed as a bound
			// argument.
			cursor = database.rawQuery("SELECT * FROM " + tableName + " WHERE SONG LIKE ?", new String[]{"%" + searchText + "%"});
			// No match leaves every list empty; the loop then runs cursor.getCount() times and
			// advances once at the end of each pass.
			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					// Column 4 equal to 1 drives the icon and favorites lists, the icon loaded
					// for every row; columns 0 and 2 hold the song number and the marked-up text.
					if (cursor.getInt(4) == 1)	 {
						AppCompatResources.getDrawable(context, R.drawable.ic_add_to_favorites);
						((ArrayList<Integer>) this.icons).add(R.drawable.ic_add_to_favorites);
						((ArrayList<Boolean>) this.favorites).add(true);
					} else {
						AppCompatResources.getDrawable(context, R.drawable.ic_remove_from_favorites);
						((ArrayList<Integer>) this.icons).add(R.drawable.ic_remove_from_favorites);
						((ArrayList<Boolean>) this.favorites).add(false);
					}
					int songNumberInt = cursor.getInt(0);
					Log.i("preview", cursor.getString(2));
					String str = cursor.getString(2);
					ArrayList<String> mStrings = new ArrayList<String>();
					ArrayList<Boolean> mChoirs = new ArrayList<Boolean>();
					String song = null;
					// Split the text at its ">>" / ">>>" markers; the first part holds the title
					while (str.contains(">>")) {
						int i2;
						if (str.startsWith(">>>")) {
							mChoirs.add(false);
							if (str.substring(3).contains(">>")) {
								i2 = str.indexOf(">>", 3);
								song = str.substring(3, i2);
								if (song.endsWith("\n"))
									song = song.substring(0, song.length() - 1);
								str = str.substring(i2);
							} else {
								song = str.substring(3);
								if (song.endsWith("\n"))
									song = song.substring(0, song.length() - 1);
								str = "";
							}
						} else if (str.startsWith(">>"))    {
							mChoirs.add(true);
							if (str.substring(2).contains(">>")) {
								i2 = str.indexOf(">>", 2);
								song = str.substring(2, i2);
								if (song.endsWith("\n"))
									song = song.substring(0, song.length() - 1);
								str = str.substring(i2);
							} else {
								song = str.substring(2);
								if (song.endsWith("\n"))
									song = song.substring(0, song.length() - 1);
								str = "";
							}
						}
						mStrings.add(song);
					}
					// Only the first line of the first segment is the title: "Amazing grace" in
					// the example above.
					String songTitle = mStrings.get(0);
					if (songTitle.contains("\n"))
					songTitle = songTitle.substring(0, songTitle.indexOf("\n"));
					final SharedPreferences settings = SettingsStore.getPreferences(context);
					// Language 0 reads the Chichewa favorites key; every other value reads the
					// English one. A missing key gives "".
					final String favoritesHymns = lang == 0 ? settings.getString("FAVORITES_CH_HYMNS", "") : settings.getString("FAVORITES_EN_HYMNS", "");
					// The stored favorites string loses its brackets and commas before parseIdSet,
					// so "[3, 12]" becomes "3 12"; the entry is marked favorite when that set
					// holds this row's number.
					HymnEntry result = new HymnEntry(lang, songNumberInt, songTitle, BibleIndex.extractSection(cursor.getString(2), searchText),
							FavoritesCallbacks.parseIdSet(favoritesHymns
								.replace("[", "")
								.replace("]", "")
								.replace(",", "")).contains(Integer.valueOf(songNumberInt)));
					((ArrayList<HymnEntry>) this.songs).add(result);
					((ArrayList<Integer>) this.songIds).add(cursor.getInt(0));
					((ArrayList<String>) this.titles).add(songTitle);
					// Must stay the last step of each pass, so the next iteration reads the next
					// row.
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (SQLException ignored) {}
	}

	/**
	 * Needs an instance whose database field holds an SQLiteDatabase, built by a database
	 * constructor other than the search one. Returns 0 when queryNumEntries throws SQLException.
	 */
	public int countEntries(int hymnLang) {
		int count = 0;
		SQLiteDatabase database = (SQLiteDatabase) this.database;
		try {
			count = (int) DatabaseUtils.queryNumEntries(database, ((String[]) this.tableNames)[hymnLang]);
			// Closes the shared handle after counting, so later queries through this.database
			// would need a newly opened database.
			database.close();
		} catch (SQLException sqle) {
			sqle.printStackTrace();
	    }
		return count;
	}

	/**
	 * Lists every row of the chosen table and takes the favorite flag from the preferences string,
	 * as the search constructor does. It leaves favorites and icons empty.
	 */
	public SongCatalog(Context context, int lang) {
		this.tableNames = new String[]{"CHICHEWA_SONGS", "ENGLISH_SONGS"};
		this.songs = new ArrayList<HymnEntry>();
		this.songIds = new ArrayList<Integer>();
		this.titles = new ArrayList<String>();
		this.favorites = new ArrayList<Boolean>();
		new ArrayList<Object>();
		this.icons = new ArrayList<Integer>();
        final SQLiteOpenHelper helper = HymnsDatabaseHelper.getInstance(context);
        String tableName = null;
        String query, queryFavorites;
        Cursor cursor;
        try {
            this.database = helper.getReadableDatabase();
            query = "SELECT * FROM " + ((String[]) tableNames)[lang];
            queryFavorites = "SELECT * FROM " + ((String[]) tableNames)[lang] + " WHERE FAVORITE = 1";
            tableName = query;
            ArrayList<Boolean> englishChoir = new ArrayList<Boolean>();
            final SharedPreferences settings = SettingsStore.getPreferences(context);
            // The variable named tableName holds the full SELECT statement built just above.
            cursor = ((SQLiteDatabase) this.database).rawQuery(tableName, null);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    int songNumberInt = cursor.getInt(0);
            		String str = cursor.getString(2);
            		ArrayList<String> mStrings = new ArrayList<String>();
            		ArrayList<Boolean> mChoirs = new ArrayList<Boolean>();
            		String song = null;
            		// Split the text at its ">>" / ">>>" markers; the first part holds the title
            		while (str.contains(">>")) {
            			int i2;
            			if (str.startsWith(">>>")) {
            				mChoirs.add(false);
            				if (str.substring(3).contains(">>")) {
            					i2 = str.indexOf(">>", 3);
            					song = str.substring(3, i2);
    							if (song.endsWith("\n"))
    								song = song.substring(0, song.length() - 1);
            					str = str.substring(i2);
            				} else {
            					song = str.substring(3);
    							if (song.endsWith("\n"))
    								song = song.substring(0, song.length() - 1);
            					str = "";
            				}
            			} else if (str.startsWith(">>"))	{
            				mChoirs.add(true);
            				if (str.substring(2).contains(">>")) {
            					i2 = str.indexOf(">>", 2);
            					song = str.substring(2, i2);
    							if (song.endsWith("\n"))
    								song = song.substring(0, song.length() - 1);
            					str = str.substring(i2);
            				} else {
            					song = str.substring(2);
    							if (song.endsWith("\n"))
    								song = song.substring(0, song.length() - 1);
            					str = "";
            				}
            			}
            			mStrings.add(song);
            		}
            		String songTitle = mStrings.get(0);
            		if (songTitle.contains("\n"))
					songTitle = songTitle.substring(0, songTitle.indexOf("\n"));
	                String favoritesHymns = lang == 0 ? settings.getString("FAVORITES_CH_HYMNS", "") : settings.getString("FAVORITES_EN_HYMNS", "");
	                favoritesHymns = favoritesHymns
		                .replace("[", "")
		                .replace("]", "")
		                .replace(",", "");
	                // No section text is passed here, unlike in the search constructor.
	                HymnEntry result = new HymnEntry(lang, songNumberInt, songTitle, FavoritesCallbacks.parseIdSet(favoritesHymns).contains(Integer.valueOf(songNumberInt)));
                    ((ArrayList<HymnEntry>) this.songs).add(result);
					((ArrayList<Integer>) this.songIds).add(cursor.getInt(0));

		    		// Parses the same column again with the same rules, so songTitle2 always
		    		// equals songTitle for this row; titles stays aligned with songs.
		    		String str2 = cursor.getString(2);
		    		ArrayList<String> mStrings2 = new ArrayList<String>();
		    		ArrayList<Boolean> mChoirs2 = new ArrayList<Boolean>();
		    		String song2 = null;
		    		while (str2.contains(">>")) {
		    			int i2;
		    			if (str2.startsWith(">>>")) {
		    				mChoirs2.add(false);
		    				if (str2.substring(3).contains(">>")) {
		    					i2 = str2.indexOf(">>", 3);
		    					song2 = str2.substring(3, i2);
    							if (song2.endsWith("\n"))
    								song2 = song2.substring(0, song2.length() - 1);
		    					str2 = str2.substring(i2);
		    				} else {
		    					song2 = str2.substring(3);
    							if (song2.endsWith("\n"))
    								song2 = song2.substring(0, song2.length() - 1);
		    					str2 = "";
		    				}
		    			} else if (str2.startsWith(">>"))	{
		    				mChoirs2.add(true);
		    				if (str2.substring(2).contains(">>")) {
		    					i2 = str2.indexOf(">>", 2);
		    					song2 = str2.substring(2, i2);
    							if (song2.endsWith("\n"))
    								song2 = song2.substring(0, song2.length() - 1);
		    					str2 = str2.substring(i2);
		    				} else {
		    					song2 = str2.substring(2);
    							if (song2.endsWith("\n"))
    								song2 = song2.substring(0, song2.length() - 1);
		    					str2 = "";
		    				}
		    			}
		    			mStrings2.add(song2);
		    		}
            		String songTitle2 = mStrings2.get(0);
            		if (songTitle2.contains("\n"))
					songTitle2 = songTitle2.substring(0, songTitle2.indexOf("\n"));
					((ArrayList<String>) this.titles).add(songTitle2);
					// Runs for every row, since this constructor does not filter.
					cursor.moveToNext();
				}
			}
			cursor.close();
        } catch (SQLException ignored) {
        			}
    }

    /**
     * Lists only the songs whose numbers FavoritesCallbacks reports for the type, and ignores tag.
     * Titles and splitting work as in the other database constructors.
     */
    public SongCatalog(Context context, int type, int tag) {
		this.tableNames = new String[]{"CHICHEWA_SONGS", "ENGLISH_SONGS"};
		this.songs = new ArrayList<HymnEntry>();
		this.songIds = new ArrayList<Integer>();
		this.titles = new ArrayList<String>();
		this.favorites = new ArrayList<Boolean>();
		new ArrayList<Object>();
		this.icons = new ArrayList<Integer>();
    	final SQLiteOpenHelper helper = HymnsDatabaseHelper.getInstance(context);
    	String tableName = null;
    	String query, queryFavorites;
    	Cursor cursor;
    	try {
    		this.database = helper.getReadableDatabase();
    		query = "SELECT * FROM " + ((String[]) tableNames)[type];
    		queryFavorites = "SELECT * FROM " + ((String[]) tableNames)[type] + " WHERE FAVORITE = 1";
    		tableName = query;
    		ArrayList<Boolean> englishChoir = new ArrayList<Boolean>();
            // Favorites come from FavoritesCallbacks here, not from the preferences string read by
            // the other constructors.
            final FavoritesCallbacks callbacks = new FavoritesCallbacks(context);
    		cursor = ((SQLiteDatabase) this.database).rawQuery(tableName, null);
    		if (cursor.moveToFirst()) {
    			for (int i = 0; i < cursor.getCount(); i++) {
    				int q = cursor.getInt(0);
                    // Only favorite songs are listed
                    if (callbacks.getFavorites(type).contains(q)) {
	            		String str = cursor.getString(2);
	            		ArrayList<String> mStrings = new ArrayList<String>();
	            		ArrayList<Boolean> mChoirs = new ArrayList<Boolean>();
	            		String song = null;
	            		while (str.contains(">>")) {
	            			int i2;
	            			if (str.startsWith(">>>")) {
	            				mChoirs.add(false);
	            				if (str.substring(3).contains(">>")) {
	            					i2 = str.indexOf(">>", 3);
	            					song = str.substring(3, i2);
	    							if (song.endsWith("\n"))
	    								song = song.substring(0, song.length() - 1);
	            					str = str.substring(i2);
	            				} else {
	            					song = str.substring(3);
	    							if (song.endsWith("\n"))
	    								song = song.substring(0, song.length() - 1);
	            					str = "";
	            				}
	            			} else if (str.startsWith(">>"))	{
	            				mChoirs.add(true);
	            				if (str.substring(2).contains(">>")) {
	            					i2 = str.indexOf(">>", 2);
	            					song = str.substring(2, i2);
	    							if (song.endsWith("\n"))
	    								song = song.substring(0, song.length() - 1);
	            					str = str.substring(i2);
	            				} else {
	            					song = str.substring(2);
	    							if (song.endsWith("\n"))
	    								song = song.substring(0, song.length() - 1);
	            					str = "";
	            				}
	            			}
	            			mStrings.add(song);
	            		}
	            		String songTitle = mStrings.get(0);
	            		if (songTitle.contains("\n"))
						songTitle = songTitle.substring(0, songTitle.indexOf("\n"));
                        // Inside this branch the number is already in the favorites set, so the
                        // flag passed here is true.
                        HymnEntry result = new HymnEntry(type, q, songTitle, callbacks.getFavorites(type).contains(Integer.valueOf(q)));
                        ((ArrayList<HymnEntry>) this.songs).add(result);
						((ArrayList<Integer>) this.songIds).add(cursor.getInt(0));

			    		String str2 = cursor.getString(2);
			    		ArrayList<String> mStrings2 = new ArrayList<String>();
			    		ArrayList<Boolean> mChoirs2 = new ArrayList<Boolean>();
			    		String song2 = null;
			    		while (str2.contains(">>")) {
			    			int i2;
			    			if (str2.startsWith(">>>")) {
			    				mChoirs2.add(false);
			    				if (str2.substring(3).contains(">>")) {
			    					i2 = str2.indexOf(">>", 3);
			    					song2 = str2.substring(3, i2);
	    							if (song2.endsWith("\n"))
	    								song2 = song2.substring(0, song2.length() - 1);
			    					str2 = str2.substring(i2);
			    				} else {
			    					song2 = str2.substring(3);
	    							if (song2.endsWith("\n"))
	    								song2 = song2.substring(0, song2.length() - 1);
			    					str2 = "";
			    				}
			    			} else if (str2.startsWith(">>"))	{
			    				mChoirs2.add(true);
			    				if (str2.substring(2).contains(">>")) {
			    					i2 = str2.indexOf(">>", 2);
			    					song2 = str2.substring(2, i2);
	    							if (song2.endsWith("\n"))
	    								song2 = song2.substring(0, song2.length() - 1);
			    					str2 = str2.substring(i2);
			    				} else {
			    					song2 = str2.substring(2);
	    							if (song2.endsWith("\n"))
	    								song2 = song2.substring(0, song2.length() - 1);
			    					str2 = "";
			    				}
			    			}
			    			mStrings2.add(song2);
			    		}
	            		String songTitle2 = mStrings2.get(0);
	            		if (songTitle2.contains("\n"))
						songTitle2 = songTitle2.substring(0, songTitle2.indexOf("\n"));
						((ArrayList<String>) this.titles).add(songTitle2);
                    }
                    // Sits outside the favorites check, so skipped rows still advance the cursor;
                    // inside it, the loop would reread the first non-favorite row on every later
                    // pass.
                    cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (SQLException ignored) {
					}
    }

	/**
	 * The switch decides the role of every field and ignores databaseOnly. Each case must assign
	 * all six final fields exactly once, or the class will not compile.
	 */
	public SongCatalog(Context context, int hymnLang, boolean databaseOnly) {
		// 1 opens the database only; any other value sets up the overlay window
		switch (hymnLang) {
			// Creates empty lists and opens the database, ready for countEntries; the lists stay
			// empty.
			case 1:
				this.tableNames = new String[]{"CHICHEWA_SONGS", "ENGLISH_SONGS"};
				this.songs = new ArrayList<HymnEntry>();
				this.songIds = new ArrayList<Integer>();
				this.titles = new ArrayList<String>();
				this.favorites = new ArrayList<Boolean>();
				new ArrayList<Object>();
				this.icons = new ArrayList<Integer>();
				final SQLiteOpenHelper helper = HymnsDatabaseHelper.getInstance(context);
				try {
					database = helper.getReadableDatabase();
				} catch (SQLException sqle) {
					sqle.printStackTrace();
				}
				break;
			// Every value except 1, including 0, builds the overlay: titles holds the window
			// layout params, favorites a Rect, icons and database int[2] arrays, tableNames the
			// Context, songs the inflated view and songIds its overlayText TextView.
			default:
				// The params set below ask for a translucent sub-panel sized to wrap its content
				// (-2) with the blinking animation style. FLAG_NOT_FOCUSABLE and
				// FLAG_NOT_TOUCHABLE keep key focus and touches going to the window underneath.
				this.titles = new WindowManager.LayoutParams();
				this.favorites = new Rect();
				this.icons = new int[2];
				this.database = new int[2];
				this.tableNames = context;
				// Inflating with a null parent gives a detached view tree, meant to be added to a
				// window using these params.
				View view = LayoutInflater.from(context).inflate(R.layout.overlay_hymn_button, null);
				this.songs = view;
				this.songIds = (TextView) view.findViewById(R.id.overlayText);
				((WindowManager.LayoutParams) this.titles).setTitle(SongCatalog.class.getSimpleName());
				((WindowManager.LayoutParams) this.titles).packageName = context.getPackageName();
				((WindowManager.LayoutParams) this.titles).type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
				((WindowManager.LayoutParams) this.titles).width = -2;
				((WindowManager.LayoutParams) this.titles).height = -2;
				((WindowManager.LayoutParams) this.titles).format = PixelFormat.TRANSLUCENT;
				((WindowManager.LayoutParams) this.titles).windowAnimations = R.style.AnimationBlinking;
				((WindowManager.LayoutParams) this.titles).flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		}
	}
}
