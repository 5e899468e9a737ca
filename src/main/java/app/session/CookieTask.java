/*
 * Sends one request attempt after adding the stored cookies for the config URL to its Cookie
 * header, unless the EnableCookie option is "false". cancel() sets a volatile flag that run()
 * checks, and it also cancels any call already held. run() records the send-before time in the
 * request's statistic, then passes the request to a session together with a CookieCallback for
 * this task.
 */
package app.session;

import app.callback.CookieUtils;

import android.text.TextUtils;

import anet.channel.request.Request;
import anet.channel.request.b;
import anet.channel.util.StringUtils;

public final class CookieTask implements CancelableTask {
    public RequestTask context;
    public volatile boolean canceled;
    public volatile b call;
    public int retryCount;
    public Request request;
    public int attemptLimit;

    @Override // anet.channel.request.Cancelable
    public final void cancel() {
        this.canceled = true;
        if (this.call != null) {
            this.call.cancel();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.canceled) {
            // The check ignores case; a null option value keeps cookies on.
            if (!"false".equalsIgnoreCase(this.context.config.options.getValue("EnableCookie"))) {
                String cookie = CookieUtils.getCookie(this.context.config.url.getUrlString());
                if (!TextUtils.isEmpty(cookie)) {
                    Request.Builder newBuilder = this.request.newBuilder();
                    String str = (String) this.request.getHeaders().get("Cookie");
                    if (!TextUtils.isEmpty(str)) {
                        // An existing "a=1" plus a stored "b=2" gives "a=1; b=2".
                        cookie = StringUtils.concatString(str, "; ", cookie);
                    }
                    newBuilder.addHeader("Cookie", cookie);
                    this.request = newBuilder.build();
                }
            }
            this.request.a.degraded = 2;
            this.request.a.sendBeforeTime = System.currentTimeMillis() - this.request.a.reqStart;
            anet.channel.session.b.a(this.request, new CookieCallback(this));
        }
    }
}
