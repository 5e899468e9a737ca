/*
 * Exposes a shared ApiIdentity built with 6, and constructs profile and email Scope objects during
 * class initialization.
 */
package app.signin.options;

import com.google.android.gms.common.api.Scope;

import app.cast.internal.ApiIdentity;

public abstract class SignInScopes {

    public static final ApiIdentity API_OPTIONS = new ApiIdentity(6);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
