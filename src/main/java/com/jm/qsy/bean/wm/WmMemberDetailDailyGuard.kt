/*
 * Runs local daily quota checks for member-detail video and image features before anything is
 * submitted, using the memberDetail part of a WmQuotaPayload. Public checks return a Pair of
 * allowed flag and optional user message. The video checks resolve a daily feature entry from
 * processType and the Ghostcut model flag, then test its remaining count against the batch size.
 * Next they test clip durations against a per-use maximum, which falls back to free-trial values.
 * The object holds no state, so calls can come in any order.
 */
package com.jm.qsy.bean.wm

/**
 * 会员详情日限额：前端本地拦截。
 */
object WmMemberDetailDailyGuard {

    private const val DEFAULT_DETAIL_BLOCK = "今日该能力使用次数已达上限，请明日再试或升级正式会员。"

    /** 日限额拦截的默认兜底文案 */
    fun defaultBlockedMessage(): String = DEFAULT_DETAIL_BLOCK

    /**
     * An explicit eligible flag decides the result. Only when eligible is null is the parsed
     * expireTime compared with the current clock, and a missing or unparseable expireTime gives
     * false.
     */
    fun isMemberDetailWindowActive(quota: WmQuotaPayload?): Boolean {
        val md = quota?.memberDetail ?: return false
        if (md.eligible == false) return false
        if (md.eligible == true) return true
        val millis = WmMemberDetailTime.parseExpireToMillis(md.expireTime) ?: return false
        return System.currentTimeMillis() < millis
    }

    /**
     * When the quota is in the Ghostcut model and isGhostcutVideoProcessType accepts the type, the
     * unified erase entry is used instead of the per-type entries. Any other unknown type resolves
     * to null.
     */
    private fun featureForProc(quota: WmQuotaPayload, processType: String): WmMemberDetailDailyFeature? {
        val dailyQuota =
            quota.memberDetail?.dailyQuota
                ?: return null
        if (isGhostcutModel(quota) && WmQuotaPresentation.isGhostcutVideoProcessType(processType)) {
            return dailyQuota.videoUnifiedErase
        }
        return when (processType) {
            "VIDEO_LOGO_ERASE" -> dailyQuota.videoLogoErase
            "VIDEO_SUBTITLE_ERASE" -> dailyQuota.videoSubtitleErase
            else -> null
        }
    }

    /**
     * A null or non-positive dailyLimit means no count cap, so dailyLimit 0 gives false.
     */
    private fun hasDailyCountCap(cap: WmMemberDetailDailyFeature): Boolean =
        (cap.dailyLimit ?: 0) > 0

    private fun remainingOrZero(f: WmMemberDetailDailyFeature?): Int = f?.effectiveRemaining() ?: 0

    /** 是否仍有设了日上限且剩余次数大于 0 的视频能力 */
    fun anyVideoDailyRemaining(quota: WmQuotaPayload): Boolean {
        val dailyQuota = quota.memberDetail?.dailyQuota ?: return false
        // In the Ghostcut model only the unified entry counts, even if the logo or subtitle
        // entries have remaining uses.
        if (isGhostcutModel(quota)) {
            val g = dailyQuota.videoUnifiedErase ?: return false
            return hasDailyCountCap(g) && remainingOrZero(g) > 0
        }
        val logo = dailyQuota.videoLogoErase
        if (logo != null && hasDailyCountCap(logo) && remainingOrZero(logo) > 0) return true
        val sub = dailyQuota.videoSubtitleErase
        if (sub != null && hasDailyCountCap(sub) && remainingOrZero(sub) > 0) return true
        return false
    }

    /**
     * A negative remaining count is clamped to 0, and a missing config or unknown type also gives
     * 0.
     */
    fun detailVideoRemaining(
        quota: WmQuotaPayload,
        processType: String,
    ): Int = featureForProc(quota, processType)?.effectiveRemaining()?.coerceAtLeast(0) ?: 0

    fun maxDetailVideoDurationSec(quota: WmQuotaPayload, processType: String): Int {
        val cap = featureForProc(quota, processType) ?: return 0
        // A positive per-use maximum on the daily entry wins. A null or 0 value falls through to
        // the matching free-trial entry, and 0 is returned when neither is set.
        cap.maxDurationSecPerUse?.takeIf { it > 0 }?.let { return it }
        return when {
            isGhostcutModel(quota) && WmQuotaPresentation.isGhostcutVideoProcessType(processType) ->
                effectiveFreeTrial(quota)?.videoUnifiedErase?.maxDurationSecPerUse?.takeIf { it > 0 } ?: 0
            processType == "VIDEO_LOGO_ERASE" ->
                effectiveFreeTrial(quota)?.videoLogoErase?.maxDurationSecPerUse?.takeIf { it > 0 } ?: 0
            processType == "VIDEO_SUBTITLE_ERASE" ->
                effectiveFreeTrial(quota)?.videoSubtitleErase?.maxDurationSecPerUse?.takeIf { it > 0 } ?: 0
            else -> 0
        }
    }

    /**
     * 视频批量提交校验：Ghostcut 模型按统一擦除判定，否则依次尝试台标擦除、字幕擦除。
     */
    fun canHomeVideoBatch(
        quota: WmQuotaPayload,
        batchCount: Int,
        durationsSec: List<Int>,
    ): Pair<Boolean, String?> {
        // A zero or negative batch is rejected with no message.
        if (batchCount <= 0) return false to null
        val processType =
            if (isGhostcutModel(quota)) "VIDEO_MOVING_ERASE" else "VIDEO_LOGO_ERASE"
        val (ok1, msg1) = checkVideoMode(quota, processType, batchCount, durationsSec)
        if (ok1) return true to null
        // In the Ghostcut model there is no second mode to try, so the first failure message is
        // final.
        if (isGhostcutModel(quota)) return false to msg1
        val (ok2, msg2) = checkVideoMode(quota, "VIDEO_SUBTITLE_ERASE", batchCount, durationsSec)
        if (ok2) return true to null
        // The subtitle message is preferred, and the logo message is used only when the subtitle
        // check gave none.
        return false to (msg2 ?: msg1)
    }

    /** 按指定 processType 校验工作台视频批量提交 */
    fun canWorkspaceBatch(
        quota: WmQuotaPayload,
        processType: String,
        batchCount: Int,
        durationsSec: List<Int>,
    ): Pair<Boolean, String?> = checkVideoMode(quota, processType, batchCount, durationsSec)

    private fun checkVideoMode(
        quota: WmQuotaPayload,
        processType: String,
        batchCount: Int,
        durationsSec: List<Int>,
    ): Pair<Boolean, String?> {
        val cap =
            quota.memberDetail?.dailyQuota ?: return false to null
        val f =
            when {
                isGhostcutModel(quota) && WmQuotaPresentation.isGhostcutVideoProcessType(processType) ->
                    cap.videoUnifiedErase
                processType == "VIDEO_LOGO_ERASE" -> cap.videoLogoErase
                processType == "VIDEO_SUBTITLE_ERASE" -> cap.videoSubtitleErase
                else -> return false to null
            } ?: return false to null
        // An entry without a positive daily limit is rejected with no message rather than treated
        // as unlimited.
        if (!hasDailyCountCap(f)) return false to null
        // For example, 2 remaining uses with batchCount 3 blocks the batch with the configured or
        // default blocked text.
        if (f.effectiveRemaining() < batchCount) {
            return false to blockedText(f)
        }
        val maxD = maxDetailVideoDurationSec(quota, processType)
        // A maximum of 0 means no duration limit was found, so the count check alone decides.
        if (maxD <= 0) return true to null
        // The return inside ifEmpty leaves checkVideoMode itself, so an empty duration list
        // passes.
        durationsSec.ifEmpty { return true to null }
        // 单条比较其时长，多条比较总时长
        val singleTooLong =
            if (durationsSec.size == 1) {
                durationsSec.single() > maxD
            } else {
                // For example, with maxD 300 and durations 120 and 200, the sum 320 exceeds 300
                // and the total-duration message is shown.
                durationsSec.sum() > maxD
            }
        if (singleTooLong) {
            val msg =
                f.durationExceededMessage?.trim()?.takeIf { it.isNotEmpty() }
                    ?: if (durationsSec.size <= 1) {
                        "单条视频超出允许时长上限，请选择更短的素材。"
                    } else {
                        "所选视频总时长超出允许上限，请减少数量或更换更短素材。"
                    }
            return false to msg
        }
        return true to null
    }

    /**
     * This uses the same count rules as the video checks, with count defaulting to 1, and has no
     * duration check.
     */
    fun canImage(
        quota: WmQuotaPayload,
        count: Int = 1,
    ): Pair<Boolean, String?> {
        val f =
            quota.memberDetail?.dailyQuota?.imageWatermark ?: return false to null
        if (!hasDailyCountCap(f)) return false to null
        if (f.effectiveRemaining() < count) {
            return false to blockedText(f)
        }
        return true to null
    }

    private fun blockedText(cap: WmMemberDetailDailyFeature): String {
        // A blank or whitespace-only configured message falls back to the default text.
        val m = cap.blockedMessage?.trim()?.takeIf { it.isNotEmpty() }
        return m ?: DEFAULT_DETAIL_BLOCK
    }

}
