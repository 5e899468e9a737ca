package ad.gdt.nativead;

import java.util.concurrent.Callable;

/// Reads state of the owner's ad as a task.
public final class ExpressStatusTask implements Callable {

    /// Query selector: 0 reports 2 if the ad exists and is valid, else 4;
    /// any other value returns the owner's request id.
    public final int kind;
    public final RewardVideoBridge owner;

    public ExpressStatusTask(RewardVideoBridge owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                boolean serving = false;
                // A null ad counts as not serving, so it reports 4 just as an invalid one does.
                if (this.owner.rewardVideoAD != null) {
                    if (this.owner.rewardVideoAD.isValid()) {
                        serving = true;
                    } else {
                        serving = false;
                    }
                }
                if (serving) {
                    return Integer.valueOf(2);
                }
                return Integer.valueOf(4);
            // Every kind other than 0 lands here, negative values included.
            default:
                return this.owner.getRequestId();
        }
    }
}
