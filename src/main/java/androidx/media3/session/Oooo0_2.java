/*
 * A session task with two entry points. As a RemoteSessionTask it passes the stored index and
 * argument, plus the session and int it receives, to one of two MediaControllerImplBase helpers
 * chosen by kind. As a SessionTask it passes the stored media description and index, plus the
 * controller info, to a MediaSessionLegacyStub helper. The constructor used decides which entry
 * point the stored casts fit.
 */
package androidx.media3.session;

import android.support.v4.media.MediaDescriptionCompat;

import androidx.media3.common.MediaItem;

import java.util.List;

/** Session task whose target call is chosen by {@code OooO0O0}. */
public final class Oooo0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionLegacyStub.SessionTask {
    public final int OooO0Oo;
    public final Object OooO0OO;
    public final Object OooO0o0;
    public final int OooO0O0;

    /**
     * With kind 0 the argument must be a List for the first helper. Any other kind routes to the
     * helper that takes a MediaItem.
     */
    public Oooo0_2(MediaControllerImplBase mediaControllerImplBase, int index, Object argument, int kind) {
        this.OooO0O0 = kind;
        this.OooO0OO = mediaControllerImplBase;
        this.OooO0Oo = index;
        this.OooO0o0 = argument;
    }

    /**
     * Kind is fixed at 2 here. The SessionTask entry point ignores kind, and calling the
     * RemoteSessionTask entry point instead would fail casting the stub to
     * MediaControllerImplBase.
     */
    public Oooo0_2(MediaSessionLegacyStub mediaSessionLegacyStub, MediaDescriptionCompat mediaDescriptionCompat, int index) {
        this.OooO0O0 = 2;
        this.OooO0OO = mediaSessionLegacyStub;
        this.OooO0o0 = mediaDescriptionCompat;
        this.OooO0Oo = index;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        int kind = this.OooO0O0;
        int index = this.OooO0Oo;
        Object argument = this.OooO0o0;
        Object target = this.OooO0OO;
        switch (kind) {
            case 0:
                MediaControllerImplBase.oo000o((MediaControllerImplBase) target, index, (List) argument, iMediaSession, i);
                break;
            // Every kind except 0 falls here, including 2, so the argument is cast to MediaItem.
            default:
                MediaControllerImplBase.o0000O00((MediaControllerImplBase) target, index, (MediaItem) argument, iMediaSession, i);
                break;
        }
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        MediaSessionLegacyStub.OooOOO0((MediaSessionLegacyStub) this.OooO0OO, (MediaDescriptionCompat) this.OooO0o0, this.OooO0Oo, controllerInfo);
    }
}
