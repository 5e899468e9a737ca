/*
 * Routes callbacks from an ad SDK's native, interstitial and reward listeners, an OAuth login
 * callback and a Retrofit converter through one object, choosing behaviour by the integer type and
 * casting the shared target to match. Ad events become SparseArray maps keyed by fixed integer
 * codes. Load results go to a loader's loadCallback, while later lifecycle events go to the
 * eventCallback of an item or interstitial handle. The interstitial handle that onADReceive
 * creates and stores on the loader is what the click, close, exposure, open and leave callbacks
 * look up; while no handle exists, those events are dropped. Login results finish the
 * WebViewActivity target with a result intent.
 */
package ad.bridge;

import app.holder.Logger2;
import app.support.ContextHolder;
import app.util.ParcelReader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import ad.dispatch.EventDispatcher;
import ad.helper.GMAdEventHelper;

import sdk.callback.LoginCallback;

import oauth.AuthResult;
import oauth.AuthSuccessResult;

import api.client.AdBidHolder;
import api.client.AdBidRequest;

import okhttp3.ResponseBody;

import retrofit2.Converter;

@SuppressWarnings("unused")
public final class AdCallbackAdapter implements NativeADUnifiedListener,
        NativeADEventListener,
        ADRewardListener,
        UnifiedInterstitialADListener,
        LoginCallback,
        Converter {

    // Selects which kind of wrapped target the callbacks work on.
    public final int type;
    /**
     * Object the callbacks act on. Each callback casts it without checking, so its runtime class
     * must fit the type and the callback used, or a ClassCastException is thrown.
     */
    public final Object target;

    /**
     * General form: the caller picks the type and supplies a target whose class suits the
     * callbacks it will receive.
     */
    public AdCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Wraps the context in a new ContextHolder as the target, tagged with type 10.
     */
    public AdCallbackAdapter(Context context) {
        this.type = 10;
        final ContextHolder contextHolder = new ContextHolder(context);
        this.target = contextHolder;
    }

    /**
     * Only the request becomes the target, tagged with type 12.
     */
    public AdCallbackAdapter(AdBidRequest request, AdBidHolder holder) {
        this.type = 12;
        this.target = request;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object convert(Object value) throws IOException {
        // Retrofit hands over the raw body, and target must itself be a Converter that does the
        // real conversion.
        ResponseBody body = (ResponseBody) value;
        // Wraps the delegate converter's result so a null body becomes an empty Optional.
        return Optional.ofNullable(((Converter) this.target).convert(body));
    }

    @Override
    public void onADClicked() {
        // Type 1 targets a NativeAdItem, type 3 an InterstitialAdLoader, and any other type a
        // UnifiedNativeAdItem.
        switch (this.type) {
            case 1: {
                Logger2.log("onADClicked");
                ((NativeAdItem) this.target).notifyClicked();
                return;
            }
            case 3: {
                Logger2.log("onADClicked");
                final InterstitialAdHandle handle = ((InterstitialAdLoader) this.target).adHandle;
                // A click that arrives while the loader has no handle, or the handle has no
                // callback, is dropped.
                if (handle != null && handle.eventCallback != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    // GMAdEventHelper fills the map from the event code and the two key slots. The
                    // other interstitial callbacks differ only in the code, for example 60006 on
                    // close and 60012 on leaving the app.
                    GMAdEventHelper.fillEvent(60004, events, -99999987, -99999985, Void.class);
                    handle.eventCallback.apply(events);
                }
                return;
            }
            default: {
                Logger2.log("onADClicked");
                ((UnifiedNativeAdItem) this.target).notifyClicked();
                return;
            }
        }
    }

    @Override
    public void onADClosed() {
        Logger2.log("onADClose");
        // Unlike the switch-based callbacks, this one always treats the target as an
        // InterstitialAdLoader, whatever the type.
        final InterstitialAdHandle handle = ((InterstitialAdLoader) this.target).adHandle;
        if (handle != null && handle.eventCallback != null) {
            final SparseArray<Object> events = new SparseArray<>();
            GMAdEventHelper.fillEvent(60006, events, -99999987, -99999985, Void.class);
            handle.eventCallback.apply(events);
        }
    }

    @Override
    public void onADError(AdError error) {
    }

    @Override
    public void onADExposed() {
        // Type 1 targets a NativeAdItem and any other type a UnifiedNativeAdItem. Both send code
        // 60009, the same code onADExposure uses for interstitials.
        switch (this.type) {
            case 1: {
                Logger2.log("onADExposed");
                final NativeAdItem item = (NativeAdItem) this.target;
                if (item.eventCallback != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    GMAdEventHelper.fillEvent(60009, events, -99999987, -99999985, Void.class);
                    item.eventCallback.apply(events);
                }
                return;
            }
            default: {
                Logger2.log("onADExposed");
                final UnifiedNativeAdItem item = (UnifiedNativeAdItem) this.target;
                if (item.eventCallback != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    GMAdEventHelper.fillEvent(60009, events, -99999987, -99999985, Void.class);
                    item.eventCallback.apply(events);
                }
                return;
            }
        }
    }

    @Override
    public void onADExposure() {
        Logger2.log("onADExposure");
        final InterstitialAdHandle handle = ((InterstitialAdLoader) this.target).adHandle;
        if (handle != null && handle.eventCallback != null) {
            final SparseArray<Object> events = new SparseArray<>();
            GMAdEventHelper.fillEvent(60009, events, -99999987, -99999985, Void.class);
            handle.eventCallback.apply(events);
        }
    }

    @Override
    public void onADLeftApplication() {
        Logger2.log("onADLeftApplication");
        final InterstitialAdHandle handle = ((InterstitialAdLoader) this.target).adHandle;
        if (handle != null && handle.eventCallback != null) {
            final SparseArray<Object> events = new SparseArray<>();
            GMAdEventHelper.fillEvent(60012, events, -99999987, -99999985, Void.class);
            handle.eventCallback.apply(events);
        }
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // Type 0 targets a NativeAdLoader and any other type a UnifiedNativeAdLoader. Both deliver
        // code 60000 with the wrapped items under key 50015.
        switch (this.type) {
            case 0: {
                Logger2.log(new StringBuilder("onADLoaded native list = ").append(list)
                        .append(" list.size = ").append(list != null ? list.size() : 0).toString());
                final NativeAdLoader loader = (NativeAdLoader) this.target;
                // A null list or a missing callback drops the load. An empty list still delivers
                // an empty item list.
                if (loader.loadCallback != null && list != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    events.put(-99999987, 60000);
                    events.put(-99999985, null);
                    // Each ad's data is wrapped in a fresh item, marked not bound, that has its
                    // own dispatcher pointing back at that item.
                    ArrayList<NativeAdItem> items = new ArrayList<>(list.size());
                    for (NativeUnifiedADData data : list) {
                        NativeAdItem item = new NativeAdItem();
                        item.bound = false;
                        item.eventListener = new EventDispatcher(item, 28);
                        item.adData = data;
                        items.add(item);
                    }
                    events.put(50015, items);
                    loader.loadCallback.apply(events);
                }
                return;
            }
            default: {
                Logger2.log(new StringBuilder("onADLoaded native list = ").append(list)
                        .append(" list.size = ").append(list != null ? list.size() : 0).toString());
                final UnifiedNativeAdLoader loader = (UnifiedNativeAdLoader) this.target;
                if (loader.loadCallback != null && list != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    ArrayList<UnifiedNativeAdItem> items = new ArrayList<>(list.size());
                    for (NativeUnifiedADData data : list) {
                        UnifiedNativeAdItem item = new UnifiedNativeAdItem();
                        item.bound = false;
                        // This path uses NativeEventDispatcher with 1 instead of EventDispatcher
                        // with 28. The put order differs from the type 0 branch, but SparseArray
                        // keys give the callback the same map shape.
                        item.eventListener = new NativeEventDispatcher(item, 1);
                        item.adData = data;
                        items.add(item);
                    }
                    events.put(50015, items);
                    events.put(-99999987, 60000);
                    events.put(-99999985, null);
                    loader.loadCallback.apply(events);
                }
                return;
            }
        }
    }

    @Override
    public void onADOpened() {
        Logger2.log("onADOpened");
        final InterstitialAdHandle handle = ((InterstitialAdLoader) this.target).adHandle;
        if (handle != null && handle.eventCallback != null) {
            final SparseArray<Object> events = new SparseArray<>();
            GMAdEventHelper.fillEvent(60011, events, -99999987, -99999985, Void.class);
            handle.eventCallback.apply(events);
        }
    }

    @Override
    public void onADReceive() {
        Logger2.log("adn onADReceive");
        final InterstitialAdLoader loader = (InterstitialAdLoader) this.target;
        if (loader.loadCallback != null) {
            // Lazily wrap the loaded interstitial ad before handing it out.
            if (loader.adHandle == null) {
                final UnifiedInterstitialAD ad = loader.interstitialAd;
                // The handle is created once and reused. A repeated onADReceive delivers the same
                // handle under key 50005 and keeps any eventCallback already set on it.
                final InterstitialAdHandle handle = new InterstitialAdHandle(1);
                handle.interstitialAd = ad;
                loader.adHandle = handle;
            }

            final SparseArray<Object> events = new SparseArray<>();
            events.put(-99999987, 60008);
            events.put(-99999985, null);
            events.put(50005, loader.adHandle);
            loader.loadCallback.apply(events);
        }
    }

    @Override
    public void onADStatusChanged() {
    }

    @Override
    public void onFailure(AuthResult authResult) {
        // The failure result is read as an AuthSuccessResult to reach its error code and message,
        // which ParcelReader packs into the result intent.
        final AuthSuccessResult result = (AuthSuccessResult) authResult;
        Intent intent = ParcelReader.createResultIntent(result.errorCode, result.getErrorMessage());
        Activity activity = (WebViewActivity) this.target;
        // Result code 0 is Activity.RESULT_CANCELED, so the caller sees the login as cancelled,
        // with the error in the intent.
        activity.setResult(0, intent);
        activity.finish();
    }

    @Override
    public void onNoAD(AdError error) {
        // Types 0 and 3 send code 60001 with the wrapped error under key 50006 when a load
        // callback exists. Any other type passes the error to UnifiedNativeAdLoader.notifyNoAd.
        switch (this.type) {
            case 0: {
                Logger2.log("onNoAD adError = " + error);
                final NativeAdLoader loader = (NativeAdLoader) this.target;
                if (loader.loadCallback != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    events.put(-99999987, 60001);
                    events.put(-99999985, null);
                    events.put(50006, new AdErrorWrapper(error));
                    loader.loadCallback.apply(events);
                }
                return;
            }
            case 3: {
                Logger2.log("adnOnError adError = " + error);
                final InterstitialAdLoader loader = (InterstitialAdLoader) this.target;
                if (loader.loadCallback != null) {
                    final SparseArray<Object> events = new SparseArray<>();
                    events.put(-99999987, 60001);
                    events.put(-99999985, null);
                    events.put(50006, new AdErrorWrapper(error));
                    loader.loadCallback.apply(events);
                }
                return;
            }
            default: {
                Logger2.log("onNoAD adError = " + error);
                UnifiedNativeAdLoader.notifyNoAd((UnifiedNativeAdLoader) this.target, error);
                return;
            }
        }
    }

    /**
     * Render and video-cache callbacks are no-ops, so no event is forwarded for them.
     */
    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        LogHelper.log("onReward map = ", map);
        // For rewards the target is the InterstitialAdHandle itself, not its loader, and no type
        // check is made.
        final InterstitialAdHandle handle = (InterstitialAdHandle) this.target;
        if (handle.eventCallback != null) {
            final SparseArray<Object> events = new SparseArray<>();
            GMAdEventHelper.fillEvent(60007, events, -99999987, -99999985, Void.class);
            // The reward map is added after fillEvent, so the callback receives code 60007
            // together with the map under key 50010.
            events.put(50010, map);
            handle.eventCallback.apply(events);
        }
    }

    @Override
    public void onSuccess(AuthResult authResult) {
        final AuthSuccessResult result = (AuthSuccessResult) authResult;
        Intent intent = new Intent();
        // The result JSON goes back as a string extra under the fixed key extra_oauth_result_json.
        intent.putExtra("extra_oauth_result_json", result.resultJson.toString());
        WebViewActivity activity = (WebViewActivity) this.target;
        // The activity's OooO0oO flag is set before setResult(-1), which is Activity.RESULT_OK,
        // and before finish.
        activity.OooO0oO = true;
        activity.setResult(-1, intent);
        activity.finish();
    }

    @Override
    public void onVideoCached() {
    }

    private final void logError(AdError error) {
    }

    private final void logNoAd(AdError error) {
    }

    private final void handleRenderFail() {
    }

    private final void handleRenderSuccess() {
    }
}
