package com.jm.qsy.ui.home

import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmFreeTrialFeatureQuota
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmTaskStatusPayload
import com.jm.qsy.bean.wm.effectiveFreeTrial
import com.jm.qsy.bean.wm.isGhostcutModel
import java.io.File
import java.util.Locale

private fun normalizeWmTaskInputUrl(raw: String): String {
    if (raw.isEmpty()) {
        return ""
    }
    if (raw.startsWith("http://") || raw.startsWith("https://")) {
        return raw
    }
    if (raw.startsWith("file://")) {
        return raw
    }
    return try {
        val f = File(raw)
        if (f.exists()) {
            f.toURI().toString()
        } else {
            raw
        }
    } catch (_: Exception) {
        raw
    }
}

private fun pickDefaultMonthCatalogId(storefront: JsonObject): Int? {
    val cid = storefront.get("defaultMonthCatalogId")
    if (cid != null && !cid.isJsonNull) {
        try {
            return cid.asInt
        } catch (_: Exception) {
        }
    }
    val tier = storefront.get("defaultMonthTier")?.takeIf { !it.isJsonNull }?.asString
        ?.trim()
        ?.uppercase(Locale.US)
    val ct = storefront.getAsJsonObject("compareTemplate")
    if (tier.equals("MAX", ignoreCase = true)) {
        ct?.get("maxMonthCatalogId")?.takeIf { !it.isJsonNull }?.asInt?.let { return it }
    }
    ct?.get("proMonthCatalogId")?.takeIf { !it.isJsonNull }?.asInt?.let { return it }
    val plans = storefront.getAsJsonArray("periodPlans") ?: return null
    for (i in 0 until plans.size()) {
        val o = plans.get(i) as? JsonObject ?: continue
        val pc = o.get("paymentCycle")?.asString
        if (pc == "MONTH") {
            try {
                return o.get("catalogId")?.asInt
            } catch (_: Exception) {
            }
        }
    }
    return null
}

/** Multi-line status text of a watermark task. */
private fun WmTaskStatusPayload.toDisplay(fallbackTaskNo: String): String {
    val sb = StringBuilder(256)
    sb.append("taskNo: ").append(taskNo ?: fallbackTaskNo).append('\n')
    sb.append("status: ").append(status ?: "").append('\n')
    sb.append("processType: ").append(processType ?: "").append('\n')
    if (!failMessage.isNullOrBlank()) {
        sb.append("fail: ").append(failCode).append("").append(failMessage).append('\n')
    }
    if (!resultUrl.isNullOrBlank()) {
        sb.append("resultUrl:\n").append(resultUrl)
    }
    return sb.toString().trimEnd()
}

/** Quota summary, one entry per line. */
private fun WmQuotaPayload.toSummaryText(disableFreeTrialSummary: Boolean): String {
    // Whole minutes, with a small epsilon against floating point loss
    fun min(d: Double?): Int = ((d ?: 0.0) + 1e-4).toInt()

    fun line(quota: WmFreeTrialFeatureQuota?, cat: String): String? {
        quota ?: return null
        val suc = quota.successRemaining
        val lim = quota.maxSuccessCount
        val sec = quota.maxDurationSecPerUse
        if (suc == null && lim == null) return null
        val secStr = sec?.let { "${it.toInt()}秒" } ?: "无单次秒数限制"
        return "$cat${suc ?: ""}${lim ?: ""}$secStr）"
    }

    val lines = mutableListOf<String>()
    val g = isGhostcutModel(this)
    if (g) {
        lines.add("${min(this.videoMinutesTotal)}")
        val sub = this.videoMinutesPeriod ?: 0.0
        val pay  = this.videoMinutesPayPerUse ?: 0.0
      if(sub >= 0.01 || pay >= 0.01) {
          lines.add("${min(sub)}${min(pay)}")
      }
    } else {
        lines.add("${min(this.logoMinutesLeft)}")
        lines.add("${min(this.subtitleMinutesLeft)}")
    }
    lines.add("图片去水印剩余：${this.imageCountLeft ?: 0}")
    if (!disableFreeTrialSummary) {
        val f = this.effectiveFreeTrial()
        if (g) {
            line(f?.videoUnifiedErase, "")?.let(lines::add)
        } else {
            line(f?.videoLogoErase, "")?.let(lines::add)
            line(f?.videoSubtitleErase, "")?.let(lines::add)
        }
        line(f?.imageWatermark, "")?.let(lines::add)
    }
    return lines.joinToString("\n")
}
