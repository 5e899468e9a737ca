/*
 * Carries one Player.Commands value so it can go to a controller as a controller task or to a
 * controller callback as a remote controller task. Both methods forward it unchanged, with their
 * own arguments, to a static method.
 */
package androidx.media3.session;

import androidx.media3.common.Player;

public final class o000O implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands OooO0O0;

    public o000O(Player.Commands commands) {
        this.OooO0O0 = commands;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.Oooo00o(this.OooO0O0, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        // The caller's int is passed after the commands and the callback.
        MediaSessionImpl.OooOOoo(this.OooO0O0, controllerCb, i);
    }
}
