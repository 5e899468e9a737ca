/*
 * Serialises the source id, process type and optional fields to JSON and posts it from
 * Dispatchers.IO, bypassing apiService. A non-2xx status throws ResponseThrowable carrying the
 * code; any other response text goes to NetManager.parseWmProcessJson.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.common.frame.net.RetrofitHelper
import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmSourceProcessData
import com.jm.qsy.bean.wm.WmSubtitleRegion
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * /wm/source/process，使用单独配置了较长超时的 OkHttpClient 同步请求。
 */
suspend fun wmSourceProcessSuspend(
    sourceId: Long,
    processType: String,
    durationSec: Int?,
    subtitleRegion: WmSubtitleRegion?,
): WmSourceProcessData? = withContext(Dispatchers.IO) {
    val root = JsonObject().apply {
        addProperty("sourceId", sourceId)
        addProperty("processType", processType)
        // A null durationSec or subtitleRegion leaves the key out entirely rather than sending
        // JSON null.
        durationSec?.let { addProperty("durationSec", it) }
        subtitleRegion?.let { add("subtitleRegion", it.toJsonObject()) }
    }
    val body = root.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    // Derived from the shared client; callTimeout of 17 minutes caps the whole call just above the
    // 16-minute read wait.
    val client = RetrofitHelper.okHttpClient(HeaderInterceptor()).newBuilder()
        .readTimeout(16, TimeUnit.MINUTES)
        .writeTimeout(1, TimeUnit.MINUTES)
        .callTimeout(17, TimeUnit.MINUTES)
        .build()
    val request = Request.Builder()
        .url(NetManager.hostUrl("https://api.service.example/wm/source/process"))
        .post(body)
        .build()
    // The body is read before the status check, so even failed responses are consumed, and use
    // closes the response either way.
    client.newCall(request).execute().use { resp ->
        val text = resp.body?.string().orEmpty()
        if (!resp.isSuccessful) {
            throw ResponseThrowable(null, "请求失败(${resp.code})")
        }
        NetManager.parseWmProcessJson(text)
    }
}
