/*
 * Adapts a reward video ad to the mediation bridge. loadAd builds and loads the ad, and
 * isReadyStatus reports readiness. applyFunction, reached through call, maps numeric action codes
 * to show, destroy, readiness, bid win or loss notices and request id lookups. The biddingEnabled
 * flag, fixed in the constructor, decides whether these actions use rewardVideoAD directly or hand
 * off to AdThreads tasks, with blocking waits capped at 500 ms. rewardVideoAD is null before
 * loading and after onDestroy, and several actions skip their work while it is null.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.GdtRewardLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import app.callback.CallbackRunner;

public final class RewardVideoBridge
        extends MediationBaseAdBridge {
    /**
     * Created by loadAd and cleared by onDestroy; whether it is null is what hasDestroyed reports.
     */
    public RewardVideoAD rewardVideoAD;
    /**
     * Computed once from the loader and slot values. When true, status, show, bid notices and
     * request id go through AdThreads tasks instead of direct calls on rewardVideoAD.
     */
    public final boolean biddingEnabled;
    public final MediationAdSlotValueSet slotValues;
    public final Function valueConverter;
    public final GdtRewardLoader loader;

    public RewardVideoBridge(MediationAdSlotValueSet mediationAdSlotValueSet, Function function, GdtRewardLoader gdtRewardLoader) {
        super(mediationAdSlotValueSet, function);
        this.slotValues = mediationAdSlotValueSet;
        this.valueConverter = function;
        this.loader = gdtRewardLoader;
        this.biddingEnabled = MediationUtils.isDynamicBidding(gdtRewardLoader, mediationAdSlotValueSet);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    public final void loadAd(Context context) {
        // Sound is on exactly when the slot is not muted.
        boolean withSound = !this.slotValues.isMuted();
        String adnId = this.loader.getAdnId();
        String adm = this.loader.getAdm();
        // A null or empty adm selects the constructor without it; otherwise adm is passed as the
        // extra argument.
        if (TextUtils.isEmpty(adm)) {
            this.rewardVideoAD = new RewardVideoAD(context, adnId, this.listener, withSound);
        } else {
            this.rewardVideoAD = new RewardVideoAD(context, adnId, this.listener, withSound, adm);
        }
        ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
        String userId = this.slotValues.getUserId();
        if (userId != null) {
            builder.setUserId(userId);
        }
        // customData holds only the text of the "gdt" extra; for example, extras {"gdt": 42} give
        // "42".
        String customData = null;
        Map<String, Object> extraObject = this.slotValues.getExtraObject();
        Object gdtData;
        if (extraObject != null && (gdtData = extraObject.get("gdt")) != null) {
            builder.setCustomData(gdtData.toString());
            customData = gdtData.toString();
        }
        // Options are attached only when there is a user id or non-empty custom data. A "gdt"
        // extra whose text is empty, with no user id, leaves them off even though the builder
        // received it.
        if (userId != null || !TextUtils.isEmpty(customData)) {
            this.rewardVideoAD.setServerSideVerificationOptions(builder.build());
        }
        this.rewardVideoAD.loadAD();
    }

    public final String getRequestId() {
        try {
            Object requestId;
            // A missing ad, a missing key or any failure while reading extra info all yield null.
            if (this.rewardVideoAD != null && (requestId = this.rewardVideoAD.getExtraInfo().get("request_id")) != null) {
                return requestId.toString();
            }
        }
        catch (Throwable throwable) {}
        return null;
    }

    /**
     * Field initialisers run before the constructor body, so the listener exists before loadAd can
     * pass it to the ad.
     */
    public final RewardAdListener listener = new RewardAdListener(this);

    @Override
    public final Integer isReadyStatus() {
        // 4 is the fallback status; a valid ad in the non-bidding path reports 2 instead.
        Integer status = 4;
        if (this.biddingEnabled) {
            Future future = AdThreads.submit(new ExpressStatusTask(this, 0));
            try {
                // Waits at most 500 ms. A timeout, interrupt or task exception is printed and
                // leaves status at 4, as does a null result.
                Integer result = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                if (result != null) {
                    status = result;
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            return status;
        }
        if (this.rewardVideoAD != null && this.rewardVideoAD.isValid()) {
            return 2;
        }
        return status;
    }

    @Override
    public final boolean hasDestroyed() {
        return this.rewardVideoAD == null;
    }

    // Action codes come from the mediation protocol.
    @Override
    public final Object applyFunction(int action, SparseArray params, Class resultType) {
        if (action == 8113) {
            // The activity comes from parameter key 20033; without one nothing is shown.
            Activity activity = MediationValueUtil.objectValue(params.get(20033), Activity.class, null);
            if (activity == null) {
                return MediationValueUtil.checkClassType(resultType);
            }
            if (this.biddingEnabled) {
                AdThreads.postToMain(new ActionRunnable(this, activity, 2));
            } else if (this.rewardVideoAD != null) {
                if (this.loader.isServerBidding()) {
                    // Under server bidding, the bid price is set to the ad's own eCPM before
                    // showing.
                    this.rewardVideoAD.setBidECPM(this.rewardVideoAD.getECPM());
                }
                this.rewardVideoAD.showAD(activity);
            } else {
                return MediationValueUtil.checkClassType(resultType);
            }
            // Every show path returns the same type-checked default value, whether or not anything
            // was shown.
            return MediationValueUtil.checkClassType(resultType);
        }
        if (action == 8109) {
            this.onDestroy();
            return MediationValueUtil.checkClassType(resultType);
        }
        if (action == 8120) {
            return this.hasDestroyed();
        }
        if (action == 8121) {
            return this.isReadyStatusForProto2(this.isReadyStatus(), params, resultType);
        }
        if (action == 8211) {
            return Boolean.TRUE;
        }
        if (action == 8142) {
            MediationApiLog.i("GdtReward", "GdtSplashLoader bidWinNotify");
            Map bidInfo = (Map) MediationValueUtil.objectValue(params.get(8006), Map.class, null);
            // Win notices need the bid map at key 8006, client bidding and a loaded ad; otherwise
            // control falls through to the default return.
            if (bidInfo != null && this.loader.isClientBidding() && this.rewardVideoAD != null) {
                try {
                    if (this.biddingEnabled) {
                        AdThreads.execute(new CallbackRunner(this, 1));
                    } else {
                        // The int cast drops any fraction, so a cpm of 12.9 is sent as 12.
                        this.rewardVideoAD.sendWinNotification((int) this.getCpm());
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else if (action == 8144) {
            MediationApiLog.i("GdtReward", "GdtSplashLoader bidLoseNotify");
            Map bidInfo = MediationValueUtil.objectValue(params.get(8006), Map.class, null);
            if (bidInfo != null && this.loader.isClientBidding() && this.rewardVideoAD != null) {
                try {
                    // A loss code of -1 sends no notice at all; other codes go out with 0 as the
                    // first argument and no extra data.
                    int lossCode = MediationUtils.toBidLossCode(bidInfo.get("bidding_lose_reason"));
                    if (lossCode != -1) {
                        if (this.biddingEnabled) {
                            AdThreads.execute(new MediationTaskRunnable(this, lossCode, 9));
                        } else {
                            this.rewardVideoAD.sendLossNotification(0, lossCode, null);
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } else if (action == 8147) {
            if (this.biddingEnabled) {
                String requestId = null;
                Future future = AdThreads.submit(new ExpressStatusTask(this, 1));
                try {
                    // A timeout or failure during the 500 ms wait returns null as the request id.
                    requestId = (String) future.get(500L, TimeUnit.MILLISECONDS);
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return requestId;
            }
            return this.getRequestId();
        }
        return MediationValueUtil.checkClassType(resultType);
    }

    @Override
    public final void onDestroy() {
        if (this.rewardVideoAD != null) {
            // Only the reference is dropped. Afterwards hasDestroyed returns true, and the
            // non-bidding show path returns without showing.
            this.rewardVideoAD = null;
        }
    }

    @Override
    public final Object call(int action, ValueSet valueSet, Class resultType) {
        // Converts the ValueSet into the SparseArray form that applyFunction reads its keyed
        // parameters from.
        return this.applyFunction(action, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), resultType);
    }
}
