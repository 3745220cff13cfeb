/*
 * Keeps a HymnActivity2 in step with its ViewPager2. On each page selection it records the
 * position, looks up that page's hymn number, sets the action bar title to "Hymn " plus the
 * number, uses the theme name from HymnData as the subtitle, and invalidates the options menu.
 */
package app.bible;

import androidx.viewpager2.widget.ViewPager2;

import com.ixleren.hymns.HymnActivity2;

public final class HymnPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final HymnActivity2 activity;
    public final HymnData pageList;

    public HymnPageChangeListener(HymnActivity2 host, HymnData pageList) {
        this.activity = host;
        this.pageList = pageList;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        HymnActivity2 host = activity;
        host.hymnPosition = position;
        host.hymnNumber = (Integer) host.hymnNumbers.get(position);
        String title = "Hymn " + host.hymnNumber;
        HymnActivity2 ref = host.activity;
        int num = host.hymnNumber;
        String sub = pageList.getThemeName(ref, num);
        host.actionBar.setTitle(title);
        host.actionBar.setSubtitle(sub);

        host.invalidateOptionsMenu();
        host.invalidateOptionsMenu();
    }
}
