/*
 * Uploads a local file to an OSS bucket with STS temporary credentials and wraps the SDK's
 * blocking putObject in a suspending call. uploadFile first checks the policy fields and the file.
 * It then builds a client, attaches a throttled progress callback and runs the upload on a new
 * background thread that resumes the coroutine. Progress and onRequestBodyEnd are posted to the
 * main thread. Success or failure resumes the caller.
 */
package com.jm.qsy.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.bean.wm.WmQsyUploadPolicy
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * App 端直传 OSS：使用阿里云 Android SDK 经 STS 上传。
 */
object WmQsyOssDirectUploader {

    private fun normalizeEndpoint(raw: String?): String {
        var ep = raw?.trim().orEmpty()
        if (ep.startsWith("https://")) ep = ep.substring(8)
        if (ep.startsWith("http://")) ep = ep.substring(7)
        return ep.trimEnd('/')
    }

    /**
     * @param onRequestBodyEnd putObject 返回后在主线程回调。
     */
    suspend fun uploadFile(
        context: Context,
        file: File,
        policy: WmQsyUploadPolicy,
        contentType: String = "video/mp4",
        onProgress: (sent: Long, total: Long) -> Unit,
        onRequestBodyEnd: (() -> Unit)? = null,
    ) = suspendCancellableCoroutine<Unit> { cont ->
        val sts = policy.sts
        val bucket = policy.bucket?.trim().orEmpty()
        val token = sts?.securityToken?.trim().orEmpty()
        val objectKey = policy.objectKey?.trim().orEmpty()
        val endpoint = normalizeEndpoint(policy.endpoint)
        val accessKeyId = sts?.accessKeyId?.trim().orEmpty()
        val accessKeySecret = sts?.accessKeySecret?.trim().orEmpty()
        // If any required field is missing or blank, the call fails with a ResponseThrowable
        // before any network work, and the return ends the block.
        if (bucket.isEmpty() || objectKey.isEmpty() || endpoint.isEmpty() ||
            accessKeyId.isEmpty() || accessKeySecret.isEmpty() || token.isEmpty()
        ) {
            cont.resumeWithException(ResponseThrowable(null, "上传凭证不完整"))
            return@suspendCancellableCoroutine
        }
        // Rejects a missing path, a directory or a zero-length file.
        if (!file.isFile || file.length() <= 0L) {
            cont.resumeWithException(ResponseThrowable(null, "视频文件无效"))
            return@suspendCancellableCoroutine
        }

        val mainHandler = Handler(Looper.getMainLooper())
        val total = file.length().coerceAtLeast(1L)
        // Holds the uptime of the last posted update and is shared by the SDK progress callback
        // and the final postProgress call.
        var lastProgressPostUptime = 0L
        // 进度回调节流：到达末尾时必发，否则间隔至少 200ms
        fun postProgress(sent: Long) {
            val s = sent.coerceIn(0L, total)
            val now = SystemClock.uptimeMillis()
            val atEnd = s >= total
            // For example, a partial update 150 ms after the last post is dropped, but sent equal
            // to total is always posted.
            if (!atEnd && now - lastProgressPostUptime < 200L) return
            lastProgressPostUptime = now
            mainHandler.post { onProgress(s, total) }
        }

        val ossConfig = ClientConfiguration().apply {
            connectionTimeout = 60_000
            socketTimeout = 120_000
            maxConcurrentRequest = 2
            maxErrorRetry = 2
        }
        val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token)
        val client = OSSClient(context.applicationContext, endpoint, credentialProvider, ossConfig)
        val request = PutObjectRequest(bucket, objectKey, file.absolutePath)
        // When the SDK reports a total of zero or less, the file length is used instead, and
        // current is capped at that total.
        request.progressCallback = OSSProgressCallback<PutObjectRequest> { _, current, totalSize ->
            val tot = if (totalSize <= 0L) total else totalSize
            postProgress(current.coerceAtMost(tot))
        }

        cont.invokeOnCancellation {
            // 同步 putObject 不做中断
        }

        // putObject blocks, so it runs on its own thread, and the continuation is resumed from
        // there.
        Thread {
            try {
                val result = client.putObject(request)
                // Posts a final full-progress update, which the throttle never drops, before
                // onRequestBodyEnd.
                postProgress(total)
                mainHandler.post { onRequestBodyEnd?.invoke() }
                // Only 2xx codes count as success. Any other code fails with the code in the
                // message.
                if (result.statusCode in 200..299) {
                    cont.resume(Unit)
                } else {
                    cont.resumeWithException(ResponseThrowable(null, "OSS上传失败(${result.statusCode})"))
                }
            } catch (e: Exception) {
                // Uses the exception message when it is not blank, otherwise a generic failure
                // text.
                val msg = e.message?.takeIf { it.isNotBlank() } ?: "OSS上传失败"
                cont.resumeWithException(ResponseThrowable(null, msg))
            }
        }.start()
    }
}
