/*
 * Forwards the SDK's feed render result to the holder. On success it resolves a context,
 * preferring the holder's stored reference over the rendered view's own. It then fetches the feed
 * view into the holder and reports success with fixed size values.
 */
package ks.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class KsFeedRenderListener implements KsFeedAd.AdRenderListener {

    public final AdLoaderHolder adapter;

    public KsFeedRenderListener(AdLoaderHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdRenderFailed(int i, String s) {
        // No view exists on failure, so null is passed with the SDK's code and message.
        adapter.notifyRenderFail(null, i, s);
    }

    @Override
    public final void onAdRenderSuccess(View view) {
        AdLoaderHolder adapter = this.adapter;
        Context context = adapter.contextRef.get();
        // The holder's weak context may already be cleared, so the rendered view's context serves
        // as a fallback.
        if (context == null && view != null) {
            context = view.getContext();
        }
        KsFeedAd ksFeedAd = adapter.ksFeedAd;
        if (ksFeedAd != null && context != null) {
            // Skipped when either the ad or a context is missing, but success is still reported
            // below.
            adapter.feedView = ksFeedAd.getFeedView(context);
        }
        // Fixed values -1.0 and -2.0 are passed rather than measured sizes.
        adapter.notifyRenderSuccess(-1.0F, -2.0F);
    }
}
