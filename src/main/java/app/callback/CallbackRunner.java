/*
 * Runs one deferred action per instance: the constructor pairs a target object with an integer
 * kind, and run() switches on that kind, casts the target to the type that branch expects and acts
 * on it. The branches share no state with one another; each touches only fields of its own target
 * or the static fields it names, such as the cookie holder in kind 0 or the lock in kind 14. Kind
 * 18 reposts this same runner, while kinds 21 and 23 post other runnables, so one instance may run
 * many times. Kind 28 blocks its thread until interrupted.
 */
package app.callback;

import ad.gdt.nativead.RewardVideoBridge;

import ks.adapter.DrawViewLoader;
import ks.adapter.AdLoader;
import ks.adapter.FeedAdLoader;
import ks.adapter.FullScreenVideoLoader;
import ks.adapter.InterstitialLoader;
import ks.adapter.RewardVideoLoader;
import ks.adapter.AdLoaderHolder;
import ks.adapter.BannerAdLoader;

import app.log.TransportUtils;

import config.ConfigCache;

import app.callback2.CacheStore;

import android.content.Context;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import anet.channel.util.ALog;

import com.alipay.sdk.browser.d;
import com.baidu.oauth.sdkbqt.view.a_2;
import com.bumptech.glide.OooOOOO_2;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.adapter.holder.PreviewAudioHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.ViewParams;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.SlideSelectTouchListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;
import com.shuyu.gsyvideoplayer.utils.MeasureHelper;

import java.lang.ref.ReferenceQueue;
import java.net.HttpCookie;
import java.util.Iterator;

import app.cast.control.RequestTracker;
import app.cast.control.TaggedLogger;

import app.cast.media.DelayedCallback;

import listener.ListenerState;

import preview.FragmentHolder;
import preview.BackClickListener;

import viewparams.ViewParamsProvider;

import fileutil.FileNames;

import concurrent.ThreadTask;

import refresh.LayoutRefresher;

import glrender.MeasureParams;
import glrender.RenderCanvas;

import render.VideoSurfaceHolder;
import surface.ShaderSurfaceHolder;

import renderer.RenderTarget;
import renderer.SurfaceCallback;

import controller.ExpandedControllerHolder;

import refs.ReferenceHolder;

import tasks.PendingTask;

import razerdp.blur.BlurImageView;

/**
 * Runnable that performs one of several deferred actions on its target, chosen by {@code kind}.
 */
public final class CallbackRunner implements Runnable {
    /**
     * Selects the branch of run(). The target's runtime type must match what that branch casts to,
     * or run() throws ClassCastException. Values outside 0 to 28, negatives included, fall to the
     * default branch.
     */
    public final int kind;
    /**
     * Set once and final, so a runner that reposts itself always acts on the same object.
     */
    public final Object target;

    /**
     * Nothing here checks that the target suits the kind; the only check is the cast made when
     * run() executes.
     */
    public CallbackRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes the kind at 22, so this runner always takes the video surface render branch.
     */
    public CallbackRunner(VideoSurfaceHolder videoSurfaceHolder, String str, int i) {
        this.kind = 22;
        this.target = videoSurfaceHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                String str = (String) obj;
                // Case 0 copies a matching cookie into the static target holder; with no holder
                // registered, the header is not parsed at all.
                CookieHolder cookieHolder = CookieUtils.targetCookie;
                if (cookieHolder == null) {
                    return;
                }
                try {
                    // HttpCookie.parse throws on a malformed or null header, and that is caught
                    // below and logged. Only the first cookie whose name matches the holder's is
                    // used, because the loop returns as soon as it finds one.
                    Iterator it = HttpCookie.parse(str).iterator();
                    while (it.hasNext()) {
                        HttpCookie httpCookie = (HttpCookie) it.next();
                        if (httpCookie.getName().equals(CookieUtils.targetCookie.cookieName)) {
                            // The holder keeps the cookie's string form, its domain and the whole
                            // raw header before refresh() runs. If no name matches, the holder is
                            // left untouched.
                            CookieUtils.targetCookie.cookieValue = httpCookie.toString();
                            CookieUtils.targetCookie.domain = httpCookie.getDomain();
                            CookieUtils.targetCookie.rawHeader = str;
                            CookieUtils.targetCookie.refresh();
                            return;
                        }
                    }
                    return;
                } catch (Exception e) {
                    ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e, new Object[0]);
                    return;
                }
            case 1:
                RewardVideoBridge rewardVideoBridge = (RewardVideoBridge) obj;
                rewardVideoBridge.rewardVideoAD.sendWinNotification((int) rewardVideoBridge.getCpm());
                return;
            case 2:
                DrawViewLoader drawViewLoader = (DrawViewLoader) obj;
                // Case 2 builds the draw view only when an ad is present and contextRef still
                // yields a context. Otherwise it does nothing, and no render success is reported.
                if (drawViewLoader.drawAd != null) {
                    Context context = (Context) drawViewLoader.contextRef.get();
                    if (context != null) {
                        drawViewLoader.drawView = drawViewLoader.drawAd.getDrawView(context);
                        // Success is reported with the host view's current size, which Android
                        // reports as 0 by 0 until that view has been laid out.
                        drawViewLoader.notifyRenderSuccess(drawViewLoader.hostView.getWidth(), drawViewLoader.hostView.getHeight());
                        return;
                    }
                    return;
                }
                return;
            // Cases 3, 4, 5 and 7 only delegate to the target's own release().
            case 3:
                ((AdLoaderHolder) obj).release();
                return;
            case 4:
                ((BannerAdLoader) obj).release();
                return;
            case 5:
                ((FeedAdLoader) obj).release();
                return;
            case 6:
                FullScreenVideoLoader fullScreenVideoLoader = (FullScreenVideoLoader) obj;
                // Cases 6, 8 and 9 detach the ad's interaction listener before dropping the ad
                // reference, so the ad can no longer call back into the loader. Running one of
                // them twice does nothing the second time, because the null check skips the work.
                MediationApiLog.i("TMe", "ks_KsFullVideoLoader onDestroy");
                KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenVideoLoader.ksAd;
                if (ksFullScreenVideoAd != null) {
                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(null);
                    fullScreenVideoLoader.ksAd = null;
                    return;
                }
                return;
            case 7:
                ((AdLoader) obj).release();
                return;
            case 8:
                InterstitialLoader interstitialLoader = (InterstitialLoader) obj;
                KsInterstitialAd ksInterstitialAd = interstitialLoader.ksAd;
                if (ksInterstitialAd != null) {
                    ksInterstitialAd.setAdInteractionListener(null);
                    interstitialLoader.ksAd = null;
                    return;
                }
                return;
            case 9:
                RewardVideoLoader rewardVideoLoader = (RewardVideoLoader) obj;
                KsRewardVideoAd ksRewardVideoAd = rewardVideoLoader.ksAd;
                if (ksRewardVideoAd != null) {
                    ksRewardVideoAd.setRewardAdInteractionListener(null);
                    rewardVideoLoader.ksAd = null;
                    return;
                }
                return;
            case 10:
                try {
                    // Case 10 persists the cache. Any exception is logged and not rethrown, so a
                    // failed save leaves no trace beyond the log.
                    ConfigCache.save((ConfigCache) obj);
                    return;
                } catch (Exception e2) {
                    TransportUtils.logThrowable(e2);
                    return;
                }
            case 11:
                ((d) obj).OooO0O0.finish();
                return;
            case 12:
                OooOOOO_2 glideTask = (OooOOOO_2) obj;
                glideTask.OooO0Oo.OooO0oo(glideTask);
                return;
            case 13:
                CastRemoteDisplayLocalService castRemoteDisplayLocalService = (CastRemoteDisplayLocalService) obj;
                // This check runs after a delay. If the service has not started by then, it logs
                // an error and stops itself; if it has started, only the first log line is
                // written.
                castRemoteDisplayLocalService.OooO00o("onCreate after delay. The local service been started: " + castRemoteDisplayLocalService.OooO0O0);
                if (castRemoteDisplayLocalService.OooO0O0) {
                    return;
                }
                TaggedLogger taggedLogger = CastRemoteDisplayLocalService.OooO0o0;
                Object[] logArgs = {castRemoteDisplayLocalService, "The local service has not been been started, stopping it"};
                Log.e(taggedLogger.tag, taggedLogger.format("[Instance: %s] %s", logArgs));
                castRemoteDisplayLocalService.stopSelf();
                return;
            case 14:
                RequestTracker requestTracker = (RequestTracker) obj;
                // The test and the clear happen under the shared static lock, so another thread
                // cannot change requestId between them. The code treats -1 as having no request to
                // clear.
                Object lock = RequestTracker.lock;
                synchronized (lock) {
                    if (requestTracker.requestId != -1) {
                        requestTracker.clearRequest(15);
                    }
                }
                return;
            case 15:
                ((DelayedCallback) obj).setActive(false);
                return;
            case 16:
                ListenerState listenerState = (ListenerState) obj;
                // The listener is cleared first, and only then is the state marked unregistered.
                ListenerState.clearListener(listenerState);
                listenerState.registered = false;
                return;
            case 17:
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment = (PictureSelectorPreviewFragment) obj;
                PicturePreviewAdapter picturePreviewAdapter = pictureSelectorPreviewFragment.OooOOOO;
                // Case 17 chooses the scale type for the holder at the fragment's current
                // position. If the adapter returns no holder for that position, nothing changes.
                int position = pictureSelectorPreviewFragment.OooOOoo;
                BasePreviewHolder previewHolder = picturePreviewAdapter.OooO0O0(position);
                if (previewHolder != null) {
                    LocalMedia media = picturePreviewAdapter.OooO0OO(position);
                    int mediaWidth = media.OooOOoo;
                    PhotoView photoView = previewHolder.OooO0oO;
                    // FIT_CENTER applies only when mediaWidth and OooOo00 are both 0. Any nonzero
                    // value in either field gives CENTER_CROP.
                    if (mediaWidth == 0 && media.OooOo00 == 0) {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        return;
                    } else {
                        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return;
                    }
                }
                return;
            case 18:
                PreviewAudioHolder previewAudioHolder = (PreviewAudioHolder) obj;
                // Case 18 updates the time label and the progress only when the formatted text
                // differs from what is shown, so the ticks between seconds cause no setText calls.
                long currentPosition = previewAudioHolder.OooOOo0.getCurrentPosition();
                String formatDuration = FileNames.formatDuration(currentPosition);
                if (!TextUtils.equals(formatDuration, previewAudioHolder.OooOOO0.getText())) {
                    previewAudioHolder.OooOOO0.setText(formatDuration);
                    // In the final second, progress is set to the full duration. For example, a
                    // duration of 61500 and a position of 60800 leave 700, so the bar is set to
                    // 61500. The repost below waits 1000 - position % 1000, so at 2300 ms it waits
                    // 700 ms. This branch always reposts; the loop stops only when something
                    // removes the runnable.
                    if (previewAudioHolder.OooOOo0.getDuration() - currentPosition > 1000) {
                        previewAudioHolder.OooOOO.setProgress((int) currentPosition);
                    } else {
                        previewAudioHolder.OooOOO.setProgress(previewAudioHolder.OooOOo0.getDuration());
                    }
                }
                // Run again at the next whole second of playback.
                previewAudioHolder.OooO.postDelayed(this, 1000 - (currentPosition % 1000));
                return;
            case 19:
                MagicalView magicalView = (MagicalView) obj;
                ViewGroup viewGroup = (ViewGroup) magicalView.OooOOo0.getParent();
                // The parent's next layout changes are animated over 250 ms, so the size, margin
                // and transform changes made below appear as one transition instead of a jump.
                TransitionSet addTransition = new TransitionSet().setDuration(250L).addTransition(new ChangeBounds());
                addTransition.addTransition(new ChangeTransform());
                addTransition.addTransition(new ChangeImageTransform());
                TransitionManager.beginDelayedTransition(viewGroup, addTransition);
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment2 = ((FragmentHolder) magicalView.OooOo0o).fragment;
                // When the fragment's OooOo0o flag is set, the params are looked up one position
                // further on; for example, position 3 reads entry 4.
                ViewParams params = ViewParamsProvider.getParams(pictureSelectorPreviewFragment2.OooOo0o ? pictureSelectorPreviewFragment2.OooOOoo + 1 : pictureSelectorPreviewFragment2.OooOOoo);
                if (params != null) {
                    // This holder comes from the pager's current item, which can differ from the
                    // position used for the params lookup.
                    BasePreviewHolder currentHolder = pictureSelectorPreviewFragment2.OooOOOO.OooO0O0(pictureSelectorPreviewFragment2.OooOOO.getCurrentItem());
                    if (currentHolder != null) {
                        PhotoView photoView2 = currentHolder.OooO0oO;
                        // Without params or a holder the resize is skipped, but the translation
                        // and margin reset below still runs.
                        photoView2.getLayoutParams().width = params.OooO0Oo;
                        photoView2.getLayoutParams().height = params.OooO0o0;
                        photoView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
                View view = magicalView.OooOOo0;
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                ConfigCache configCache = magicalView.OooOOoo;
                // Scale, radius and margins are copied onto the config cache. Each margin is
                // written into the same layout params object, and setLayoutParams is called again
                // so the host view requests a new layout.
                configCache.setScale(magicalView.OooO0o);
                configCache.setRadius(magicalView.OooO0o0);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) configCache.layoutParams;
                marginLayoutParams.topMargin = magicalView.OooO0Oo;
                ((View) configCache.hostView).setLayoutParams(marginLayoutParams);
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) configCache.layoutParams;
                marginLayoutParams2.leftMargin = magicalView.OooO0OO;
                ((View) configCache.hostView).setLayoutParams(marginLayoutParams2);
                magicalView.OooO0O0(true);
                return;
            case 20:
                ThreadTask threadTask = (ThreadTask) obj;
                // Case 20 logs the calling thread, which shows where the cancellation came from,
                // then cancels the task.
                Log.e("ThreadUtils", "onCancel: " + Thread.currentThread());
                threadTask.cancelTask();
                return;
            case 21:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                // Case 21 does not refresh now; it posts a new LayoutRefresher through the
                // layout's oo000o to run 2000 ms later.
                LayoutRefresher layoutRefresher = new LayoutRefresher(smartRefreshLayout, 0, false);
                smartRefreshLayout.oo000o.postDelayed(layoutRefresher, 2000);
                return;
            case 22:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) obj;
                // Case 22 renders only when a target is attached and needsRender is set.
                // needsRender is cleared in every case, so a request made while no target is
                // attached is dropped, not kept.
                RenderTarget renderTarget = videoSurfaceHolder.renderTarget;
                if (renderTarget != null) {
                    boolean needsRender = videoSurfaceHolder.needsRender;
                    RenderCanvas renderCanvas = (RenderCanvas) renderTarget;
                    if (needsRender) {
                        // This cast requires the holder to be a ShaderSurfaceHolder whenever
                        // needsRender is set, because that is where the shader program lives.
                        MeasureParams measureParams = ((ShaderSurfaceHolder) videoSurfaceHolder).shaderProgram;
                        float[] transformMatrix = videoSurfaceHolder.transformMatrix;
                        SurfaceCallback surfaceCallback = renderCanvas.surfaceCallback;
                        MeasureHelper.MeasureFormVideoParamsListener measureFormVideoParamsListener = renderCanvas.measureListener;
                        GSYVideoGLView.OooO0o0(renderCanvas.videoContext, renderCanvas.videoWidth, renderCanvas.videoHeight, surfaceCallback, measureFormVideoParamsListener, measureParams, transformMatrix, videoSurfaceHolder, renderCanvas.displayMode);
                    }
                }
                videoSurfaceHolder.needsRender = false;
                return;
            case 23:
                SlideSelectTouchListener slideSelectTouchListener = (SlideSelectTouchListener) obj;
                OverScroller overScroller = slideSelectTouchListener.OooOOO0;
                // Case 23 scrolls one step per animation frame while the scroller is still moving.
                // If there is no scroller, or computeScrollOffset reports that it has finished, it
                // stops posting.
                if (overScroller == null || !overScroller.computeScrollOffset()) {
                    return;
                }
                int scrollSpeed = slideSelectTouchListener.OooO0o;
                int step = slideSelectTouchListener.OooOOo;
                // Clamp the scroll speed to the allowed range in either direction.
                if (scrollSpeed > 0) {
                    // With a limit of 20, a speed of 35 gives 20, a speed of -35 gives -20, and -8
                    // stays -8. A speed of 0 takes the else branch and gives 0.
                    step = Math.min(scrollSpeed, step);
                } else {
                    step = Math.max(scrollSpeed, -step);
                }
                slideSelectTouchListener.OooOO0o.scrollBy(0, step);
                float lastX = slideSelectTouchListener.OooO0oO;
                // Float.MIN_VALUE marks an unset coordinate. The saved point is passed to OooO00o
                // again after scrolling only when both coordinates are set.
                if (lastX != Float.MIN_VALUE) {
                    float lastY = slideSelectTouchListener.OooO0oo;
                    if (lastY != Float.MIN_VALUE) {
                        slideSelectTouchListener.OooO00o(slideSelectTouchListener.OooOO0o, lastX, lastY);
                    }
                }
                // Posts the listener's own OooOOO runnable for the next frame, not this runner.
                ViewCompat.postOnAnimation(slideSelectTouchListener.OooOO0o, slideSelectTouchListener.OooOOO);
                return;
            case 24:
                BlurImageView blurImageView = (BlurImageView) obj;
                blurImageView.OooO0o0(blurImageView.OooO0o);
                return;
            // Event type 4 is AccessibilityEvent.TYPE_VIEW_SELECTED.
            case 25:
                ((CastSeekBar) obj).sendAccessibilityEvent(4);
                return;
            case 26:
                ExpandedControllerHolder expandedControllerHolder = (ExpandedControllerHolder) obj;
                ExpandedControllerActivity expandedControllerActivity = expandedControllerHolder.activity;
                int controllerConstant = ExpandedControllerActivity.OoooO00;
                expandedControllerActivity.OooOO0(expandedControllerHolder.page);
                return;
            case 27:
                // Visibility 4 is View.INVISIBLE, which hides the view but keeps its space in the
                // layout; reload() is then called on the holder's OooO0Oo.
                BackClickListener backClickListener = (BackClickListener) obj;
                ((View) backClickListener.view).setVisibility(4);
                ((a_2) backClickListener.webHolder).OooO0Oo.reload();
                return;
            case 28:
                // Case 28 drains the ReferenceQueue held in editor and passes each dequeued
                // reference to removeReference.
                CacheStore cacheStore = (CacheStore) obj;
                // Handles cleared references from the queue until the thread is interrupted.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued. This case returns
                            // only when interrupted, so it needs a dedicated thread.
                            cacheStore.removeReference((ReferenceHolder) ((ReferenceQueue) cacheStore.editor).remove());
                        }
                    } catch (InterruptedException unused) {
                        // Catching InterruptedException clears the thread's interrupt flag;
                        // setting it again lets the thread's owner still see the interrupt after
                        // this returns.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            // Any kind not matched above runs the target as a PendingTask.
            default:
                ((PendingTask) obj).execute();
                return;
        }
    }
}
