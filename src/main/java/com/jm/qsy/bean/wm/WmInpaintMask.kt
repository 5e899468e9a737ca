/*
 * Holds one inpaint region and writes it out as a Gson JsonObject. fromRegion copies a
 * WmSubtitleRegion's box with the default full time range, and toJsonArray serializes a list entry
 * by entry in list order.
 */
package com.jm.qsy.bean.wm

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * inpaint masks 单条区域。
 *
 * - [bx]/[by]/[bw]/[bh] 为区域左上角 + 宽高。
 * - [start]/[end] 为时间范围，默认 0/99999 表示整段。
 */
data class WmInpaintMask(
    val type: String? = null,
    val bx: Float,
    val by: Float,
    val bw: Float,
    val bh: Float,
    val start: Int = 0,
    val end: Int = 99999,
) {
    /** 转为 JSON 对象，type 为空时省略该字段。 */
    fun toJsonObject(): JsonObject = JsonObject().apply {
        // A blank type is dropped just like null, so type " " serializes without the field; the
        // other six fields are always written.
        if (!type.isNullOrBlank()) addProperty("type", type)
        addProperty("bx", bx)
        addProperty("by", by)
        addProperty("bw", bw)
        addProperty("bh", bh)
        addProperty("start", start)
        addProperty("end", end)
    }

    /**
     * toJsonArray is an extension declared inside the companion, so callers outside the class need
     * it in scope, for example through an import of WmInpaintMask.Companion.toJsonArray.
     */
    companion object {
        /** 从 [WmSubtitleRegion] 映射为一条 [WmInpaintMask]（全局时间段 0..99999）。 */
        fun fromRegion(region: WmSubtitleRegion, maskType: String): WmInpaintMask = WmInpaintMask(
            type = maskType,
            bx = region.bx,
            by = region.by,
            bw = region.bw,
            bh = region.bh,
        )

        /** 批量序列化为 JSONArray。空列表返回 `[]`。 */
        fun List<WmInpaintMask>.toJsonArray(): JsonArray = JsonArray().also { arr ->
            forEach { arr.add(it.toJsonObject()) }
        }
    }
}
