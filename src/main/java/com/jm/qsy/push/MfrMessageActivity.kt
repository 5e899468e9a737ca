/*
 * Handles a click on a vendor-channel push notification: it reads the push JSON from the intent's
 * body extra, narrows it to the custom payload when after_open is go_custom, hands the result to
 * WmPushRouter and closes the activity in every case.
 */
package com.jm.qsy.push

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.jm.qsy.bean.MessageBean
import com.umeng.message.UmengNotifyClickActivity

/**
 * 厂商通道通知点击入口。
 *
 * 从 intent 的 body 中取推送 JSON；after_open 为 "go_custom" 时取其中的 custom 内容交给路由处理。
 */
class MfrMessageActivity : UmengNotifyClickActivity() {

    companion object {
        private const val TAG = "MfrMessageActivity"
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val body = intent?.getStringExtra("body")
        Log.i(TAG, "mfr click body=$body")
        if (TextUtils.isEmpty(body)) {
            finish()
            return
        }
        WmPushRouter.handleCustomPayload(this, extractCustomPayload(body!!))
        finish()
    }

    private fun extractCustomPayload(body: String): String {
        // Parse errors, a null result or a missing body all fall back to the whole raw body, as
        // does a blank custom, so the router never gets an empty string.
        return runCatching {
            val bean = Gson().fromJson(body, MessageBean::class.java)
            if (bean.body.after_open == "go_custom") {
                bean.body.custom?.trim().orEmpty().ifEmpty { body }
            } else {
                body
            }
        }.getOrDefault(body)
    }
}
