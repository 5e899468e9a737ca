/*
 * Turns watermark image record ids into positive keys and decides whether a record can parent a
 * manual continuation. It also routes the user into the manual-erase editor.
 * showManualEraseBaseDialog asks WmStartupWmConfig whether to offer a choice of base image, and
 * the chosen URL reaches the caller's onOpen callback. openManualErase launches MakingActivity for
 * a result, passing a trimmed URL plus width and height extras.
 */
package com.jm.qsy.bean.wm

import android.app.Activity
import com.common.frame.extension.navigateForResult
import com.jm.qsy.ui.making.MakingActivity
import com.jm.qsy.ui.wm.WmVipNavigator
import java.util.Locale

/**
 * 手动去水印入口：URL 归一与 MakingActivity 打开逻辑。
 */
object WmImageManualEraseEntry {

    /** removeMode 取值 */
    const val REMOVE_MODE_AI = "IMAGE_AI"

    /**
     * Matching is done on the trimmed, upper-cased removeMode, so " image_manual" also counts as
     * manual.
     */
    const val REMOVE_MODE_MANUAL = "IMAGE_MANUAL"

    /**
     * 将 `wm_img_{id}` 形式的记录 id 解析为图片记录主键；非法或非正数返回 null。
     */
    fun parseWmImageRecordId(recordId: String): Long? =
        recordId.removePrefix("wm_img_").toLongOrNull()?.takeIf { it > 0L }

    /**
     * 非手动模式的记录作为「手动继续」的父记录返回其 id；
     * 手动模式或 id 非正时返回 null。
     */
    fun parentRecordIdForContinueManual(wmImageRecordId: Long?, removeMode: String?): Long? {
        val rid = wmImageRecordId?.takeIf { it > 0L } ?: return null
        // A null mode becomes empty and counts as non-manual; for example, id 12 with a null mode
        // returns 12, while id 12 with "image_manual" returns null.
        val m = removeMode?.trim()?.uppercase(Locale.ROOT) ?: ""
        return if (m != REMOVE_MODE_MANUAL) rid else null
    }

    /**
     * 以 [url] 打开 [com.jm.qsy.ui.making.MakingActivity]（[requestCode] 默认 66）；
     * url 为空时返回 null，否则返回去除首尾空白后的 url。
     */
    fun openManualErase(
        activity: Activity,
        url: String?,
        width: Int,
        height: Int,
        requestCode: Int = 66,
    ): String? {
        // A null or whitespace-only URL returns null with no navigation; otherwise the trimmed
        // value is sent as the url extra and returned.
        val u = url?.trim().orEmpty()
        if (u.isEmpty()) return null
        navigateForResult(
            activity,
            requestCode,
            MakingActivity::class.java,
            pairs =
                arrayOf(
                    "url" to u,
                    "width" to width,
                    "height" to height,
                ),
        )
        return u
    }

    /**
     * 开启弹窗或直接打开手动编辑：
     * - 须问图时交由 [showManualEraseBaseDialogFromTips] 处理；
     * - 否则直接用修复图回调 [onOpen]。
     */
    fun showManualEraseBaseDialog(
        activity: Activity,
        original: String?,
        repaired: String?,
        autoRepairEngine: String?,
        onOpen: (String) -> Unit,
    ) {
        if (WmStartupWmConfig.shouldAskManualEraseBaseImage(autoRepairEngine)) {
            showManualEraseBaseDialogFromTips(activity, original, repaired, onOpen)
            return
        }
        // 非问图场景不弹窗，直接用修复图打开
        onOpen(repaired?.trim().orEmpty())
    }

    /**
     * 选择手动编辑所用底图（传入原图/修复图 URL）。
     * - 双图都在：弹出「用哪张图去编辑」弹窗，选中后以对应 URL 回调 [onOpen]。
     * - 修复图为空：直接用原图打开。
     * - 原图为空：直接用修复图打开。
     */
    fun showManualEraseBaseDialogFromTips(
        activity: Activity,
        original: String?,
        repaired: String?,
        onOpen: (String) -> Unit,
    ) {
        val orig = original?.trim().orEmpty()
        val rep = repaired?.trim().orEmpty()
        // With either URL missing, no dialog appears; ifBlank prefers the repaired URL and falls
        // back to the original, so when both are empty onOpen gets "".
        if (orig.isEmpty() || rep.isEmpty()) {
            onOpen(rep.ifBlank { orig })
            return
        }
        // The first callback opens the original and the second opens the repaired URL, so argument
        // order decides which choice maps to which image.
        WmVipNavigator.manualEraseBaseImageDialog(
            activity,
            { onOpen(orig) },
            { onOpen(rep) },
        )
    }
}
