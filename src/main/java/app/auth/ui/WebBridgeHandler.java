/*
 * Answers calls from a web page, choosing the branch by the kind code fixed at construction.
 * handle reads string arguments from message.args. Depending on the kind it updates the owner's
 * views, navigates, queues a BridgeTask, checks a key, or, for kind 4, turns an authorization
 * callback into the activity's result. Only kind 5 returns a value, "1" or "0"; every other kind
 * returns null.
 */
package app.auth.ui;

import app.message.ConfigCache;

import app.util.CommonUtils;
import app.util.OauthHelper;
import app.callback2.CacheStore;
import ad.bridge.AdCallbackAdapter;
import app.ads.bridge.ListenerBridge;

import android.content.Intent;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.baidu.oauth.sdkbqt.view.a_2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridgeHandler {
    public final int kind;
    public final i owner;

    public WebBridgeHandler(i owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final String handle(ConfigCache message) {
        // Serves both as the "0" reply of kind 5 and as the showLogin value when the activity flag
        // is off.
        String onLoadFinish = "0";
        i webView = owner;
        switch (kind) {
            case 0:
                // Only the first argument is read, so the list must hold at least one string or
                // get throws.
                String arrayList = (String) ((ArrayList) message.args).get(0);
                AdCallbackAdapter authCallback = webView.OooO0OO_2;
                if (authCallback != null)
                    ((a_2) authCallback.target).OooO0OO_2.setText(arrayList);
                break;
            case 1:
                // Back navigation stays inside the page history; only when there is none does
                // OooOO0O run, the same call that kind 6 makes directly.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    webView.OooOO0O();
                }
                break;
            case 2:
                // Kinds 2 and 3 differ only in the code handed to BridgeTask, which
                // CommonUtils.executeTask then runs.
                CommonUtils.executeTask(new BridgeTask(this, 0));
                break;
            case 3:
                CommonUtils.executeTask(new BridgeTask(this, 1));
                break;
            case 4:
                int staticFlag = i.OooOOo;
                OauthHelper.logDebug("i", "user has clicked Authorized login");
                ListenerBridge listenerBridge = webView.OooOOOo;
                // With no listener attached, the click is only logged.
                if (listenerBridge != null) {
                    CacheStore cacheStore = (CacheStore) listenerBridge.bridgeTarget;
                    Object[] logArgs = new Object[1];
                    String callbackJson = (String) ((ArrayList) message.args).get(0);
                    WebViewActivity activity = (WebViewActivity) cacheStore.activity;
                    int requestCode = WebViewActivity.OooO0oo;
                    logArgs[0] = androidx.compose.ui.graphics.vector.OooO00o_2.OooOO0O(
                            "the url of BdOauthWebCallback is ", callbackJson);
                    OauthHelper.logDebug("WebViewActivity", logArgs);
                    Intent intent = new Intent();
                    try {
                        JSONObject result = new JSONObject(callbackJson);
                        // optInt yields 0 when errNo is missing or not numeric, so a callback
                        // without an error code takes the success branch.
                        int authCode = result.optInt("errNo");
                        // -301 cancels with error code -205; the break leaves the switch, so
                        // finish is not called a second time below.
                        if (authCode == -301) {
                            activity.setResult(0, WebViewActivity.OooO0o0(activity, -205));
                            activity.finish();
                            break;
                        } else if (authCode == 80104 || authCode == 80103) {
                            OauthHelper.logDebug("WebViewActivity",
                                    "oauth_sso_hash is old, just need generate a new value");
                            String oauthRedirectUri = (String) cacheStore.prefsName;
                            HashMap params = new HashMap();
                            params.put("client", "android");
                            params.put("clientfrom", "native");
                            params.put("suppcheck", "1");
                            params.put("oauth_redirect_uri", oauthRedirectUri);
                            params.put("getauthorizationcode", "1");
                            activity.OooO0Oo.OooO0o0((String) cacheStore.preferences,
                                    params);
                            break;
                        } else {
                            // On success the callback's snake_case fields are copied under
                            // camelCase keys, scope is taken from the cache store, and the result
                            // is set with -1, RESULT_OK.
                            JSONObject obj = new JSONObject();
                            obj.put("accessToken", result.optString("access_token"));
                            obj.put("openid", result.optString("openid"));
                            obj.put("expiresIn", result.optString("expires_in"));
                            obj.put("scope", (String) cacheStore.editor);
                            obj.put("code", result.optString("authorization_code"));
                            obj.put("showLogin", activity.OooO0o ? "1" : onLoadFinish);
                            obj.put("state", result.optString("state"));
                            intent.putExtra("extra_oauth_result_json", obj.toString());
                            activity.setResult(-1, intent);
                        }
                    } catch (JSONException e) {
                        OauthHelper.logException(e);
                        activity.setResult(0, WebViewActivity.OooO0o0(activity, -201));
                    }
                    activity.finish();
                    break;
                }
                break;
            case 5:
                // Returns "1" when the OooO0O0 map has the first argument as a key, otherwise "0".
                return webView.OooO0O0.containsKey((String) ((ArrayList) message.args).get(0))
                        ? "1" : onLoadFinish;
            case 6:
                webView.OooOO0O();
                break;
            default:
                webView.OooOO0();
                break;
        }
        return null;
    }
}
