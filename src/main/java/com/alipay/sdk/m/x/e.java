/*
 * Builds a browser-style screen as a vertical LinearLayout. From top to bottom it holds a header
 * bar (back button, divider, title, refresh button), a 2dp progress bar, and a WebView that fills
 * the rest. The constructor creates the header and progress bar, then calls OooO0Oo so the WebView
 * is added last as the bottom child. The setChromeProxy and setWebClientProxy methods store a
 * proxy and install an adapter that wraps this view, and a null proxy removes that client. After
 * OooO0OO destroys the WebView, no method that uses it should be called.
 */
package com.alipay.sdk.m.x;

import app.share.ShareUtils;

import cast.CastClient;

import app.core.DownloadIntentListener;
import app.core.WebClientAdapter;
import app.core.ChromeClientImpl;
import app.core.ClickListenerImpl;
import app.core.WebClientProxy;
import app.core.FlagPair;
import app.core.Marker;
import app.core.WebEventProxy;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.foundation.OooO0O0_2;
import androidx.compose.ui.graphics.vector.OooO00o_2;

import java.lang.reflect.Method;

public class e extends LinearLayout {
    /**
     * Bound to the main looper and shared by every instance, so anything posted to it runs on the
     * UI thread.
     */
    public static final Handler OooOO0o = new Handler(Looper.getMainLooper());
    // Controls whether the header bar is shown
    public final FlagPair OooO0oO;
    // Back button
    public final ImageView OooO0O0;
    // Display density used for dp to px conversion
    public final float OooOO0O;
    // Title text
    public final TextView OooO0OO;
    // Refresh button
    public final ImageView OooO0Oo;
    /**
     * Horizontal bar whose maximum is set to 100, so progress values are on a 0 to 100 scale.
     */
    public final ProgressBar OooO0o0;
    /**
     * Created in OooO0Oo during construction and destroyed by OooO0OO; the field still points at
     * the destroyed view afterwards.
     */
    public WebView OooO0o;
    /**
     * Only stored by setWebEventProxy; nothing here reads it.
     */
    public WebEventProxy OooOO0;

    /**
     * Set by setWebClientProxy; a WebClientAdapter is installed only while it is non-null.
     */
    public WebClientProxy OooO;

    /**
     * Set by setChromeProxy; a ChromeClientImpl is installed only while it is non-null.
     */
    public Marker OooO0oo;

    public e(final Context context, FlagPair config) {
        super(context, null);
        // One listener instance, built from this view and 0, serves both the back and the refresh
        // button.
        ClickListenerImpl clickListener = new ClickListenerImpl(this, 0);

        this.OooO0oO = config;
        // Density is read once, so every OooO00o conversion for this view uses the same factor.
        OooOO0O = context
                .getResources()
                .getDisplayMetrics()
                .density;
        setOrientation(VERTICAL);
        // Header bar: back button, divider, title and refresh button
        LinearLayout headers = new LinearLayout(context);
        // ARGB value with alpha 0xf2 (242 of 255) over white, so the header is almost opaque; the
        // progress bar uses the same colour.
        headers.setBackgroundColor(0xf2ffffff);
        headers.setOrientation(HORIZONTAL);
        headers.setGravity(Gravity.CENTER_VERTICAL);
        // When firstFlag is false the header is GONE rather than hidden, so it takes no space and
        // the progress bar moves to the top.
        headers.setVisibility(config.firstFlag ? VISIBLE : GONE);

        OooO0O0 = new ImageView(context);
        OooO0O0.setOnClickListener(clickListener);
        OooO0O0.setScaleType(ImageView.ScaleType.CENTER);
        OooO0O0.setImageDrawable(ShareUtils.decodeDrawable(context, "iVBORw0KGgoAAAANSUhEUgAAAEgAAABIBAMAAACnw650AAAAFVBMVEUAAAARjusRkOkQjuoRkeoRj+oQjunya570AAAABnRSTlMAinWeSkk7CjRNAAAAZElEQVRIx+3MOw6AIBQF0YsrMDGx1obaLeGH/S9BQgkJ82rypp4ceTN1ilvyKizmZIAyU7FML0JVYig55BBAfQ2EU4V4CpZJ+2AiSj11C6rUoTannBpRn4W6xNQjLBSI2+TN0w/+3HT2wPClrQAAAABJRU5ErkJggg=="));
        // 12dp on each side, for example 24px per side at density 2.0.
        OooO0O0.setPadding(OooO00o(12), 0, OooO00o(12), 0);
        headers.addView(OooO0O0, new LinearLayout.LayoutParams(-2, -2));
        View deviderView = new View(context);
        deviderView.setBackgroundColor(0xffd9d9d9);
        // Thin vertical separator, 1dp wide and 25dp tall, between the back button and the title.
        headers.addView(deviderView, new LayoutParams(OooO00o(1), OooO00o(25)));

        OooO0OO = new TextView(context);
        OooO0OO.setTextColor(0xff111111);
        OooO0OO.setTextSize(17.0F);
        OooO0OO.setMaxLines(1);
        OooO0OO.setEllipsize(TextUtils.TruncateAt.END);
        // MATCH_PARENT width with weight 1 makes the title take the space left between the divider
        // and the refresh button, keeping the refresh button at the right edge.
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(-1, -2);
        textParams.setMargins(OooO00o(17), 0, 0, 0);
        textParams.weight = 1.0F;
        headers.addView(OooO0OO, textParams);
        OooO0Oo = new ImageView(context);
        OooO0Oo.setOnClickListener(clickListener);
        OooO0Oo.setScaleType(ImageView.ScaleType.CENTER);
        OooO0Oo.setImageDrawable(ShareUtils.decodeDrawable(context,
                "iVBORw0KGgoAAAANSUhEUgAAAEgAAABICAMAAABiM0N1AAAAmVBMVEUAAAARj+oQjuoRkOsVk/AQj+oRjuoQj+oSkO3///8Rj+kRj+oQkOsTk+whm/8Qj+oRj+oQj+oSkus2p/8QjuoQj+oQj+oQj+oQj+oRj+oTkuwRj+oQj+oRj+oRj+oSkOsSkO0ZlfMbk+8XnPgQj+oRj+oQj+oQj+sSj+sRkOoSkescqv8Rj+oQj+oSj+sXku4Rj+kQjuoQjumXGBCVAAAAMnRSTlMAxPtPF8ry7CoB9npbGwe6lm0wBODazb1+aSejm5GEYjcTDwvls6uJc0g/CdWfRCF20AXrk5QAAAJqSURBVFjD7ZfXmpswEIUFphmDCxi3talurGvm/R8uYSDe5FNBwlzsxf6XmvFBmiaZ/PCdWDk9CWn61OhHCMAaXfoRAth7wx6EkMXnWyrho4yg4bDpquI8Jy78Q7eoj9cmUFijsaLM0JsD9CD0uQAa9aNdPuCFvbA7B9t/Becap8Pu6Q/2jcyH81VHc/WCHDQZXwbvtUhQ61iDlqadncU6Rp31yGkZIzOAu7AjtPpYGREzq/pY5DRFHS1siyO6HfkOKTrMjdb2qevV4zosK7MbkFY2LmYk55hL6juCIFWMOI2KGzblmho3b18EIbxL1hs6r5m2Q2WaEElwS3NW4xh6ZZJuzTtUsBKT4G0h35s4y1mNgkNoS6TZ8SKBXTZQGBNYdPTozXGYKoyLAmOasttjThT4xT6Ch+2qIjRhV9Ja3NC87Kyo5We1vCNEMW1T+j1VLZ9UhE54Q1DL52r5piJ0YxdegvWlHOwTu76uKkJX+MOTHno4YFSEbHYdhViojsLrCTg/MKnhKWaEYzvkZFM8aOkPH7iTSvoFZKD7jGEJbarkRaxQyOeWvGVIbsji152jK7TbDgRzcIuz7SGj89BFU8d30TqWeDtrILxyTkD1IXfvmHseuU3lVHDz607bw0f3xDqejm5ncd0j8VDwfoibRy8RcgTkWHBvocbDbMlJsQAkGnAOHwGy90kLmQY1Wkob07/GaCNRIzdoWK7/+6y/XkLDJCcynOGFuUrKIMuCMonNr9VpSOQoIxBgJ0SacGbzZNy4ICrkscvU2fpElYz+U3sd+aQThjfVmjNa5i15kLcojM3Gz8kP34jf4VaV3X55gNEAAAAASUVORK5CYII="));
        OooO0Oo.setPadding(OooO00o(12), 0, OooO00o(12), 0);
        headers.addView(OooO0Oo, new LinearLayout.LayoutParams(-2, -2));
        // Header spans the full width and is 48dp tall.
        addView(headers, new LinearLayout.LayoutParams(-1, OooO00o(48)));
        OooO0o0 = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        OooO0o0.setProgressDrawable(context.getResources().getDrawable(android.R.drawable.progress_horizontal));
        OooO0o0.setMax(100);
        OooO0o0.setBackgroundColor(0xf2ffffff);
        // Full-width bar 2dp tall, directly under the header.
        addView(OooO0o0, new LinearLayout.LayoutParams(-1, OooO00o(2)));
        // Runs last so the WebView is added after the header and progress bar.
        OooO0Oo(context);
    }

    // Converts dp to px
    public final int OooO00o(int dp) {
        // Truncates toward zero: 12dp at density 2.0 gives 24px, and 1dp at density 1.5 gives 1px.
        return (int) (dp * OooOO0O);
    }

    // Loads the given URL
    public final void OooO0O0(String url) {
        // After starting the load, WebView timers are resumed; resumeTimers acts on all WebViews
        // in the process, and any error from it is ignored.
        OooO0o.loadUrl(url);
        WebView webView = OooO0o;
        int i = c.OooO0Oo;
        if (webView != null)
            try {
                webView.resumeTimers();
            } catch (Throwable throwable) {
            }
    }

    // Releases the web view
    public final void OooO0OO() {
        // Children are detached and both clients are cleared before destroy, so no callback
        // reaches the proxies during teardown.
        removeAllViews();
        OooO0o.removeAllViews();
        OooO0o.setWebViewClient(null);
        OooO0o.setWebChromeClient(null);
        OooO0o.destroy();
    }

    // Creates and configures the web view
    public final void OooO0Oo(Context context) {
        OooO0o = new WebView(context);
        OooO0o.setVerticalScrollbarOverlay(true);
        WebSettings webSettings = OooO0o.getSettings();
        // The default user agent is read first so the extra device details are appended to it
        // instead of replacing it.
        String userAgent = webSettings.getUserAgentString();
        webSettings = OooO0o.getSettings();
        StringBuilder stringBuilder = OooO0O0_2.OooOOoo(userAgent);
        // Android release, CastClient.getEmei(), the locale string and CastClient.getSdkVersion
        // are passed in that order with ";" and ";;" separators, and the suffix ")(sdk android)"
        // follows.
        String androidVersion = "Android " + Build.VERSION.RELEASE;
        String emei = CastClient.getEmei();
        String location = context.getResources()
                .getConfiguration()
                .locale
                .toString();
        String sdk_version = CastClient.getSdkVersion(context);
        stringBuilder.append(OooO00o_2.OooOOOo(OooO00o_2.OooOOoo(" (",
                androidVersion,
                ";",
                emei,
                ";"),
                location,
                ";;",
                sdk_version,
                ")(sdk android)"));
        webSettings.setUserAgentString(stringBuilder.toString());
        WebSettings settings = OooO0o.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        // 5242880 bytes is 5 * 1024 * 1024, a 5 MiB cache kept in the app's cache directory.
        settings.setAppCacheMaxSize(5242880L);
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        // File and content access are turned off, while JavaScript and DOM storage are turned on.
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // Together with multiple-window support, pages can request new windows; that request goes
        // to the chrome client, which exists only after a non-null setChromeProxy.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A cached copy is used even when it is stale, and the network is used only when there is
        // no cached copy.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(false);
        OooO0o.setVerticalScrollbarOverlay(true);
        // Downloads started by pages go to DownloadIntentListener instead of being handled inside
        // the WebView.
        OooO0o.setDownloadListener(new DownloadIntentListener(context));
        try {
            // If one removal throws, the remaining ones are skipped and the reflective fallback
            // below tries all three names again.
            OooO0o.removeJavascriptInterface("searchBoxJavaBridge_");
            OooO0o.removeJavascriptInterface("accessibility");
            OooO0o.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception exception) {
            // Reflective fallback when the direct call fails
            try {
                Class clazz = OooO0o.getClass();
                Method method = clazz.getMethod("removeJavascriptInterface", (Class[]) null);
                if (method != null) {
                    method.invoke(OooO0o, "searchBoxJavaBridge_");
                    method.invoke(OooO0o, "accessibility");
                    method.invoke(OooO0o, "accessibilityTraversal");
                }
            } catch (Throwable throwable1) {
            }
        }
        // Same timer resume as in OooO0O0, applied right after the WebView is set up.
        WebView webView = OooO0o;
        int i = c.OooO0Oo;
        if (webView != null)
            try {
                webView.resumeTimers();
            } catch (Throwable throwable) {
            }
        // MATCH_PARENT in both directions makes the WebView fill the height below the progress
        // bar.
        addView(OooO0o, new LinearLayout.LayoutParams(-1, -1));
    }

    public ImageView getBackButton() {
        return OooO0O0;
    }

    public ProgressBar getProgressbar() {
        return OooO0o0;
    }

    public ImageView getRefreshButton() {
        return OooO0Oo;
    }

    public TextView getTitle() {
        return OooO0OO;
    }

    public String getUrl() {
        return OooO0o.getUrl();
    }

    public WebView getWebView() {
        return OooO0o;
    }

    /**
     * Each non-null call creates a new ChromeClientImpl around this view, while null removes the
     * chrome client entirely.
     */
    public void setChromeProxy(Marker marker) {
        OooO0oo = marker;
        if (marker == null) {
            OooO0o.setWebChromeClient(null);
        } else {
            OooO0o.setWebChromeClient(new ChromeClientImpl(this, 0));
        }
    }

    /**
     * Each non-null call creates a new WebClientAdapter around this view, while null removes the
     * WebView client.
     */
    public void setWebClientProxy(WebClientProxy webClientProxy) {
        this.OooO = webClientProxy;
        if (webClientProxy == null) {
            OooO0o.setWebViewClient(null);
        } else {
            OooO0o.setWebViewClient(new WebClientAdapter(this, 0));
        }
    }

    /**
     * Unlike the other setters, this one only stores the proxy and does not touch any WebView
     * client.
     */
    public void setWebEventProxy(WebEventProxy webEventProxy) {
        OooOO0 = webEventProxy;
    }

}
