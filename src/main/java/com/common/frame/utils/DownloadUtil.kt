/*
 * Downloads a video over HTTP on the IO dispatcher and streams the body straight into the shared
 * Movies collection through FileUtil.saveToGallery. It then reports success on the main thread.
 * Exceptions, non-successful responses and a failed gallery insert all become false.
 */
package com.common.frame.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 视频下载到相册
 */
object DownloadUtil {
    /**
     * One client, built on first use, serves every download.
     */
    private val client by lazy { OkHttpClient() }

    /**
     * 下载 url 指向的视频并保存到相册，callback 在主线程回调是否成功
     */
    fun downloadFile(url: String?, callback: (Boolean) -> Unit = {}) {
        CoroutineScope(Dispatchers.Main).launch {
            val success = withContext(Dispatchers.IO) {
                try {
                    // A null url becomes an empty string, which OkHttp's request builder rejects
                    // with an exception, so the catch below yields false.
                    client.newCall(Request.Builder().url(url.orEmpty()).build()).execute().use { response ->
                        val body = response.body
                        if (!response.isSuccessful || body == null) {
                            false
                        } else {
                            FileUtil.saveToGallery("${System.currentTimeMillis()}.mp4", "video/mp4", true) {
                                body.byteStream().copyTo(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            // This runs back on the main dispatcher, because withContext returns to the context
            // that launched it.
            callback(success)
        }
    }
}
