/*
 * Binds one legacy controller, so it can be passed to a ListenerSet both as a per-listener event
 * and as the event run when an iteration finishes. The one-argument invoke() passes only the
 * listener; the two-argument overload also passes the FlagSet supplied by ListenerSet.
 */
package androidx.media3.session;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class o000O00O implements ListenerSet.IterationFinishedEvent, ListenerSet.Event {
    public final MediaControllerImplLegacy OooO0O0;

    public o000O00O(MediaControllerImplLegacy mediaControllerImplLegacy) {
        this.OooO0O0 = mediaControllerImplLegacy;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        MediaControllerImplLegacy.OooOOOO(this.OooO0O0, (Player.Listener) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // The listener is cast to Player.Listener before the FlagSet is passed along.
        MediaControllerImplLegacy.OooOo00(this.OooO0O0, (Player.Listener) obj, flagSet);
    }
}
