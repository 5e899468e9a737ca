/*
 * Copies settings from LoginOptions and lazily builds the LoginProvider that matches vendorType.
 * The first non-null provider is cached and returned on every later call.
 */
package app.login.config;

import android.content.Context;

import sdk.login.LegacyLoginHandler;
import sdk.login.LoginProvider;
import sdk.login.OneKeyLoginHandler;
import sdk.login.UnicomLoginProvider;

// ========== 登录管理类 ==========
public final class AuthManager {
    public final Context context;
    public final String appId;
    public final String secret;
    public LoginProvider authHandler;
    public final int vendorType;
    public final boolean legacyMode;
    public final String appKey;

    public AuthManager(Context context, LoginOptions options) {
        this.context = context;
        // Field names differ from option names: legacyMode takes logEnabled, appKey takes
        // privacyText and secret takes options.appKey.
        this.legacyMode = options.logEnabled;
        this.appKey = options.privacyText;
        this.appId = options.appId;
        this.secret = options.appKey;
        vendorType = options.vendorType;
    }

    public LoginProvider getAuthHandler() {
        if (authHandler != null) {
            return authHandler;
        }
        // A vendorType other than 1, 2 or 3 leaves authHandler null, so every call returns null
        // and retries the selection.
        if (vendorType==2) {
            authHandler = new LegacyLoginHandler(context, appId, secret);
        } else if (vendorType==1) {
            // Here secret comes before appId, the reverse of the other two constructors.
            authHandler = new OneKeyLoginHandler(context, secret, appId, legacyMode);
        } else if (vendorType==3){
            authHandler = new UnicomLoginProvider(context,appId,secret);
        }
        return authHandler;
    }
}
