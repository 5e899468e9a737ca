/*
 * One object serves two listener-set callbacks over a single stored target. As an Event it treats
 * the target as Metadata, and as an IterationFinishedEvent it treats it as the ExoPlayerImpl that
 * receives the FlagSet.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Oooo0_2 implements ListenerSet.IterationFinishedEvent, ListenerSet.Event {
    public final Object OooO0O0;

    public Oooo0_2(Object target) {
        this.OooO0O0 = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Each instance fits only one of the two paths, since the other path's cast of the same
        // target throws ClassCastException.
        ExoPlayerImpl.ComponentListener.OooO0OO((Metadata) this.OooO0O0, (Player.Listener) listener);
    }

    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object listener, FlagSet flagSet) {
        ExoPlayerImpl.OooO0oO((ExoPlayerImpl) this.OooO0O0, (Player.Listener) listener, flagSet);
    }
}
