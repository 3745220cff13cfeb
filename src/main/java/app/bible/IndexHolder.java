/*
 * Holds one int, fixed at construction in a final field.
 */
package app.bible;

public final class IndexHolder {
    public final int value;

    public IndexHolder(int val) {
        this.value = val;
    }
}
