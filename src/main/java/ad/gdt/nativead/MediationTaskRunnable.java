/*
 * Runs one deferred action, picked by taskType, against a target object cast to the type that case
 * expects, passing the stored int value along. Cases 0 to 10 send a loss notification on an ad
 * object, 11 reports a play state, 12 and 13 act on a preview video holder, 14 finishes a
 * pull-to-refresh layout, 15 reports buffering progress, and any other type delivers the value to
 * a ClientCallback. The three fields are final and nothing else is shared, so the caller must pair
 * each taskType with a target of the matching class or run() throws ClassCastException.
 */
package ad.gdt.nativead;

import android.animation.Animator;
import android.animation.ValueAnimator;

import api.client.ClientCallback;
import app.cast.control.CastClientImpl;
import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.adapter.holder.PreviewVideoHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import constants.AnimationState;
import player.PlayerListenerHolder;
import preview.PreviewFragmentHolder;
import preview.PreviewTaskRunnable;
import refresh.LayoutRefresher;
import refreshcontent.ContentScrollUpdater;

public final class MediationTaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); any value outside 0 to 15, negatives included, reaches
     * the default ClientCallback branch.
     */
    public final int taskType;
    /**
     * Meaning depends on the branch: a loss argument, a play state, a preview position, a refresh
     * offset, a buffering amount or a callback result.
     */
    public final int value;
    public final Object target;

    /**
     * Argument order differs from field order: the second argument is the value and the third is
     * the task type, so new MediationTaskRunnable(ad, 3, 1) sends 3 through the UnifiedNativeAd
     * branch.
     */
    public MediationTaskRunnable(Object obj, int i, int i2) {
        this.taskType = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            // Each loss branch passes 0 as the first argument, value as the second and null as the
            // third.
            case 0:
                ((ExpressNativeAd) this.target).expressView.sendLossNotification(0, this.value, null);
                return;
            case 1:
                ((UnifiedNativeAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 2:
                ((NativeAdAdapter) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 3:
                ((GdtNativeAd) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 4:
                ((RewardBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 5:
                ((InterstitialBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 6:
                ((BannerBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 7:
                ((NativeBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 8:
                ((FullScreenBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 9:
                ((VideoBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            case 10:
                ((ExpressBidHolder) this.target).gdtAd.sendLossNotification(0, this.value, null);
                return;
            // The listener field is read without a null check, so it must be set before this task
            // runs.
            case 11:
                ((CastClientImpl) this.target).listener.onPlayStateChanged(this.value);
                return;
            case 12: {
                PreviewFragmentHolder previewFragmentHolder = (PreviewFragmentHolder) this.target;
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment = previewFragmentHolder.fragment;
                // Only when the fragment's OooO0o0.Oooo0o flag is set does it look up the holder
                // at position value; otherwise nothing happens.
                if (pictureSelectorPreviewFragment.OooO0o0.Oooo0o) {
                    BasePreviewHolder holder = pictureSelectorPreviewFragment.OooOOOO.OooO0O0(this.value);
                    if (holder instanceof PreviewVideoHolder) {
                        PreviewVideoHolder previewVideoHolder = (PreviewVideoHolder) holder;
                        // The holder's OooO view is made visible (0 is View.VISIBLE) only when
                        // OooOO0() returns false.
                        if (!previewVideoHolder.OooOO0()) {
                            previewVideoHolder.OooO.setVisibility(0);
                        }
                    }
                }
                return;
            }
            case 13: {
                PictureSelectorPreviewFragment pictureSelectorPreviewFragment2 = (PictureSelectorPreviewFragment) this.target;
                // A holder that is missing or not a PreviewVideoHolder fails the instanceof test
                // and is ignored.
                BasePreviewHolder holder2 = pictureSelectorPreviewFragment2.OooOOOO.OooO0O0(this.value);
                if (!(holder2 instanceof PreviewVideoHolder)) {
                    return;
                }
                ((PreviewVideoHolder) holder2).OooOO0o();
                return;
            }
            case 14: {
                LayoutRefresher layoutRefresher = (LayoutRefresher) this.target;
                int i = this.value;
                SmartRefreshLayout smartRefreshLayout = layoutRefresher.refreshLayout;
                ContentScrollUpdater scrollUpdater;
                // A scroll updater is looked up only when Oooo0oo is set and value is negative;
                // for example value 0 or 5 leaves it null.
                if (!smartRefreshLayout.Oooo0oo || i >= 0) {
                    scrollUpdater = null;
                } else {
                    scrollUpdater = smartRefreshLayout.o00o0O.OooO0o0(smartRefreshLayout.OooO0OO_2);
                    if (scrollUpdater != null) {
                        // Runs the updater once with a zero-to-zero animator so it applies the
                        // current offset before the finishing step below.
                        scrollUpdater.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                    }
                }
                // Completion step that runs either when the chosen animator ends or at once when
                // no animator was started.
                PreviewTaskRunnable previewTaskRunnable = new PreviewTaskRunnable(this, 1);
                SmartRefreshLayout smartRefreshLayout2 = layoutRefresher.refreshLayout;
                Animator animator = null;
                // A positive offset OooO0OO_2 is animated back to 0; the branches below handle a
                // zero or negative offset.
                if (smartRefreshLayout2.OooO0OO_2 > 0) {
                    animator = smartRefreshLayout2.o00oO0o.OooOO0O(0);
                } else if (scrollUpdater != null || smartRefreshLayout2.OooO0OO_2 == 0) {
                    // Finish immediately: stop any running reboud animation and reset the spinner.
                    ValueAnimator valueAnimator2 = smartRefreshLayout2.o000OOo;
                    if (valueAnimator2 != null) {
                        valueAnimator2.setDuration(0L);
                        smartRefreshLayout2.o000OOo.cancel();
                        smartRefreshLayout2.o000OOo = null;
                    }
                    smartRefreshLayout2.o00oO0o.OooOOO0(0, false);
                    smartRefreshLayout2.o00oO0o.Oooo0o(AnimationState.IDLE);
                } else if (!layoutRefresher.enabled || !smartRefreshLayout2.Oooo0) {
                    animator = smartRefreshLayout2.o00oO0o.OooOO0O(0);
                } else if (smartRefreshLayout2.OooO0OO_2 < (-smartRefreshLayout2.OooooOO)) {
                    animator = smartRefreshLayout2.o00oO0o.OooOO0O(-smartRefreshLayout2.OooooOO);
                } else {
                    // An offset between -OooooOO and 0 is left in place and only the state is
                    // reset to IDLE.
                    smartRefreshLayout2.OooOOO0(AnimationState.IDLE);
                }
                // The completion step is attached as a listener when an animator exists; otherwise
                // it is called directly with a null animator.
                if (animator != null) {
                    animator.addListener(previewTaskRunnable);
                    return;
                } else {
                    previewTaskRunnable.onAnimationEnd(null);
                    return;
                }
            }
            case 15: {
                PlayerListenerHolder playerListenerHolder = (PlayerListenerHolder) this.target;
                if (playerListenerHolder.listener() == null) {
                    return;
                }
                // Zero and negative values are reported as 0; for example -5 becomes
                // onBufferingUpdate(0) and 40 stays 40.
                if (this.value > 0) {
                    playerListenerHolder.listener().onBufferingUpdate(this.value);
                    return;
                } else {
                    playerListenerHolder.listener().onBufferingUpdate(0);
                    return;
                }
            }
            // Any taskType not handled above, including negative numbers, treats the target as a
            // ClientCallback.
            default:
                ((ClientCallback) this.target).onResult(this.value);
                return;
        }
    }
}
