/*
 * The main screen. It applies the stored night mode before the window is built, hosts a
 * NavHostFragment whose controller is linked to the bottom navigation in both directions, and runs
 * a one-time migration step after an app update. It then posts task 15 to the main thread. The
 * static helpers look up the visible fragment inside the nav host and set the toolbar title from
 * the current destination. Back presses on a HomeFragment showing a BookSelectionFragment clear
 * the search query instead of leaving.
 */
package com.ixleren.hymns;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.ixleren.hymns.ui.home.HomeFragment;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;

import app.bible.BookSelectionFragment;
import app.bible.MainNavListener;
import app.bible.AssetDatabaseHelper;

import app.songs.SettingsStore;

import app.bible.NavigationListener;

import app.tasks.MainThreadTask;

import app.callbacks.VersesActivityRef;

public class MainActivity2 extends AppCompatActivity {

    public NavHostFragment navHostFragment;
    public MainActivity2 activity;

    /**
     * Returns the first visible child of the nav host, or null when none is visible; onBackPressed
     * uses it to find the current top-level screen.
     */
    public static Fragment findPrimaryFragment(NavHostFragment navHostFragment) {
        List<Fragment> fragments = ((NavHostFragment) navHostFragment).getChildFragmentManager().getFragments();
        for (Object fragment : fragments) {
            if (fragment != null && ((Fragment) fragment).isVisible()) {
                return (Fragment) fragment;
            }
        }
        return null;
    }

    /**
     * The toolbar title follows the label of the destination shown.
     */
    public static void updateNavigation(NavHostFragment navHostFragment) {
        NavDestination destination = navHostFragment.getNavController().getCurrentDestination();
        // requireActivity throws if the host is not attached; the title is left unchanged when
        // there is no current destination or no action bar.
        ActionBar actionBar = ((AppCompatActivity) navHostFragment.requireActivity()).getSupportActionBar();
        if (destination != null && actionBar != null) {
            actionBar.setTitle(destination.getLabel());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Settings opens PreferencesActivity and consumes the event; any other item goes to the
        // default handling.
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, PreferencesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Ensure the correct theme is applied before any window creation
        activity = this;
        SharedPreferences preferences = SettingsStore.getPreferences(this);

        // With no stored theme, -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM.
        int themeId = preferences.getInt("defaultTheme", -1);

        AppCompatDelegate.setDefaultNightMode(themeId);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();

        // Find the bottom navigation view
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_nav);

        // Get the NavController associated with the NavHost fragment
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Navigation is wired only when the host fragment is found in the layout.
        if (navHostFragment != null) {
            int[] topLevelDestinations = {R.id.tab_chichewa, R.id.tab_english, R.id.tab_favorites};

            // Create a mutable set and add elements to it
            HashSet<Integer> topLevelSet = new HashSet<>();
            for (int dest : topLevelDestinations) {
                topLevelSet.add(dest);
            }

            NavController navController = navHostFragment.getNavController();

            // Wire the bottom navigation to the NavController
            bottomNavigationView.setOnItemSelectedListener(new VersesActivityRef(9, navController));

            // The listener holds the bottom bar through a WeakReference, so the controller's
            // listener list does not keep the view alive on its own.
            WeakReference<NavigationBarView> weakRef = new WeakReference<>(bottomNavigationView);
            NavigationListener listener = new NavigationListener(weakRef, navController);

            // Two destination listeners are registered and are called in the order they were
            // added.
            navController.addOnDestinationChangedListener(listener);
            MainNavListener destinationListener = new MainNavListener(this);
            navController.addOnDestinationChangedListener(destinationListener);
        }

        PackageManager packageManager = activity.getPackageManager();
        PackageInfo packageInfo = null;
        // If the package lookup fails, packageInfo stays null and the migration step and posted
        // task below are skipped.
        try {
            packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {


            // firstInstallTime and lastUpdateTime are equal on a fresh install and differ once the
            // app has been updated.
            long installTime = packageInfo.firstInstallTime;
            long updateTime = packageInfo.lastUpdateTime;

            SharedPreferences prefs = SettingsStore.getPreferences(activity);

            boolean hasRun = preferences.getBoolean("migrated", false);

            SharedPreferences.Editor editor = prefs.edit();
            // Migrate only on an update that has not been migrated yet
            if (installTime != updateTime && !hasRun) {
                new AssetDatabaseHelper(activity);
            }
            // The flag is written on every launch that gets package info, fresh installs included,
            // so an install that was never updated is marked and never migrated later.
            editor.putBoolean("migrated", true);
            editor.apply();

            Handler mainThreadHandler = new Handler(Looper.getMainLooper());

            // This handler uses the main looper, so task 15 runs on the main thread after the
            // current message, that is, after onCreate returns.
            Handler backgroundHandler = new Handler(mainThreadHandler.getLooper());

            backgroundHandler.post(new MainThreadTask(15, this));


        }

    }

    @Override
    public final void onBackPressed() {
        HomeFragment homeFragment;
        // Only the first visible child of the HomeFragment decides the outcome. A
        // BookSelectionFragment makes Back clear the query and stop there. Any other child, no
        // visible child, or a top-level screen other than HomeFragment falls through to the
        // default Back.
        if (findPrimaryFragment(navHostFragment) instanceof HomeFragment) {
            homeFragment = (HomeFragment) findPrimaryFragment(navHostFragment);
        } else {
            homeFragment = null;
        }
        if (homeFragment != null) {

            List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
            for (Object fragment : fragments) {
                if (fragment != null && ((Fragment) fragment).isVisible()) {
                    if (fragment instanceof BookSelectionFragment) {
                        homeFragment.setQuery("");
                        return;
                    } else {
                        super.onBackPressed();
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }

}
