/*
 * Mutable record of six state values with value-based equality. Because equals and hashCode read
 * every field, changing a snapshot while it sits in a hash set or is used as a map key makes it
 * unfindable.
 */
package cast.widget;

import java.util.Arrays;

public final class StateSnapshot {
    public int minIndex;
    public int maxIndex;
    public int size;
    public int capacity;
    public boolean dirty;
    public int version;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateSnapshot)) {
            return false;
        }
        StateSnapshot other = (StateSnapshot)obj;
        return minIndex == other.minIndex && maxIndex == other.maxIndex && size == other.size && capacity == other.capacity && version == other.version && dirty == other.dirty;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six fields that equals compares, boxing each one into a new array on
        // every call.
        return Arrays.hashCode(new Object[]{Integer.valueOf(minIndex), Integer.valueOf(maxIndex), Integer.valueOf(size),
                Integer.valueOf(capacity), Integer.valueOf(version), Boolean.valueOf(dirty)});
    }
}
