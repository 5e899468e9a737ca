/*
 * Toasts the violation's own message and needs no activity.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.util.WmVideoUploadConstraints

/** 展示上传约束违规 Toast。 */
internal fun showUploadViolation(
    violation: WmVideoUploadConstraints.Violation,
) {
    ToastUtils.show(violation.message)
}
