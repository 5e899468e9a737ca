/*
 * Mutable holder of OAuth settings and an Android context; callers set its public fields directly,
 * and getResourceResolver returns the assigned resolver.
 */
package app.auth.ui;

import android.content.Context;

public final class OauthConfig {
    public Context context;

    public String appKey;

    public String appSecret;

    public ResourceIdResolver resolver;

    public String signature;

    public String packageName;

    public String redirectUrl;

    public String scope;

    public boolean debugMode;

    public final ResourceIdResolver getResourceResolver() {
        return resolver;
    }
}
