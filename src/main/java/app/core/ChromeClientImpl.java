/*
 * WebChromeClient whose type field picks one of three behaviors, each expecting a different host.
 * Type 0 casts host to e and handles prompts, the progress bar and the title. Type 1 casts host to
 * i and handles console messages, alerts, prompts and progress. Type 2 handles only new windows.
 * Each override switches on type and falls back to the WebChromeClient default for cases it lacks,
 * so a mismatched host fails with ClassCastException at the first handled callback.
 */
package app.core;

import app.callback.CallbackRunner;
import app.util.OauthHelper;

import ks.adapter.DispatchRunnable2;

import android.app.AlertDialog;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alipay.sdk.browser.c;
import com.alipay.sdk.browser.d;
import com.alipay.sdk.browser.e;
import com.baidu.oauth.sdkbqt.auth.i;

public final class ChromeClientImpl extends WebChromeClient {
    public final int type;
    /**
     * Stored as KeyEvent.Callback and cast to e or i according to type.
     */
    public final KeyEvent.Callback host;

    public ChromeClientImpl(KeyEvent.Callback host, int n) {
        this.type = n;
        this.host = host;
    }

    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        switch (this.type) {
            case 1: {
                // Type 1 routes console output to the debug log together with its line and source;
                // other types use the default handling.
                OauthHelper.logDebug(message + " -- From line " + lineNumber + " of " + sourceID);
                return;
            }
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message msg) {
        switch (this.type) {
            case 2: {
                WebView newView = new WebView(view.getContext());
                // The new window gets its own client, built from this instance with type 2. The
                // transport in msg.obj hands that view to WebView, and sendToTarget completes
                // creation. Returning true tells WebView a window was supplied.
                newView.setWebViewClient(new WebClientAdapter(this, 2));
                ((WebView.WebViewTransport) msg.obj).setWebView(newView);
                msg.sendToTarget();
                return true;
            }
        }
        return super.onCreateWindow(view, dialog, userGesture, msg);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        switch (this.type) {
            default: {
                return super.onJsAlert(view, url, message, result);
            }
            // Type 1 leaves the switch and shows the native dialog below.
            case 1:
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(((i) this.host).getContext()).setTitle("JavaScript Message").setMessage(message)
                .setPositiveButton("ok", new DialogClickListener(result, 2));
        // The dialog cannot be cancelled, so it closes only through the ok button, whose listener
        // holds the JsResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (this.type) {
            default: {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            case 1: {
                // The one-element array gives the posted runnable a slot for a reply. Returning
                // true makes the page wait until result is confirmed or cancelled.
                String[] sArray = new String[]{""};
                Runnable runner = new DispatchRunnable2(3, this, message, result, sArray);
                ((i) this.host).post(runner);
                return true;
            }
            case 0: {
                c proxy = (d) ((e) this.host).OooO0oo;
                synchronized (proxy) {
                    // Only a message that begins with <head> and contains sdk_result_code:
                    // schedules CallbackRunner type 11 on the UI thread of proxy.OooO0O0. Every
                    // type 0 prompt is cancelled, so the page receives null.
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        Runnable runnable = new CallbackRunner(proxy, 11);
                        proxy.OooO0O0.runOnUiThread(runnable);
                    }
                    result.cancel();
                }
                return true;
            }
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        switch (this.type) {
            case 1: {
                i oauthWebView = (i) this.host;
                int progress = newProgress;
                View webProgressBar = oauthWebView.OooOO0;
                // A missing progress view skips the update. break still reaches the super call
                // below, unlike type 0, which returns.
                if (webProgressBar == null) break;
                if (progress == 100) {
                    // 8 is View.GONE and 0 is VISIBLE: the bar disappears at 100 and comes back on
                    // the next update below 100.
                    webProgressBar.setVisibility(8);
                } else {
                    if (webProgressBar.getVisibility() == 8) {
                        oauthWebView.OooOO0.setVisibility(0);
                    }
                    oauthWebView.OooOO0.setProgress(progress);
                }
                break;
            }
            case 0: {
                e browserView = (e) this.host;
                if (browserView.OooO0oO.OooO0O0) {
                    // With the OooO0oO.OooO0O0 flag set, progress above 90 makes the bar INVISIBLE
                    // (4), which keeps its space. For example, 95 hides it and 40 shows it at 40.
                    // With the flag clear, the bar stays GONE.
                    if (newProgress > 90) {
                        browserView.OooO0o0.setVisibility(4);
                    } else {
                        if (browserView.OooO0o0.getVisibility() == 4) {
                            browserView.OooO0o0.setVisibility(0);
                        }
                        browserView.OooO0o0.setProgress(newProgress);
                    }
                } else {
                    browserView.OooO0o0.setVisibility(8);
                }
                return;
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        switch (this.type) {
            case 0: {
                e browserView = (e) this.host;
                d proxy = (d) browserView.OooO0oo;
                synchronized (proxy) {
                    // Skips titles that look like the address: one starting with http, or one the
                    // current URL ends with.
                    if (!(title.startsWith("http") || browserView.getUrl().endsWith(title))) {
                        proxy.OooOO0.getTitle().setText(title);
                    }
                }
                return;
            }
        }
        super.onReceivedTitle(view, title);
    }
}
