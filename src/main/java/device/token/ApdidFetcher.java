/*
 * Fetches a device token from the security SDK and blocks the calling thread up to three seconds
 * for the asynchronous answer. call() builds the tid and utdid parameters and starts initToken
 * with an ApdidTokenListener. That listener writes into a shared one-element array and opens a
 * ConditionVariable, which call() waits on. A missing token is logged but still returned, so
 * callers may get an empty string or null.
 */
package device.token;

import app.injection.AppContext;
import app.util.CommonUtils;
import app.util.ExceptionUtils;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ApdidFetcher implements Callable {
    public final String tid;
    public final String utdid;
    public final Context context;
    public final AppContext tracer;

    public ApdidFetcher(AppContext tracer, Context context, String tid, String utdid) {
        this.tid = tid;
        this.utdid = utdid;
        this.context = context;
        this.tracer = tracer;
    }

    @Override
    public final Object call() {
        AppContext tracer = this.tracer;
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", this.tid);
        params.put("utdid", this.utdid);
        // Starts as an empty string, so a timeout or an SDK exception returns empty rather than
        // null.
        String[] tokenHolder = new String[]{""};
        try {
            APSecuritySdk sdk = APSecuritySdk.getInstance(this.context);
            ConditionVariable tokenReady = new ConditionVariable();
            ApdidTokenListener listener = new ApdidTokenListener(tokenHolder, tokenReady);
            sdk.initToken(0, params, listener);
            // Waits at most 3000 ms; if the listener has not answered by then, whatever the array
            // holds is returned.
            tokenReady.block(3000L);
        } catch (Throwable e) {
            ExceptionUtils.logStackTrace(e);
            String name = e.getClass().getName();
            CommonUtils.logRecord(tracer, "third", "GetApdidEx", name);
        }

        // Covers both the empty default and a null token that the listener stored.
        if (TextUtils.isEmpty(tokenHolder[0])) {
            CommonUtils.logRecord(tracer, "third", "GetApdidNull", "missing token");
        }

        return tokenHolder[0];
    }
}
