/*
 * Answers one query about a RewardBidHolder's banner as a Callable, so the query can be handed to
 * an executor and its result read back through a Future. The query is fixed by kind when the task
 * is built.
 */
package ad.gdt.nativead;

import java.util.concurrent.Callable;

public final class BannerStatusTask implements Callable {

    /// Query selector: 0 reports 2 if the banner exists and is valid, else 4;
    /// any other value returns the owner's request id.
    public final int kind;
    public final RewardBidHolder owner;

    public BannerStatusTask(RewardBidHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // A missing banner leaves serving false, so it gets the same answer as a banner
                // that exists but is not valid.
                boolean serving = false;
                if (this.owner.bannerView != null) {
                    if (this.owner.bannerView.isValid()) {
                        serving = true;
                    } else {
                        serving = false;
                    }
                }
                if (serving) {
                    return Integer.valueOf(2);
                }
                return Integer.valueOf(4);
            default:
                return this.owner.getRequestId();
        }
    }
}
