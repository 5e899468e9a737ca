/*
 * Returning false from shouldOverrideUrlLoading lets the WebView load every URL it navigates to.
 */
package app.login.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NoRedirectWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
