/*
 * Wraps a NativeUnifiedADData for the mediation layer: applyFunction dispatches integer commands,
 * and call flattens a ValueSet into the SparseArray that applyFunction reads. For each command,
 * the async flag chooses between handing work to AdThreads tasks and calling the ad data directly,
 * and queries wait at most 500 ms. getMediaView lazily builds one MediaView whose layout listener
 * binds the video once the view is visible. bindAdToView moves the developer's views into a
 * NativeAdContainer, places the media and call-to-action views, and binds the ad data there.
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
import com.bytedance.msdk.adapter.gdt.R;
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

import events.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class UnifiedNativeAd extends MediationNativeAd {

    /**
     * Without it, getMediaView and the media-view command return null, and the logo command falls
     * through to the default.
     */
    public Context context;
    public VideoMediaListener eventListener;
    public MediaView mediaView;
    public NativeUnifiedADData unifiedAdData;
    public boolean async;
    /**
     * When null, MediaViewLayoutListener binds with a default-built VideoOption.
     */
    public VideoOption videoOption;

    /**
     * 是否已销毁
     */
    public volatile boolean destroyed;

    public UnifiedNativeAd(MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction, Function downloadFun) {
        super(mediationAdLoaderBaseFunction, downloadFun);
    }

    /**
     * Creates the MediaView on the first call, at MATCH_PARENT size (-1, -1) and with a
     * MediaViewLayoutListener, and reuses it afterwards. Each call detaches the view from any
     * current parent, so the caller can add it elsewhere without the IllegalStateException that
     * Android throws for a view that already has a parent.
     */
    public MediaView getMediaView() {
        if (null == context) {
            return null;
        }
        if (null == mediaView) {
            mediaView = new MediaView(context);
            mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            if (mediaView.getViewTreeObserver() != null) {
                mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new MediaViewLayoutListener(this));
            }
        }
        if (null != mediaView && mediaView.getParent() != null) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        return mediaView;
    }

    @Override
    public Object applyFunction(int cmd, SparseArray sa, Class type) {
        // Each view-control command posts a NativeAdActionTask when async; otherwise it calls the
        // ad data directly, and skips the call when the data is null.
        if (cmd == 8148) {
            if (async) {
                AdThreads.postToMain(new NativeAdActionTask(this, 0));
            } else {
                if (null != unifiedAdData) {
                    unifiedAdData.resume();
                }
            }
        } else if (cmd == 8149) {
            if (async) {
                AdThreads.postToMain(new NativeAdActionTask(this, 1));
            } else {
                if (null != unifiedAdData) {
                    unifiedAdData.pauseVideo();
                }
            }
        } else if (cmd == 8109) {
            // destroy
            destroyed = true;
            // destroyed is set before the destroy task (opcode 2) is posted to the main looper, so
            // a status query returns true before unifiedAdData.destroy actually runs.
            new Handler(Looper.getMainLooper()).post(new NativeAdActionTask(this, 2));
        } else if (cmd == 8120) {
            return destroyed;
        } else if (cmd == 8191) {
            if (async) {
                AdThreads.postToMain(new NativeAdActionTask(this, 3));
            } else {
                if (null != unifiedAdData) {
                    unifiedAdData.pauseAppDownload();
                }
            }
        } else if (cmd == 8192) {
            if (async) {
                AdThreads.postToMain(new NativeAdActionTask(this, 4));
            } else {
                if (null != unifiedAdData) {
                    unifiedAdData.resumeAppDownload();
                }
            }
        } else if (cmd == 8121) {
            // ready status: 2 when the ad data is valid, otherwise 4
            int status;
            if (async) {
                // Starts at 4, so a timeout, an exception or a null result reports not ready; for
                // example, a validity check that takes 600 ms leaves status at 4.
                status = 4;
                Future<Integer> future = AdThreads.submit(new NativeAdQueryTask(this, 1));
                try {
                    Integer val = future.get(500, TimeUnit.MILLISECONDS);
                    if (null != val) {
                        status = val;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                status = null != unifiedAdData && unifiedAdData.isValid() ? 2 : 4;
            }
            return isReadyStatusForProto2(status, sa, type);
        } else if (cmd == 8142) {
            // bidding win notice
            if (null != unifiedAdData) {
                try {
                    if (async) {
                        // Submitted only after the null check above, which opcode 5 relies on; any
                        // exception from either path is swallowed.
                        AdThreads.execute(new NativeAdActionTask(this, 5));
                    } else {
                        unifiedAdData.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                }
            }
        } else if (cmd == 8144) {
            // bidding loss notice
            Map<String, Object> results = MediationValueUtil.objectValue(sa.get(8006), Map.class, null);
            if (null != results && null != unifiedAdData) {
                try {
                    int reason = MediationUtils.toBidLossCode(results.get("bidding_lose_reason"));
                    // A code of -1 from toBidLossCode sends no loss notice.
                    if (reason != -1) {
                        if (async) {
                            AdThreads.execute(new MediationTaskRunnable(this, reason, 1));
                        } else {
                            unifiedAdData.sendLossNotification(0, reason, null);
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else if (cmd == 8194) {
            if (async) {
                // Opcode 6 reaches the default branch of NativeAdActionTask, which calls
                // negativeFeedback.
                AdThreads.postToMain(new NativeAdActionTask(this, 6));
            } else {
                if (null != unifiedAdData) {
                    unifiedAdData.negativeFeedback();
                }
            }
        } else if (cmd == 8147) {
            // request id
            if (async) {
                String requestId = null;
                Future<String> future = AdThreads.submit(new NativeAdQueryTask(this, 0));
                try {
                    // A lookup slower than 500 ms throws TimeoutException, which is printed, and
                    // null is returned.
                    requestId = future.get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return requestId;
            } else {
                return getRequestId();
            }
        } else if (cmd == 8267) {
            if (null != context) {
                // With no context this command falls through to the checkClassType default instead
                // of returning null.
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.tt_gdt_logo);
            }
        } else if (cmd == 6164) {
            if (null != context) {
                return getMediaView();
            }
            return null;
        } else if (cmd == 8159) {
            // bind the ad to the developer's container
            Activity activity = MediationValueUtil.objectValue(sa.get(20033), Activity.class, null);
            ViewGroup container = MediationValueUtil.objectValue(sa.get(8067), ViewGroup.class, null);
            List<View> clickViews = MediationValueUtil.objectValue(sa.get(8068), List.class, null);
            List<View> creativeViews = MediationValueUtil.objectValue(sa.get(8069), List.class, null);
            List<View> extraViews = MediationValueUtil.objectValue(sa.get(8070), List.class, null);
            Object bridge = MediationValueUtil.objectValue(sa.get(8071), Object.class, null);
            if (async) {
                // In async mode the bridge is converted later, inside NativeAdBindTask opcode 0,
                // which calls back into bindAdToView with the same argument order.
                AdThreads.postToMain(new NativeAdBindTask(this, activity, container, clickViews, creativeViews, extraViews, bridge, 0));
            } else {
                bindAdToView(activity, container, clickViews, creativeViews, extraViews, MediationUtils.buildViewBinder(AdnAdapterBridgeWrapper.covertToFunction(bridge)));
            }
        }
        // Commands without an early return, including every action command, answer with
        // checkClassType(type).
        return MediationValueUtil.checkClassType(type);
    }

    @Override
    public Object call(int i, ValueSet values, Class aClass) {
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(values), aClass);
    }

    /**
     * @param context         app Context(Activity)
     * @param adViewContainer 用户定制的容器
     * @param mediationViewBinder    视图绑定信息（媒体视图与行动按钮的id）
     * @param clickViews      用户定制的点击跳转view
     * @param creativeViews   用户定制的点击跳转view
     * @param closeView       追加到creativeViews的view
     */
    public void bindAdToView(Context context, ViewGroup adViewContainer, List<View> clickViews, List<View> creativeViews, List<View> closeView, MediationViewBinder mediationViewBinder) {
        // closeView is appended to the caller's creativeViews list itself, so that list grows; a
        // new list is made only when creativeViews is null.
        if (closeView != null) {
            if (null == creativeViews) {
                creativeViews = new ArrayList<>();
            }
            creativeViews.addAll(closeView);
        }

        // Under server bidding, the ad's own eCPM is set as its bid before binding.
        if (isServerBidding() && null != unifiedAdData) {
            unifiedAdData.setBidECPM(unifiedAdData.getECPM());
        }
        if (null != unifiedAdData) {
            Context localCtx = context;
            // adViewContainer must be non-null, since its context is the fallback here and its
            // children are rearranged below.
            if (localCtx == null) {
                localCtx = adViewContainer.getContext();
            }
            // 将开发者的view包进NativeAdContainer，若已包过则重用
            NativeAdContainer nativeAdContainer;
            // A wrapper is reused when it is already the first child, so repeated binds do not
            // nest wrappers.
            if (adViewContainer.getChildCount() == 0 || !(adViewContainer.getChildAt(0) instanceof NativeAdContainer)) {
                nativeAdContainer = new NativeAdContainer(localCtx);
                nativeAdContainer.setTag(R.id.tt_mediation_gdt_developer_view_root_tag_key,
                        "tt_gdt_developer_view_root");

                // Always takes index 0 because each removal shifts the next child down; the child
                // keeps its own LayoutParams, and the developer tag marks it to survive later
                // reuse.
                while (adViewContainer.getChildCount() > 0) {
                    View v = adViewContainer.getChildAt(0);
                    v.setTag(R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    adViewContainer.removeViewInLayout(v);
                    nativeAdContainer.addView(v, v.getLayoutParams());
                }
                adViewContainer.removeAllViews();
                adViewContainer.addView(nativeAdContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // 重用
                nativeAdContainer = (NativeAdContainer) adViewContainer.getChildAt(0);

                // 每次重用后，移除nativeAdContainer上面的广告view（只是移除广告View），方便下面把最新的广告view添加到容器上
                int i = 0;
                // Removes every child that lacks the developer-view tag. i is not advanced after a
                // removal because the next child shifts into slot i; for example, with children
                // [dev, ad, dev], i=0 is kept, the ad at i=1 is removed, the dev now at i=1 is
                // kept, and the loop stops at i=2.
                while (i < nativeAdContainer.getChildCount()) {
                    View childView = nativeAdContainer.getChildAt(i);
                    if (childView != null) {
                        Object tag = childView.getTag(R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {
                            nativeAdContainer.removeView(childView);
                            continue;
                        }
                    }
                    i++;
                }
            }

            if (mediationViewBinder != null) {
                // The media slot is filled only when mediaViewId resolves to a view and
                // getImageMode() returns 5; the slot is emptied first, and the shared MediaView is
                // added at MATCH_PARENT.
                FrameLayout mediaViewContainer = adViewContainer.findViewById(mediationViewBinder.mediaViewId);
                if (null != mediaViewContainer && getImageMode() == 5) {
                    // 视频图片
                    MediaView mediaView = getMediaView();
                    mediaViewContainer.removeAllViews();
                    mediaViewContainer.addView(mediaView, -1, -1);
                }

                // With a binder, the CTA view comes from callToActionId and is bound as a
                // one-element list, but only when the ad has CTA text.
                if (!TextUtils.isEmpty(unifiedAdData.getCTAText())) {
                    View ctView = adViewContainer.findViewById(mediationViewBinder.callToActionId);

                    List<View> cts = new ArrayList<>();
                    cts.add(ctView);
                    unifiedAdData.bindCTAViews(cts);
                }
            } else if (creativeViews != null && null != unifiedAdData && !TextUtils.isEmpty(unifiedAdData.getCTAText())) {
                unifiedAdData.bindCTAViews(creativeViews);
            }

            // The ad data is bound to the wrapper, not to the developer's container, and the event
            // listener is set only after the bind.
            unifiedAdData.bindAdToView(localCtx, nativeAdContainer, null, clickViews, creativeViews);
            unifiedAdData.setNativeAdEventListener(new AdEventListener(this, 1));
        }
    }


    /**
     * Reads request_id from the ad data's extra info as a string; a null ad, a missing key or any
     * Throwable, such as one from a null extra-info map, yields null.
     */
    public String getRequestId() {
        String requestId = null;
        try {
            if (null != unifiedAdData) {
                Map<String, Object> extraInfo = unifiedAdData.getExtraInfo();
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
