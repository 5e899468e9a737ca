/*
 * Runnable that acts on a TooltipCompatHandler, picked by the type code: 0 passes the handler to
 * the static TooltipCompatHandler.OooO00o, and any other value calls hide().
 */
package androidx.appcompat.widget;

public final class OooO0OO implements Runnable {
    public final int OooO0O0;
    public final TooltipCompatHandler OooO0OO;

    public OooO0OO(TooltipCompatHandler tooltipCompatHandler, int type) {
        this.OooO0O0 = type;
        this.OooO0OO = tooltipCompatHandler;
    }

    @Override
    public final void run() {
        switch (this.OooO0O0) {
            case 0:
                TooltipCompatHandler.OooO00o(this.OooO0OO);
                return;
            default:
                this.OooO0OO.hide();
                return;
        }
    }
}
