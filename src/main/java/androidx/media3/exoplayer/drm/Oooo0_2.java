/*
 * A Runnable that captures a target, an int, a Serializable payload and two more objects, and on
 * run passes all five to one of two static calls chosen by kind. Kind 0 goes to an
 * OfflineLicenseHelper helper, with the payload as a byte array and the third object as a Format.
 * Any other kind goes to a static ad call, with a view group, a string payload, an activity and an
 * ad listener.
 */
package androidx.media3.exoplayer.drm;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.media3.common.Format;

import com.jm.qsy.ad.AdListener;
import com.jm.qsy.ad.AdManager;

import java.io.Serializable;

/** Deferred task whose target call is chosen by {@code OooO0O0}. */
public final class Oooo0_2 implements Runnable {
    public final int OooO0O0;
    public final int OooO0OO;
    public final Object OooO0Oo;
    public final Object OooO0o;
    public final Serializable OooO0o0;
    public final Object OooO0oO;

    /**
     * Parameter order differs from field order: kind comes last in the call but is stored first,
     * and value is the second parameter.
     */
    public Oooo0_2(Object target, int value, Serializable payload, Object second, Object third, int kind) {
        this.OooO0O0 = kind;
        this.OooO0Oo = target;
        this.OooO0OO = value;
        this.OooO0o0 = payload;
        this.OooO0o = second;
        this.OooO0oO = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.OooO0O0;
        int value = this.OooO0OO;
        Object third = this.OooO0oO;
        Object second = this.OooO0o;
        Serializable payload = this.OooO0o0;
        Object target = this.OooO0Oo;
        switch (kind) {
            case 0:
                OfflineLicenseHelper.OooO0OO((OfflineLicenseHelper) target, value, (byte[]) payload, (com.google.common.util.concurrent.o0OoOo0_2) second, (Format) third);
                break;
            default:
                AdManager.OooO0O0((ViewGroup) target, value, (String) payload, (Activity) second, (AdListener) third);
                break;
        }
    }
}
