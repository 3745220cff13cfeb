package app.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.T_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.v_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.WindowToolbarCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuModel;
import menu.SubMenuOpenTask;

import profiling.InstallResultCallback;

import runtime.Checks;
import runtime.ClassLookup;
import runtime.ClassRef;

import support.ResourceHelper;

import viewsupport.MenuProviderEntry;

import widget.ItemHoverListener;
import widget.MenuClickListener;
import widget.OverflowPresenter;
import widget.ScrollListener;
import widget.SelectionListener;
import app.songs.SettingsStore;
import widget.ToolbarCallback;
import widget.ToolbarMenuListener;

/**
 * One object serves several unrelated callback roles. Each method casts delegate to the type its
 * own role expects, so only the methods matching the constructor used will work; calling any other
 * throws ClassCastException.
 */
public class FavoritesCallbacks implements V_2, ScrollListener, SelectionListener, PresenterCallback, MenuCallback, ItemHoverListener, InstallResultCallback {
    /**
     * Holds the preferences, the initializer array or the object passed in, depending on which
     * constructor ran.
     */
    public final Object delegate;

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        OverflowPresenter presenter = (OverflowPresenter) this.delegate;
        // The presenter's own menu is reported as unhandled and nothing is recorded.
        if (menu == presenter.menu) {
            return false;
        }
        // Any other menu is cast to SubMenuModel, so only submenus may reach here. The item id is
        // recorded even when no callback is set.
        presenter.openSubMenuId = ((SubMenuModel) menu).item.id;
        PresenterCallback callback = presenter.callback;
        return callback != null && callback.onOpenSubMenu(menu);
    }

    @Override
    public void onSelected(int position) {
    }

    @Override
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.delegate).v;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public void onItemHoverExit(MenuModel menu, MenuItemModel item) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean closeAll) {
        // Closing a submenu first closes the whole tree from its root menu, then the outer
        // callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        PresenterCallback callback = ((OverflowPresenter) this.delegate).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, closeAll);
        }
    }

    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        MenuEntry next;
        CascadingPopup popup = (CascadingPopup) this.delegate;
        // A null token removes every pending task, so hovering here cancels any delayed submenu
        // open still queued for another menu.
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList entries = popup.entries;
        int size = entries.size();
        int index = 0;
        // Linear search for the entry that owns the hovered menu. A menu not found in entries
        // leaves nothing scheduled.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((MenuEntry) entries.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // The hovered menu may be the last entry, in which case next is null.
        int nextIndex = index + 1;
        if (nextIndex < entries.size()) {
            next = (MenuEntry) entries.get(nextIndex);
        } else {
            next = null;
        }
        // The menu is used as the message token, so onItemHoverExit can cancel exactly this task
        // by removing callbacks for that menu.
        SubMenuOpenTask task = new SubMenuOpenTask(this, next, item, menu);
        // open the next submenu after a short hover delay
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        ((CascadingPopup) this.delegate).handler.postAtTime(task, menu, uptimeMillis);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        boolean handled;
        MenuClickListener listener = ((ActionMenuView) this.delegate).A;
        boolean result = false;
        if (listener != null) {
            ToolbarMenuListener toolbarListener = (ToolbarMenuListener) listener;
            Toolbar toolbar = toolbarListener.toolbar;
            // Menu providers are asked first, in list order, and the first that handles the
            // selection ends the search. The copy-on-write list iterates a snapshot, so providers
            // changing meanwhile do not disturb the loop.
            Iterator it = ((CopyOnWriteArrayList) toolbar.G.menuProviders).iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((MenuProviderEntry) it.next()).provider.handleSelection()) {
                        handled = true;
                        break;
                    }
                } else {
                    handled = false;
                    break;
                }
            }
            if (handled) {
                result = true;
            } else {
                // The window callback, with feature id 0, sees the item only when no provider
                // handled it. Without a click listener the result stays false.
                ToolbarCallback callback = toolbarListener.toolbar.I;
                if (callback != null) {
                    result = ((WindowToolbarCallback) callback).owner.windowCallback.onMenuItemSelected(0, menuItem);
                }
            }
            if (result) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Parses the form left after brackets and commas are stripped from a set's toString. For
     * example, "[3, 17]" becomes "3 17" and yields {3, 17}. Null or empty input gives an empty
     * set, duplicates collapse, and any non-integer token throws NumberFormatException.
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

    /**
     * The value is stored as the set's toString, e.g. "[3, 17]". Adding an id already present
     * rewrites the same contents, and languages other than 0 and 1 write nothing.
     */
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
            default:
                return;
        }
        HashSet<Integer> mFavorites = parseIdSet(((SharedPreferences) this.delegate).getString(key, "").replace("[", "").replace("]", "").replace(",", ""));
        mFavorites.add(id);
        sPE.putString(key, mFavorites.toString());
        sPE.apply();
    }

    /**
     * Languages other than 0 and 1 change nothing. Removing an absent id still rewrites the stored
     * value. The boxed id goes to Set.remove(Object), so the value itself is removed.
     */
    public void removeFavorite(int language, int id) {
        HashSet<Integer> mFavorites;
        SharedPreferences.Editor sPE = ((SharedPreferences) this.delegate).edit();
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

    /**
     * Every language other than 0 reads the English key.
     */
    public HashSet<Integer> getFavorites(int language) {
        switch (language) {
            case 0:
                return parseIdSet(((SharedPreferences) this.delegate).getString("FAVORITES_CH_HYMNS", "").replace("[", "").replace("]", "").replace(",", ""));
            default:
                return parseIdSet(((SharedPreferences) this.delegate).getString("FAVORITES_EN_HYMNS", "").replace("[", "").replace("]", "").replace(",", ""));
        }
    }

    public FavoritesCallbacks(Context context) {
        this.delegate = SettingsStore.getPreferences(context);
    }

    public FavoritesCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * The array is kept as given; e() searches a copy of it.
     */
    public FavoritesCallbacks(ViewModelInitializer... initializers) {
        Checks.checkNotNull("initializers", initializers);
        this.delegate = initializers;
    }

    @Override
    public T_2 c(Class cls) {
        throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
    }

    /**
     * Uses the first initializer whose class equals the requested one. No match, a null
     * initializer function or a null result all throw IllegalArgumentException.
     */
    @Override
    public T_2 e(Class cls, DefaultExtras extras) {
        Object match;
        ClassRef classRef = ClassLookup.forClass(cls);
        Object initializersObject = this.delegate;
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) initializersObject;
        ViewModelInitializer[] initializersCopy = Arrays.copyOf(initializers, initializers.length);
        Checks.checkNotNull("initializers", initializersCopy);
        int length = initializersCopy.length;
        int i = 0;
        while (true) {
            if (i < length) {
                match = initializersCopy[i];
                if (Checks.areEqual(((ViewModelInitializer) match).clazz, classRef)) {
                    break;
                }
                i++;
            } else {
                match = null;
                break;
            }
        }
        ViewModelInitializer viewModelInitializer = (ViewModelInitializer) match;
        T_2 model = null;
        if (viewModelInitializer != null && viewModelInitializer.initializer != null) {
            model = (T_2) viewModelInitializer.initializer.invoke(extras);
        }
        if (model == null) {
            String message = "No initializer set for given class " + ResourceHelper.nameOf(classRef);
            throw new IllegalArgumentException(message.toString());
        }
        return model;
    }

    @Override
    public T_2 f(ClassRef classRef, DefaultExtras extras) {
        return v_2.a(this, classRef, extras);
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so those codes must carry
     * a Throwable or null. Code 9 and unknown codes log an empty message. Every code is passed on
     * to the receiver.
     */
    @Override
    public void onResultReceived(int code, Serializable data) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(code);
    }

    @Override
    public void onScrolled(int position, float offset) {
    }
}
