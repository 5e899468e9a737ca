/*
 * Bridges the native express ad SDK's listener callbacks into the SparseArray callbacks held by a
 * NativeAdManager. A successful load wraps each returned view in an AdHolder, records it in the
 * manager's holders map keyed by the view, and passes the holder list to the manager's callback.
 * Later per-view events look up that holder and forward an event SparseArray to the holder's own
 * callback. The holders map is the shared state tying these two paths together: the first load
 * creates it, and a close removes the view's entry and destroys the view.
 */
package ad.bridge;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ad.event.GMAdEventHelper;
import app.holder.Logger2;

public final class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    public final NativeAdManager container;

    public NativeAdListener(NativeAdManager container) {
        this.container = container;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Logger2.log("onADLoaded express list = " + list + " list.size = " + (list != null ? list.size() : 0));
        // Without a load callback or a list nothing is recorded, so later events for these views
        // find no holder; an empty list still reaches the callback with an empty holder list.
        if (container.callback == null || list == null) {
            return;
        }
        // Wrap every loaded view in a holder and hand the list to the load callback
        SparseArray<Object> result = new SparseArray<>();
        ArrayList<AdHolder> holders = new ArrayList<>(list.size());
        // The map is created once and reused, so holders from earlier loads stay in it until their
        // views close.
        if (container.holders == null) {
            container.holders = new ConcurrentHashMap<>();
        }
        for (NativeExpressADView view : list) {
            AdHolder holder = new AdHolder();
            holder.exposed = false;
            holder.manager = container;
            holder.view = view;
            holders.add(holder);
            // The view is the lookup key for every later event; a view delivered twice replaces
            // its earlier holder.
            container.holders.put(view, holder);
        }
        // The holder list sits under key 50015 next to fixed entries at -99999987 and -99999985,
        // the same two keys each per-view event passes to GMAdEventHelper.putEvent.
        result.put(50015, holders);
        result.put(-99999987, 60000);
        result.put(-99999985, null);
        // Holders get no callback here, so their events are dropped until a callback is assigned
        // to them.
        container.callback.apply(result);
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger2.log("onNoAD adError = " + adError);
        // A failed load leaves the holders map untouched.
        NativeAdManager.notifyNoAd(container, adError);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger2.log("onADExposure nativeExpressADView = " + nativeExpressADView);
        // Reading the field once means the null check and the lookup use the same map.
        ConcurrentHashMap<NativeExpressADView, AdHolder> holders = container.holders;
        if (holders != null) {
            AdHolder holder = holders.get(nativeExpressADView);
            // An unknown view or a holder without a callback drops the event without any notice.
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                GMAdEventHelper.putEvent(
                        60009,
                        result,
                        -99999987,
                        -99999985,
                        Void.class);
                holder.callback.apply(result);
            }
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger2.log("onRenderSuccess nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap<NativeExpressADView, AdHolder> holders = container.holders;
        if (holders != null) {
            AdHolder holder = holders.get(nativeExpressADView);
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                GMAdEventHelper.putEvent(
                        60017,
                        result,
                        -99999987,
                        -99999985,
                        Void.class);
                // Only render success also passes the result to OooO00o_2.OooOo0o with -1, 50014,
                // -2 and 50016 before the holder callback runs.
                kotlin.collections.unsigned.OooO00o_2.OooOo0o(-1, result, 50014, -2, 50016);
                holder.callback.apply(result);
            }
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Logger2.log("onRenderFail nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap<NativeExpressADView, AdHolder> holders = container.holders;
        if (holders != null) {
            AdHolder holder = holders.get(nativeExpressADView);
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                GMAdEventHelper.putEvent(
                        60016,
                        result,
                        -99999987,
                        -99999985,
                        Void.class);
                holder.callback.apply(result);
            }
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger2.log("onADClicked nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap<NativeExpressADView, AdHolder> holders = container.holders;
        if (holders != null) {
            AdHolder holder = holders.get(nativeExpressADView);
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                GMAdEventHelper.putEvent(
                        60004,
                        result,
                        -99999987,
                        -99999985,
                        Void.class);
                holder.callback.apply(result);
            }
        }
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger2.log("onADClosed nativeExpressADView = " + nativeExpressADView);
        ConcurrentHashMap<NativeExpressADView, AdHolder> holders = container.holders;
        if (holders != null) {
            AdHolder holder = holders.get(nativeExpressADView);
            if (holder != null && holder.callback != null) {
                SparseArray<Object> result = new SparseArray<>();
                GMAdEventHelper.putEvent(
                        60006,
                        result,
                        -99999987,
                        -99999985,
                        Void.class);
                holder.callback.apply(result);
            }
            // Forget the closed view before releasing it
            container.holders.remove(nativeExpressADView);
        }
        // Destroying after the callback lets the close handler still see a live view; this runs
        // even when no holders map exists.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }
}
