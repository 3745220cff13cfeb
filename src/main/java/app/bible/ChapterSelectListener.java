/*
 * Callback that receives the verse number picked from a list.
 */
package app.bible;

public interface ChapterSelectListener {
    void onSelected(int verse);
}
