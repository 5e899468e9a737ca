/*
 * Runnable whose run does nothing. INSTANCE is a shared, reusable instance.
 */
package api.client;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
