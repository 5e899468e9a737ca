package com.jm.qsy.bean.wm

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
