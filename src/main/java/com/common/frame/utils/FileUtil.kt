/*
 * Deletes directory trees and saves images from URLs into the device gallery. Image saving
 * downloads through Glide on the IO dispatcher and reads the real image type from the downloaded
 * file. It then hands a writer lambda to saveToGallery. From Android Q onward saveToGallery uses a
 * MediaStore insert; before Q it writes a file in the public directory and starts a media scan.
 * BitmapUtil and DownloadUtil pass their own writers to the same saveToGallery.
 */
package com.common.frame.utils

import android.content.ContentValues
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.OutputStream

/**
 * 文件工具：删除目录、保存图片到相册
 */
object FileUtil {

    /**
     * 删除目录及其中所有文件
     */
    fun deleteDir(path: String) {
        // deleteRecursively also removes a single file, and a missing path does nothing. Its
        // Boolean result is not passed on.
        File(path).deleteRecursively()
    }

    /**
     * 下载图片并保存到相册，结果以 toast 提示，callback 在主线程回调
     */
    fun saveImgToLocal(url: String?, callback: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            val success = withContext(Dispatchers.IO) { saveImage(url) }
            ToastUtils.show(if (success) "保存成功" else "保存失败")
            callback?.invoke(success)
        }
    }

    /**
     * 依次保存多张图片，全部完成后提示一次
     */
    fun saveImgListToLocal(list: List<String>) {
        CoroutineScope(Dispatchers.Main).launch {
            // map runs before all, so every image is attempted even after a failure. One failure
            // turns the single toast into failure, and an empty list counts as success.
            val success = withContext(Dispatchers.IO) { list.map { saveImage(it) }.all { it } }
            ToastUtils.show(if (success) "保存成功" else "保存失败")
        }
    }

    private fun saveImage(url: String?): Boolean {
        return try {
            // The blocking get on Glide's future is why callers run this on the IO dispatcher. The
            // result is a local file holding the downloaded image.
            val file = Glide.with(Utils.getApp()).asFile().load(url).submit().get()
            // With inJustDecodeBounds only the header is read, so outMimeType is filled without
            // allocating pixels.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.absolutePath, options)
            val mimeType = options.outMimeType ?: "image/jpeg"
            // The extension follows the detected type: image/png gives a name ending in .png. An
            // unreadable header falls back to image/jpeg and a .jpeg ending.
            val name = "${System.currentTimeMillis()}.${mimeType.substringAfter('/')}"
            saveToGallery(name, mimeType, false) { out -> file.inputStream().use { it.copyTo(out) } }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 写入系统相册（图片到 Pictures，视频到 Movies）
     */
    internal fun saveToGallery(name: String, mimeType: String, isVideo: Boolean, write: (OutputStream) -> Unit): Boolean {
        val app = Utils.getApp()
        val dirName = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        // From Android Q the item is created through MediaStore with a relative directory, so no
        // file path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, dirName)
            }
            val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // A null insert or a null stream ends the save with false. Exceptions thrown by write
            // reach the caller's catch.
            val uri = app.contentResolver.insert(collection, values) ?: return false
            val out = app.contentResolver.openOutputStream(uri) ?: return false
            out.use(write)
            return true
        }
        // Before Q the public directory is created if missing and the file is written there
        // directly.
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(dirName).apply { mkdirs() }
        val file = File(dir, name)
        file.outputStream().use(write)
        // The scan makes the file visible to gallery apps. It runs asynchronously with no
        // callback, so true is returned without waiting for it.
        MediaScannerConnection.scanFile(app, arrayOf(file.absolutePath), arrayOf(mimeType), null)
        return true
    }
}
