/*
 * On every navigation destination change, passes the activity's navHostFragment to
 * MainActivity2.updateNavigation.
 */
package app.bible;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ixleren.hymns.MainActivity2;

public final class MainNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity2 activity;

    public MainNavListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity2.updateNavigation(activity.navHostFragment);
    }
}
