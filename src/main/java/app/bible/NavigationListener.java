package app.bible;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

/**
 * Checks the bottom-navigation item of each new destination. Once the view is gone, it takes
 * itself off the controller.
 */
public final class NavigationListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationBarView> viewRef;
    public final NavController navController;

    public NavigationListener(WeakReference<NavigationBarView> viewRef, NavController navController) {
        this.viewRef = viewRef;
        this.navController = navController;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationBarView view = viewRef.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // A destination nested in a graph counts for the graph's item too.
            for (NavDestination d = destination; d != null; d = d.getParent()) {
                if (d.getId() == item.getItemId()) item.setChecked(true);
            }
        }
    }
}
