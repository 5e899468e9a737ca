/*
 * Each get() delegates to DataSourceBitmapLoader.OooO00o and returns its result.
 */
package androidx.media3.datasource;

import functions.ValueSupplier;

public final class OooO00o_2 implements ValueSupplier {
    @Override
    public final Object get() {
        return DataSourceBitmapLoader.OooO00o();
    }
}
