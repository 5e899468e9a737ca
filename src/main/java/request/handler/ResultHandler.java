/*
 * Handler running on the given Looper that receives request outcomes as messages: what 0 carries a
 * status, header map and body bytes, and what 1 carries a throwable and a reason. Failures go to
 * handleError, which may resend the same request through the executor using every parameter
 * captured at construction. The executor's retryPending flag is shared state, read and cleared
 * here before any resend.
 */
package request.handler;

import app.deviceid.HeytapOaidProvider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.List;

import http.RequestExecutor;

import errors.HttpStatusException;

public final class ResultHandler extends Handler {

    public final RequestExecutor target;
    public final boolean enabled;

    public final HeytapOaidProvider cache;

    public final String key;
    public final RequestParams request;
    public final HashMap extras;

    public final List headers;
    public final String tag;
    public final int retries;

    public ResultHandler(RequestExecutor target, Looper looper, boolean enabled,
                         HeytapOaidProvider cache, String key,
                         RequestParams request, HashMap extras, List headers,
                         String tag, int retries) {
        super(looper);
        this.target = target;
        this.cache = cache;
        this.key = key;
        this.request = request;
        this.extras = extras;
        this.headers = headers;
        this.tag = tag;
        this.retries = retries;
        this.enabled = enabled;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any what value other than 0 or 1 matches no case and is ignored.
        switch (msg.what) {
            // Success message: obj must be an Object[] holding an Integer status, a HashMap of
            // headers and a byte[] body, otherwise the casts throw ClassCastException.
            case 0: {
                Object[] objects = (Object[]) msg.obj;
                // status code, headers and body are read but not used
                ((Integer) objects[0]).intValue();
                Object response = objects[1];
                HashMap<?, ?> headerMap = (HashMap<?, ?>) response;
                byte[] bodyBytes = (byte[]) objects[2];
                String body = "";
                // A null body leaves the empty string; other bytes decode with the platform
                // default charset.
                if (bodyBytes != null) {
                    body = new String(bodyBytes);
                }
                break;
            }
            // Failure message: obj must be an Object[] holding a Throwable and a String reason;
            // only the throwable is passed on.
            case 1: {
                Object[] objects = (Object[]) msg.obj;
                Throwable error = (Throwable) objects[0];
                String reason = (String) objects[1];
                handleError(error);
                break;
            }
        }
    }

    public final void handleError(Throwable error) {
        // A 304 status clears the pending retry first, so a not-modified failure is never resent.
        if ((error instanceof HttpStatusException) && ((HttpStatusException) error).statusCode == 304) {
            target.retryPending = false;
        }
        if (target.retryPending) {
            target.retryPending = false;
            // Resends with the same key, request, extras, headers, tag, retry count and cache;
            // retries is passed unchanged rather than decremented here.
            target.execute(key, request, extras, headers, tag, retries, cache);
        } else {
            boolean sslUnverified = error != null && "SSLPeerUnverifiedException".equals(error.getClass().getSimpleName());
        }
    }
}
