/*
 * Finishes an sso-hash request: on success it stores the returned hash in the caller's parameter
 * map, turns every entry into a URL-encoded query, and loads the base URL plus that query in the
 * held view. The map passed to the constructor is changed in place.
 */
package app.auth.ui;

import app.util.MiscUtils;
import app.util.OauthHelper;

import com.baidu.oauth.sdkbqt.auth.i;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.auth.model.AuthResult;
import app.auth.model.SsoHashResponse;

public final class SsoHashCallback extends MiscUtils {

    public final Map params;

    public final String baseUrl;

    public final i webView;

    public SsoHashCallback(i webView_, HashMap params_, String baseUrl_) {
        webView = webView_;
        params = params_;
        baseUrl = baseUrl_;
    }

    @Override
    public final void onSuccess(AuthResult result) {
        SsoHashResponse response = (SsoHashResponse) result;
        OauthHelper.logDebug("i", new Object[]{"generate sso_hash success, which is " + response.ssoHash});
        // Overwrites any earlier oauth_sso_hash entry, so the query carries the hash just
        // returned.
        params.put("oauth_sso_hash", response.ssoHash);
        // every entry, the first included, is prefixed with "&"
        StringBuilder query = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            query.append("&");
            try {
                if (value == null) {
                    query.append(key);
                    query.append("=");
                    continue;
                }
                query.append(key);
                query.append("=");
                query.append(URLEncoder.encode(value.toString(), "UTF-8"));
            } catch (Exception e) {
                query.append(key);
                query.append("=");
                query.append(value);
                e.printStackTrace();
            }
        }
        // No "?" is added, and entries follow HashMap iteration order; for example {a="x y",
        // b=null} appends "&a=x+y&b=" in some order.
        webView.loadUrl(baseUrl + query.toString());
    }

}
