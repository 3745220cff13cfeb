/*
 * Pairs a title with a list of items, both fixed at construction.
 */
package app.bible;

import java.util.ArrayList;

public final class TitledItems {
    public final String title;
    public final ArrayList items;

    public TitledItems(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }
}
