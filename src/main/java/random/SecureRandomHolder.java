/*
 * Lazily creates one shared SecureRandom, using double-checked locking on the class.
 */
package random;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {

    /**
     * Volatile so that other threads see the instance only once it is fully constructed.
     */
    public static volatile SecureRandom instance;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    public static SecureRandom getInstance() {
        if (instance == null) {
            synchronized (SecureRandomHolder.class) {
                if (instance == null) {
                    instance = new SecureRandom();
                }
            }
        }
        return instance;
    }
}
