/*
 * Requests an upload policy for a source video or cover file, posting its name, content type, size
 * and kind as JSON on the IO dispatcher. The reply is checked twice, HTTP status first and then
 * the JSON code field. Only the data object is mapped to WmQsyUploadPolicy. An empty body or a
 * missing data field yields null.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.common.frame.net.RetrofitHelper
import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmQsyUploadPolicy
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun fetchWmQsyUploadPolicy(file: File, kind: String): WmQsyUploadPolicy? = withContext(Dispatchers.IO) {
    // Only kind "cover" maps to image/jpeg; every other kind, unknown ones included, is sent as
    // video/mp4.
    val contentType = when {
        kind == "cover" -> "image/jpeg"
        else -> "video/mp4"
    }
    val body = JsonObject().apply {
        addProperty("fileName", file.name.ifBlank { "upload.mp4" })
        addProperty("contentType", contentType)
        addProperty("fileSizeBytes", file.length())
        addProperty("kind", kind)
    }.toString()
        .toRequestBody("application/json; charset=utf-8".toMediaType())
    val policyClient = RetrofitHelper.okHttpClient(HeaderInterceptor()).newBuilder()
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .callTimeout(125, TimeUnit.SECONDS)
        .build()
    val request = Request.Builder()
        .url(NetManager.hostUrl("https://api.example/wm/source/upload-policy"))
        .post(body)
        .build()
    policyClient.newCall(request).execute().use { resp ->
        val text = resp.body?.string().orEmpty()
        if (!resp.isSuccessful) {
            throw ResponseThrowable(getException = null, msg = "获取上传凭证失败(${resp.code})")
        }
        val json = NetManager.gson.fromJson(text, JsonObject::class.java) ?: return@withContext null
        // The code is read as text, so numeric 0, "0" and any casing of OK count as success. A
        // missing code gives an empty string, which fails and is thrown with a null code. A code
        // such as 40001 passes its message through WmApiMessages.userMessage.
        val codeStr = json.get("code")?.asString?.trim().orEmpty()
        if (codeStr != "0" && !codeStr.equals("OK", ignoreCase = true)) {
            val msgRaw = json.get("message")?.asString.orEmpty()
            throw ResponseThrowable(
                getException = null,
                msg = WmApiMessages.userMessage(codeStr, msgRaw),
                code = codeStr.takeIf { it.isNotEmpty() }
            )
        }
        val dataEl = json.get("data") ?: return@withContext null
        NetManager.gson.fromJson(dataEl, WmQsyUploadPolicy::class.java)
    }
}
