package com.jm.qsy.bean.wm

/**
 * 去水印免费体验：可预览时长上限，取视频总时长的一半。
 */
object WmFreeTrialPreviewCap {

    /**
     * @return 可预览的有效视频时长（毫秒），为 [totalMs] 的一半。
     *         [totalMs] 无效（<=0）时返回 0。
     */
    fun capMs(totalMs: Long): Long =
        if (totalMs <= 0L) 0L else totalMs / 2L

    /**
     * 与 [capMs] 相同。
     */
    fun saveOverlayMarkMs(totalMs: Long): Long = capMs(totalMs)

    /**
     * 播放错误文本是否表示服务端拒绝导出（免费体验的成片地址返回 403）。
     */
    fun isServerNoExportErrorHint(err: String): Boolean =
        err.contains("403") || err.contains("forbidden", ignoreCase = true)
}
