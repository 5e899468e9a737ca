/*
 * Receives unified native load results from the SDK and forwards them to the owning
 * GdtBannerHelper's bannerLoader, either as a success carrying a wrapped ad or as a failure with a
 * code and message.
 */
package ad.gdt.nativead;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;

public final class NativeUnifiedAdListener implements NativeADUnifiedListener {

    public final GdtBannerHelper owner;

    public NativeUnifiedAdListener(GdtBannerHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onADLoaded(List list) {
        GdtBannerHelper helper = owner;
        // Only the first non-null ad is wrapped and reported. If every entry is null, neither
        // success nor failure is reported.
        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                NativeUnifiedADData ad = (NativeUnifiedADData) it.next();
                if (ad != null) {
                    helper.bannerLoader.notifyAdSuccess(new InterstitialBidHolder(helper, ad, helper.slotValues, helper.callback), helper.callback);
                    return;
                }
            }
            return;
        }
        // A null or empty list is reported as failure code 80001.
        helper.bannerLoader.notifyAdFailed(80001, "load list is empty");
    }

    @Override
    public final void onNoAD(AdError error) {
        GdtBannerHelper helper = this.owner;
        // A null error is also reported as 80001, with a message that tells the two failure cases
        // apart.
        if (error != null) {
            helper.bannerLoader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            helper.bannerLoader.notifyAdFailed(80001, "error is null");
        }

    }
}
