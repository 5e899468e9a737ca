/*
 * Opens a WM web payment page in WebActivity from a prepare-pay JSON object. open reads payType
 * and payload. ALI_FORM passes the payload as HTML, and WX_MWEB passes it as a URL that
 * augmentWechatMwebRedirectIfNeeded may extend with a redirect_url before launch.
 */
package com.jm.qsy.pay

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.jm.qsy.constant.Constant
import com.jm.qsy.ui.web.WebActivity
import java.net.URLEncoder
import kotlin.text.Charsets

internal object WmBillingPayLauncher {

    /**
     * WM 支付宝 / 微信网页：根据 payType 拉起对应的支付页面。
     * @return 是否已拉起（false 表示参数非法，未跳转）
     */
    fun open(activity: Activity, preparePayData: JsonObject): Boolean {
        // A missing or JSON-null payType, an unknown payType, or a payload that is missing, null
        // or blank after trimming all make open return false with no page started.
        val payType = preparePayData.get("payType")?.takeIf { !it.isJsonNull }?.asString ?: return false
        val payload = preparePayData.get("payload")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
        if (payload.isEmpty()) return false
        when (payType) {
            "ALI_FORM" -> WebActivity.startWithHtml(activity, payload, "支付宝")
            "WX_MWEB" -> startWechatMweb(activity, payload)
            else -> return false
        }
        return true
    }

    private fun startWechatMweb(activity: Activity, payload: String) {
        val intent = Intent(activity, WebActivity::class.java).apply {
            putExtra("url", augmentWechatMwebRedirectIfNeeded(payload))
            putExtra("title", "微信网页版")
            putExtra("httpReferer", Constant.WECHAT_MWEB_PAGE_REFERER)
        }
        activity.startActivity(intent)
    }

    /**
     * 仅对 wx.tenpay.com 的链接追加 URL 编码后的 redirect_url；
     * 若链接已含 redirect_url 则不再拼接。
     */
    internal fun augmentWechatMwebRedirectIfNeeded(raw: String): String {
        if (!raw.contains("wx.tenpay.com", ignoreCase = true)) return raw
        if (raw.contains("redirect_url=", ignoreCase = true)) return raw
        val encodedReturn = URLEncoder.encode(
            "https://api.example/dkqsy/dist/wmPayFinish.html",
            Charsets.UTF_8.name(),
        )
        // Example: a tenpay link containing "a?x=1" gets "&redirect_url=" plus the encoded return
        // page, while one with no "?" gets "?redirect_url=" instead. Both earlier checks are
        // case-insensitive substring tests anywhere in the link.
        val separator = if (raw.contains("?")) "&" else "?"
        return raw + separator + "redirect_url=" + encodedReturn
    }
}
