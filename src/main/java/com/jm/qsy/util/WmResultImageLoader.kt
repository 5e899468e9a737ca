package com.jm.qsy.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object WmResultImageLoader {

    /**
     * Built once and reused by every remote read in readBytes.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .build()

    fun loadPreview(
        scope: CoroutineScope,
        imageView: ImageView,
        url: String?,
        maxWidth: Int,
        maxHeight: Int,
        onSuccess: (() -> Unit)? = null,
        onFailed: ((Throwable?) -> Unit)? = null
    ) {
        val src = url?.trim().orEmpty()
        if (src.isEmpty()) {
            onFailed?.invoke(null)
            return
        }
        // Clamping to 1 keeps the sampling loop's targets positive when a zero or negative size is
        // passed.
        val reqW = maxWidth.coerceAtLeast(1)
        val reqH = maxHeight.coerceAtLeast(1)
        scope.launch {
            try {
                val bytes = withContext(Dispatchers.IO) { readBytes(src) }
                // A missing file or a response without a body yields an empty array, which this
                // turns into an onFailed call.
                if (bytes.isEmpty()) throw IOException("empty_image_bytes")
                val bitmap = withContext(Dispatchers.IO) {
                    decodeSampled(bytes, reqW, reqH)
                } ?: throw IOException("decode_failed")
                withContext(Dispatchers.Main) {
                    if (imageView.context == null) return@withContext
                    imageView.setImageBitmap(bitmap)
                    onSuccess?.invoke()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailed?.invoke(e)
                }
            }
        }
    }

    private fun readBytes(source: String): ByteArray {
        // Only these two prefixes go over the network; any other text is read as a local file.
        val isRemote = source.startsWith("http://") || source.startsWith("https://")
        if (isRemote) {
            val request = Request.Builder().url(source).get().build()
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("http_${response.code}")
                }
                return response.body?.bytes() ?: ByteArray(0)
            }
        }
        val realPath = if (source.startsWith("file://")) {
            // Uri.path decodes percent escapes; if it is blank, the raw text after the prefix is
            // used.
            val uriPath = Uri.parse(source).path?.trim().orEmpty()
            uriPath.ifBlank { source.removePrefix("file://") }
        } else {
            source
        }
        val file = File(realPath)
        // A missing path or a directory gives an empty array, not an exception.
        return if (file.isFile) file.readBytes() else ByteArray(0)
    }

    // Samples down to about twice the requested size, keeping the longest side at most 4096 px.
    private fun decodeSampled(bytes: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap? {
        // This first pass reads only the dimensions, without allocating pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // For a 4000x3000 image and a 500x500 request, sample goes 1, 2, 4, and stops at 4, where
        // the sides are 1000 and 750.
        while (bounds.outWidth / sample > reqWidth * 2 || bounds.outHeight / sample > reqHeight * 2) {
            sample *= 2
        }
        var adjusted = sample
        val maxDecode = maxOf(bounds.outWidth, bounds.outHeight)
        // With that example, 4000 / 4 = 1000 is within 4096, so adjusted stays 4.
        while (maxDecode / adjusted > 4096) {
            adjusted *= 2
        }
        val options = BitmapFactory.Options().apply {
            inSampleSize = adjusted.coerceAtLeast(1)
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }
}
