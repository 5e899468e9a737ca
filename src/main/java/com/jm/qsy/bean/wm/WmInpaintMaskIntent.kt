/*
 * Writes a WmInpaintMask list into an Intent as Gson JSON with a has-masks flag, and reads it
 * back; the flag lets a reader tell "no masks" (null) from an empty or unreadable list.
 */
package com.jm.qsy.bean.wm

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Intent.inpaintMasksFromIntent(): List<WmInpaintMask>? {
    if (!getBooleanExtra("wmInpaintHasMasks", false)) return null
    val json = getStringExtra("wmInpaintMasksJson").orEmpty()
    if (json.isBlank()) return emptyList()
    // Any parse failure gives an empty list instead of an exception.
    return runCatching {
        val type = TypeToken.getParameterized(List::class.java, WmInpaintMask::class.java).type
        gson.fromJson<List<WmInpaintMask>>(json, type)
    }.getOrNull().orEmpty()
}

/**
 * - [masks] 为 null 或空列表：标记为无掩码并移除 JSON 数据
 * - [masks] 非空：标记为有掩码并以 JSON 写入
 */
fun Intent.putInpaintMasks(masks: List<WmInpaintMask>?): Intent {
    if (masks == null || masks.isEmpty()) {
        putExtra("wmInpaintHasMasks", false)
        removeExtra("wmInpaintMasksJson")
        return this
    }
    putExtra("wmInpaintHasMasks", true)
    putExtra("wmInpaintMasksJson", gson.toJson(masks))
    return this
}

private val gson by lazy { Gson() }
