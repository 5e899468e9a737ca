/*
 * Shared static sparse map, filled once when the class loads, whose only entry maps key 0 to
 * "_all".
 */
package constants;

import android.util.SparseArray;

public abstract class BindingTags {

    public static final SparseArray tags = new SparseArray<>(1);

    static {
        tags.put(0, "_all");
    }
}
