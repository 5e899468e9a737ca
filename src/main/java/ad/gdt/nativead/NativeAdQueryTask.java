/*
 * Answers a UnifiedNativeAd query as a Callable: opcode 0 returns the request id, and any other
 * opcode returns 2 when unifiedAdData exists and isValid, otherwise 4.
 */
package ad.gdt.nativead;

import java.util.concurrent.Callable;

public final class NativeAdQueryTask implements Callable {

    public final int opcode;
    public final UnifiedNativeAd owner;

    public NativeAdQueryTask(UnifiedNativeAd ad, int i) {
        this.opcode = i;
        this.owner = ad;
    }

    @Override
    public Object call() {
        if (opcode == 0) {
            return owner.getRequestId();
        }
        if (null != owner.unifiedAdData && owner.unifiedAdData.isValid()) {
            return 2;
        }
        return 4;
    }
}
