/*
 * Callback that receives the position of an item chosen in a list.
 */
package app.bible;

public interface PositionCallback
{
    void onSelected(final int position);
}
