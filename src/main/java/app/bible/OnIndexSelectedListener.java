/*
 * Callback that receives one selected integer index.
 */
package app.bible;

public interface OnIndexSelectedListener {
    void onSelected(int number);
}
