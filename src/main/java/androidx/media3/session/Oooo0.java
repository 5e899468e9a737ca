/*
 * Pairs a single int payload with a selector, so one class can serve as a listener event, a remote
 * controller task, a consumer and a notification id provider. Each callback forwards the stored
 * int, plus its own arguments, to a static method. accept() and run() choose their target by
 * selector, while invoke() and getNotificationId() ignore it.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class Oooo0 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer, DefaultMediaNotificationProvider.NotificationIdProvider {
    // Selects which callback accept() and run() perform.
    public final int OooO0O0;
    public final int OooO0OO;

    /**
     * The first argument is the payload and the second is the selector, the reverse of field
     * order.
     */
    public Oooo0(int i, int i2) {
        this.OooO0O0 = i2;
        this.OooO0OO = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.OooO0O0) {
            case 3:
                MediaSessionStub.Oooo00O(this.OooO0OO, (PlayerWrapper) obj);
                return;
            case 4:
                MediaSessionStub.OoooO0O(this.OooO0OO, (PlayerWrapper) obj);
                return;
            case 5:
                MediaSessionStub.o00O0O(this.OooO0OO, (PlayerWrapper) obj);
                return;
            // Every selector other than 3, 4 and 5 falls through to this target.
            default:
                MediaSessionStub.OoooO00(this.OooO0OO, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public final int getNotificationId(MediaSession mediaSession) {
        // The id comes from the stored int and the session alone; the selector plays no part.
        return DefaultMediaNotificationProvider.Builder.OooO00o(this.OooO0OO, mediaSession);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The stored int goes to the listener callback whatever the selector is.
        MediaControllerImplBase.OooOoo0(this.OooO0OO, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        switch (this.OooO0O0) {
            case 1:
                MediaSessionImpl.PlayerListener.OooOOoo(this.OooO0OO, controllerCb, i);
                return;
            // Every selector except 1 runs this target, including 3 to 5 used by accept().
            default:
                MediaSessionImpl.PlayerListener.OooO0OO(this.OooO0OO, controllerCb, i);
                return;
        }
    }
}
