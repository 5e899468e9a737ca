/*
 * Read-only list view over alternate slots of a shared array, starting at a fixed offset. It is
 * marked as a partial view of that array.
 */
package collect.views;

import app.storage.CommonUtils;

import java.util.Objects;

public final class ArraySlice extends FixedList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArraySlice(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    // Reads every second slot of the backing array, starting at the offset.
    @Override
    public final Object get(int i) {
        // The index is checked against the view length before the slot is computed. With offset 1,
        // index 2 reads slot 5.
        CommonUtils.checkElementIndex(i, this.length);
        // A null in the selected slot throws instead of being returned.
        return Objects.requireNonNull(this.elements[i * 2 + this.offset]);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
