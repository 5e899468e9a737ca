/*
 * Drops consumption-scene log entries whose normalized amount is blank and keeps every other entry
 * in its original order.
 */
package com.jm.qsy.bean.wm

/** 扣费明细列表过滤：消耗类记录无金额时不展示 */
object WmChargeLogFilter {
    private val CONSUME_SCENES = setOf(
        "CONSUME_VIDEO",
        "CONSUME_IMAGE_AI",
        "CONSUME_IMAGE_MANUAL",
        "FREE_TRIAL_CONSUME",
    )

    private fun shouldShow(item: WmChargeLogItem): Boolean {
        // Any non-blank amount shows the item, whatever its scene.
        if (WmChargeLogDisplay.amountLabel(item).trim().isNotEmpty()) return true
        val s = item.scene?.trim().orEmpty().uppercase()
        // A null scene becomes empty, which is not in the set, so the item is kept.
        return s !in CONSUME_SCENES
    }

    fun List<WmChargeLogItem>.forUsageDetailDisplay(): List<WmChargeLogItem> =
        filter(::shouldShow)
}
