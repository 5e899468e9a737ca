/*
 * Receives the results that the WeChat SDK delivers back to the app. onCreate passes the launching
 * intent to the shared API object in MyApp, which calls back onReq or onResp on this activity.
 * onResp turns the result code into a toast or a bus event, and every one of its branches closes
 * the activity.
 */
package com.jm.qsy.wxapi

import android.app.Activity
import android.os.Bundle
import app.device.MessageBus
import com.common.frame.bean.MessageEvent
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ?. call skips handling when MyApp.wxApi is null, so neither callback runs for that
        // intent.
        MyApp.wxApi?.handleIntent(intent, this)
    }

    override fun onReq(baseResp: BaseReq) {}

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.errCode) {
            // Denied and cancelled results each show a toast. Only ERR_OK with the "login"
            // transaction posts anything to MessageBus.
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastUtils.show("请同意使用微信登录")
                finish()
            }

            BaseResp.ErrCode.ERR_OK ->
                when (baseResp.transaction) {
                    // The login result carries the auth code, which is handed on as a "wxCode" event.
                    "login" -> {
                        MessageBus.getInstance()
                            .post(MessageEvent("wxCode", (baseResp as SendAuth.Resp).code))
                        finish()
                    }

                    "weChatMoments",
                    "weChatMessage" -> finish()

                    else -> finish()
                }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastUtils.show("微信登录失败")
                finish()
            }

            else -> finish()
        }

    }
}
