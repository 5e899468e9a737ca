/*
 * Forwards click and show events from a native ad to the bridge's mGMAd function as call-argument
 * arrays, and does nothing for the download dialog events.
 */
package ks.adapter;

import mediation.GMAdEventHelper;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class NativeAdInteractionListener implements KsNativeAd.AdInteractionListener {
    public final InterstitialBidHolder bridge;

    public NativeAdInteractionListener(InterstitialBidHolder bridge) {
        this.bridge = bridge;
    }

    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
        return false;
    }

    @Override
    public final void onAdClicked(View unused, KsNativeAd unused1) {
        // Events are dropped when no mGMAd function is attached to the bridge.
        if (bridge.mGMAd != null) {
            SparseArray<Object> v = new SparseArray<Object>();
            // Click and show differ only in the first code, 1009 here and 1008 in onAdShow; the
            // other arguments passed to fillCallArgs are the same.
            GMAdEventHelper.fillCallArgs(1009, v, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(v);
        }
    }

    @Override
    public final void onAdShow(KsNativeAd unused) {
        if (bridge.mGMAd != null) {
            SparseArray<Object> v = new SparseArray<Object>();
            GMAdEventHelper.fillCallArgs(1008, v, -99999987, -99999985, Void.class);
            bridge.mGMAd.apply(v);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }
}
