package app.bible;

import com.ixleren.hymns.HymnActivity2;

/**
 * Keeps HymnActivity2's current position, hymn number, title and subtitle in step with the page
 * now shown.
 */
public final class HymnPageChangeListener extends A0.k_2 {
    public final HymnActivity2 activity;
    public final PageList pageList;

    public HymnPageChangeListener(HymnActivity2 host, PageList pageList) {
        this.activity = host;
        this.pageList = pageList;
    }

    @Override
    public final void b(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void c(int position) {
        HymnActivity2 host = activity;
        host.hymnPosition = position;
        // Position indexes hymnNumbers, so that list needs one number per page.
        host.hymnNumber = (Integer) host.hymnNumbers.get(position);
        String title = "Hymn " + host.hymnNumber;
        HymnActivity2 ref = host.activity;
        int num = host.hymnNumber;
        String sub = pageList.getHymnTitle(ref, num);
        host.actionBar.n0(title);
        host.actionBar.m0(sub);

        host.invalidateOptionsMenu();
        host.invalidateOptionsMenu();
    }
}
