/*
 * One object serves two roles over the same stored target, string and argument. As a Consumer it
 * passes a MediaController.Listener to a legacy ControllerCompatCallback helper, with the argument
 * as a Bundle. As a RemoteSessionTask it passes the session and int to a MediaControllerImplBase
 * helper, with the argument as a Rating.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Rating;
import androidx.media3.common.util.Consumer;

public final class Oooo000_2 implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final Object OooO0OO;
    public final Object OooO0Oo;
    public final String OooO0O0;

    /**
     * Each instance fits only one role, because the target and argument are cast differently in
     * each: a compat callback and Bundle versus a controller and Rating.
     */
    public Oooo000_2(Object target, String text, Object argument) {
        this.OooO0OO = target;
        this.OooO0O0 = text;
        this.OooO0Oo = argument;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object value) {
        MediaControllerImplLegacy.ControllerCompatCallback callback = (MediaControllerImplLegacy.ControllerCompatCallback) this.OooO0OO;
        Bundle bundle = (Bundle) this.OooO0Oo;
        MediaController.Listener listener = (MediaController.Listener) value;
        MediaControllerImplLegacy.ControllerCompatCallback.OooO0OO(callback, this.OooO0O0, bundle, listener);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        MediaControllerImplBase.OooooO0((MediaControllerImplBase) this.OooO0OO, this.OooO0O0, (Rating) this.OooO0Oo, iMediaSession, i);
    }
}
