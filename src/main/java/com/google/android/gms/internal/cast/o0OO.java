package com.google.android.gms.internal.cast;

public final class o0OO implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // Intentionally does nothing.
    }
}
