/*
 * Delivers a player event that carries one int along with either a PlaybackInfo or a MediaItem to
 * each listener, choosing among three ExoPlayerImpl helpers by selector. Selectors 0 and 1 need a
 * PlaybackInfo in the object slot, and any other value needs a MediaItem.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Oooo000 implements ListenerSet.Event {
    public final int OooO0O0;
    public final Object OooO0OO;
    public final int OooO0Oo;

    /**
     * The int payload comes before the selector: new Oooo000(info, 3, 1) stores 3 as the value
     * passed on and 1 as the branch.
     */
    public Oooo000(Object obj, int i, int i2) {
        this.OooO0O0 = i2;
        this.OooO0OO = obj;
        this.OooO0Oo = i;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                int i = this.OooO0Oo;
                Player.Listener listener = (Player.Listener) obj;
                ExoPlayerImpl.OooOo((PlaybackInfo) this.OooO0OO, i, listener);
                return;
            case 1:
                int i2 = this.OooO0Oo;
                Player.Listener listener2 = (Player.Listener) obj;
                ExoPlayerImpl.OooOOo0((PlaybackInfo) this.OooO0OO, i2, listener2);
                return;
            default:
                int i3 = this.OooO0Oo;
                Player.Listener listener3 = (Player.Listener) obj;
                ExoPlayerImpl.OooOOo((MediaItem) this.OooO0OO, i3, listener3);
                return;
        }
    }
}
