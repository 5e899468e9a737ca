/*
 * Process-wide mutable map that starts empty with zero initial capacity and is reached by every
 * caller through the static field.
 */
package constants;

import java.util.HashMap;

public abstract class CacheHolder {

    public static final HashMap cache = new HashMap<>(0);

}
