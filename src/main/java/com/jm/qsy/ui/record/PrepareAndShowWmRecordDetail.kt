package com.jm.qsy.ui.record

import android.view.WindowManager

import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmRecordExportGate
import com.jm.qsy.bean.wm.WmRecordProcessStatus
import com.jm.qsy.bean.wm.WmRecordProcessStatusKind
import com.jm.qsy.bean.wm.resolveWmRecordForDetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecordActivity.prepareAndShowWmRecordDetail(seed: ParseBean, image: Boolean) {
    val bean = resolveWmRecordForDetail(seed)
    // The quota is read off the main thread, and the fields below are assigned only after it
    // returns.
    val quota =
        withContext(Dispatchers.IO) { loadWmQuota() }
    wmRecordBean = bean
    isFreeTrialRecord = WmRecordExportGate.isFreeTrialRecord(bean)
    wmRecordDetailRestrictFreeTrial =
        WmRecordExportGate.shouldApplyFreeTrialDetailRestrictions(bean, quota)
    // FLAG_SECURE blocks screenshots and screen recording of restricted free-trial records. This
    // function only sets it and never clears it.
    if (wmRecordDetailRestrictFreeTrial) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }
    applyWmPaidDetailChrome(bean, image)
    // The process status is only looked up for videos.
    val isProcessing = !image &&
        WmRecordProcessStatus.resolve(resolveWmProcessStatus(bean), false) == WmRecordProcessStatusKind.PROCESSING
    // Example detail for a video: "视频|freeTrial=true|processing=false".
    WmEventTracker.pageEnter(
        "记录详情",
        "${if (image) "图片" else "视频"}|freeTrial=$wmRecordDetailRestrictFreeTrial|processing=$isProcessing"
    )
    bindWmDetailFragmentsUi(bean)
}
