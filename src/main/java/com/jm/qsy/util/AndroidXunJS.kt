/*
 * Exposes app actions to JavaScript running in a WebView. Each @JavascriptInterface method either
 * returns data (an event payload as JSON, or the membership flag) or acts on whichever activity
 * ActivityManager reports as current. Every navigating method first casts that activity to
 * FragmentActivity. It silently does nothing when there is no current activity or it is of another
 * type. File saving is not done here; it is handed off by posting an event.
 */
package com.jm.qsy.util

import android.content.Intent
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.extension.postEvent
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.NetworkUtil
import com.google.gson.Gson
import com.jm.qsy.bean.EventJson
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.imei
import com.jm.qsy.constant.isMember as isCachedMember
import com.jm.qsy.constant.mac
import com.jm.qsy.constant.oaid
import com.jm.qsy.constant.userInfo
import com.jm.qsy.manager.DialogManager
import com.jm.qsy.manager.RouteManager
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.web.WebActivity
import java.util.Date

class AndroidXunJS {
    @JavascriptInterface
    fun getEventData(): String? {
        // Fills the event from cached identifiers in com.jm.qsy.constant and from live device,
        // network and app info. Fields the page does not supply are left as empty strings.
        val eventJson = EventJson(
            traceId = "",
            androidId = androidId,
            userId = userInfo.userId,
            companyCode = "h5",
            userPhone = "",
            eventName = "支付",
            eventType = "click",
            eventTag = "支付",
            eventPosition = "首頁",
            eventPageName = "",
            eventPageUrl = "",
            networkType = NetworkUtil.getNetworkType().name,
            apiVersion = DeviceUtil.getSDKVersionName(),
            appVersion = AppUtil.appVersionName,
            actionTime = Date().time.toString(),
            itemCode = "",
            headerInfo = "",
            cookie = "",
            cartNo = "",
            channelName = AppUtil.getChannel(),
            productId = "",
            deviceCode = mac,

            imei = imei,
            afid = "",
            oaid = androidId,
            brand = DeviceUtil.getManufacturer(),
            seriesNumber = DeviceUtil.getModel(),
            packageName = "com.jm.qsy",
            androidOaid = oaid,
        )
        // Starts as null, so the page receives null rather than a partial string if Gson throws;
        // the exception is only printed.
        var json: String? = null
        try {
            json = Gson().toJson(eventJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return json
    }

    @JavascriptInterface
    fun login() {
        // A missing or non-FragmentActivity current activity makes the call a no-op, and the page
        // gets no signal that nothing happened.
        val activity = ActivityManager.getCurrentActivity() as? FragmentActivity
        if (activity != null) RouteManager.login(activity)
    }

    @JavascriptInterface
    fun toAppPay() {
        val activity = ActivityManager.getCurrentActivity() as? FragmentActivity
        if (activity != null) activity.navigateTo(
            VipActivity::class.java
        )
    }

    @JavascriptInterface
    fun isMember(): Boolean {
        // Has a side effect: for a non-member it also opens VipActivity, and the page still gets
        // false back. Calling this only to read the status will therefore navigate.
        if (!isCachedMember) {
            // Non-members are sent to the VIP page
            val activity = ActivityManager.getCurrentActivity() as? FragmentActivity
            if (activity != null) activity.navigateTo(
                VipActivity::class.java
            )
        }
        return isCachedMember
    }

    @JavascriptInterface
    fun shareToFriend() {
        DialogManager.shareToFriend()
    }

    @JavascriptInterface
    fun toWebUser() {
        val webActivity = ActivityManager.getCurrentActivity() as? FragmentActivity ?: null
        if (webActivity != null) {
            // Opens the user agreement page in WebActivity with its title; the address is fixed in
            // code.
            WebActivity.startTo(
                webActivity,
                "https://api.example/agreement/userAgree.html",
                "用户协议"
            )
        }
    }

    @JavascriptInterface
    fun toAppMe() {
        val activity = ActivityManager.getCurrentActivity() as? FragmentActivity ?: null
        if (activity != null) {
            val intent = Intent(activity, MainActivity::class.java).apply {
                // NEW_TASK is added because the intent is built from whatever activity is current;
                // the extra is keyed tabName with the value mine.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("tabName", "mine")
            }
            activity.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String) {
        // The Base64 data is not decoded here. It is posted as a MessageEvent tagged h5SaveFile
        // for whichever subscriber saves it.
        postEvent(MessageEvent("h5SaveFile", base64Data))
    }
}
