/*
 * Writes a Bitmap either to a given file path or into the shared picture gallery through
 * FileUtil.saveToGallery, and turns Base64 text into a Bitmap. Failures are caught and reported as
 * false or null instead of being thrown.
 */
package com.common.frame.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

/**
 * 图片工具
 */
object BitmapUtil {

    /**
     * 保存 Bitmap：指定 path 时写入该文件（.png 为 PNG，其他为 JPEG），否则保存到相册
     */
    fun saveBitmapTofile(bitmap: Bitmap, path: String? = null): Boolean {
        return try {
            if (path == null) {
                // Without a path the image is JPEG at quality 100, named by the current
                // millisecond time, and the result is what saveToGallery returns.
                FileUtil.saveToGallery("${System.currentTimeMillis()}.jpg", "image/jpeg", false) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
            } else {
                val file = File(path)
                file.parentFile?.mkdirs()
                // Only the extension decides the format: "a/b.PNG" gives PNG, while "a/b.webp" or
                // a name with no extension is written as JPEG.
                val format = if (path.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG
                else Bitmap.CompressFormat.JPEG
                FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Base64（不含 data: 前缀）转 Bitmap，无法解码时为 null
     */
    fun base64ToBitmap(base64: String): Bitmap? {
        // Malformed Base64 returns null here. Bytes that decode but are not an image also give
        // null, from decodeByteArray.
        val bytes = try { Base64.decode(base64, Base64.DEFAULT) } catch (e: IllegalArgumentException) { return null }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
