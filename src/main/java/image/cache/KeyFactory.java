/*
 * Key pool whose create returns a BitmapKey when kind is nonzero and an AttributeKey otherwise,
 * each bound to this factory.
 */
package image.cache;

import pool.KeyPool;

public final class KeyFactory extends KeyPool {
    public final int kind;

    public KeyFactory(int kind) {
        this.kind = kind;
    }

    public final PooledKey create() {
        return kind != 0 ? new BitmapKey(this) : new AttributeKey(this);
    }
}
