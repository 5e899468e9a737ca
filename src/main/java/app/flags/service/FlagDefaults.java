/*
 * Holds a single constant, NO_FLAGS, which the static initializer sets to zero.
 */
package app.flags.service;

public abstract class FlagDefaults {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
        FlagDefaults.class.getClassLoader();
    }

}
