package app.bible;

import com.ixleren.hymns.MainActivity2;

/**
 * Refreshes MainActivity2's navigation on every callback and ignores the arguments.
 */
public final class MainNavListener implements l0.k_2 {
    public final MainActivity2 activity;

    public MainNavListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void a(l0.B_2 controller, l0.x_2 destination) {
        MainActivity2.updateNavigation(activity.navHostFragment);
    }
}
