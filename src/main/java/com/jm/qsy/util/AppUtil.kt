/*
 * Gathers app, device and distribution-channel facts from the running application (through
 * Utils.getApp()) and the Android framework, and switches components on or off. Channel lookup is
 * layered: getChannel tries the HumeSDK reader, then the MTA_CHANNEL manifest meta-data, then
 * VasDolly, and falls back to a fixed default. The vendor checks compare against getChannel's
 * result on every call. Version and IMEI lookups turn failures into -1 or an empty string instead
 * of throwing. The accessibility check reads system secure settings, and the object holds no state
 * of its own, so members can be called in any order.
 */
package com.jm.qsy.util

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.ContentValues.TAG
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.bytedance.hume.readapk.HumeSDK
import com.common.frame.extension.tryCatch
import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.Utils
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.util.Locale

/**
 * <pre>
 * description: App相關操作
 * </pre>
 */
object AppUtil {

    /**
     * 獲取 AndroidManifest 配置的 Channel
     */
    private fun getMetaDataChannel(): String {
        // Stays empty unless the whole block finishes. An absent meta-data bundle or MTA_CHANNEL
        // key throws before the assignment is reached.
        var channel = ""
        val pm = Utils.getApp().packageManager
        tryCatch {
            val packageInfo = pm.getApplicationInfo(
                Utils.getApp().packageName, PackageManager.GET_META_DATA
            )
            channel = packageInfo.metaData.get("MTA_CHANNEL")!!.toString()
        }
        return channel
    }

    /**
     * 字符串是否為null或空格(包括空格、製表符、回車符和換行符)。
     *
     * @param s The string.
     * @return `true`: 是<br></br>`false`: 否
     */
    private fun isSpace(s: String?): Boolean {
        // Null counts as blank, and an empty string skips the loop and also gives true. The loop
        // returns false at the first non-whitespace char, so a space plus a tab gives true while a
        // space plus a gives false.
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 停用一個組件
     * @param manager 管理器
     * @param componentName 組件名
     */
    fun disableComponent(manager: PackageManager, componentName: ComponentName) {
        // Skipping when already disabled avoids a redundant settings write. DONT_KILL_APP keeps
        // the app process alive when the state does change.
        if (manager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) return
        manager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * 啟用一個組件
     * @param manager 管理器
     * @param componentName 組件名
     */
    fun enableComponent(manager: PackageManager, componentName: ComponentName) {
        // Only an explicit ENABLED state short-circuits. A component still in
        // COMPONENT_ENABLED_STATE_DEFAULT gets an explicit ENABLED write, even if its manifest
        // already enables it.
        if (manager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) return
        manager.setComponentEnabledSetting(
            componentName,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    val appPackageName: String
        /**
         * 獲取應用程序包名
         *
         * @return 應用程序包名
         */
        get() = Utils.getApp().packageName

    val appVersionCode: Int
        /**
         * 獲取應用程序版本號
         *
         * @return 應用程序版本號
         */
        get() {
            val packageName = Utils.getApp().packageName
            return getAppVersionCode(packageName)
        }

    /**
     * 根據包名獲取應用程序版本號。
     *
     * @param packageName 程序包名
     * @return 版本號
     */
    fun getAppVersionCode(packageName: String): Int {
        // Blank names and unknown packages both yield -1, so callers cannot tell the two cases
        // apart.
        if (isSpace(packageName)) return -1
        return try {
            val pm = Utils.getApp().packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            pi?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    val appVersionName: String
        /**
         * 獲取應用程序版本名稱
         *
         * @return 當前應用程序版本名稱
         */
        get() {
            val packageName = Utils.getApp().packageName
            return getAppVersionName(packageName)
        }

    /**
     * 根據包名獲取應用程序版本名稱。
     *
     * @param packageName 程序包名
     * @return 版本名稱
     */
    fun getAppVersionName(packageName: String): String {
        // Mirrors getAppVersionCode but reports failure as an empty string, which also covers a
        // package with no versionName.
        if (isSpace(packageName)) return ""
        try {
            val pm = Utils.getApp().packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return pi?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 獲取渠道，依次讀取 HumeSDK、Manifest 配置與 VasDolly
     *
     * @return 如果解析為空，則返回默認值 guanfang
     */
    fun getChannel(): String {
        // Each later source is tried only when the previous result is null or empty.
        var channel: String? = HumeSDK.getChannel(Utils.getApp())
        if (TextUtils.isEmpty(channel)) {
            channel = getMetaDataChannel()
        }
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelReaderUtil.getChannel(Utils.getApp())
        }
        // This last check is stricter than isEmpty, so a whitespace-only value also becomes
        // guanfang. For example, if HumeSDK returns a single space, it passes both isEmpty checks,
        // the manifest and VasDolly are skipped, and this line replaces it with guanfang.
        if (channel.isNullOrBlank()) {
            channel = "guanfang"
        }
        // channel is non-null by this point, so the empty-string fallback is never taken.
        return channel?:""
    }

    val iMEI: String
        /**
         * 獲取IMEI
         */
        @SuppressLint("MissingPermission")
        get() {
            var imei = ""
            try {
                val tm =
                    Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // getImei is looked up and invoked reflectively. Any failure leaves the empty
                // string, for instance a missing method, a denied permission, or a null result
                // failing the String cast, since the catch block swallows every exception.
                val method = tm.javaClass.getMethod("getImei")
                imei = method.invoke(tm) as String
            } catch (e: Exception) {
            }
            return imei
        }

    /**
     * 無障礙服務是否開啟
     */
    fun isAccessibilitySettingsOn(mContext: Context, serviceClass: Class<*>): Boolean {
        var accessibilityEnabled = 0
        // Builds the packageName/canonicalName form that each entry of
        // ENABLED_ACCESSIBILITY_SERVICES is matched against.
        val service =
            mContext.packageName.toString() + "/" + serviceClass.canonicalName

        Log.i(TAG, "service:$service")

        try {
            // If the setting is missing, the exception is logged and accessibilityEnabled stays 0,
            // which leads straight to false.
            accessibilityEnabled = Settings.Secure.getInt(
                mContext.applicationContext.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
            Log.v(TAG, "accessibilityEnabled = $accessibilityEnabled")
        } catch (e: Settings.SettingNotFoundException) {
            Log.e(
                TAG,
                "Error finding setting, default accessibility to not found: "
                        + e.message
            )
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------")
            val settingValue = Settings.Secure.getString(
                mContext.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                // The setting is a colon-separated list. For example, a/a.S:b/b.T splits into
                // a/a.S and b/b.T, and each is compared to service ignoring case; the first match
                // returns true.
                mStringColonSplitter.setString(settingValue)
                while (mStringColonSplitter.hasNext()) {
                    val accessibilityService = mStringColonSplitter.next()

                    Log.v(TAG, "-------------- > accessibilityService :: $accessibilityService $service")
                    if (accessibilityService.equals(service, ignoreCase = true)) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!")
                        return true
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILITY IS DISABLED***")
        }
        return false
    }

    /**
     * 是否為華為渠道
     */
    fun isHuaWei(): Boolean {
        // Each channel check calls getChannel again, re-running the full lookup, and compares
        // exactly, so case matters.
        return TextUtils.equals(getChannel(), "huawei")
    }

    fun isViVo(): Boolean {
        return TextUtils.equals(getChannel(), "vivo")
    }

    /**
     * 是否為小米渠道
     */
    fun isXiaoMi(): Boolean {
        return TextUtils.equals(getChannel(), "xiaomi")
    }

    /**
     * 是否為小米廠商
     */
    fun isXiaoMiDevice(): Boolean {
        // Unlike the channel checks, this reads the device manufacturer and lowercases it with the
        // default locale before comparing.
        return DeviceUtil.getManufacturer().lowercase(Locale.getDefault()) == "xiaomi"
    }
}
