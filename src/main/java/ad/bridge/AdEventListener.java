/*
 * Receives ad SDK callbacks for interstitial, reward, native-media and express-media ads and
 * forwards each as a SparseArray of key/value pairs to a callback stored on the object passed in
 * as target. Each callback casts target to the holder type it expects (InterstitialAdHolder,
 * RewardAdHolder, VideoAdHolder or AdHolder), so one instance serves only the callbacks of its
 * holder's kind. Load results and failures go to the holder's own callback, carrying
 * callbackHolder at key 50005 or an AdErrorFunction at 50006, while later events go to
 * callbackHolder.callback. Two methods instead treat target as an ApiKey and drive its pending
 * tasks and a cast seek.
 */
package ad.bridge;

import android.util.SparseArray;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;

import app.cast.controls.MediaPositionCalculator;
import app.cast.controls.RemoteMediaClient;

import app.cast.internal.SeekRequest;

import app.holder.Logger2;

import seekbar.ApiKey;

import adevent.GMAdEventHelper;

public final class AdEventListener implements UnifiedInterstitialADListener,
        NativeADMediaListener,
        NativeExpressMediaListener,
        RewardVideoADListener {
    /**
     * Shared by every callback and cast per method: an ApiKey for refreshAll and seekToProgress,
     * one of the ad holders for the rest.
     */
    public final Object target;
    /**
     * Read only by onVideoCached, where 0 picks the interstitial branch and every other value the
     * reward branch.
     */
    public final int eventType;

    /**
     * The caller must pair obj with the callbacks that will fire, because a callback whose cast
     * does not match obj throws ClassCastException.
     */
    public AdEventListener(Object obj, int eventType) {
        this.eventType = eventType;
        target = obj;
    }

    /**
     * Fixes eventType at 5, so onVideoCached takes its reward branch, and holds a new empty
     * ArrayDeque as target.
     */
    public AdEventListener() {
        eventType = 5;
        target = new ArrayDeque<>();
    }


    /**
     * With force false nothing happens; with force true each entry of apiKey.pendingTasks gets
     * OooO0o0 called, in iteration order.
     */
    public void refreshAll(boolean force) {
        ApiKey apiKey = (ApiKey) target;
        if (force) {
            Iterator it = apiKey.pendingTasks.iterator();
            while (it.hasNext()) {
                com.google.android.gms.internal.cast.o00000_2 task = (com.google.android.gms.internal.cast.o00000_2) it.next();
                apiKey.positionCalculator.getStreamStart();
                task.OooO0o0();
            }
        }
    }


    /**
     * Marks every pending task with OooO0OO = true and calls OooO0o0 on it before seeking, then
     * sends a seek only when a remote client exists and its media is active; without a client the
     * tasks are still touched.
     */
    public void seekToProgress(CastSeekBar castSeekBar) {
        ApiKey apiKey = (ApiKey) target;

        int seekToPosition = castSeekBar.getProgress();
        Iterator it = apiKey.pendingTasks.iterator();
        while (it.hasNext()) {
            com.google.android.gms.internal.cast.o00000_2 task = (com.google.android.gms.internal.cast.o00000_2) it.next();
            task.OooO0OO = true;
            task.OooO0o0();
        }
        RemoteMediaClient remoteMediaClient = apiKey.getRemoteClient();
        if (remoteMediaClient != null && remoteMediaClient.isMediaActive()) {
            MediaPositionCalculator positionCalculator = apiKey.positionCalculator;
            // The bar's progress is an offset from the stream start: a stream start of 10000 and
            // progress 2500 give position 12500.
            long position = positionCalculator.getStreamStart() + seekToPosition;
            // isApprox is true only for a live stream whose target position isAtLiveEdge accepts;
            // non-live media always sends false.
            boolean isApprox = remoteMediaClient.isLiveStream() && positionCalculator.isAtLiveEdge(position);
            SeekRequest seekRequest = new SeekRequest(position, isApprox);
            remoteMediaClient.sendRequest(seekRequest);

        }
    }

    /**
     * Interstitial show-phase events such as this one go through callbackHolder.callback, so they
     * are dropped without effect until both the holder and its callback are set.
     */
    @Override
    public void onADClicked() {
        Logger2.log("onADClicked");
        InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) target;
        InterstitialCallbackHolder c = interstitialAdHolder.callbackHolder;
        if (c == null || c.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        // Each show-phase event passes the same key pair -99999987 and -99999985 plus Void.class
        // to createEvent, differing only in the code, here 60004.
        GMAdEventHelper.createEvent(60004, param, -99999987, -99999985, Void.class);
        c.callback.apply(param);
    }

    @Override
    public void onADClosed() {
        Logger2.log("onADClose");

        InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) target;
        InterstitialCallbackHolder c = interstitialAdHolder.callbackHolder;
        if (c == null || c.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60006, param, -99999987, -99999985, Void.class);
        c.callback.apply(param);
    }

    @Override
    public void onADReceive() {
        Logger2.log("adn onADReceive");

        // Load-phase events go to the holder's own callback, not to callbackHolder.callback, and
        // carry callbackHolder itself under key 50005.
        InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) target;
        if (interstitialAdHolder.callback == null) {
            return;
        }
        // update runs before callbackHolder is read into the map, so the receiver gets the holder
        // as it stands after that call.
        interstitialAdHolder.update();
        SparseArray<Object> param = new SparseArray<>();
        // Builds the keys directly rather than through createEvent: code 60008 under -99999987 and
        // null under -99999985.
        param.put(-99999987, 60008);
        param.put(-99999985, null);

        param.put(50005, interstitialAdHolder.callbackHolder);
        interstitialAdHolder.callback.apply(param);
    }

    @Override
    public void onVideoCached() {
        // eventType 0 serves the interstitial holder, any other value the reward holder
        switch (eventType) {
            case 0: {
                Logger2.log("adn onVideoCached");
                InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) target;
                if (interstitialAdHolder.callback == null) {
                    return;
                }
                // Both branches follow onADReceive's order and keys, differing only in code 60003
                // and in reading same-named fields of the reward holder.
                interstitialAdHolder.update();
                SparseArray<Object> param = new SparseArray<>();
                param.put(-99999987, 60003);
                param.put(-99999985, null);
                param.put(50005, interstitialAdHolder.callbackHolder);
                interstitialAdHolder.callback.apply(param);
                return;
            }
            default: {
                Logger2.log("adn onVideoCached");
                RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
                if (rewardAdHolder.callback == null) {
                    return;
                }
                rewardAdHolder.update();
                SparseArray<Object> param = new SparseArray<>();
                param.put(-99999987, 60003);
                param.put(-99999985, null);
                param.put(50005, rewardAdHolder.callbackHolder);
                rewardAdHolder.callback.apply(param);
                return;
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger2.log("adnOnError adError = " + adError);

        // Failures carry an AdErrorFunction at key 50006 instead of a holder, so the receiver
        // reads code and message through its keys 40005 and 40006; a null adError still yields 0
        // and an empty string.
        InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) target;
        if (interstitialAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        param.put(-99999987, 60001);
        param.put(-99999985, null);
        AdErrorFunction f = new AdErrorFunction(adError);

        param.put(50006, f);
        interstitialAdHolder.callback.apply(param);
    }

    @Override
    public void onADExposure() {
        Logger2.log("onADExposure");

        InterstitialAdHolder interstitialAdHolder = (InterstitialAdHolder) target;
        InterstitialCallbackHolder c = interstitialAdHolder.callbackHolder;
        if (c == null || c.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60009, param, -99999987, -99999985, Void.class);
        c.callback.apply(param);
    }

    /**
     * This override and the other empty-bodied ones below drop their events: nothing is logged and
     * no callback is invoked.
     */
    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onVideoStart() {
        Logger2.log("onVideoStart");

        // Native media events go straight to VideoAdHolder.callback, checked for null first; no
        // callbackHolder is involved.
        VideoAdHolder videoAdHolder = (VideoAdHolder) target;
        if (videoAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60018, param, -99999987, -99999985, Void.class);
        videoAdHolder.callback.apply(param);
    }

    @Override
    public void onVideoPause() {
        Logger2.log("onVideoPause");

        VideoAdHolder videoAdHolder = (VideoAdHolder) target;
        if (videoAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60019, param, -99999987, -99999985, Void.class);
        videoAdHolder.callback.apply(param);
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        Logger2.log("onVideoError nativeExpressADView = " + nativeExpressADView
                + " adError = " + adError);

        // Unlike the no-argument video callbacks, this overload casts target to AdHolder and puts
        // Void.class, not null, under -99999985; the view argument is only logged.
        AdHolder adHolder = (AdHolder) target;
        if (adHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        param.put(-99999987, 60010);
        param.put(-99999985, Void.class);
        AdErrorFunction f = new AdErrorFunction(adError);
        param.put(50006, f);
        adHolder.callback.apply(param);

    }

    @Override
    public void onVideoError(AdError adError) {
        Logger2.log("onVideoError adError = " + adError);

        // Same keys and code 60010 as the express overload above, but delivered to a
        // VideoAdHolder's callback.
        VideoAdHolder videoAdHolder = (VideoAdHolder) target;
        if (videoAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        param.put(-99999987, 60010);
        param.put(-99999985, Void.class);
        AdErrorFunction f = new AdErrorFunction(adError);
        param.put(50006, f);
        videoAdHolder.callback.apply(param);
    }

    @Override
    public void onVideoResume() {
        Logger2.log("onVideoResume");

        VideoAdHolder videoAdHolder = (VideoAdHolder) target;
        if (videoAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60020, param, -99999987, -99999985, Void.class);
        videoAdHolder.callback.apply(param);
    }

    @Override
    public void onVideoClicked() {
        Logger2.log("onVideoCompleted");

        // Only calls update; no event is sent to any callback.
        VideoAdHolder videoAdHolder = (VideoAdHolder) target;
        videoAdHolder.update();
    }

    @Override
    public void onVideoCached(NativeExpressADView view) {

    }

    @Override
    public void onVideoCompleted() {
        Logger2.log("onVideoCompleted");

        VideoAdHolder videoAdHolder = (VideoAdHolder) target;
        if (videoAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        // Code 60005 is shared with the express and reward onVideoComplete callbacks; only the
        // holder type read from target differs.
        GMAdEventHelper.createEvent(60005, param, -99999987, -99999985, Void.class);

        videoAdHolder.callback.apply(param);

    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        Logger2.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);

        // Reads AdHolder.callback directly, matching the express onVideoError overload rather than
        // the VideoAdHolder path.
        AdHolder adHolder = (AdHolder) target;
        if (adHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60005, param, -99999987, -99999985, Void.class);

        adHolder.callback.apply(param);

    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {

    }


    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {

    }


    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderFail() {

    }

    @Override
    public void onADLoad() {
        Logger2.log("adn onADLoad");

        // Reward counterpart of onADReceive: code 60000 with callbackHolder under 50005, sent
        // after update has run.
        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        if (rewardAdHolder.callback == null) {
            return;
        }
        rewardAdHolder.update();
        SparseArray<Object> param = new SparseArray<>();
        param.put(-99999987, 60000);
        param.put(-99999985, null);

        param.put(50005, rewardAdHolder.callbackHolder);
        rewardAdHolder.callback.apply(param);
    }

    @Override
    public void onADClick() {
        Logger2.log("adn onADClick");

        // Reward show-phase events use callbackHolder.callback, as the interstitial ones do, and
        // return early when either is null.
        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        RewardCallbackHolder c = rewardAdHolder.callbackHolder;
        if (c == null || c.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60004, param, -99999987, -99999985, Void.class);
        c.callback.apply(param);
    }

    @Override
    public void onError(AdError adError) {
        Logger2.log("adnOnError adError = " + adError);

        // Same keys as onNoAD, with the AdErrorFunction sent to the RewardAdHolder's callback.
        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        if (rewardAdHolder.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        param.put(-99999987, 60001);
        param.put(-99999985, null);
        AdErrorFunction f = new AdErrorFunction(adError);

        param.put(50006, f);
        rewardAdHolder.callback.apply(param);
    }

    @Override
    public void onADClose() {
        Logger2.log("adn onADClose");

        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        RewardCallbackHolder c = rewardAdHolder.callbackHolder;
        if (c == null || c.callback == null) {
            return;
        }
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60006, param, -99999987, -99999985, Void.class);
        c.callback.apply(param);
    }

    @Override
    public void onADShow() {
        Logger2.log("adn onADShow");

        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        RewardCallbackHolder c = rewardAdHolder.callbackHolder;
        if (c == null || c.callback == null) {
            return;
        }

        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60002, param, -99999987, -99999985, Void.class);
        c.callback.apply(param);
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map map) {
        // The map is logged through LogHelper and then put as the same object under key 50010,
        // next to event code 60007.
        LogHelper.logMap("adn onReward map = ", map);

        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        RewardCallbackHolder c = rewardAdHolder.callbackHolder;
        if (c == null || c.callback == null) return;
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60007, param, -99999987, -99999985, Void.class);
        param.put(50010, map);

        c.callback.apply(param);

    }


    @Override
    public void onVideoComplete() {
        Logger2.log("adn onVideoComplete");

        // Sends code 60005, routed like the other reward show-phase events through
        // callbackHolder.callback.
        RewardAdHolder rewardAdHolder = (RewardAdHolder) target;
        RewardCallbackHolder holder = rewardAdHolder.callbackHolder;
        if (holder == null || holder.callback == null) return;
        SparseArray<Object> param = new SparseArray<>();
        GMAdEventHelper.createEvent(60005, param, -99999987, -99999985, Void.class);
        holder.callback.apply(param);
    }

}
