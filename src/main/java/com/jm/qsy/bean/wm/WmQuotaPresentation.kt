/*
 * Turns a quota payload and processType strings into quota-check and display decisions, decoding
 * each processType with WmProcessPickResult.decode first.
 */
package com.jm.qsy.bean.wm

object WmQuotaPresentation {

    /**
     * A null payload yields false.
     */
    fun isGhostcut(q: WmQuotaPayload?): Boolean =
        q?.isGhostcutModel() == true

    /** 是否为 GhostCut 视频类 processType（Pro / logo / 字幕 / 动态去除）。 */
    fun isGhostcutVideoProcessType(processType: String?): Boolean {
        val d = WmProcessPickResult.decode(processType?.trim().orEmpty())
        // Either a Pro-flagged decode or a literal VIDEO_PRO counts as a video type before the
        // erase types are checked.
        if (d.isPro || d.processType == "VIDEO_PRO") return true
        return when (d.processType) {
            "VIDEO_LOGO_ERASE", "VIDEO_SUBTITLE_ERASE", "VIDEO_MOVING_ERASE" -> true
            else -> false
        }
    }

    /** 额度检查使用的 processType（Pro 映射为 VIDEO_PRO）。 */
    fun quotaCheckProcessType(processType: String): String {
        val decoded = WmProcessPickResult.decode(processType.trim())
        return if (decoded.isPro) "VIDEO_PRO" else decoded.processType
    }

    fun videoMinutesCombined(q: WmQuotaPayload?): Double =
        if (isGhostcut(q)) {
            // GhostCut reports one pooled total. Otherwise logo and subtitle minutes are added, so
            // 1.5 + 2.0 gives 3.5, and null fields count as 0.0.
            q?.videoMinutesTotal ?: 0.0
        } else {
            (q?.logoMinutesLeft ?: 0.0) + (q?.subtitleMinutesLeft ?: 0.0)
        }

    /**
     * Anything below 0.01 minutes, such as 0.004, counts as no paid minutes.
     */
    fun hasPaidVideoMinutes(q: WmQuotaPayload?): Boolean = videoMinutesCombined(q) >= 0.01
}
