package androidx.media3.session;

import androidx.media3.common.util.Consumer;

/**
 * Stores a legacy controller, its controller info and a selector. accept() casts its argument to a
 * MediaController.Listener and passes all three to one of three static methods on
 * MediaControllerImplLegacy. Selectors 0 and 1 each have a target; every other value uses the
 * default.
 */
public final class o000O00 implements Consumer {
    // Selects which callback accept() performs.
    public final int OooO0O0;
    public final MediaControllerImplLegacy OooO0OO;
    public final MediaControllerImplLegacy.ControllerInfo OooO0Oo;

    /**
     * The selector is the last constructor argument, although it is the first field.
     */
    public o000O00(MediaControllerImplLegacy mediaControllerImplLegacy, MediaControllerImplLegacy.ControllerInfo controllerInfo, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = mediaControllerImplLegacy;
        this.OooO0Oo = controllerInfo;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                MediaControllerImplLegacy.OooOOo(this.OooO0OO, this.OooO0Oo, (MediaController.Listener) obj);
                return;
            case 1:
                MediaControllerImplLegacy.OooOOO(this.OooO0OO, this.OooO0Oo, (MediaController.Listener) obj);
                return;
            // Selector 2 and every value other than 0 or 1 take this target.
            default:
                MediaControllerImplLegacy.OooO0o(this.OooO0OO, this.OooO0Oo, (MediaController.Listener) obj);
                return;
        }
    }
}
