/*
 * Checked exception carrying a message, optionally with the underlying cause attached.
 */
package app.remote;

public final class RemoteException2 extends Exception {
    public RemoteException2(String str) {
        super(str);
    }

    public RemoteException2(String str, Throwable th) {
        super(str, th);
    }
}
