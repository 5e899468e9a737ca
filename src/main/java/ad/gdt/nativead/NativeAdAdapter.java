/*
 * Adapts a native unified ad from the ad SDK to the mediation layer's integer-keyed call protocol.
 * call turns a ValueSet into a SparseArray, and applyFunction dispatches on the key to pause,
 * resume, bid notifications, status queries and view binding. When onWorkerThread is set, UI
 * actions are posted to the main thread and queries go through AdThreads' single-thread executor
 * with a 500 ms wait. Otherwise they touch nativeAd directly. bindView wraps the developer's views
 * in an ad container and registers the media view and the event listener.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.IBidding;

import app.ads.bridge.ListenerBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class NativeAdAdapter extends MediationNativeAd {

    /**
     * This is the loaded ad, and the branches that use it check it for null first.
     */
    public NativeUnifiedADData nativeAd;
    public MediaView mediaView;
    /**
     * Passed unchanged to bindAdToView as the media layout.
     */
    public FrameLayout.LayoutParams mediaLayoutParams;
    public MediaEventListener mediaEventListener;
    public VideoOption videoOption;
    public Context context;
    /**
     * Key 8109 sets this before its main-thread task is posted, and key 8120 reads it back. It is
     * volatile so that a write on one thread is seen by callers on another.
     */
    public volatile boolean stopped;
    /**
     * Chooses dispatch in applyFunction. When true, UI work is posted to the main thread and
     * queries run on AdThreads' executor; when false, both run on the calling thread.
     */
    public boolean onWorkerThread;

    @Override
    public final Object applyFunction(int k, SparseArray p, Class c) {
        // Keys 8148, 8149, 8191, 8192 and 8194 share one pattern: a direct call on nativeAd when
        // not on a worker thread, or else a NativeAdActionTask2 with its own kind posted to the
        // main thread.
        if (k == 8148) {
            if (!onWorkerThread) {
                if (nativeAd != null) {
                    nativeAd.resume();
                }
            } else {
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 0);
                AdThreads.postToMain(task);
            }
        } else if (k == 8149) {
            if (!onWorkerThread) {
                if (nativeAd != null) {
                    nativeAd.pauseVideo();
                }
            } else {
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 1);
                AdThreads.postToMain(task);
            }
        } else if (k == 8109) {
            // The flag is set synchronously, so a following 8120 query reports true even before
            // the posted task runs. This branch posts in every case, whatever onWorkerThread says.
            stopped = true;
            Handler handler = new Handler(Looper.getMainLooper());
            NativeAdActionTask2 task = new NativeAdActionTask2(this, 2);
            handler.post(task);
        } else if (k == 8120) {
            return stopped;
        } else if (k == 8191) {
            if (!onWorkerThread) {
                if (nativeAd != null) {
                    nativeAd.pauseAppDownload();
                }
            } else {
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 3);
                AdThreads.postToMain(task);
            }
        } else if (k == 8192) {
            if (!onWorkerThread) {
                if (nativeAd != null) {
                    nativeAd.resumeAppDownload();
                }
            } else {
                NativeAdActionTask2 task = new NativeAdActionTask2(this, 4);
                AdThreads.postToMain(task);
            }
        } else if (k == 8193) {
            if (onWorkerThread) {
                // The caller waits at most 500 ms. A timeout, a failure or a null result leaves
                // the default 1, which mapAppStatus also returns when there is no ad. The executor
                // has one thread, so this wait also covers any tasks queued ahead.
                Future future = AdThreads.submit(new BiddingResultCallable(this, 1));
                int value = 1;
                try {
                    Object r = future.get(500L, TimeUnit.MILLISECONDS);
                    if (r != null) {
                        value = (int) r;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return value;
            } else {
                return mapAppStatus();
            }
        } else if (k == 8121) {
            // The value is 4 for not ready and 2 for ready, the same pair NativeAdTask's kind 0
            // returns. For example, a valid ad on the calling thread yields 2, while a timed-out
            // worker query keeps 4. The value then goes to isReadyStatusForProto2 with the params
            // and requested class.
            int value = 4;
            if (onWorkerThread) {
                Future future2 = AdThreads.submit(new BiddingResultCallable(this, 2));
                try {
                    Object r2 = future2.get(500L, TimeUnit.MILLISECONDS);
                    if (r2 != null) {
                        value = (int) r2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (nativeAd != null) {
                    if (nativeAd.isValid()) {
                        value = 2;
                    }
                }
            }
            return isReadyStatusForProto2(value, p, c);
        } else if (k == 8142) {
            IBidding nativeUnifiedADData = nativeAd;
            if (nativeUnifiedADData != null) {
                try {
                    if (onWorkerThread) {
                        AdThreads.execute(new NativeAdActionTask2(this, 5));
                    } else {
                        // The CPM is cast to int before the win notification. Any exception from
                        // either path is swallowed, so it never reaches the caller.
                        int cpm = (int) getCpm();
                        nativeUnifiedADData.sendWinNotification(cpm);
                    }
                } catch (Exception e2) {
                }
            }
        } else if (k == 8144) {
            Map map = MediationValueUtil.objectValue(p.get(8006), Map.class, null);
            if (map != null) {
                if (nativeAd != null) {
                    try {
                        // The lose reason from the map under key 8006 is mapped to an SDK code,
                        // and -1 skips the notification. The loss is sent with 0 and null as the
                        // other arguments.
                        int bidLossCode = MediationUtils.toBidLossCode(map.get("bidding_lose_reason"));
                        if (bidLossCode != -1) {
                            if (onWorkerThread) {
                                AdThreads.execute(new MediationTaskRunnable(this, bidLossCode, 2));
                            } else {
                                nativeAd.sendLossNotification(0, bidLossCode, null);
                            }
                        }
                    } catch (Exception e3) {
                    }
                }
            }
        } else if (k == 8194) {
            if (onWorkerThread) {
                AdThreads.postToMain(new NativeAdActionTask2(this, 6));
            } else {
                if (nativeAd != null) {
                    nativeAd.negativeFeedback();
                }
            }
        } else if (k == 8159) {
            // Reads the activity, the container, three view lists and a binder config from fixed
            // keys, and each read passes null as its fallback.
            Activity activity = MediationValueUtil.objectValue(p.get(20033), Activity.class, null);
            ViewGroup v1 = MediationValueUtil.objectValue(p.get(8067), ViewGroup.class, null);
            List views = MediationValueUtil.objectValue(p.get(8068), List.class, null);
            List views2 = MediationValueUtil.objectValue(p.get(8069), List.class, null);
            List views3 = MediationValueUtil.objectValue(p.get(8070), List.class, null);
            Object v5 = MediationValueUtil.objectValue(p.get(8071), Object.class, null);
            if (onWorkerThread) {
                AdThreads.postToMain(new NativeAdBindTask(this, activity, v1, views, views2, views3, v5, 1));
            } else {
                bindView(activity, v1, views, views2, views3,
                        MediationUtils.buildViewBinder(AdnAdapterBridgeWrapper.covertToFunction(v5)));
            }
        } else if (k == 8147) {
            if (onWorkerThread) {
                // The same 500 ms wait applies here, and a timeout or exception returns null
                // instead of a request id.
                Future future3 = AdThreads.submit(new BiddingResultCallable(this, 0));
                String requestId2 = null;
                try {
                    requestId2 = (String) future3.get(500L, TimeUnit.MILLISECONDS);
                } catch (Throwable throwable) {

                    throwable.printStackTrace();
                }
                return requestId2;
            } else {
                return getRequestId();
            }
        } else {
            if (k == 6164) {
                if (context != null) {
                    // Returns the shared media view, detached from any parent so the caller can
                    // add it.
                    return getOrCreateMediaView();
                } else {
                    return null;
                }
            } else if (k == 8268) {
                if (nativeAd != null) {
                    // The duration is returned as a double. With no ad, control falls to the
                    // class-based value at the end.
                    return (double) nativeAd.getVideoDuration();
                }
            } else if (k == 8269) {

            } else if (k == 8267) {
                Context context2 = this.context;
                if (context2 != null) {
                    return BitmapFactory.decodeResource(context2.getResources(),
                            com.bytedance.msdk.adapter.gdt.R.drawable.tt_gdt_logo);
                }
            }
        }
        // Unknown keys, key 8269 and branches whose precondition failed all end here with a value
        // derived from the requested class.
        return MediationValueUtil.checkClassType(c);
    }

    public NativeAdAdapter(MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction,
                    Function function) {
        super(mediationAdLoaderBaseFunction, function);
    }

    /**
     * Translates the SDK's app status into the mediation numbering: 0 to 0, 1 to 6, 2 to 8, 4 to
     * 2, 8 to 5, 16 to 4, 32 to 3 and 64 to 7. Any other status, such as a combined value like 3,
     * and a missing ad both give 1.
     */
    public final int mapAppStatus() {
        int value = 1;
        if (nativeAd != null) {
            final int adPatternType = nativeAd.getAppStatus();
            if (adPatternType == 0) {
                value = 0;
            } else if (adPatternType == 1) {
                value = 6;
            } else if (adPatternType == 2) {
                value = 8;
            } else if (adPatternType != 4) {
                if (adPatternType == 8) {
                    value = 5;
                } else if (adPatternType == 16) {
                    value = 4;
                } else if (adPatternType == 32) {
                    value = 3;
                } else if (adPatternType == 64) {
                    value = 7;
                }

            } else {
                value = 2;
            }

        }
        return value;
    }

    /**
     * Lazily creates one MediaView that fills its parent (-1 is MATCH_PARENT) and reuses it
     * afterwards. Each call detaches it from its current parent, because a view can have only one
     * parent and callers add it to a new one. Without a context nothing is created and null is
     * returned.
     */
    public final MediaView getOrCreateMediaView() {
        if (context != null) {
            if (this.mediaView == null) {
                mediaView = new MediaView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                mediaView.setLayoutParams(layoutParams);

            }

        } else {
            return null;
        }
        if (mediaView != null && mediaView.getParent() != null) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        return mediaView;
    }

    /**
     * Reads request_id from the ad's extra info and converts it with toString. Any throwable,
     * including one from a null extra-info map, yields null.
     */
    public final String getRequestId() {
        String result = null;
        try {
            if (nativeAd != null) {

                Object request_id = nativeAd.getExtraInfo().get("request_id");
                result = request_id != null ? request_id.toString() : null;


            }
        } catch (Throwable ignored) {

        }
        return result;
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        // The ValueSet is converted to a SparseArray so that both entry points share
        // applyFunction's key dispatch.
        return this.applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }

    /**
     * Moves views, so it must run on the main thread, and viewGroup must be non-null once an ad is
     * present. list2 and list3 are merged into the second click-view list. When both are present,
     * list3's views are appended to list2 itself.
     */
    public final void bindView(Context context, ViewGroup viewGroup, List list, List list2, List list3,
                  MediationViewBinder mediationViewBinder) {
        List<View> list4;
        if (list3 != null) {
            if (list2 == null) {
                list4 = new ArrayList<>();
            } else {
                list4 = list2;
            }
            list4.addAll(list3);
        } else {
            list4 = list2;
        }
        if (isServerBidding() && nativeAd != null) {
            // For server bidding, the bid ECPM is set to the ad's own ECPM before binding.
            nativeAd.setBidECPM(nativeAd.getECPM());
        }


        if (nativeAd != null) {
            int index;
            if (context == null) {
                context = viewGroup.getContext();
            }

            NativeAdContainer nativeAdContainer;
            // If the group already wraps its content in a container from an earlier bind, that
            // container is reused and stripped of every child not tagged as a developer view.
            if (viewGroup.getChildCount() != 0 && viewGroup.getChildAt(0) instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer) viewGroup.getChildAt(0);
                index = 0;

                // Drop every child that the developer did not supply
                while (index < nativeAdContainer.getChildCount()) {
                    View childAt = nativeAdContainer.getChildAt(index);
                    if (childAt != null) {
                        Object tag =
                                childAt.getTag(com.bytedance.msdk.adapter.gdt.R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (!(tag instanceof String) ||
                                !((String) tag).equals("tt_gdt_developer_view")) {
                            // After a removal the next child shifts to the same index, so index is
                            // not advanced. For example, with children A (untagged) and B
                            // (tagged), A is removed at 0, then B is checked at 0 and kept.
                            nativeAdContainer.removeView(childAt);
                            continue;
                        }
                    }
                    index++;
                }
            } else {
                // Move the developer's views into a new ad container
                nativeAdContainer = new NativeAdContainer(context);
                nativeAdContainer.setTag(com.bytedance.msdk.adapter.gdt.R.id.tt_mediation_gdt_developer_view_root_tag_key
                        , "tt_gdt_developer_view_root");
                // Each child keeps its own layout params and is tagged so that a later bind
                // recognizes it as a developer view. Always taking index 0 drains the group in
                // order.
                while (viewGroup.getChildCount() > 0) {
                    View childAt = viewGroup.getChildAt(0);
                    ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                    childAt.setTag(com.bytedance.msdk.adapter.gdt.R.id.tt_mediation_gdt_developer_view_tag_key,
                            "tt_gdt_developer_view");
                    viewGroup.removeViewInLayout(childAt);
                    nativeAdContainer.addView(childAt, layoutParams);

                }
                // The group is emptied and the container added to fill it, so the developer's
                // views now sit one level deeper.
                viewGroup.removeAllViews();
                viewGroup.addView(nativeAdContainer, -1, -1);

            }

            if (mediationViewBinder != null) {
                FrameLayout viewById = viewGroup.findViewById(mediationViewBinder.mediaViewId);
                // The media view goes into the binder's media slot only when getImageMode()
                // returns 5, and that slot is cleared first.
                if (viewById != null && getImageMode() == 5) {
                    MediaView orCreateMediaView = getOrCreateMediaView();

                    viewById.removeAllViews();
                    viewById.addView(orCreateMediaView, -1, -1);

                }
                // A call-to-action view is bound only when the ad has CTA text. With a binder, the
                // view comes from callToActionId; without one, the merged list is used.
                if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                    View findViewById = viewGroup.findViewById(mediationViewBinder.callToActionId);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(findViewById);
                    nativeAd.bindCTAViews(arrayList);
                }
            } else if (list4 != null) {
                if (!TextUtils.isEmpty(nativeAd.getCTAText())) {
                    nativeAd.bindCTAViews(list4);
                }
            }
            nativeAd.bindAdToView(context, nativeAdContainer, mediaLayoutParams, list, list4);
            // bindMediaView runs only if a media view was created earlier, for example through key
            // 6164 or the image-mode branch above. A default VideoOption is built when none is
            // set.
            if (mediaView != null) {
                nativeAd.bindMediaView(mediaView,
                        videoOption == null ? new VideoOption.Builder().build() : videoOption, mediaEventListener);
            }

            // Each bind installs a new ListenerBridge as the ad's event listener.
            ListenerBridge listenerBridge = new ListenerBridge(this, 2);
            nativeAd.setNativeAdEventListener(listenerBridge);


        }

    }


}
