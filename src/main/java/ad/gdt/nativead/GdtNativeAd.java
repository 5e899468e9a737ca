/*
 * Wraps a NativeExpressADView as a mediation native ad and answers integer-keyed requests in
 * applyFunction. Depending on the key, it renders the view, returns it, tears it down, reports
 * whether it is destroyed, sends win or loss notifications, or reads the request id. When
 * threadSafe is set, SDK work goes through AdThreads: it is posted to the main thread, executed,
 * or submitted and awaited. Otherwise the view is called directly on the caller's thread. call
 * converts its ValueSet into a SparseArray and delegates to applyFunction.
 */
package ad.gdt.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.LADI;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAd extends MediationNativeAd {

    public NativeExpressADView expressView;
    /**
     * Volatile so that a destroy on one thread is seen by a later destroyed-status query on
     * another.
     */
    public volatile boolean destroyed;
    /** When set, SDK calls are dispatched through AdThreads instead of running directly. */
    public boolean threadSafe;
    public NativeAdLoader adLoader;

    public GdtNativeAd(MediationAdLoaderBaseFunction loader, Function tracker) {
        super(loader, tracker);
    }

    /**
     * Gives a result only when the view also implements LADI and its extra info holds a non-null
     * "request_id", which is turned into a string. Every other case, including any Throwable,
     * yields null.
     */
    public final String getRequestId() {
        try {
            LADI nativeView;
            NativeExpressADView nativeView2 = this.expressView;
            if (nativeView2 instanceof LADI) {
                nativeView = (LADI) nativeView2;
            } else {
                nativeView = null;
            }
            if (nativeView != null) {
                Map extras = nativeView.getExtraInfo();
                if (extras != null) {
                    Object id = extras.get("request_id");
                    if (id != null) {
                        return id.toString();
                    }
                }
            }
        } catch (Throwable th) {
        }
        return null;
    }

    @Override
    public final Object applyFunction(int key, SparseArray args, Class valueType) {
        // Starts true and is cleared only in the status branch, when destroyed is false. No other
        // branch reads it.
        boolean isDestroyed = true;
        if (key == 6083) {
            if (this.threadSafe) {
                // In thread-safe mode the work goes to a NativeAdRunnable posted to the main
                // thread. Otherwise the view renders directly here, and nothing happens when there
                // is no view.
                AdThreads.postToMain(new NativeAdRunnable(this, 0));
            } else if (this.expressView != null) {
                this.expressView.render();
            }
        } else if (key == 6081) {
            // Under server bidding, the view's own eCPM is set back on it as its bid before the
            // view is returned.
            if (isServerBidding()) {
                this.expressView.setBidECPM(this.expressView.getECPM());
            }
            return this.expressView;
        } else {
            if (key == 8135) {
                return Boolean.TRUE;
            }
            if (key == 8109) {
                // The flag is set before any teardown, so a status query reports true at once,
                // even before the posted main-thread work runs.
                this.destroyed = true;
                this.adLoader.getClass();
                if (NativeAdLoader.adViewMap != null) {
                    NativeAdLoader gdtAdLoader = this.adLoader;
                    gdtAdLoader.getClass();
                    NativeAdLoader.adViewMap.remove(this.expressView);
                }
                // Always posted through a new main-looper Handler, whether or not threadSafe is
                // set.
                new Handler(Looper.getMainLooper()).post(new NativeAdRunnable(this, 1));
            } else if (key == 8120) {
                if (!this.destroyed) {
                    isDestroyed = false;
                }
                return Boolean.valueOf(isDestroyed);
            } else if (key == 8142) {
                if (this.expressView != null) {
                    try {
                        if (this.threadSafe) {
                            AdThreads.execute(new NativeAdRunnable(this, 2));
                        } else {
                            // The CPM is truncated to int, so 12.9 is sent as 12. Any exception
                            // from the notification is swallowed.
                            this.expressView.sendWinNotification((int) getCpm());
                        }
                    } catch (Exception e) {
                    }
                }
            } else if (key == 8144) {
                int reason;
                Map argValue = MediationValueUtil.objectValue(args.get(8006), Map.class, null);
                if (!(argValue == null || this.expressView == null)) {
                    try {
                        // A code of -1 means no loss notification is sent at all. Nothing is sent
                        // either when the map argument or the view is null.
                        reason = MediationUtils.toBidLossCode(
                                argValue.get("bidding_lose_reason"));
                        if (reason != -1) {
                            if (this.threadSafe) {
                                AdThreads.execute(new MediationTaskRunnable(this, reason, 3));
                            } else {
                                this.expressView.sendLossNotification(0, reason, null);
                            }
                        }
                    } catch (Exception e2) {
                    }
                }
            } else if (key == 8147) {
                if (this.threadSafe) {
                    Future future = AdThreads.submit(new NativeAdSwitchTask(this, 1));
                    try {
                        // Waits at most 500 ms for the task. A timeout, an interruption or a
                        // failure prints the stack trace and returns null, so callers must accept
                        // a null id.
                        return (String) future.get(500, TimeUnit.MILLISECONDS);
                    } catch (Throwable e3) {
                        e3.printStackTrace();
                        return null;
                    }
                }
                return getRequestId();
            }
        }
        // Reached by keys that do their work without returning a value, and by any unrecognised
        // key.
        return MediationValueUtil.checkClassType(valueType);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final Object call(int key, ValueSet args, Class valueType) {
        // The ValueSet is flattened into a SparseArray so that both entry points share one
        // dispatch.
        return applyFunction(key, AdnAdapterValueSetBuilder.converToSparseArray(args), valueType);
    }
}
