/*
 * Waits for a global layout that finds the owner's MediaView VISIBLE, then binds the ad data to it
 * once and unregisters itself.
 */
package ad.gdt.nativead;

import android.view.View;
import android.view.ViewTreeObserver;

import com.qq.e.ads.cfg.VideoOption;

public final class MediaViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final UnifiedNativeAd owner;

    public MediaViewLayoutListener(UnifiedNativeAd ad) {
        owner = ad;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.mediaView.getVisibility() == View.VISIBLE) {
            if (null != owner.unifiedAdData) {
                VideoOption option = owner.videoOption;
                // A null videoOption falls back to a default-built VideoOption.
                owner.unifiedAdData.bindMediaView(owner.mediaView, option == null ? new VideoOption.Builder().build() : option, owner.eventListener);
            }
            // Removal happens even when unifiedAdData is null, so no bind follows from this
            // listener.
            if (null != owner.mediaView.getViewTreeObserver()) {
                owner.mediaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
