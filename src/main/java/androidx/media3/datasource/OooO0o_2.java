/*
 * Tests a value with one of three checks chosen at construction: selector 0 treats it as a
 * Map.Entry for the null-filtering headers map, 1 as a String key for that map, and any other
 * value as a String checked by HttpDataSource.OooO00o.
 */
package androidx.media3.datasource;

import java.util.Map;

import functions.ValuePredicate;

public final class OooO0o_2 implements ValuePredicate {
    public final int OooO0O0;

    public OooO0o_2(int i) {
        this.OooO0O0 = i;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.OooO00o((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.OooO0O0((String) obj);
            default:
                return HttpDataSource.OooO00o((String) obj);
        }
    }
}
