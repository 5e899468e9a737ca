/*
 * Describes the quota response that Gson reads, with every field nullable and defaulting to null,
 * so a missing key stays null. Two extension helpers read it. One decides whether the payload
 * belongs to the GhostCut model, checking apiModel first and the global WmApiModelHolder setting
 * otherwise. The other picks which free-trial block applies. Top-level wrappers expose both
 * helpers under distinct JVM names for callers that cannot use extension syntax.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which lets Gson build instances that keep those defaults. hideUsageDetail accepts either its
 * camelCase key or the snake_case alternate, and if both are present Gson keeps the last one it
 * reads.
 */
data class WmQuotaPayload(
    @SerializedName("apiModel") val apiModel: String? = null,
    @SerializedName("videoMinutesTotal") val videoMinutesTotal: Double? = null,
    @SerializedName("videoMinutesPeriod") val videoMinutesPeriod: Double? = null,
    @SerializedName("videoMinutesPayPerUse") val videoMinutesPayPerUse: Double? = null,
    @SerializedName("logoMinutesLeft") val logoMinutesLeft: Double? = null,
    @SerializedName("subtitleMinutesLeft") val subtitleMinutesLeft: Double? = null,
    @SerializedName("imageCountLeft") val imageCountLeft: Int? = null,
    @SerializedName("logoMinutesPeriod") val logoMinutesPeriod: Double? = null,
    @SerializedName("logoMinutesPayPerUse") val logoMinutesPayPerUse: Double? = null,
    @SerializedName("subtitleMinutesPeriod") val subtitleMinutesPeriod: Double? = null,
    @SerializedName("subtitleMinutesPayPerUse") val subtitleMinutesPayPerUse: Double? = null,
    @SerializedName("imageCountPeriod") val imageCountPeriod: Int? = null,
    @SerializedName("imageCountPayPerUse") val imageCountPayPerUse: Int? = null,
    @SerializedName("freeTrial") val freeTrial: WmFreeTrialQuota? = null,
    @SerializedName("freeTrialRuleHints") val freeTrialRuleHints: WmFreeTrialQuota? = null,
    @SerializedName("periodStart") val periodStart: String? = null,
    @SerializedName("periodEnd") val periodEnd: String? = null,
    @SerializedName("dominantTier") val dominantTier: String? = null,
    @SerializedName("periodEntitlements") val periodEntitlements: List<WmQuotaPeriodEntitlement>? = null,
    @SerializedName("nextResetAt") val nextResetAt: String? = null,
    @SerializedName("billingCycleAnchorAt") val billingCycleAnchorAt: String? = null,
    @SerializedName("billingCycleDays") val billingCycleDays: Int? = null,
    @SerializedName("periodMonthlyLogoMinutes") val periodMonthlyLogoMinutes: Double? = null,
    @SerializedName("periodMonthlySubtitleMinutes") val periodMonthlySubtitleMinutes: Double? = null,
    @SerializedName("periodMonthlyVideoMinutes") val periodMonthlyVideoMinutes: Double? = null,
    @SerializedName("periodMonthlyImageCount") val periodMonthlyImageCount: Int? = null,
    @SerializedName("memberDetail") val memberDetail: WmMemberDetailPayload? = null,
    @SerializedName(value = "hideUsageDetail", alternate = ["hide_usage_detail"]) val hideUsageDetail: Boolean? = null,
    @SerializedName("wmProcessConsumeRatesLocked") val wmProcessConsumeRatesLocked: WmProcessConsumeRates? = null,
    @SerializedName("wmProcessPickConsumeTips") val wmProcessPickConsumeTips: WmProcessPickConsumeTips? = null,
    @SerializedName("wmProcessConsumeRateHint") val wmProcessConsumeRateHint: String? = null,
    @SerializedName("maxVideoDurationSec") val maxVideoDurationSec: Int? = null,
    @SerializedName("maxVideoDurationExceededMessage") val maxVideoDurationExceededMessage: String? = null,
)

/** 优先按 apiModel 判断，未识别时回退到全局模型设置 */
fun WmQuotaPayload.isGhostcutModel(): Boolean {
    // Trimming and lowercasing let values such as " GhostCut " match. A null apiModel stays null
    // and reaches the fallback.
    val m = apiModel?.trim()?.lowercase()
    // Only the two known names decide the result directly. Any other value, including a blank one,
    // defers to the global model setting.
    return when (m) {
        "ghostcut" -> true
        "aliyun" -> false
        else -> WmApiModelHolder.isGhostcut()
    }
}

/**
 * freeTrial is used whenever it is present. freeTrialRuleHints is used only when freeTrial is
 * null, and if both are null the result is null.
 */
fun WmQuotaPayload.effectiveFreeTrial(): WmFreeTrialQuota? =
    freeTrial ?: freeTrialRuleHints

/** 以参数形式调用的同名写法 */
@JvmName("isGhostcutModelOf")
fun isGhostcutModel(quota: WmQuotaPayload): Boolean = quota.isGhostcutModel()

/**
 * Without JvmName these wrappers would compile to the same static signatures as the extensions
 * above and clash on the JVM.
 */
@JvmName("effectiveFreeTrialOf")
fun effectiveFreeTrial(quota: WmQuotaPayload): WmFreeTrialQuota? = quota.effectiveFreeTrial()
