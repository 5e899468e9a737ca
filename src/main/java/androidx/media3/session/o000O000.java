/*
 * Routes Handler messages to one of two handler objects chosen by the selector. It returns the
 * chosen method's boolean to the Handler, which under the Handler.Callback contract means the
 * message was handled when true.
 */
package androidx.media3.session;

import android.os.Handler;
import android.os.Message;

public final class o000O000 implements Handler.Callback {
    // Selects which handler the message goes to.
    public final int OooO0O0;
    public final Object OooO0OO;

    /**
     * The object must match the selector: a FlushCommandQueueHandler for 0 and a
     * ControllerCompatCallback for any other value, or handleMessage throws ClassCastException.
     */
    public o000O000(Object obj, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.OooO0O0) {
            case 0:
                return MediaControllerImplBase.FlushCommandQueueHandler.OooO00o((MediaControllerImplBase.FlushCommandQueueHandler) this.OooO0OO, message);
            default:
                return MediaControllerImplLegacy.ControllerCompatCallback.OooO0O0((MediaControllerImplLegacy.ControllerCompatCallback) this.OooO0OO, message);
        }
    }
}
