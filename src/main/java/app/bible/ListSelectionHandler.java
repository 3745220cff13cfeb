/*
 * Feeds chip selections into a BookSelectionFragment. Kind 0 stores the choice as bookType and
 * rebuilds the selector. Any other kind stores it as the Bible or hymn index, depending on
 * bookType, and reloads the content.
 */
package app.bible;

public final class ListSelectionHandler implements ChapterSelectListener {
    public final int kind;
    public final BookSelectionFragment list;

    public ListSelectionHandler(BookSelectionFragment list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final void onSelected(int category) {
        switch (this.kind) {
            case 0:
                BookSelectionFragment fragment = this.list;
                fragment.bookType = category;
                fragment.setupSelector();
                return;
            default:
                BookSelectionFragment fragment2 = this.list;
                // A bookType of 0 routes the choice to bibleIndex, and any other value routes it
                // to hymnIndex.
                if (fragment2.bookType == 0) {
                    fragment2.bibleIndex = category;
                } else {
                    fragment2.hymnIndex = category;
                }
                fragment2.loadContent();
                return;
        }
    }
}
