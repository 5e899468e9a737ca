/*
 * Mutable holder pairing an index and length with untyped data.
 */
package app.text;

public final class Slot {

    public int index;
    public int length;
    public Object data;

    public Slot() {

    }
}
