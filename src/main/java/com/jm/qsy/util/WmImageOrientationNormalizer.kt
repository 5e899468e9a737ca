/*
 * Turns a local file or content Uri into an upright JPEG in the app cache for upload. Each entry
 * reads EXIF and pixel bounds, picks a power-of-two sample size, decodes, bakes rotation and
 * mirroring into the pixels through applyExif, and passes the bitmap to writeUpright, which
 * compresses it, recycles the bitmaps and resets the orientation tag. The file path returns src
 * unchanged when nothing needs doing or a step fails, while the Uri path returns null.
 * readLocalBounds runs the file path and reports the resulting size.
 */
package com.jm.qsy.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.jm.qsy.MyApp
import java.io.File
import java.io.FileOutputStream
import kotlin.ranges.coerceAtLeast

object WmImageOrientationNormalizer {

    /** [fileForUpload] (Uri) 解码时的长边上限（像素）。 */
    private const val MAX_EDGE = 4096

    /**
     * 上传前标准化的默认长边上限（像素）。
     */
    const val UPLOAD_MAX_EDGE = 2048

    /**
     * 按 EXIF 把旋转/翻转烤进像素，返回**物理朝向正确**的 Bitmap。
     * 任何失败/无旋转 → 返回原 [src]。
     */
    private fun applyExif(src: Bitmap, exif: ExifInterface?): Bitmap {
        // A null EXIF, from an unreadable or absent header, counts as no transform, so the source
        // bitmap comes back as is.
        exif ?: return src
        val rotation = exif.rotationDegrees
        val flipped = exif.isFlipped
        if (rotation == 0 && !flipped) return src
        val matrix = Matrix()
        // The mirror is added before the rotation, so a flipped and rotated image is mirrored
        // first and then turned.
        if (flipped) matrix.postScale(-1f, 1f)
        if (rotation != 0) matrix.postRotate(rotation.toFloat())
        return try {
            // createBitmap sizes the output to the transformed bounds, so a 90 or 270 degree turn
            // swaps width and height. On any failure, such as running out of memory, the untouched
            // source is used.
            Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, true)
        } catch (e: Throwable) {
            src
        }
    }

    private fun recycleQuietly(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled) return
        try {
            bitmap.recycle()
        } catch (e: Throwable) {
        }
    }

    /** 使长边不超过 [MAX_EDGE] 的 2 的幂采样系数；尺寸无效时返回 null。 */
    private fun sampleSizeFor(w: Int, h: Int): Int? {
        if (w <= 0 || h <= 0) return null
        val longer = maxOf(w, h)
        var sample = 1
        // Doubles until the longer edge fits: 9000×3000 gives 9000/2 = 4500 > 4096, then 9000/4 =
        // 2250, so sample is 4.
        while (longer / sample > MAX_EDGE) sample *= 2
        return sample
    }

    /**
     * Writes a quality-92 JPEG under cache/wm_orient with a millisecond-stamped name and takes
     * ownership of both bitmaps, recycling them on success and on failure. Returns null if
     * compression fails or the file ends up missing or empty.
     */
    private fun writeUpright(decoded: Bitmap, exif: ExifInterface?): File? {
        val upright = applyExif(decoded, exif)
        val dir = File(MyApp.instance.cacheDir, "wm_orient").apply { mkdirs() }
        val out = File(dir, "upright_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(out).use { stream ->
                check(upright.compress(Bitmap.CompressFormat.JPEG, 92, stream)) { "compress failed" }
            }
            // A new bitmap from applyExif means the decoded one is freed separately; if they are
            // the same object it is recycled once below.
            if (upright !== decoded) recycleQuietly(decoded)
            recycleQuietly(upright)
            // 方向已烤进像素，把文件里的方向标记统一写回为 1，避免任何只认 EXIF 的预览/解码再次作用。
            try {
                ExifInterface(out.absolutePath).apply {
                    setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
                    saveAttributes()
                }
            } catch (e: Throwable) {
            }
            // Only a real, non-empty file counts as success; otherwise the leftover is deleted.
            out.takeIf { it.isFile && it.length() > 0L } ?: run {
                try {
                    out.delete()
                } catch (e: Throwable) {
                }
                null
            }
        } catch (e: Exception) {
            if (upright !== decoded) recycleQuietly(decoded)
            recycleQuietly(upright)
            try {
                out.delete()
            } catch (e: Throwable) {
            }
            null
        }
    }

    /**
     * 本地 [src] 上传前的像素标准化：向下采样到 **≤ [maxEdge]**、**烤进 EXIF 旋转**，
     * 写出为临时文件。无方向且无需下采样、或任何失败时原样返回 [src]。
     *
     * @param maxEdge 长边上限（px），默认 [UPLOAD_MAX_EDGE]。
     */
    fun fileForUploadBounded(src: File, maxEdge: Int = UPLOAD_MAX_EDGE): File {
        if (!src.isFile || !src.exists() || src.length() <= 0L) return src

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode reads the size without allocating pixels; an undecodable file
        // leaves it non-positive.
        BitmapFactory.decodeFile(src.absolutePath, bounds)
        val outW = bounds.outWidth
        val outH = bounds.outHeight
        if (outW <= 0 || outH <= 0) return src

        // An EXIF read failure becomes null and is treated as no rotation.
        val exif = runCatching { ExifInterface(src.absolutePath) }.getOrNull()
        val hasRotation = exif?.let { it.rotationDegrees != 0 || it.isFlipped } == true
        val needDownscale = Math.max(outW, outH) > maxEdge
        // 无方向且无需下采样：原样回传
        if (!hasRotation && !needDownscale) return src

        var sample = 1
        val longer = Math.max(outW, outH)
        // Example: longer edge 5000 and maxEdge 2048 gives sample 2, about 2500. Sampling only
        // approximates the limit; the exact scale below enforces it.
        while (longer / (sample * 2) >= maxEdge) sample *= 2

        val sampledOpts = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = runCatching {
            BitmapFactory.decodeFile(src.absolutePath, sampledOpts)
        }.getOrNull() ?: return src

        // 烤进方向后再视情况缩放（确保最终长边 ≤ maxEdge）
        var rotated = applyExif(decoded, exif)
        // Measured after rotation because a turn swaps width and height. Example: a 2500×1875
        // sample with maxEdge 2048 gives scale 0.8192 and output 2048×1536.
        val rotatedLonger = Math.max(rotated.width, rotated.height)
        if (rotatedLonger > maxEdge) {
            val scale = maxEdge.toFloat() / rotatedLonger.toFloat()
            val scaled = Bitmap.createScaledBitmap(
                rotated,
                (rotated.width * scale).toInt().coerceAtLeast(1),
                (rotated.height * scale).toInt().coerceAtLeast(1),
                true
            )
            // createScaledBitmap may return the same instance, so the old one is recycled only
            // when a new one was made.
            if (scaled !== rotated) recycleQuietly(rotated)
            rotated = scaled
        }
        // EXIF is passed as null because the orientation is already in the pixels.
        return writeUpright(rotated, null) ?: src
    }

    /** 用 [UPLOAD_MAX_EDGE] 做标准化。 */
    fun fileForUpload(src: File): File = fileForUploadBounded(src, UPLOAD_MAX_EDGE)

    /**
     * 读取本地图经 [fileForUploadBounded] 标准化（含 EXIF 烤正）后的像素宽高；无法读取时返回 null。
     */
    fun readLocalBounds(path: String): Pair<Int, Int>? {
        val src = File(path.trim())
        // The bounds come from the normalized file, so they reflect EXIF rotation and the 2048
        // limit, not the raw file.
        val prep = fileForUploadBounded(src)
        if (!prep.isFile) return null
        val bo = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(prep.absolutePath, bo)
        if (bo.outWidth <= 0 || bo.outHeight <= 0) return null
        return bo.outWidth to bo.outHeight
    }

    /**
     * [uri] 上传前的像素标准化：按长边 ≤ [MAX_EDGE] 采样解码、烤进 EXIF 旋转，导出为上传用临时文件。
     * 任何失败返回 null。
     */
    fun fileForUpload(uri: Uri): File? {
        val resolver = MyApp.instance.contentResolver
        // The Uri is opened three times because each stream is consumed: once for EXIF, once for
        // bounds and once for pixels.
        val exif = runCatching {
            resolver.openInputStream(uri)?.use { ExifInterface(it) }
        }.getOrNull()

        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
        // If the bounds read failed, the size stays non-positive and the method returns null.
        val sample = sampleSizeFor(bounds.outWidth, bounds.outHeight) ?: return null

        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        val decoded = runCatching {
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
        }.getOrNull() ?: return null
        return writeUpright(decoded, exif)
    }
}
