/*
 * Hands each WebView download to another app by opening its URL with a view intent, instead of
 * downloading in the process.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class DownloadIntentListener implements DownloadListener {
    public final Context context;

    public DownloadIntentListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onDownloadStart(String url, String agent, String disposition, String mime, long contentLength) {
        // Any failure, such as no activity able to open the URL, is swallowed, so the download
        // simply does nothing.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, which is needed when the context is not an
            // activity.
            intent.setFlags(0x10000000);
            this.context.startActivity(intent);
        } catch (Throwable e) {
        }
    }
}
