/*
 * Requests a Ghostcut material upload policy with a blocking OkHttp POST on the IO dispatcher,
 * using a JSON body of expiry seconds and file type. A client derived from the shared one
 * lengthens the timeouts. A non-2xx status becomes a ResponseThrowable carrying the HTTP code.
 * Otherwise the body text is handed to NetManager for parsing.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.common.frame.net.RetrofitHelper
import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmGhostcutVeUploadPolicy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** 获取 Ghostcut 素材上传凭证 */
internal suspend fun fetchWmGhostcutVeUploadPolicySuspend(
    expireSeconds: Int,
    materialFileType: String
): WmGhostcutVeUploadPolicy? = withContext(Dispatchers.IO) {
    val body = JsonObject().apply {
        addProperty("expireSeconds", expireSeconds)
        addProperty("materialFileType", materialFileType)
    }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    // newBuilder derives this client from the shared one. The 125 s call timeout sits just above
    // the 120 s read and write limits.
    val policyClient = RetrofitHelper.okHttpClient(HeaderInterceptor()).newBuilder()
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .callTimeout(125, TimeUnit.SECONDS)
        .build()
    val request = Request.Builder()
        .url(NetManager.hostUrl("https://api.example/wm/ghostcut/oss/upload-policy"))
        .post(body)
        .build()
    policyClient.newCall(request).execute().use { resp ->
        val text = resp.body?.string().orEmpty()
        if (!resp.isSuccessful) {
            throw ResponseThrowable(getException = null, msg = "获取上传凭证失败(${resp.code})")
        }
        NetManager.parseWmGhostcutUploadPolicyJson(text)
    }
}
