/*
 * Packs many deferred actions into one Runnable. The constructor stores a target and a selector,
 * and run switches on the selector to cast the target and call the matching handler. Selectors 0
 * through 21 each expect one target type, and every other value reaches the default branch, which
 * expects a StoreWorker. The dispatcher holds no mutable state, so posting the same instance twice
 * repeats the same call. A selector paired with the wrong target type fails with
 * ClassCastException only when run executes.
 */
package androidx.compose.material.ripple;

import android.view.View;

import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.room.InvalidationTracker;

import com.byazt.core.DeferredTask;
import com.byazt.internal.PendingTask;
import com.byazt.internal.TaskRunner;
import com.common.frame.extension.ViewExtKt;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.jm.qsy.MyApp;
import com.jm.qsy.ui.main.MainActivity;
import com.jm.qsy.ui.making.MakingActivity;
import com.jm.qsy.ui.photo.PicRemoveWatermarkResultActivity;
import com.jm.qsy.ui.photo.PictureWatermarkFragment;
import com.jm.qsy.ui.record.RecordActivity;
import com.jm.qsy.ui.wm.WmGhostcutRegionActivity;
import com.jm.qsy.ui.wm.WmWorkspaceActivity;
import com.jm.qsy.widget.EmptyVideoPlayer;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import store.AdBidHolder;

import worker.StoreWorker;
import worker.StoreWorkerCallback;

public final class RunnableDispatcher implements Runnable {
    /**
     * Values outside 0 to 21, negatives included, take the default StoreWorker path.
     */
    public final /* synthetic */ int selector;
    /**
     * Cast in run to the type its branch expects. For selectors 3 and 17 it is a list, not a
     * component.
     */
    public final /* synthetic */ Object target;

    /**
     * Neither value is checked here, so a mismatched pair is only detected when run executes.
     */
    public /* synthetic */ RunnableDispatcher(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns right after its call, so exactly one handler runs per invocation.
        switch (this.selector) {
            case 0:
                RippleHostView.OooO00o((RippleHostView) this.target);
                return;
            case 1:
                TextInputServiceAndroid.OooO00o((TextInputServiceAndroid) this.target);
                return;
            case 2:
                Carousel.OooO00o((Carousel) this.target);
                return;
            case 3:
                DefaultSpecialEffectsController.OooO0oO((ArrayList) this.target);
                return;
            case 4:
                Fragment.OooO0O0((Fragment) this.target);
                return;
            case 5:
                ProcessLifecycleOwner.OooO00o((ProcessLifecycleOwner) this.target);
                return;
            case 6:
                DefaultAnalyticsCollector.OoooO00((DefaultAnalyticsCollector) this.target);
                return;
            case 7:
                SsMediaSource.OooO00o((SsMediaSource) this.target);
                return;
            case 8:
                InvalidationTracker.OooO00o((InvalidationTracker) this.target);
                return;
            case 9:
                ViewExtKt.runScrollBottom((NestedScrollView) this.target);
                return;
            case 10:
                // The cast is to View, so any View works here, not only a bottom app bar.
                BottomAppBar.OooO00o((View) this.target);
                return;
            case 11:
                MyApp.initPushHelper((MyApp) this.target);
                return;
            case 12:
                MainActivity.handleLaunchIntentsAndPush((MainActivity) this.target);
                return;
            case 13:
                MakingActivity.onViewLaidOut((MakingActivity) this.target);
                return;
            case 14:
                PicRemoveWatermarkResultActivity.launchWatermarkTips((PicRemoveWatermarkResultActivity) this.target);
                return;
            case 15:
                PictureWatermarkFragment.resumeVideoPlayback((PictureWatermarkFragment) this.target);
                return;
            case 16:
                RecordActivity.triggerSaveTop((RecordActivity) this.target);
                return;
            case 17:
                WmGhostcutRegionActivity.releaseUploadPreviewItems((List) this.target);
                return;
            case 18:
                WmWorkspaceActivity.onPlayerPlay63((EmptyVideoPlayer) this.target);
                return;
            case 19:
                BannerViewPager.OooO00o((BannerViewPager) this.target);
                return;
            case 20:
                TaskRunner.execute((PendingTask) this.target);
                return;
            case 21:
                DeferredTask.execute((DeferredTask) this.target);
                return;
            default:
                // Reads the worker's store field and casts it to AdBidHolder, so this path
                // requires the store to be an AdBidHolder.
                StoreWorker storeWorker = (StoreWorker) this.target;
                // A fresh callback wrapping the worker is built on every run, so each posting
                // submits its own callback.
                StoreWorkerCallback callback = new StoreWorkerCallback(storeWorker, 2);
                ((AdBidHolder) storeWorker.store).submit(callback);
                return;
        }
    }
}
