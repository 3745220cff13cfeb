package app.bible;

import java.util.ArrayList;

/**
 * BooksActivity's version strip: its items, the flat position marked, and the group and version
 * that position stands for.
 */
public final class BookGridHolder {
    public ArrayList<VerseListItem> items;
    public int selectedPosition;
    public int selectedGroup;
    public int selectedItem;
}
