/*
 * Initialises the TTAdSdk ad SDK once per process and then starts it, posting an "adLoad"
 * MessageEvent on the MessageBus when start succeeds, fails or is called again. init must run
 * before start: it stores the application context in sContext, runs a reflective BDAdConfig setup,
 * builds the TTAdConfig (mediation, privacy controller, optional asset config) and then sets
 * sInit. start checks sInit and uses sStart so only one TTAdSdk.start call is made at a time. The
 * fail callback clears sStart so a later start call can try again.
 */
package com.jm.qsy.ad;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.common.frame.bean.MessageEvent;
import com.common.frame.utils.Res;
import com.jm.qsy.R;
import com.jm.qsy.constant.CacheStoreKt;
import com.jm.qsy.util.AppUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.MessageBus;

import org.json.JSONObject;

public class TTAdManagerHolder {
    private static final String TAG = "TTAdManagerHolder";

    /**
     * Application context stored by init. buildConfig reads it to open the asset, and
     * readAssetAsJsonObject returns null while it is still null.
     */
    private static Context sContext;
    /**
     * Set only after TTAdSdk.init returns and never reset, so every later init call just logs and
     * returns.
     */
    private static boolean sInit;
    /**
     * True while a TTAdSdk.start call is pending or after it succeeded; only the fail callback
     * sets it back to false.
     */
    private static boolean sStart;

    /**
     * The local mediation config is optional: a missing or unparsable asset gives null or an
     * exception, both ignored, so the SDK is configured without it. sContext must already be set,
     * which init ensures.
     */
    private static TTAdConfig buildConfig() {
        MediationConfig.Builder use = new MediationConfig.Builder()
                .setMediationConfigUserInfoForSegment(getUserInfoForSegment());
        try {
            JSONObject readAssetAsJsonObject = readAssetAsJsonObject(sContext, "site_config_YOUR_PANGLE_APP_ID");
            if (readAssetAsJsonObject != null) {
                use.setCustomLocalConfig(readAssetAsJsonObject);
            }
        } catch (Throwable unused) {
        }
        // appName comes from the R.string.app_name resource; mediation is on, debug and
        // multi-process support are off, and the mediation config and privacy controller built
        // here are attached last.
        return new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName(Res.INSTANCE.getString(R.string.app_name))
                .debug(false)
                .useMediation(true)
                .supportMultiProcess(false)
                .allowShowNotify(true)
                .directDownloadNetworkType(4, 6, 5, 3, 2)
                .customController(getTTCustomController())
                .setMediationConfig(use.build())
                .build();
    }

    /**
     * Returns TTAdSdk's ad manager directly and does not check sInit.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Privacy controller for the SDK: every isCanUse* method answers false, while OAID, Android ID
     * and MAC are supplied from CacheStoreKt getters.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return CacheStoreKt.getOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUseMessage() {
                return false;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return CacheStoreKt.getAndroidId();
            }

            @Override
            public String getMacAddress() {
                return CacheStoreKt.getMac();
            }

            // A new map is built on each call: the two string switches are "0", and the app-list
            // and running-app flags are Boolean.FALSE.
            @Override
            public Map<String, Object> userPrivacyConfig() {
                HashMap map = new HashMap();
                map.put("mcod", "0");
                map.put("installUninstallListen", "0");
                Boolean bool = Boolean.FALSE;
                map.put("isCanGetInstallAppList", bool);
                map.put("isCanGetRunningApps", bool);
                return map;
            }

            // OAID use is off and both custom lists are empty. The two ad flags mirror each other:
            // when CacheStoreKt.isCloseIndividuation() is true, isLimitPersonalAds returns true
            // and isProgrammaticRecommend false, and the reverse when it is false.
            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isCanUseOaid() {
                        return false;
                    }

                    @Override // com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
                    public List<String> getCustomAppList() {
                        return new ArrayList();
                    }

                    @Override // com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
                    public List<String> getCustomDevImeis() {
                        return new ArrayList();
                    }

                    @Override // com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
                    public boolean isLimitPersonalAds() {
                        return CacheStoreKt.isCloseIndividuation();
                    }

                    @Override // com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
                    public boolean isProgrammaticRecommend() {
                        return !CacheStoreKt.isCloseIndividuation();
                    }
                };
            }
        };
    }

    /**
     * Segments mediation users by the channel from AppUtil.
     */
    private static MediationConfigUserInfoForSegment getUserInfoForSegment() {
        MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment = new MediationConfigUserInfoForSegment();
        mediationConfigUserInfoForSegment.setChannel(AppUtil.INSTANCE.getChannel());
        return mediationConfigUserInfoForSegment;
    }

    /**
     * Only the first call does work. sInit is set after TTAdSdk.init returns, so if that call
     * throws, a later init runs again.
     */
    public static void init(Context context) {
        if (sInit) {
            Log.d(TAG, "您已经初始化过了");
            return;
        }
        // Stored before buildConfig runs, because buildConfig reads sContext to open the asset.
        sContext = context.getApplicationContext();
        // 禁用百度ADN的安装/卸载监听
        preinitBaiduAd(context);
        TTAdSdk.init(context, buildConfig());
        sInit = true;
        Log.d(TAG, "初始化成功");
    }

    /**
     * Posts an "adLoad" event with no payload; start sends it on success, on failure and on repeat
     * calls while sStart is true.
     */
    private static void postMsg() {
        MessageBus.getDefault().post(new MessageEvent("adLoad", null));
    }

    /**
     * Creates a BDAdConfig.Builder by reflection, sets two extra params to "false" and calls build
     * with the application context. Any Throwable, including a missing class or method at run
     * time, is caught and only logged, so init continues.
     */
    private static void preinitBaiduAd(Context context) {
        try {
            Class cls = BDAdConfig.Builder.class;
            Object newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            Class[] clsArr = {String.class, String.class};
            Method method = cls.getMethod("putExtraParam", clsArr);
            method.invoke(newInstance, new Object[]{"pk_change_rc", "false"});
            method.invoke(newInstance, new Object[]{"mi_market_rc", "false"});
            cls.getMethod("build", new Class[]{Context.class}).invoke(newInstance, new Object[]{context.getApplicationContext()});
            Log.d(TAG, "百度ADN合规配置完成: 已禁用安装/卸载监听");
        } catch (Throwable th) {
            Log.w(TAG, "百度ADN合规配置跳过: " + th.getMessage());
        }
    }

    /**
     * Returns null when context is null or when opening, reading or parsing throws.
     */
    private static JSONObject readAssetAsJsonObject(Context context, String str) {
        if (context == null) {
            return null;
        }
        try {
            InputStream open = context.getAssets().open(str);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open));
            StringBuilder sb = new StringBuilder();
            // Lines are appended without separators until readLine returns null at end of stream;
            // the joined text is then parsed.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb.append(readLine);
                } else {
                    bufferedReader.close();
                    open.close();
                    return new JSONObject(sb.toString());
                }
            }
        } catch (Throwable th) {
            Log.e(TAG, "读取本地配置失败: " + th.getMessage());
            return null;
        }
    }

    /**
     * Three cases: not initialised logs and returns with no event; sStart already true posts
     * adLoad at once; otherwise sStart is set before TTAdSdk.start, so a call arriving before the
     * callback does not start the SDK again.
     */
    public static void start() {
        if (!sInit) {
            Log.d(TAG, "还没初始化SDK，请先进行初始化");
            return;
        }
        if (sStart) {
            postMsg();
            return;
        }
        sStart = true;
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int i, String str) {
                // Clearing sStart lets a later start() retry, and the event is still posted so
                // listeners are notified of failure too.
                TTAdManagerHolder.sStart = false;
                TTAdManagerHolder.postMsg();
                Log.i(TTAdManagerHolder.TAG, "fail:  code = " + i + " msg = " + str);
            }

            @Override
            public void success() {
                Log.i(TTAdManagerHolder.TAG, "success: " + TTAdSdk.isSdkReady());
                TTAdManagerHolder.postMsg();
            }
        });
    }
}
