/*
 * Value key pairing a size with a bitmap config, compared and hashed by both fields so it can
 * index hash-based lookups. Instances are made by a KeyFactory and handed back to that same
 * factory through recycle for reuse.
 */
package image.cache;

import android.graphics.Bitmap;

import util.Equality;

public final class BitmapKey implements PooledKey {
    public final KeyFactory factory;
    /**
     * Size and config are mutable yet feed equals and hashCode, so they should not change while
     * the key sits in a hash-based collection.
     */
    public int size;
    public Bitmap.Config config;

    public BitmapKey(KeyFactory factory) {
        this.factory = factory;
    }

    @Override
    public final void recycle() {
        factory.offer(this);
    }

    public final boolean equals(Object o) {
        if (!(o instanceof BitmapKey)) {
            return false;
        }
        BitmapKey other = (BitmapKey) o;
        return size == other.size && Equality.areEqual(config, other.config);
    }

    @Override
    public final int hashCode() {
        int result = size;
        // Example: size 100 with a null config gives 3100, since a null config adds zero.
        result = 31 * result;
        Bitmap.Config config = this.config;
        return result + (config != null ? config.hashCode() : 0);
    }

    public final String toString() {
        return KeyFormatter.format(size, config);
    }
}
