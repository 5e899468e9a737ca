package com.jm.qsy.wm

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf

/** The device's gallery (MediaStore) as far as saving goes: each insert gets a file that openOutputStream writes. */
class TestGallery : ContentProvider() {
    private val files = LinkedHashMap<Uri, File>()

    /** What has been saved, in order. */
    val saved: List<File> get() = files.values.toList()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val item = ContentUris.withAppendedId(uri, files.size + 1L)
        val file = File(context!!.cacheDir, "gallery/" + values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).apply { parentFile?.mkdirs() }
        files[item] = file
        // A plain stream to the file: what openOutputStream gives the app, without Robolectric's file-descriptor shadows.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(item) { FileOutputStream(file) }
        return item
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
