/*
 * Shows the violation's message as a toast when a video fails the upload constraints.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.util.WmVideoUploadConstraints

/* 提示视频不满足上传限制的原因。 */
internal class ShowViolationMessage(private val violation: WmVideoUploadConstraints.Violation) {
    operator fun invoke() {
        ToastUtils.show(violation.message)
    }
}
