/*
 * Maps upload responses and workspace items into the forms the watermark-removal history list
 * uses. An upload becomes a workspace item only when it has an id and a non-blank public URL. A
 * workspace item becomes a ParseBean record whose title, process type and billing label come from
 * trimmed, blank-filtered fields. Billing codes are trimmed and upper-cased, then compared against
 * three shared constants.
 */
package com.jm.qsy.bean.wm

import android.content.Context
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.util.WmOssUrlUtil
import com.jm.qsy.util.WmUploadPreviewTempStore

fun WmWorkspaceItem.resolveClientPlaybackUrl(): String? {
    // A locally held playback URL for this item comes first; otherwise the public URL is
    // converted, and a blank result becomes null.
    WmUploadPreviewTempStore.localPlaybackUrlForItem(this)?.let { return it }
    return WmOssUrlUtil.toExternalPublicUrl(publicUrl)?.takeIf { it.isNotBlank() }
}

/**
 * A "pro" erase engine with a non-empty pro mode is encoded as a VIDEO_PRO pick result;
 * otherwise the trimmed process type is used.
 */
private fun resolveWmProcessTypeForRecord(processType: String?, eraseEngine: String?, proMode: String?): String? {
    val mode = proMode?.trim().orEmpty()
    // Both conditions are needed: engine " pro " with mode "x" encodes a VIDEO_PRO pick, but
    // engine "pro" with a blank mode falls back to processType.
    if (eraseEngine?.trim().orEmpty() == "pro" && mode.isNotEmpty()) {
        return WmProcessPickResult.encode(WmProcessPickResult("VIDEO_PRO", "pro", mode))
    }
    return processType?.trim()?.takeIf { it.isNotEmpty() }
}

fun WmWorkspaceItem.toWmRecordParseBean(): ParseBean {
    val app: Context = MyApp.instance
    // sourceId wins over id, so sourceId 42 gives the bean key "wm_42".
    val id = sourceId ?: this.id
    val playUrl = processedVideoUrl?.trim().orEmpty()
    // A pro-mode title wins outright. Otherwise the four video types always use the type label,
    // and any other type prefers a non-blank displayName.
    val baseTitle = WmProcessTypeLabels.proRecordTitle(app, proMode)
        ?: when (processType?.trim()) {
            "VIDEO_SUBTITLE_ERASE", "VIDEO_PRO", "VIDEO_MOVING_ERASE", "VIDEO_LOGO_ERASE" ->
                WmProcessTypeLabels.recordTitle(app, processType, proMode)
            else -> displayName?.trim()?.takeIf { it.isNotEmpty() }
                ?: WmProcessTypeLabels.recordTitle(app, processType, proMode)
        }
    val sourceTag = when (sourceType?.trim()) {
        "UPLOAD" -> app.getString(R.string.wm_source_type_upload)
        "LINK" -> app.getString(R.string.wm_source_type_link)
        else -> null
    }
    val billing = processBilling?.trim()?.uppercase()
    var title = baseTitle
    // Tags go on a second line only for free-trial billing, e.g. an UPLOAD source gives
    // "title\n<upload> · <free trial>".
    if (billing == WM_PROCESS_BILLING_FREE) {
        val tags = listOfNotNull(sourceTag, app.getString(R.string.wm_billing_free_trial)).joinToString(" · ")
        if (tags.isNotEmpty()) title = "$baseTitle\n$tags"
    }
    // The timestamp is updatedAt if non-null, else createdAt; a non-positive pick such as
    // updatedAt 0 falls to the current time without trying createdAt.
    val bean = ParseBean(
        "wm_$id",
        coverPublicUrl?.trim()?.takeIf { it.isNotEmpty() },
        null,
        playUrl.takeIf { it.isNotEmpty() },
        title,
        publicUrl.trim(),
        (listOfNotNull(updatedAt, createdAt).firstOrNull() ?: 0L).takeIf { it > 0L } ?: System.currentTimeMillis()
    )
    bean.wmProcessBilling = billing
    bean.wmProcessStatus = taskStatus?.trim()?.takeIf { it.isNotEmpty() }
    bean.wmBillingDeductLabel = WmRecordBillingDisplay.videoDeductLabel(
        app,
        billing,
        taskStatus,
        durationSec,
        billingMinutesCharged,
        consumeRate
    )
    bean.wmTaskNo = taskNo?.trim()?.takeIf { it.isNotEmpty() }
    bean.wmProcessType = resolveWmProcessTypeForRecord(processType, eraseEngine, proMode)
    bean.wmApiModel = apiModel?.trim()?.takeIf { it.isNotEmpty() }
    bean.wmReerasable = reerasable == true
    bean.wmDurationSec = durationSec?.takeIf { it > 0 }
    bean.wmRecordDisplayStatus = recordDisplayStatus?.trim()?.takeIf { it.isNotEmpty() }
    return bean
}

private const val WM_PROCESS_BILLING_FREE = "FREE_TRIAL"
private const val WM_PROCESS_BILLING_PAID = "PAID_MINUTES"
private const val WM_PROCESS_BILLING_DETAIL = "DETAIL_DAY"

/**
 * True only for the three billing codes, ignoring case and surrounding spaces; null gives false.
 */
fun String?.matchesWmVideoHistoryBilling(): Boolean =
    when (this?.trim()?.uppercase()) {
        WM_PROCESS_BILLING_PAID, WM_PROCESS_BILLING_FREE, WM_PROCESS_BILLING_DETAIL -> true
        else -> false
    }

/**
 * The upload id fills both id and sourceId, and a blank cover stays null rather than being
 * converted.
 */
fun WmSourceUploadData.toWorkspaceItem(): WmWorkspaceItem? {
    val url = publicUrl?.trim().orEmpty()
    if (url.isEmpty()) return null
    val id = this.id ?: return null
    return WmWorkspaceItem(
        id = id,
        publicUrl = url,
        displayName = displayName,
        sourceType = sourceType,
        sourceId = id,
        coverPublicUrl = coverPublicUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { WmOssUrlUtil.toExternalPublicUrl(it) },
        durationSec = durationSec?.takeIf { it > 0 },
        batchNo = batchNo?.trim()?.takeIf { it.isNotEmpty() }
    )
}
