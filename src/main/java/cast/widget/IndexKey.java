/*
 * Immutable triple of a key, an index and a validity flag. Its identity in hash-based collections
 * depends on the key alone.
 */
package cast.widget;

public final class IndexKey {
    public final int key;
    public final int index;
    public final boolean valid;

    public IndexKey(int i, int i2, boolean z) {
        this.key = i;
        this.index = i2;
        this.valid = z;
    }

    // Equality only considers the key.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexKey)) {
            return false;
        }
        // Two keys with equal `key` but different `index` or `valid` are equal, so a set keeps
        // only one of them.
        return this.key == ((IndexKey)obj).key;
    }

    @Override
    public final int hashCode() {
        // Hashes only the key, consistent with equals.
        return Integer.valueOf(this.key).hashCode();
    }
}
