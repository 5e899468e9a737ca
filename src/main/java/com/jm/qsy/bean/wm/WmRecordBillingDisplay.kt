/*
 * Works out the text for the amount deducted by one record. resolveDeductLabel uses a non-blank
 * label already stored on the item. Otherwise it picks the video or image helper by record kind.
 * Each helper trims and uppercases the billing code and maps it to a string resource. Video labels
 * are produced only for successful tasks, and any unknown or missing code gives null.
 */
package com.jm.qsy.bean.wm

import android.content.Context

import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean

import java.math.BigDecimal

/**
 * The free-trial codes for images and videos share one value, so both kinds show the same
 * free-trial resource.
 */
private const val WM_IMG_BILL_FREE = "FREE_TRIAL"
private const val WM_IMG_BILL_PAID = "PAID_IMAGE"
private const val WM_VIDEO_BILL_FREE = "FREE_TRIAL"
private const val WM_VIDEO_BILL_PAID = "PAID_MINUTES"

/**
 * 去水印记录中「本次扣除」文案。
 */
object WmRecordBillingDisplay {

    fun resolveDeductLabel(context: Context, item: ParseBean): String? {
        // A blank or whitespace-only stored label is ignored, and the label is computed instead.
        item.wmBillingDeductLabel?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        return when {
            // No duration or charged minutes are passed here, so a PAID_MINUTES video without a
            // stored label resolves to null.
            item.isWmVideoRecord() -> videoDeductLabel(
                context = context,
                billingNorm = item.wmProcessBilling,
                taskStatus = item.wmProcessStatus,
                durationSec = null,
            )
            item.isWmImageRecord() -> imageDeductLabel(context, item.wmProcessBilling)
            else -> null
        }
    }

    fun videoDeductLabel(
        context: Context,
        billingNorm: String?,
        taskStatus: String?,
        durationSec: Int?,
        /** 已写明扣分钟数（>0）时优先展示，无需时长估算 */
        billingMinutesCharged: Double? = null,
        /** 扣费倍率：>1 时在文案中展示倍率，按时长估算时乘以该倍率 */
        consumeRate: Int? = null,
    ): String? {
        if (WmRecordProcessStatus.parseTaskStatus(taskStatus) != WmRecordProcessStatusKind.SUCCESS) {
            return null
        }
        return when (billingNorm?.trim()?.uppercase()) {
            WM_VIDEO_BILL_PAID -> {
                // An explicit positive charge wins and is truncated, so 2.7 becomes 2. Without it,
                // a positive duration is required or the label is null.
                val charged = billingMinutesCharged?.takeIf { it > 0.0 }?.toInt() ?: run {
                    val sec = durationSec?.takeIf { it > 0 } ?: return null
                    val base = WmQuotaEvaluator.minutesNeeded(sec)
                    val rate = consumeRate?.takeIf { it > 1 } ?: 1
                    // With rate 3 the estimated minutes are multiplied by 3 before truncation. A
                    // rate of 1 or less leaves them unscaled.
                    if (rate > 1) {
                        base.multiply(BigDecimal.valueOf(rate.toLong())).toInt()
                    } else {
                        base.toInt()
                    }
                }
                // The rate variant of the text is used only for a rate above 1.
                val rate = consumeRate?.takeIf { it > 1 }
                if (rate != null) {
                    context.getString(R.string.wm_record_billing_minutes_deducted_rate, charged, rate)
                } else {
                    context.getString(R.string.wm_record_billing_minutes_deducted, charged)
                }
            }
            WM_VIDEO_BILL_FREE -> context.getString(R.string.wm_billing_free_trial)
            null -> null
            else -> null
        }
    }

    fun imageDeductLabel(context: Context, billingNorm: String?): String? =
        when (billingNorm?.trim()?.uppercase()) {
            WM_IMG_BILL_PAID -> context.getString(R.string.wm_image_history_paid_line)
            WM_IMG_BILL_FREE -> context.getString(R.string.wm_billing_free_trial)
            null -> null
            else -> null
        }
}
