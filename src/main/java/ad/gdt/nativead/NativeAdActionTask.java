/*
 * Runs one deferred UnifiedNativeAd operation chosen by opcode: resume, pause video, destroy,
 * pause or resume the app download, send a win notice, or negative feedback for any other value.
 * owner.unifiedAdData is read when run executes, not when the task is built, so the task sees the
 * current value.
 */
package ad.gdt.nativead;

public final class NativeAdActionTask implements Runnable {

    public final int opcode;
    public final UnifiedNativeAd owner;

    public NativeAdActionTask(UnifiedNativeAd ad, int i) {
        opcode = i;
        owner = ad;
    }

    @Override
    public void run() {
        switch (opcode) {
            case 0:
                if (null != owner.unifiedAdData) {
                    owner.unifiedAdData.resume();
                }
                break;
            case 1:
                if (null != owner.unifiedAdData) {
                    owner.unifiedAdData.pauseVideo();
                }
                break;
            case 2:
                if (null != owner.unifiedAdData) {
                    owner.unifiedAdData.destroy();
                }
                break;
            case 3:
                if (null != owner.unifiedAdData) {
                    owner.unifiedAdData.pauseAppDownload();
                }
                break;
            case 4:
                if (null != owner.unifiedAdData) {
                    owner.unifiedAdData.resumeAppDownload();
                }
                break;
            case 5:
                // Relies on the caller: UnifiedNativeAd submits opcode 5 only after finding
                // unifiedAdData non-null.
                owner.unifiedAdData.sendWinNotification((int) owner.getCpm());
                break;
            // UnifiedNativeAd uses opcode 6 to reach this branch.
            default:
                if (null != owner.unifiedAdData) {
                    owner.unifiedAdData.negativeFeedback();
                }
                break;
        }
    }
}
