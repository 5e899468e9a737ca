/*
 * Checks a processed image at a remote URL against the local source before it is accepted.
 * validateRemoteResult takes the source size from WmImageOrientationNormalizer and downloads the
 * result through a shared OkHttp client on the IO dispatcher. It rejects a result that is tiny,
 * undecodable, far smaller in area than the source, or almost entirely dark or transparent. The
 * first failing check's message is returned, and null means the result passed.
 */
package com.jm.qsy.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * 对处理后 URL 做轻量校验：原图尺寸、结果图下载、大小、格式、面积比例以及是否几乎全黑。
 */
object WmImageResultValidator {

    /**
     * This is the edge limit for the small bitmap used by the darkness check.
     */
    private const val MAX_SAMPLE = 96
    private const val DARK_LUMA_THRESHOLD = 20

    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * @return 若检测为无效结果则返回人可读错误说明；有效返回 null
     */
    suspend fun validateRemoteResult(
        sourcePath: String,
        resultUrl: String,
    ): String? = withContext(Dispatchers.IO) {
        val source = WmImageOrientationNormalizer.readLocalBounds(sourcePath.trim())
            ?: return@withContext "无法读取原图尺寸"
        val (sw, sh) = source
        val bytes = download(resultUrl.trim()) ?: return@withContext "结果图下载失败"
        // Under 256 bytes is treated as too small to be a real image.
        if (bytes.size < 256) {
            return@withContext "结果图文件过小"
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val ow = bounds.outWidth
        val oh = bounds.outHeight
        if (ow <= 0 || oh <= 0) {
            return@withContext "结果图格式无效"
        }
        val sourceArea = sw.toLong() * sh.toLong()
        val resultArea = ow.toLong() * oh.toLong()
        // Fails when the result area is under 12% of the source: a 2000×1500 source needs at least
        // 360,000 pixels, so a 600×500 result (300,000) is rejected.
        if (sourceArea > 0 && resultArea < sourceArea * 12 / 100) {
            return@withContext "结果图尺寸异常，请先裁剪图片后重试"
        }
        val sampled = decodeSample(bytes, MAX_SAMPLE, MAX_SAMPLE)
            ?: return@withContext "结果图解码失败"
        if (isMostlyUniformDark(sampled)) {
            return@withContext "处理结果无效（返回黑图），请重试或先裁剪图片"
        }
        null
    }

    private fun download(url: String): ByteArray? {
        // Only http and https URLs are fetched; any other URL, a network error, a non-2xx status
        // or an empty body yields null.
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null
        val response = try {
            client.newCall(Request.Builder().url(url).get().build()).execute()
        } catch (e: Exception) {
            return null
        }
        return try {
            response.use { resp ->
                if (!resp.isSuccessful) return@use null
                resp.body?.bytes()?.takeIf { it.isNotEmpty() }
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun decodeSample(bytes: ByteArray, maxW: Int, maxH: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        val ow = bounds.outWidth
        val oh = bounds.outHeight
        if (ow <= 0 || oh <= 0) return null
        var sample = 1
        // Doubles until both edges fit: 1000×800 with a 96 limit gives sample 16, about 62×50.
        while (ow / sample > maxW || oh / sample > maxH) sample *= 2
        val opts = BitmapFactory.Options().apply { inSampleSize = sample.coerceAtLeast(1) }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
    }

    private fun isMostlyUniformDark(bitmap: Bitmap): Boolean {
        // Samples a grid of about 24 points per axis: a 96×96 bitmap uses step 4, giving 576
        // points, and fails when 547 of them are dark or transparent.
        val stepX = max(1, bitmap.width / 24)
        val stepY = max(1, bitmap.height / 24)
        var total = 0
        var dark = 0
        for (x in 0 until bitmap.width step stepX) {
            for (y in 0 until bitmap.height step stepY) {
                total++
                val a = Color.alpha(bitmap.getPixel(x, y))
                val r = Color.red(bitmap.getPixel(x, y))
                val g = Color.green(bitmap.getPixel(x, y))
                val b = Color.blue(bitmap.getPixel(x, y))
                // Uses a plain average of the channels rather than weighted luma; a pixel counts
                // as dark below 20 or when its alpha is under 8.
                val luma = (r + g + b) / 3
                if (a < 8 || luma < DARK_LUMA_THRESHOLD) dark++
            }
        }
        if (total == 0) return false
        // 至少 95% 的采样点为透明或暗像素
        return dark >= total * 95 / 100
    }
}
