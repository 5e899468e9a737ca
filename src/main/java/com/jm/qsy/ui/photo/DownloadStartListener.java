/*
 * Forwards a WebView download request to a handler on PhotoFragment, WebActivity or WebFragment,
 * chosen by kind, passing all five arguments unchanged.
 */
package com.jm.qsy.ui.photo;

import android.webkit.DownloadListener;

import com.jm.qsy.ui.web.WebActivity;
import com.jm.qsy.ui.web.WebFragment;

/**
 * 合并分发：
 *   0 → PhotoFragment 下载处理
 *   1 → WebActivity 下载处理
 *   其他 → WebFragment 下载处理
 */
public final class DownloadStartListener implements DownloadListener {
    public final int kind;
    /**
     * Held as Object and cast in onDownloadStart, so its runtime type must match kind or the cast
     * throws ClassCastException.
     */
    public final Object target;
    public DownloadStartListener(Object target, int kind) { this.kind = kind; this.target = target; }
    @Override public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        switch (kind) {
            case 0: PhotoFragment.handleDownload((PhotoFragment) target, url, userAgent, contentDisposition, mimetype, contentLength); break;
            case 1: WebActivity.onDownloadRequested((WebActivity) target, url, userAgent, contentDisposition, mimetype, contentLength); break;
            // Every kind other than 0 and 1 is treated as a WebFragment.
            default: WebFragment.onDownloadRequested((WebFragment) target, url, userAgent, contentDisposition, mimetype, contentLength); break;
        }
    }
}
