/*
 * Carries session commands and player commands together, so they can be delivered to a controller
 * or to a connected-controller callback. Both run() overloads forward the pair unchanged, in the
 * same order, to a static method; there is no selector.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class o000OO00 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final SessionCommands OooO0O0;
    public final Player.Commands OooO0OO;

    public o000OO00(SessionCommands sessionCommands, Player.Commands commands) {
        this.OooO0O0 = sessionCommands;
        this.OooO0OO = commands;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.OooOooo(this.OooO0O0, this.OooO0OO, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        // The callback and the caller's int follow the two command sets.
        MediaSessionImpl.OooO0oo(this.OooO0O0, this.OooO0OO, controllerCb, i);
    }
}
