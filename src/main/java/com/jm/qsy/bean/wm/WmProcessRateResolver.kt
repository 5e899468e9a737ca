/*
 * Holds the consume-rate multipliers, pick tips and {x} hint template for watermark processing as
 * shared singleton state. updateFromStartup replaces all three values, and updateFromQuota
 * overwrites only with non-empty values. Before each lookup, refreshIfEmpty fills any gaps from
 * the appInfo data dictionary. Lookups map a raw process type to a key through
 * rateKeyForProcessType.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.constant.appInfo

/**
 * 字典 / 接口下发的 {x} 消耗倍率、耗次说明与提示模板单例。
 */
object WmProcessRateResolver {
    private var lockedRates: WmProcessConsumeRates? = null
    private var hintTemplate: String? = null
    private var pickTips: WmProcessPickConsumeTips? = null

    /** 从 startUp 数据字典补全尚未设置的值 */
    fun refreshFromAppInfo() {
        refreshIfEmpty()
    }

    /** 处理方式接口下发时更新（非空值覆盖当前值） */
    fun updateFromQuota(quota: WmQuotaPayload?) {
        if (quota == null) return
        quota.wmProcessConsumeRatesLocked?.let { lockedRates = it }
        quota.wmProcessPickConsumeTips?.let { fromApi ->
            if (fromApi.hasAnyTip()) {
                // Tips without any entry are ignored; when tips are already held they are merged
                // with the API tips, otherwise the API tips are taken as they are.
                pickTips = pickTips?.mergeWith(fromApi) ?: fromApi
            }
        }
        quota.wmProcessConsumeRateHint?.trim()?.takeIf { it.isNotEmpty() }?.let {
            hintTemplate = it
        }
    }

    /** 用启动数据整体替换 */
    fun updateFromStartup(
        rates: WmProcessConsumeRates?,
        tips: WmProcessPickConsumeTips?,
        hint: String?,
    ) {
        lockedRates = rates
        pickTips = tips
        hintTemplate = hint?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun refreshIfEmpty() {
        if (lockedRates == null) {
            lockedRates = appInfo.dataDictionary.wmProcessConsumeRates
        }
        if (pickTips == null) {
            pickTips = appInfo.dataDictionary.wmProcessPickConsumeTips
        }
        if (hintTemplate.isNullOrBlank()) {
            hintTemplate = appInfo.dataDictionary.wmProcessConsumeRateHint
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
        }
    }

    fun lockedRateForProcessType(rawProcessType: String): Int {
        refreshIfEmpty()
        val key = rateKeyForProcessType(rawProcessType)
        return lockedRates?.rateForKey(key) ?: 1
    }

    fun formatConsumeRateHint(rawProcessType: String): String? {
        refreshIfEmpty()
        val rate = lockedRateForProcessType(rawProcessType)
        // A rate of 1 or less, which is also the default when no rates are known, gives no hint;
        // for example, rate 3 with the template "costs {x}x" gives "costs 3x".
        if (rate <= 1) return null
        val template = hintTemplate?.trim().orEmpty()
        if (template.isEmpty()) return null
        return template.replace("{x}", rate.toString())
    }

    /** 替换选择处理方式文案中的 {x} 倍率 */
    fun formatPickLabel(raw: String, rateKey: String): String {
        val template = raw.trim()
        if (template.isEmpty() || !template.contains("{x}")) return template
        refreshIfEmpty()
        // Falls back to the dictionary rates when the stored rates give no value for this key, and
        // then to 1.
        val rate = lockedRates?.rateForKey(rateKey) ?: appInfo.dataDictionary.wmProcessConsumeRates?.rateForKey(rateKey) ?: 1
        return template.replace("{x}", rate.toString())
    }

    fun pickTipForProcessType(rawProcessType: String): String? {
        refreshIfEmpty()
        val key = rateKeyForProcessType(rawProcessType)
        pickTips?.tipForKey(key)?.takeIf { it.isNotBlank() }?.let { return it }
        // A blank stored tip falls through to the dictionary tip, which may itself be null.
        return appInfo.dataDictionary.wmProcessPickConsumeTips?.tipForKey(key)
    }

    fun rateKeyForProcessType(rawProcessType: String): String {
        val parsed = WmProcessPickResult.decode(rawProcessType.trim())
        if (parsed.isPro) {
            // Any pro mode other than the two named ones maps to proFullErase; for example,
            // pro:SHORT_VIDEO gives proShortVideo.
            return when (parsed.proMode?.trim()) {
                WmProcessPickResult.PRO_REGION_ERASE -> "proRegionErase"
                WmProcessPickResult.PRO_SHORT_VIDEO -> "proShortVideo"
                else -> "proFullErase"
            }
        }
        // Basic types other than the two named ones all share the logo key.
        return when (parsed.processType.trim()) {
            "VIDEO_SUBTITLE_ERASE" -> "subtitle"
            "VIDEO_MOVING_ERASE" -> "moving"
            else -> "logo"
        }
    }
}
