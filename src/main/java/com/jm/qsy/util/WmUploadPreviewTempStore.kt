/*
 * Copies local video files into a "wm_upload_preview" subfolder of the app cache and tracks each
 * copy under a positive key. Each copy is recorded in three places: an in-memory concurrent map, a
 * private SharedPreferences file keyed by the key's decimal string, and the file name pattern
 * "preview_<key>.<ext>". stage writes the copy and records it in the map and preferences. pathFor
 * checks the map, then preferences, then scans the folder, refilling the map and preferences on a
 * hit and dropping entries whose file is gone or empty. release and releaseAll delete files and
 * clear all three records, and items map to keys through sourceId, falling back to id.
 */
package com.jm.qsy.util

import android.content.Context

import com.jm.qsy.MyApp
import com.jm.qsy.bean.wm.WmWorkspaceItem

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object WmUploadPreviewTempStore {

    private const val DIR_NAME = "wm_upload_preview"
    private const val PREFS_NAME = "wm_upload_preview_paths"
    /**
     * Holds only paths seen in this process, and isManagedPath reads only this map, so a copy from
     * an earlier run counts as managed only after pathFor or stage has loaded it.
     */
    private val pathsByKey = ConcurrentHashMap<Long, String>()

    private fun appContext(): Context = MyApp.instance.applicationContext

    fun cacheDir(context: Context): File =
        File(context.applicationContext.cacheDir, DIR_NAME).apply { mkdirs() }

    private fun deleteFileQuietly(path: String?) {
        val p = path?.trim().orEmpty()
        if (p.isEmpty()) return
        runCatching { File(p).delete() }
    }

    private fun readPersistedPath(context: Context, sourceId: Long): String? {
        val path = context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(sourceId.toString(), null)
            ?.trim()
            .orEmpty()
        if (path.isEmpty()) return null
        // A stored path whose file is missing or empty is removed, so the next lookup goes
        // straight to the folder scan.
        if (!File(path).isFile || File(path).length() <= 0L) {
            clearPersistedPath(context, sourceId)
            return null
        }
        pathsByKey[sourceId] = path
        return path
    }

    /**
     * The map is updated at once, while the preferences write is queued by apply.
     */
    private fun rememberPath(context: Context, sourceId: Long, path: String) {
        pathsByKey[sourceId] = path
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(sourceId.toString(), path)
            .apply()
    }

    private fun clearPersistedPath(context: Context, sourceId: Long) {
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(sourceId.toString())
            .apply()
    }

    /** 从缓存目录按文件名前缀恢复 */
    private fun rediscoverOnDisk(sourceId: Long): String? {
        val dir = runCatching { cacheDir(appContext()) }.getOrNull() ?: return null
        // The trailing dot keeps key 12 from matching "preview_123.mp4".
        val prefix = "preview_$sourceId."
        return dir.listFiles()
            ?.asSequence()
            ?.filter { it.isFile && it.name.startsWith(prefix) && it.length() > 0L }
            ?.map { it.absolutePath }
            ?.firstOrNull()
    }

    /**
     * 复制到本地缓存，同源素材仅保存一份
     * @param key [WmWorkspaceItem.sourceId] 或 [WmWorkspaceItem.id]
     */
    fun stage(context: Context, sourcePath: String, key: Long): String? {
        if (key <= 0L) return null
        val source = File(sourcePath.trim())
        if (!source.isFile || source.length() <= 0L) return null
        // A source with no extension, such as "/a/clip" with key 7, is copied to "preview_7.mp4".
        val ext = source.extension.ifBlank { "mp4" }
        val target = File(cacheDir(context), "preview_${key}.$ext")
        // Only lengths are compared, so an existing copy of the same size is reused without
        // reading either file.
        if (target.isFile && target.length() == source.length()) {
            rememberPath(context.applicationContext, key, target.absolutePath)
            return target.absolutePath
        }
        return try {
            source.copyTo(target, overwrite = true)
            rememberPath(context.applicationContext, key, target.absolutePath)
            target.absolutePath
        } catch (e: Exception) {
            // The partly written target is removed on failure, and nothing is recorded for the
            // key.
            runCatching { target.delete() }
            null
        }
    }

    fun pathForItem(item: WmWorkspaceItem): String? {
        // sourceId comes first, so items that share a source share one cached copy.
        val id = item.sourceId ?: item.id
        return pathFor(id)
    }

    fun localPlaybackUrlForItem(item: WmWorkspaceItem): String? =
        pathForItem(item)?.let { toFileUri(it) }

    fun pathFor(key: Long): String? {
        if (key <= 0L) return null
        val cached = pathsByKey[key]?.trim().orEmpty()
        if (cached.isNotEmpty()) {
            if (File(cached).isFile && File(cached).length() > 0L) return cached
            // A stale map entry is dropped before falling back to preferences and the folder.
            pathsByKey.remove(key)
        }
        val context = appContext()
        readPersistedPath(context, key)?.let { return it }
        val discovered = rediscoverOnDisk(key) ?: return null
        rememberPath(context, key, discovered)
        return discovered
    }

    fun isManagedPath(path: String?): Boolean {
        val p = path?.trim().orEmpty()
        if (p.isEmpty()) return false
        return pathsByKey.values.any { it == p }
    }

    /**
     * Clears in order: the map entry and its file, then the preferences path and its file (reading
     * it puts the path back in the map, hence the second remove), then any file still matching the
     * prefix, such as a copy with another extension, then the preference.
     */
    fun release(key: Long) {
        if (key <= 0L) return
        val context = appContext()
        deleteFileQuietly(pathsByKey.remove(key))
        deleteFileQuietly(readPersistedPath(context, key))
        pathsByKey.remove(key)
        deleteFileQuietly(rediscoverOnDisk(key))
        clearPersistedPath(context, key)
    }

    fun releaseKeys(keys: Collection<Long>) {
        keys.forEach { release(it) }
    }

    fun releaseItems(items: Collection<WmWorkspaceItem>) {
        releaseKeys(items.map { it.sourceId ?: it.id })
    }

    fun releaseAll(context: Context) {
        // Keys are copied to a list first because release removes entries from the map while it
        // iterates.
        pathsByKey.keys.toList().forEach { release(it) }
        // Then every file in the folder is deleted, including files no key points to.
        runCatching { cacheDir(context).listFiles()?.forEach { it.delete() } }
        pathsByKey.clear()
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    fun releaseAllWhenLeavingModule(context: Context) {
        releaseAll(context)
    }

    fun toFileUri(path: String): String {
        val p = path.trim()
        return when {
            p.startsWith("file://", ignoreCase = true) -> p
            p.startsWith("/") -> "file://$p"
            else -> p
        }
    }
}
