/*
 * Defers one of two handlers on a network callback until run: id 0 invokes the callback's OooO0O0
 * handler and any other id its OooO00o handler. The id and the callback are its only state.
 */
package androidx.media3.exoplayer.scheduler;

/** Runnable that forwards to one of two network callback handlers, chosen by id. */
public final class OooO0O0_2 implements Runnable {
    public final int OooO0O0;
    public final RequirementsWatcher.NetworkCallback OooO0OO;

    public OooO0O0_2(RequirementsWatcher.NetworkCallback networkCallback, int id) {
        this.OooO0O0 = id;
        this.OooO0OO = networkCallback;
    }

    @Override
    public final void run() {
        switch (this.OooO0O0) {
            case 0:
                RequirementsWatcher.NetworkCallback.OooO0O0(this.OooO0OO);
                return;
            default:
                RequirementsWatcher.NetworkCallback.OooO00o(this.OooO0OO);
                return;
        }
    }
}
