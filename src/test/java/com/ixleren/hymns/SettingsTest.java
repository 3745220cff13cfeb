/*
 * Robolectric tests of the settings screen, of MainActivity2's night mode, tab titles and one-time
 * favourites migration, and of parts checked on their own: three blank fragments,
 * ThemeContextHelper and LabelDrawable. Settings are read back through SettingsStore's
 * SharedPreferences, so each assert sees what the app stored. State outlives a test in three
 * places: the database helper's static fields, AppCompat's static list of activity delegates, and
 * its default night mode. closeDatabase resets all three after each test, and the migration test
 * calls it midway to start again as an updated install.
 */
package com.ixleren.hymns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.ixleren.hymns.ui.favorites.FavoritesFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.songs.SettingsStore;
import app.theme.ThemeContextHelper;
import app.ui.label.LabelDrawable;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void closeDatabase() throws Exception {
        // The helper outlives a test, while each test gets a new app data folder.
        app.bible.HymnsDatabaseHelper.instance = null;
        app.bible.HymnsDatabaseHelper.settings = null;
        forgetActivities();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * AppCompat keeps the activities of earlier tests, never destroyed, and recreates them when
     * the night mode changes.
     */
    private static void forgetActivities() throws Exception {
        // The field is private and static, hence setAccessible and get(null); if AppCompat has no
        // field by this name, getDeclaredField throws and the test fails.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    private static SharedPreferences prefs() {
        return SettingsStore.getPreferences(RuntimeEnvironment.getApplication());
    }

    private static String sizes(PreferencesActivity settings) {
        // Joining the three preview sizes into one string lets one assert cover all of them.
        return settings.primaryPreview.getTextSize() + " " + settings.secondaryPreview.getTextSize() + " "
                + settings.tertiaryPreview.getTextSize();
    }

    @Test
    public void settingsStoreFontSizeAndHymnVersion() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);
        PreferencesActivity settings =
                Robolectric.buildActivity(PreferencesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        // With nothing stored yet, the slider starts at 18.
        assertEquals(18f, settings.fontSizeSlider.getValue(), 0f);
        assertEquals("18.0 16.0 18.0", sizes(settings));
        settings.fontSizeSlider.setValue(14);
        // The primary and tertiary previews follow the slider, while the secondary sits two below
        // it but stops at 16: 18 gives 16, 14 gives 12, and 22 gives 16.
        assertEquals("14.0 12.0 14.0", sizes(settings));
        // The value is stored as soon as the slider moves, with no separate save step.
        assertEquals(14, prefs().getInt("fontSize", 0));
        settings.fontSizeSlider.setValue(22);
        assertEquals("22.0 16.0 22.0", sizes(settings));

        assertEquals("Chichewa Hymns", settings.versionLabel.getText().toString());
        // Protestant, Catholic, Protestant: each pick undoes the one before, so both labels and
        // both stored values are seen, as well as a switch back.
        int[] items = {R.id.protestantItem, R.id.catholicItem, R.id.protestantItem};
        for (int i = 0; i < items.length; i++) {
            settings.versionLabel.performClick();
            // Each click opens a new popup, so the latest one is fetched in every round.
            PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
            assertTrue(shadowOf(popup).isShowing());
            // The popup's own listener is called with the item, as a tap on that item would do.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(items[i]));
            // Even rounds pick the Protestant item, shown as "English Hymns" and stored as 1; the
            // odd round picks the Catholic item, shown as "Chichewa Hymns" and stored as 0.
            assertEquals(i % 2 == 0 ? "English Hymns" : "Chichewa Hymns", settings.versionLabel.getText().toString());
            assertEquals(i % 2 == 0 ? 1 : 0, prefs().getInt("defaultVersion", -1));
        }
        // Every ImageButton in the toolbar is clicked, which includes the navigation button;
        // afterwards the screen must be finishing.
        for (int i = 0; i < settings.toolbar.getChildCount(); i++) {
            if (settings.toolbar.getChildAt(i) instanceof ImageButton) settings.toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());

        // Opened again, the screen shows what was stored, and the hymn favourites start in English.
        settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        assertEquals(22f, settings.fontSizeSlider.getValue(), 0f);
        assertEquals("English Hymns", settings.versionLabel.getText().toString());
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.tab_favorites);
        ShadowLooper.idleMainLooper();
        // hymnIndex is 1, the version stored by the last pick.
        assertEquals(1, ((FavoritesFragment) MainActivity2.findPrimaryFragment(main.navHostFragment)).hymnIndex);
    }

    @Test
    public void mainActivityNightModeTabsAndMigration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared first, so the night mode set below recreates no activity left over from an
        // earlier test.
        forgetActivities();
        // A fresh install: nothing to migrate, but marked as migrated.
        prefs().edit().putInt("defaultTheme", AppCompatDelegate.MODE_NIGHT_YES).commit();
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The configuration's night bits show that the mode reached the activity's resources, not
        // only the static default.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(prefs().getBoolean("migrated", false));
        assertFalse(prefs().contains("FAVORITES_CH_HYMNS"));

        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        int[] tabs = {R.id.tab_favorites, R.id.tab_chichewa, R.id.tab_english};
        String[] titles = {"Favorites", "Search", "Library"};
        for (int i = 0; i < tabs.length; i++) {
            // Selecting each tab must check its menu item and set the toolbar title to that tab's
            // name.
            nav.setSelectedItemId(tabs[i]);
            ShadowLooper.idleMainLooper();
            assertTrue(nav.getMenu().findItem(tabs[i]).isChecked());
            assertEquals(titles[i], main.getSupportActionBar().getTitle());
        }

        // An update not yet migrated: hymns.db is put in place and its marked hymns become favourites, once.
        prefs().edit().clear().putInt("defaultTheme", AppCompatDelegate.MODE_NIGHT_NO).commit();
        // This also resets the night mode to follow the system, so the NO checked below must come
        // from the stored preference.
        closeDatabase();
        // The database file is removed so that finding it afterwards shows the start put it back.
        app.getDatabasePath("hymns.db").delete();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.firstInstallTime = 1000;
        // A last update later than the first install makes the package info read as an updated
        // install rather than a fresh one.
        info.lastUpdateTime = 2000;
        shadowOf(app.getPackageManager()).installPackage(info);
        // create alone is enough, since the migration and the theme are applied during onCreate.
        main = Robolectric.buildActivity(MainActivity2.class).create().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(app.getDatabasePath("hymns.db").exists());
        // The marked hymns land as favourites, [2] for Chichewa and [3] for English, and the
        // migrated flag is set.
        assertEquals("[2] [3] true", prefs().getString("FAVORITES_CH_HYMNS", "") + " "
                + prefs().getString("FAVORITES_EN_HYMNS", "") + " " + prefs().getBoolean("migrated", false));
        prefs().edit().putString("FAVORITES_CH_HYMNS", "[]").commit();
        // A second start with the flag set leaves the emptied favourites alone, so the migration
        // runs only once.
        Robolectric.buildActivity(MainActivity2.class).setup();
        assertEquals("[]", prefs().getString("FAVORITES_CH_HYMNS", ""));
    }

    @Test
    public void partsNothingStartsStillWork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container takes nav_host_fragment's id so fragments can be placed into it by that
        // id.
        container.setId(R.id.nav_host_fragment);
        activity.setContentView(container);
        Fragment[] fragments = {new BlankFragment(), new BlankFragment2(), new BlankFragment3()};
        for (int i = 0; i < fragments.length; i++) {
            activity.getSupportFragmentManager().beginTransaction().replace(container.getId(), fragments[i]).commitNow();
            // BlankFragment, BlankFragment2 and BlankFragment3 show "Blank fragment 1", "Blank
            // fragment 2" and "Blank fragment 3".
            assertEquals("Blank fragment " + (i + 1), ((TextView) container.getChildAt(0)).getText().toString());
        }

        // The overlay the attribute names wraps the context; android:theme / theme go on top of it.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context themed = ThemeContextHelper.createThemedContext(activity, attrs, 0, 0);
        // The themed context is a ContextThemeWrapper that holds the overlay's style.
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) themed).getThemeResId());
        TypedValue value = new TypedValue();
        themed.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        // The dark overlay's colorBackground resolves to 0xff121212.
        assertEquals(0xff121212, value.data);
        // A context that is already wrapped comes back as the very same object, so overlays do not
        // stack.
        assertTrue(ThemeContextHelper.createThemedContext(themed, attrs, 0, 0) == themed);
        // With no attributes there is nothing to apply, and the activity comes back unwrapped.
        assertTrue(ThemeContextHelper.createThemedContext(activity, null, 0, 0) == activity);
        attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .addAttribute(R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build();
        ThemeContextHelper.createThemedContext(activity, attrs, 0, 0).getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        // With both attributes set, the Light theme wins, and colorBackground is white,
        // 0xffffffff.
        assertEquals(0xffffffff, value.data);

        // The label: its shape filled, its text at the centre, its bottom edge a marker.
        LabelDrawable label = new LabelDrawable(activity, R.style.Widget_MaterialComponents_Tooltip);
        label.text = "12";
        label.cornerRadius = 10;
        label.shapeAdjustEnabled = true;
        label.setFillColor(ColorStateList.valueOf(0xffff0000));
        label.setBounds(0, 0, 60, 40);
        // Once the adjust flag and the bounds are set, the shape's bottom edge is an
        // OffsetEdgeTreatment.
        assertTrue(label.getShapeAppearanceModel().getBottomEdge() instanceof OffsetEdgeTreatment);
        List<String> drawn = new ArrayList<>();
        // The bitmap only gives the canvas its size; the overrides record each drawPath and
        // drawText call instead of drawing.
        label.draw(new Canvas(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add("shape " + Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text + " at " + x);
            }
        });
        // One filled path in red comes first, then the text at x 30, half of the 60-wide bounds;
        // nothing else goes through these two calls.
        assertEquals("[shape ffff0000, 12 at 30.0]", drawn.toString());
    }
}
