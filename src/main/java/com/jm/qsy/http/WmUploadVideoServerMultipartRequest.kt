/*
 * Uploads a video to the main server as a multipart form on the IO dispatcher, with an optional
 * cover, duration and batch number, and parses the JSON reply into WmSourceUploadData. The custom
 * file body feeds byte counts into a local postProgress closure, which throttles them onto the
 * main thread. An optional EventListener tells the caller, also on the main thread, when the whole
 * multipart body has been sent. A non-success HTTP code becomes a ResponseThrowable.
 */
package com.jm.qsy.http

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.common.frame.bean.ResponseThrowable
import com.common.frame.net.RetrofitHelper
import com.jm.qsy.bean.wm.WmSourceUploadData

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import okio.BufferedSink

/**
 * 上传进度（按写入请求体字节统计，偏「已发往服务端」）+ [onRequestBodyEnd] 在请求体写完时回调（同一时刻 [EventListener.requestBodyEnd]）。
 */
@Throws(Exception::class)
suspend fun NetManager.wmUploadVideoServerMultipart(
    file: File,
    coverFile: File?,
    durationSec: Int?,
    batchNo: String?,
    onProgress: (bytesWritten: Long, totalBytes: Long) -> Unit,
    /** 请求体写完后回调（主线程） */
    onRequestBodyEnd: (() -> Unit)?,
): WmSourceUploadData? = withContext(Dispatchers.IO) {
    // This runs before any body or client is built, so if it throws, nothing is sent.
    ensureGlobalVideoDurationBeforeUploadForQuota(durationSec)
    val mainHandler = Handler(Looper.getMainLooper())
    // The total is clamped to 1, so an empty file still reports a final (1, 1) instead of (0, 0).
    val total = file.length().coerceAtLeast(1L)
    var lastPostMs = 0L
    val throttleMs = 200L
    fun postProgress(written: Long) {
        val safe = written.coerceIn(0L, total)
        val now = SystemClock.uptimeMillis()
        // A post goes out when 200 ms have passed since the last one or when the count reaches
        // total. For example, chunks at 1000, 1100 and 1250 ms post at 1000 and 1250 only.
        if (safe >= total || now - lastPostMs >= throttleMs) {
            lastPostMs = now
            mainHandler.post { onProgress(safe, total) }
        }
    }
    val fileBody = object : RequestBody() {
        override fun contentLength(): Long = file.length()
        override fun contentType(): MediaType? = "video/*".toMediaTypeOrNull()
        // Each call of writeTo reopens the file and restarts the count at zero.
        override fun writeTo(sink: BufferedSink) {
            var written = 0L
            FileInputStream(file).use { ins ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = ins.read(buffer)
                    if (read == -1) break
                    sink.write(buffer, 0, read)
                    written += read
                    postProgress(written)
                }
            }
            // 末尾保证 100%
            postProgress(total)
        }
    }
    val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", file.name.ifBlank { "upload.mp4" }, fileBody)
    // The cover is attached only if it exists and is non-empty, and it is always labelled
    // image/jpeg whatever its extension.
    coverFile?.takeIf { it.exists() && it.length() > 0L }?.let { cf ->
        val coverBody = cf.asRequestBody(
            "image/jpeg".toMediaTypeOrNull(),
        )
        multipart.addFormDataPart("cover", cf.name.ifBlank { "cover.jpg" }, coverBody)
    }
    durationSec?.takeIf { it > 0 }?.let { multipart.addFormDataPart("durationSec", it.toString()) }
    batchNo?.trim()?.takeIf { it.isNotEmpty() }?.let {
        multipart.addFormDataPart("batchNo", it)
    }
    val requestBody = multipart.build()
    val client = RetrofitHelper.okHttpClient(HeaderInterceptor()).newBuilder()
        .writeTimeout(30, TimeUnit.MINUTES)
        .readTimeout(30, TimeUnit.MINUTES)
        .callTimeout(35, TimeUnit.MINUTES)
        .connectTimeout(30, TimeUnit.SECONDS)
        .apply {
            // The listener is installed only when a callback is given, and on this copy it
            // replaces any event listener the base client had.
            onRequestBodyEnd?.let { end ->
                eventListener(object : EventListener() {
                    override fun requestBodyEnd(call: Call, byteCount: Long) {
                        mainHandler.post { end() }
                    }
                })
            }
        }
        .build()
    val request = Request.Builder()
        .url(hostUrl("https://api.app.example/wm/source/upload"))
        .post(requestBody)
        .build()
    // The blocking execute runs on the IO dispatcher, and the parsed result becomes the value of
    // withContext.
    client.newCall(request).execute().use { resp ->
        val text = resp.body?.string().orEmpty()
        if (!resp.isSuccessful) {
            throw ResponseThrowable(null, "上传失败(${resp.code})")
        }
        parseWmSourceUploadJson(text)
    }
}
