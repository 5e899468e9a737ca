package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every field is nullable and defaults to null, so a response that leaves out any key still builds
 * an instance, and readers must treat null as "not sent" rather than as zero or false.
 * hideUsageDetail also lists the snake_case key as an alternate, so either spelling fills it.
 * freeTrial and freeTrialRuleHints share one type but are read from separate keys, so each can be
 * present without the other.
 */
data class WmQuotaPayload(
    @JsonName("apiModel") val apiModel: String? = null,
    @JsonName("videoMinutesTotal") val videoMinutesTotal: Double? = null,
    @JsonName("videoMinutesPeriod") val videoMinutesPeriod: Double? = null,
    @JsonName("videoMinutesPayPerUse") val videoMinutesPayPerUse: Double? = null,
    @JsonName("logoMinutesLeft") val logoMinutesLeft: Double? = null,
    @JsonName("subtitleMinutesLeft") val subtitleMinutesLeft: Double? = null,
    @JsonName("imageCountLeft") val imageCountLeft: Int? = null,
    @JsonName("logoMinutesPeriod") val logoMinutesPeriod: Double? = null,
    @JsonName("logoMinutesPayPerUse") val logoMinutesPayPerUse: Double? = null,
    @JsonName("subtitleMinutesPeriod") val subtitleMinutesPeriod: Double? = null,
    @JsonName("subtitleMinutesPayPerUse") val subtitleMinutesPayPerUse: Double? = null,
    @JsonName("imageCountPeriod") val imageCountPeriod: Int? = null,
    @JsonName("imageCountPayPerUse") val imageCountPayPerUse: Int? = null,
    @JsonName("freeTrial") val freeTrial: WmFreeTrialQuota? = null,
    @JsonName("freeTrialRuleHints") val freeTrialRuleHints: WmFreeTrialQuota? = null,
    @JsonName("periodStart") val periodStart: String? = null,
    @JsonName("periodEnd") val periodEnd: String? = null,
    @JsonName("dominantTier") val dominantTier: String? = null,
    @JsonName("periodEntitlements") val periodEntitlements: List<WmQuotaPeriodEntitlement>? = null,
    @JsonName("nextResetAt") val nextResetAt: String? = null,
    @JsonName("billingCycleAnchorAt") val billingCycleAnchorAt: String? = null,
    @JsonName("billingCycleDays") val billingCycleDays: Int? = null,
    @JsonName("periodMonthlyLogoMinutes") val periodMonthlyLogoMinutes: Double? = null,
    @JsonName("periodMonthlySubtitleMinutes") val periodMonthlySubtitleMinutes: Double? = null,
    @JsonName("periodMonthlyVideoMinutes") val periodMonthlyVideoMinutes: Double? = null,
    @JsonName("periodMonthlyImageCount") val periodMonthlyImageCount: Int? = null,
    @JsonName("memberDetail") val memberDetail: WmMemberDetailPayload? = null,
    @JsonName(value = "hideUsageDetail", alternate = ["hide_usage_detail"]) val hideUsageDetail: Boolean? = null,
    @JsonName("wmProcessConsumeRatesLocked") val wmProcessConsumeRatesLocked: WmProcessConsumeRates? = null,
    @JsonName("wmProcessPickConsumeTips") val wmProcessPickConsumeTips: WmProcessPickConsumeTips? = null,
    @JsonName("wmProcessConsumeRateHint") val wmProcessConsumeRateHint: String? = null,
    @JsonName("maxVideoDurationSec") val maxVideoDurationSec: Int? = null,
    @JsonName("maxVideoDurationExceededMessage") val maxVideoDurationExceededMessage: String? = null,
)

/** 优先按 apiModel 判断，未识别时回退到全局模型设置 */
fun WmQuotaPayload.isGhostcutModel(): Boolean {
    // Trimmed and lowercased, so " GhostCut " matches; null or unknown values use the global
    // setting.
    val m = apiModel?.trim()?.lowercase()
    return when (m) {
        "ghostcut" -> true
        "aliyun" -> false
        else -> WmApiModelHolder.isGhostcut()
    }
}

/**
 * freeTrial wins whenever present; the rule hints only fill in when it is null.
 */
fun WmQuotaPayload.effectiveFreeTrial(): WmFreeTrialQuota? =
    freeTrial ?: freeTrialRuleHints

/** 以参数形式调用的同名写法 */
@JvmName("isGhostcutModelOf")
fun isGhostcutModel(quota: WmQuotaPayload): Boolean = quota.isGhostcutModel()

@JvmName("effectiveFreeTrialOf")
fun effectiveFreeTrial(quota: WmQuotaPayload): WmFreeTrialQuota? = quota.effectiveFreeTrial()
