/*
 * Converts an image watermark record into a ParseBean for history display, and checks which
 * processBilling values belong in that history. Billing is trimmed and upper-cased once, then
 * reused for the free-trial title suffix, the deduct label and the bean field.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import java.util.Locale

/** processBilling 取值 */
 private const val WM_IMG_BILL_DETAIL = "DETAIL_DAY"
 private const val WM_IMG_BILL_FREE = "FREE_TRIAL"
 private const val WM_IMG_BILL_PAID = "PAID_IMAGE"

 /**
  * Null, blank or unknown values give false; matching ignores case and surrounding spaces, so "
  * free_trial" gives true.
  */
 fun String?.matchesWmImageHistoryBilling(): Boolean = when (this?.trim()?.uppercase(Locale.ROOT)) {
    WM_IMG_BILL_DETAIL, WM_IMG_BILL_FREE, WM_IMG_BILL_PAID -> true
    else -> false
}

/**
 * removeMode 取值。
 */
private const val MODE_AI = "IMAGE_AI"
private const val MODE_MANUAL = "IMAGE_MANUAL"

/**
 * 将图片记录转换为 [ParseBean]；resultUrl 为空时返回 null。
 */
fun WmImageRecordItem.toWmImageRecordParseBean(): ParseBean? {
    val url = resultUrl?.trim().orEmpty()
    if (url.isEmpty()) return null
    val app = MyApp.instance
    // removeMode is only trimmed here, not upper-cased, so a lower-case mode or null falls to the
    // else branch and gets the AI title.
    val name = when (removeMode?.trim()) {
        MODE_AI -> app.getString(R.string.wm_record_title_image_ai)
        MODE_MANUAL -> app.getString(R.string.wm_record_title_image_manual)
        else -> app.getString(R.string.wm_record_title_image_ai)
    }
    val bill = processBilling?.trim()?.uppercase(Locale.ROOT)
    val title = if (bill == WM_IMG_BILL_FREE) {
        name + "\n" + app.getString(R.string.wm_billing_free_trial)
    } else {
        name
    }
    val deductLabel = WmRecordBillingDisplay.imageDeductLabel(app, bill)
    // The id gets the wm_img_ prefix that parseWmImageRecordId strips again, and the URL fills two
    // positions. A missing or non-positive createdAt becomes the current time.
    return ParseBean(
        "wm_img_${id}",
        url,
        null,
        null,
        title,
        url,
        createdAt?.takeIf { it > 0L }
            ?: System.currentTimeMillis(),
    ).also { bean ->
        bean.wmProcessBilling = bill
        // Every converted record is marked with a fixed SUCCEEDED status.
        bean.wmProcessStatus = "SUCCEEDED"
        bean.wmBillingDeductLabel = deductLabel
        bean.wmRemoveMode = removeMode?.trim()?.takeIf { it.isNotEmpty() }
    }
}
