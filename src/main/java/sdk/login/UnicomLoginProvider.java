/*
 * Runs login through an operator SDK that the constructor initializes with the application
 * context. Number prefetch and the no-UI token request both hand their results to CallbackWrapper,
 * with type codes 13 and 14. getToken opens YDQuickLoginActivity using tokenInfo, or reports
 * message as an error. Both fields must already have been set by other code. logReport fills the
 * shared MonitorReporter record and uploads it.
 */
package sdk.login;

import android.content.Context;
import android.content.Intent;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;

import app.login.action.MonitorReporter;
import sdk.login.CallbackWrapper;

import org.json.JSONObject;

public final class UnicomLoginProvider extends LoginProvider {

    public final Context context;

    public Object tokenInfo;

    public String message;

    public UnicomLoginProvider(Context context, String appId, String appKey) {
        // Because only the application context is kept, getToken must add FLAG_ACTIVITY_NEW_TASK
        // when it starts an activity from it.
        this.context = context.getApplicationContext();
        SDKManager.init(this.context, appKey, appId);
    }

    @Override
    public final void fetchPreMobile(String paramString, QuickLoginPreMobileListener resultListener) {
        // Prefetch uses the prefetch timeout and tags its wrapper with code 13.
        UiOauthManager.getInstance(this.context).login(QuickLogin.prefetchNumberTimeout,
                new CallbackWrapper(this, resultListener, paramString, 13, false));
    }

    @Override
    public final void getToken(String accessId, QuickLoginTokenListener tokenListener) {
        Context context = this.context;
        // When tokenInfo is null, the screen is not launched and the listener receives message as
        // the error.
        if (tokenInfo != null) {
            try {
                // tokenInfo must be JSON with fakeMobile and accessCode. A parse or missing-key
                // failure is logged and reported to a non-null listener as an error.
                JSONObject json = new JSONObject(tokenInfo.toString());
                String mobile = json.getString("fakeMobile");
                String accessCode = json.getString("accessCode");
                Intent intent = new Intent(context, YDQuickLoginActivity.class);
                intent.putExtra("operatorType", "cu");
                intent.putExtra("ydToken", accessId);
                intent.putExtra("maskNumber", mobile);
                intent.putExtra("accessToken", accessCode);
                // An Intent cannot carry the listener, so it goes through a static field on the
                // activity. A null listener leaves any earlier value in place.
                if (null != tokenListener) {
                    YDQuickLoginActivity.OooOO0O = tokenListener;
                }

                // Add the new task flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception exception) {
                Logger.e(exception.getMessage());
                if (null != tokenListener) {
                    // The error text is a fixed prefix followed by the exception message.
                    tokenListener.onGetTokenError(accessId, "\u8054\u901a" + exception.getMessage());
                }
            }
        } else if (null != tokenListener) {
            tokenListener.onGetTokenError(accessId, "\u8054\u901a" + message);
        }
    }

    @Override
    public final void requestToken(Context context, String url, String accessId,
            QuickLoginTokenListener tokenListener) {
        // Replaces the base HTTP request with the SDK's authorization-code call, which uses the
        // caller's context, the fetch timeout and code 14. The url argument is not used.
        OauthManager.getInstance(context).getAuthoriseCode(QuickLogin.fetchNumberTimeout,
                new CallbackWrapper(this, tokenListener, accessId, 14, false));
    }

    /**
     * Fills the shared MonitorReporter record with the code, accessId, z, message and the current
     * time, then uploads it immediately.
     */
    public static void logReport(UnicomLoginProvider provider, String accessId, int code, int z, String message) {
        MonitorReporter.getInstance().fillInfo(2, code, accessId, 3, z, message, System.currentTimeMillis());
        MonitorReporter.getInstance().upload();
    }

}
