/*
 * Runnable that initializes KsAdSDK with the app id, the app name and the owner's custom
 * controller. It then applies the recommendation settings and reports the outcome to
 * KsAdapterConfiguration. The init time span is reported before the recommendation settings are
 * applied, and success is marked only after every step finishes. Any Throwable along the way,
 * including one from init itself, is caught and reported as a failure.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsAdapterConfiguration;
import com.bytedance.msdk.adapter.ks.base.config.MediationInitConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public final class KsInitTask implements Runnable {
    
    public final AdLoader owner;
    public final Context context;
    public final String appId;
    public final String appName;
    public final KsAdapterConfiguration configuration;
    public final MediationInitConfig config;
    
    public KsInitTask(AdLoader adLoader, Context context, String appId, String appName, 
               KsAdapterConfiguration configuration, MediationInitConfig config) {
        this.owner = adLoader;
        this.context = context;
        this.appId = appId;
        this.appName = appName;
        this.configuration = configuration;
        this.config = config;
    }
    

    @Override
    public void run() {
        MediationInitConfig initConfig = this.config;
        KsAdapterConfiguration adapterConfig = this.configuration;
        
        try {
            long startTime = System.currentTimeMillis();
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(appName).customController(owner.customController).build());
            // start() is called only when KsAdUtils reports the SDK version as at least 3.3.61.
            // Older versions are initialized without it.
            if (KsAdUtils.isSdkVersionAtLeast("3.3.61")) {
                KsAdSDK.start();
            }
            long endTime = System.currentTimeMillis();
            
            adapterConfig.notifyInitTime(1, startTime, endTime);
            
            // Personal recommendation is the inverse of the limit-personal-ads flag, so a limit of
            // true turns it off.
            KsAdSDK.setPersonalRecommend(!initConfig.isLimitPersonalAds());
            KsAdSDK.setProgrammaticRecommend(initConfig.isProgrammaticRecommend());
            
            // The success flag is set before notifySuccess runs, so it is already true when
            // success is announced.
            adapterConfig.setInitSuccess(true);
            adapterConfig.notifySuccess();
            
        } catch (Throwable t) {
            t.printStackTrace();
            adapterConfig.notifyFail("ks init fail in other thread");
        }
    }
}
