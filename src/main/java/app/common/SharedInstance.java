/*
 * Holds one instance, created once when the class initializes.
 */
package app.common;

public final class SharedInstance {
    public static final SharedInstance INSTANCE;

    static {
        INSTANCE = new SharedInstance();
    }
}
