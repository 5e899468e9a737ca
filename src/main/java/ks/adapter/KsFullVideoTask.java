/*
 * Callable that answers a status query about a full-screen video loader, with the query chosen by
 * the type given at construction.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.concurrent.Callable;

// type 0 reports the ready status, any other type the loader's ad status
public final class KsFullVideoTask implements Callable {
    
    public final int type;
    public final FullScreenVideoLoader loader;
    
    public KsFullVideoTask(FullScreenVideoLoader loader, int type) {
        this.type = type;
        this.loader = loader;
    }
    

    @Override
    public Object call() {
        switch (type) {
            case 0:
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader isReadyStatus");
                KsFullScreenVideoAd ad = loader.ksFullScreenVideoAd;
                // Returns 2 only when an ad is held and the SDK reports it enabled. No ad, or a
                // disabled ad, gives 4.
                return ad != null && ad.isAdEnable() ? 2 : 4;
            default:
                return loader.getAdStatus();
        }
    }
}
