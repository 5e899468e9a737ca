/*
 * Checked exception built from a message, optionally wrapping the Throwable that caused it.
 */
package app.util2;

public final class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
