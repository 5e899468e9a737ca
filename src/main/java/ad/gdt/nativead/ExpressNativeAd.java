/*
 * Wraps a NativeExpressADView and answers the mediation layer's integer commands through
 * applyFunction, and call first converts a ValueSet into the SparseArray that applyFunction reads.
 * For each command, the async flag chooses between handing the work to an AdThreads task and
 * calling the view on the current thread. Commands without an early return fall through to
 * MediationValueUtil.checkClassType(type). destroyed is volatile, so a destroy on one thread is
 * seen by a status query on another.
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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class ExpressNativeAd extends MediationNativeAd {
    public NativeExpressADView expressView;
    /**
     * When true, work goes to AdThreads tasks (NativeExpressActionRunnable, MediationTaskRunnable,
     * NativeAdSwitchTask) instead of running here, and queries wait at most 500 ms.
     */
    public boolean async;
    /**
     * 是否已销毁
     */
    public volatile boolean destroyed;

    public GdtNativeLoader2 cacheOwner;

    public ExpressNativeAd(MediationAdLoaderBaseFunction f, Function dlFun) {
        super(f, dlFun);
    }

    @Override
    public Object applyFunction(int cmd, SparseArray sa, Class type) {
        if (cmd == 6083) {
            // render
            if (async) {
                // In async mode the render becomes NativeExpressActionRunnable opcode 0 instead of
                // a direct call.
                AdThreads.postToMain(new NativeExpressActionRunnable(this, 0));
            } else {
                if (null != expressView) {
                    expressView.render();
                }
            }
        } else if (cmd == 6081) {
            // Under server bidding, the view's own eCPM is set as its bid before the view is
            // handed back.
            if (isServerBidding()) {
                expressView.setBidECPM(expressView.getECPM());
            }
            return expressView;
        } else if (cmd == 8135) {
            return true;
        } else if (cmd == 8109) {
            // destroy
            destroyed = true;
            // Drops the entry keyed by this view from GdtNativeLoader2's static adCache;
            // HashMap.remove leaves the map unchanged for a missing or null key.
            HashMap map = GdtNativeLoader2.adCache;
            if (map != null) {
                map.remove(expressView);
            }
            // The flag is set before NativeExpressActionRunnable opcode 1 is posted to the main
            // looper, so a status query returns true even before that runnable runs.
            new Handler(Looper.getMainLooper()).post(new NativeExpressActionRunnable(this, 1));
        } else if (cmd == 8120) {
            return destroyed;
        } else if (cmd == 8142) {
            // bidding win notice
            if (null != expressView) {
                // Any exception from either path is swallowed, so a failed notice never reaches
                // the caller.
                try {
                    if (async) {
                        AdThreads.execute(new NativeExpressActionRunnable(this, 2));
                    } else {
                        expressView.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }
        } else if (cmd == 8144) {
            // bidding loss notice
            Map<String, Object> results = MediationValueUtil.objectValue(sa.get(8006), Map.class, null);
            if (null != results && null != expressView) {
                try {
                    int reason = MediationUtils.toBidLossCode(results.get("bidding_lose_reason"));
                    // A code of -1 from toBidLossCode means no loss notice is sent.
                    if (reason != -1) {
                        if (async) {
                            AdThreads.execute(new MediationTaskRunnable(this, reason, 0));
                        } else {
                            expressView.sendLossNotification(0, reason, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (cmd == 8147) {
            // request id
            if (async) {
                String requestId = null;
                Future<String> future = AdThreads.submit(new NativeAdSwitchTask(this, 0));
                try {
                    // A lookup slower than 500 ms makes get throw TimeoutException, which is
                    // printed, and null is returned; for example, a 600 ms lookup yields null.
                    requestId = future.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return requestId;
            } else {
                return getRequestId();
            }
        }
        return MediationValueUtil.checkClassType(type);
    }

    @Override
    public ValueSet values() {
        return null;
    }

    @Override
    public Object call(int i, ValueSet values, Class aClass) {
        // Both entry points share applyFunction, with the ValueSet flattened first.
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(values), aClass);
    }

    /**
     * Reads request_id from the view's extra info as a string; a null view, a missing key or any
     * Throwable, such as one from a null extra-info map, yields null.
     */
    public String getRequestId() {
        String requestId = null;
        try {
            if (null != expressView) {
                Map<String, Object> extraInfo = expressView.getExtraInfo();
                Object rid = extraInfo.get("request_id");
                if (null != rid) {
                    requestId = rid.toString();
                }
            }
        } catch (Throwable e) {
        }
        return requestId;
    }
}
