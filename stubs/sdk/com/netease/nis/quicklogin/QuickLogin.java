// Stand-in for NetEase Yidun QuickLogin (not served by a registry): one-tap login for the number set with setStandInNumber (none set = no SIM / mobile data); the access code is "ql:" + number.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.LoginUiHelper;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    /** 没有本机号码时的提示，与没有 SIM 卡或未开移动数据的设备一致。 */
    private static final String NO_NUMBER_MSG = "未检测到SIM卡或移动数据网络未开启";

    private static QuickLogin instance;
    private static volatile String standInNumber;

    private final Handler main = new Handler(Looper.getMainLooper());
    private UnifyUiConfig uiConfig;
    private LoginUiHelper page;
    private String ydToken;

    private QuickLogin() {
    }

    /**
     * The context and business ID are ignored here; the real SDK uses the business ID to identify
     * the app to its service.
     */
    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    /** 设置本机号码（测试与演示用）；null 表示本机取不到号码。 */
    public static void setStandInNumber(String number) {
        standInNumber = number;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String number = standInNumber;
        // The token is a random hex string made on the device. In the real SDK the YDToken comes
        // from the service and is checked server side.
        String token = ydToken = UUID.randomUUID().toString().replace("-", "");
        main.post(() -> {
            if (TextUtils.isEmpty(number)) {
                listener.onGetMobileNumberError(token, NO_NUMBER_MSG);
            } else {
                listener.onGetMobileNumberSuccess(token, mask(number));
            }
        });
    }

    /** 拉起授权页；用户勾选协议并点登录后回调 token 与 accessCode（"ql:" + 号码）。 */
    public void onePass(QuickLoginTokenListener listener) {
        String number = standInNumber;
        String token = ydToken != null ? ydToken : UUID.randomUUID().toString().replace("-", "");
        main.post(() -> {
            if (TextUtils.isEmpty(number)) {
                listener.onGetTokenError(token, NO_NUMBER_MSG);
                return;
            }
            quitActivity();
            page = new LoginUiHelper(uiConfig);
            // The access code is "ql:" followed by the plain number, not the carrier token the
            // real SDK returns for the server to exchange.
            page.show(mask(number), () -> listener.onGetTokenSuccess(token, "ql:" + number), () -> {
                page = null;
                listener.onCancelGetToken();
            });
        });
    }

    public void setPrivacyState(boolean checked) {
        if (page != null) {
            page.setPrivacyState(checked);
        }
    }

    public void quitActivity() {
        if (page != null) {
            page.quit();
            page = null;
        }
    }

    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }
}
