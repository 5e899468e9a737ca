/*
 * A ListenerSet event holding a SimpleBasePlayer.State and an integer selector; invoking it with a
 * Player.Listener casts the listener and hands it, with the stored state, to one of 25
 * SimpleBasePlayer static methods picked by the selector. One class thus stands for many different
 * listener notifications, each instance fixed to one of them when constructed.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

public final class OooO0OO implements ListenerSet.Event {

    /**
     * Final, so an instance dispatches to the same method every time it is invoked.
     */
    public final int OooO0O0;

    /**
     * Passed unchanged to every branch, so invoking one instance for several listeners gives each
     * the same state.
     */
    public final SimpleBasePlayer.State OooO0OO;

    public OooO0OO(SimpleBasePlayer.State state, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = state;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Example: an instance built with selector 9 calls SimpleBasePlayer.OooO with its state
        // for each listener; one built with 30 calls OoooO00.
        switch (this.OooO0O0) {
            case 0:
                // Each branch casts obj to Player.Listener, so any other type throws
                // ClassCastException before the target method runs.
                SimpleBasePlayer.Oooo0o(this.OooO0OO, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.Oooo00o(this.OooO0OO, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.OooOO0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 3:
                SimpleBasePlayer.OooO0O0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 4:
                SimpleBasePlayer.o000oOoO(this.OooO0OO, (Player.Listener) obj);
                return;
            case 5:
                SimpleBasePlayer.OooooOo(this.OooO0OO, (Player.Listener) obj);
                return;
            case 6:
                SimpleBasePlayer.OoooO0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 7:
                SimpleBasePlayer.OooOo0o(this.OooO0OO, (Player.Listener) obj);
                return;
            case 8:
                SimpleBasePlayer.OoooOOo(this.OooO0OO, (Player.Listener) obj);
                return;
            case 9:
                SimpleBasePlayer.OooO(this.OooO0OO, (Player.Listener) obj);
                return;
            case 10:
                SimpleBasePlayer.OoooOo0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 11:
                SimpleBasePlayer.OoooO(this.OooO0OO, (Player.Listener) obj);
                return;
            case 12:
                SimpleBasePlayer.Oooooo0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 13:
                SimpleBasePlayer.OooO0o0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 14:
                SimpleBasePlayer.OooOoO0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 15:
                SimpleBasePlayer.o0OoOo0(this.OooO0OO, (Player.Listener) obj);
                return;
            case 16:
                SimpleBasePlayer.OooOooo(this.OooO0OO, (Player.Listener) obj);
                return;
            case 17:
                SimpleBasePlayer.OooOooO(this.OooO0OO, (Player.Listener) obj);
                return;
            case 18:
                SimpleBasePlayer.OooooOO(this.OooO0OO, (Player.Listener) obj);
                return;
            case 19:
                SimpleBasePlayer.Oooooo(this.OooO0OO, (Player.Listener) obj);
                return;
            case 20:
                SimpleBasePlayer.OoooO0O(this.OooO0OO, (Player.Listener) obj);
                return;
            case 21:
                SimpleBasePlayer.OooO0oo(this.OooO0OO, (Player.Listener) obj);
                return;
            case 22:
                SimpleBasePlayer.OooOO0O(this.OooO0OO, (Player.Listener) obj);
                return;
            case 23:
                SimpleBasePlayer.OooOOo0(this.OooO0OO, (Player.Listener) obj);
                return;
            // Reached by every selector outside 0 to 23, including negative values.
            default:
                SimpleBasePlayer.OoooO00(this.OooO0OO, (Player.Listener) obj);
                return;
        }
    }
}
