/*
 * Keeps per-language sets of integer ids in SharedPreferences, and also serves as a SearchView
 * query listener for a SearchActivity. Each set is stored under its language's key as a HashSet's
 * toString, such as "[3, 7]". Every read strips the brackets and commas to "3 7" and passes that
 * to parseIdSet, and every write stores the updated set's toString again. Language 0 selects
 * FAVORITES_CH_HYMNS and 1 selects FAVORITES_EN_HYMNS.
 */
package app.state;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.SearchView;

import com.ixleren.hymns.SearchActivity;

import java.util.HashSet;

import app.songs.SettingsStore;

/**
 * One object serves two unrelated callback roles. Each method casts delegate to the type its
 * own role expects, so only the methods matching the constructor used will work; calling any other
 * throws ClassCastException.
 */
public class FavoritesCallbacks implements SearchView.OnQueryTextListener {
    /**
     * Holds the preferences or the SearchActivity passed in, depending on which
     * constructor ran.
     */
    public final Object delegate;

    public void onStateChanged(int state) {
    }

    public void onSelected(int position) {
    }

    /**
     * Parses space-separated integers, so "3 7 3" yields {3, 7}; null or empty input gives an
     * empty set. Any token that is not an integer, including the empty token from two adjacent
     * spaces, makes Integer.valueOf throw NumberFormatException.
     */
    public static HashSet<Integer> parseIdSet(String favorites) {
        HashSet<Integer> mFavorites = new HashSet<>();

        if (favorites == null || favorites.isEmpty()) {
            return mFavorites;
        }

        String[] arr = favorites.split(" ");

        for (String str_s : arr) {
            mFavorites.add(Integer.valueOf(str_s));
        }

        return mFavorites;
    }

    public void addFavorite(int language, int id) {
        SharedPreferences.Editor sPE = ((SharedPreferences) this.delegate).edit();
        String key;
        switch (language) {
            case 0:
                key = "FAVORITES_CH_HYMNS";
                break;
            case 1:
                key = "FAVORITES_EN_HYMNS";
                break;
            // Any other language returns here, before anything is written.
            default:
                return;
        }
        // A stored "[]" strips to "" and parses to an empty set, so a first add of 5 stores "[5]".
        HashSet<Integer> mFavorites = parseIdSet(((SharedPreferences) this.delegate).getString(key, "").replace("[", "").replace("]", "").replace(",", ""));
        // Adding an id that is already present leaves the set's contents unchanged.
        mFavorites.add(id);
        sPE.putString(key, mFavorites.toString());
        sPE.apply();
    }

    public void removeFavorite(int language, int id) {
        HashSet<Integer> mFavorites;
        SharedPreferences.Editor sPE = ((SharedPreferences) this.delegate).edit();
        // Languages other than 0 and 1 match no case, so nothing is written.
        switch (language) {
            case 0:
                mFavorites = parseIdSet(((SharedPreferences) this.delegate).getString("FAVORITES_CH_HYMNS", "").replace("[", "").replace("]", "").replace(",", ""));
                mFavorites.remove(id);
                sPE.putString("FAVORITES_CH_HYMNS", mFavorites.toString());
                sPE.apply();
                break;
            case 1:
                mFavorites = parseIdSet(((SharedPreferences) this.delegate).getString("FAVORITES_EN_HYMNS", "").replace("[", "").replace("]", "").replace(",", ""));
                mFavorites.remove(id);
                sPE.putString("FAVORITES_EN_HYMNS", mFavorites.toString());
                sPE.commit();
                break;
        }
    }

    public HashSet<Integer> getFavorites(int language) {
        switch (language) {
            case 0:
                return parseIdSet(((SharedPreferences) this.delegate).getString("FAVORITES_CH_HYMNS", "").replace("[", "").replace("]", "").replace(",", ""));
            // Every language other than 0 reads the English key, while addFavorite and
            // removeFavorite ignore such languages.
            default:
                return parseIdSet(((SharedPreferences) this.delegate).getString("FAVORITES_EN_HYMNS", "").replace("[", "").replace("]", "").replace(",", ""));
        }
    }

    /**
     * The delegate here is the preferences, so only the favorites methods work on this instance.
     */
    public FavoritesCallbacks(Context context) {
        this.delegate = SettingsStore.getPreferences(context);
    }

    /**
     * Pass the SearchActivity here to use the object as a query listener.
     */
    public FavoritesCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * A changed query becomes the activity's query and the results are rebuilt.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        SearchActivity activity = (SearchActivity) this.delegate;
        activity.query = newText;
        activity.showResults();
        return true;
    }

    /**
     * onQueryTextChange already applied the query, so the SearchView does its default.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public void onScrolled(int position, float offset) {
    }
}
