/*
 * Turns raw task_status strings into a WmRecordProcessStatusKind, then derives export permission
 * and a label/color from that kind. resolve treats image records as SUCCESS without reading their
 * status. canExportRecord adds a URL comparison used only when the status is UNKNOWN.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.R

/**
 * 记录页处理状态：解析 task_status，映射为状态种类及展示样式。
 */
object WmRecordProcessStatus {

    /**
     * Trimming and uppercasing make " done" and "Done" both map to SUCCESS; a null or blank status
     * becomes "" and falls to UNKNOWN.
     */
    fun parseTaskStatus(raw: String?): WmRecordProcessStatusKind =
        when (raw?.trim()?.uppercase().orEmpty()) {
            "SUCCESS" -> WmRecordProcessStatusKind.SUCCESS
            "FAILED" -> WmRecordProcessStatusKind.FAILED
            "FAIL" -> WmRecordProcessStatusKind.FAILED
            "ERROR" -> WmRecordProcessStatusKind.FAILED
            "PROCESSING" -> WmRecordProcessStatusKind.PROCESSING
            "RUNNING" -> WmRecordProcessStatusKind.PROCESSING
            "QUEUED" -> WmRecordProcessStatusKind.PROCESSING
            "SUBMITTED" -> WmRecordProcessStatusKind.PROCESSING
            "PENDING" -> WmRecordProcessStatusKind.PROCESSING
            "COMPLETED" -> WmRecordProcessStatusKind.SUCCESS
            "FINISHED" -> WmRecordProcessStatusKind.SUCCESS
            "SUCCEEDED" -> WmRecordProcessStatusKind.SUCCESS
            "DONE" -> WmRecordProcessStatusKind.SUCCESS
            else -> WmRecordProcessStatusKind.UNKNOWN
        }

    fun resolve(taskStatus: String?, isImageRecord: Boolean): WmRecordProcessStatusKind {
        if (isImageRecord) return WmRecordProcessStatusKind.SUCCESS
        return parseTaskStatus(taskStatus)
    }

    /**
     * FAILED is exportable just like SUCCESS; PROCESSING and UNKNOWN are not.
     */
    fun canExportMedia(kind: WmRecordProcessStatusKind): Boolean =
        kind == WmRecordProcessStatusKind.SUCCESS || kind == WmRecordProcessStatusKind.FAILED

    fun ui(kind: WmRecordProcessStatusKind): WmRecordProcessStatusUi? = when (kind) {
        WmRecordProcessStatusKind.SUCCESS ->
            WmRecordProcessStatusUi(R.string.wm_record_status_success, 0xFF34C759.toInt())
        WmRecordProcessStatusKind.FAILED ->
            WmRecordProcessStatusUi(R.string.wm_record_status_failed, 0xFFFF3B30.toInt())
        WmRecordProcessStatusKind.PROCESSING ->
            WmRecordProcessStatusUi(R.string.wm_record_status_processing, 0xFFFF9500.toInt())
        // A null result means UNKNOWN records show no status label.
        WmRecordProcessStatusKind.UNKNOWN -> null
    }

    /**
     * 判断记录是否可导出。
     * 图片记录始终可导出；task_status 为 SUCCESS/FAILED 时可导出；状态未知时，若 videoUrl 非空且与 sourceUrl 不同也可导出。
     */
    fun canExportRecord(
        processStatus: String?,
        isImageRecord: Boolean,
        videoUrl: String? = null,
        sourceUrl: String? = null,
    ): Boolean {
        if (isImageRecord) return true
        val kind = resolve(processStatus, isImageRecord = false)
        if (canExportMedia(kind)) return true
        // Only UNKNOWN reaches the URL check, so PROCESSING returns false whatever the URLs are.
        if (kind != WmRecordProcessStatusKind.UNKNOWN) return false
        val processed = videoUrl?.trim().orEmpty()
        val source = sourceUrl?.trim().orEmpty()
        // For example, videoUrl " X " and sourceUrl "x" are equal after trimming and ignoring
        // case, so the result is false.
        return processed.isNotEmpty() && source.isNotEmpty() && !processed.equals(source, ignoreCase = true)
    }
}
