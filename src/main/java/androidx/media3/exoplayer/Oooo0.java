/*
 * Delivers a player event to one listener at a time: the PlaybackInfo captured at construction and
 * the listener given to invoke() are passed to one of nine ExoPlayerImpl static helpers, picked by
 * the selector. The same captured PlaybackInfo goes to every listener the event is invoked with.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Oooo0 implements ListenerSet.Event {
    /**
     * Selector for invoke(); 0 to 7 pick a branch, and every other value, negative ones included,
     * calls ExoPlayerImpl.OooO0O0.
     */
    public final int OooO0O0;
    public final PlaybackInfo OooO0OO;

    public Oooo0(PlaybackInfo playbackInfo, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = playbackInfo;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                ExoPlayerImpl.OooO0o(this.OooO0OO, (Player.Listener) obj);
                return;
            case 1:
                ExoPlayerImpl.OooOo0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 2:
                ExoPlayerImpl.OooO0o0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 3:
                ExoPlayerImpl.OooOO0o(this.OooO0OO, (Player.Listener) obj);
                return;
            case 4:
                ExoPlayerImpl.OooOO0O(this.OooO0OO, (Player.Listener) obj);
                return;
            case 5:
                ExoPlayerImpl.OooOoo0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 6:
                ExoPlayerImpl.OooOOOo(this.OooO0OO, (Player.Listener) obj);
                return;
            case 7:
                ExoPlayerImpl.OooOoOO(this.OooO0OO, (Player.Listener) obj);
                return;
            default:
                ExoPlayerImpl.OooO0O0(this.OooO0OO, (Player.Listener) obj);
                return;
        }
    }
}
