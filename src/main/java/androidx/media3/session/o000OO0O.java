/*
 * Stores an untyped object, a flag and a selector; accept() and run() each cast the object
 * according to the selector. For accept(), selector 0 expects a ControllerCompatCallback and any
 * other value a Bundle. For run(), selector 1 expects a MediaItem and any other value an ItemList.
 * An instance therefore works only through the methods whose expected type matches the stored
 * object.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Consumer;

import collect.ItemList;

public final class o000OO0O implements Consumer, MediaSessionStub.SessionTask {
    // Selects which callback accept() and run() perform.
    public final int OooO0O0;
    public final Object OooO0Oo;
    public final boolean OooO0OO;

    /**
     * Unlike the neighbouring classes, this constructor takes the selector as its first argument.
     */
    public o000OO0O(int i, Object obj, boolean z) {
        this.OooO0O0 = i;
        this.OooO0Oo = obj;
        this.OooO0OO = z;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                MediaControllerImplLegacy.ControllerCompatCallback.OooO0Oo((MediaControllerImplLegacy.ControllerCompatCallback) this.OooO0Oo, this.OooO0OO, (MediaController.Listener) obj);
                return;
            default:
                // The flag is passed between the bundle and the player wrapper.
                MediaSessionStub.Oooo((Bundle) this.OooO0Oo, this.OooO0OO, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        switch (this.OooO0O0) {
            case 1:
                // Returns the stub's result for this media item, flag, session, controller and
                // caller int.
                return MediaSessionStub.OoooO((MediaItem) this.OooO0Oo, this.OooO0OO, mediaSessionImpl, controllerInfo, i);
            default:
                Object obj = this.OooO0Oo;
                // Selector 0 and every value other than 1 land here, and the object is cast to
                // ItemList.
                return MediaSessionStub.Oooooo0((ItemList) obj, this.OooO0OO, mediaSessionImpl, controllerInfo, i);
        }
    }
}
