/*
 * Handles failed client connections: onConnectionFailed posts the result to the manager's handler,
 * and onSignInFailed, which checks it runs on that handler's thread, finds the callback for its
 * ApiKey, disconnects that client with a message and forwards the failure. Through the no-arg
 * constructor, checkOverride instead records which class declares each method per name and
 * parameter type; the other constructor leaves methodCache and builder null.
 */
package api.client;

import androidx.compose.ui.graphics.vector.OooO00o_2;

import app.service.BrokerHolder;
import app.service.CastUtils;

import com.google.android.gms.common.ConnectionResult;

import ad.gdt.nativead.ActionRunnable2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class ConnectionFailureHandler implements CastUtils.OnConnectionFailedListener {
    /**
     * Holds an ApiKey under the three-argument constructor and a HashMap under the no-arg one;
     * these Object fields are typed only by the casts in each method.
     */
    public final Object apiKey;
    public final Object logSink;
    public boolean failed;
    public Object manager;
    public Object builder;
    public Object methodCache;

    public ConnectionFailureHandler(GoogleApiManager manager, BrokerHolder.BrokerClient logSink, ApiKey apiKey) {
        this.manager = manager;
        this.methodCache = null;
        this.builder = null;
        this.failed = false;
        this.logSink = logSink;
        this.apiKey = apiKey;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        ((GoogleApiManager) manager).handler.post(new ActionRunnable2(this, result, 9));
    }

    /**
     * Records the declaring class of a method under its name and parameter type. Returns false
     * when a class already recorded for that key is not a supertype of the new declaring class.
     */
    public boolean checkOverride(Method method, Class c) {
        StringBuilder builder = (StringBuilder) this.builder;
        // The one buffer is shared across calls, so it is cleared first; method add with parameter
        // type String gives key "add>java.lang.String".
        builder.setLength(0);
        String key = builder.append(method.getName()).append('>').append(c.getName()).toString();

        Class declaringClass = method.getDeclaringClass();
        HashMap map = (HashMap) methodCache;
        Class previous = (Class) map.put(key, declaringClass);

        // If A was recorded and B extends A, B replaces it and true is returned; if B came first
        // and then A arrives, B is put back and false is returned.
        if (previous != null && !previous.isAssignableFrom(declaringClass)) {
            map.put(key, previous);
            return false;
        }
        return true;
    }

    public void onSignInFailed(ConnectionResult result) {
        ClientCallback callback = (ClientCallback) ((GoogleApiManager) manager).clientsByKey.get((ApiKey) apiKey);

        if (callback != null) {
            CastUtils.Preconditions.checkHandlerThread(callback.manager.handler);
            BrokerHolder.BrokerClient client = callback.client;
            String name = client.getClass().getName();
            String resultText = String.valueOf(result);
            int length = name.length();
            int length1 = resultText.length();

            // The extra 25 characters of capacity cover "onSignInFailed for " (19) and " with "
            // (6).
            client.disconnect(OooO00o_2.OooOOOo(
                    new StringBuilder(length + 25 + length1),
                    "onSignInFailed for ", name, " with ", resultText));
            callback.handleConnectionFailed(result, null);
        }
    }

    public ConnectionFailureHandler() {
        logSink = new ArrayList();
        apiKey = new HashMap();
        methodCache = new HashMap();
        builder = new StringBuilder(128);
    }
}
