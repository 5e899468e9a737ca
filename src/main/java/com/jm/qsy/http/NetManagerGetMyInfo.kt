/*
 * Syncs the cached isMember flag with fetched MineData, posting events before overwriting it so
 * the checks compare against the old value.
 */
package com.jm.qsy.http

import com.common.frame.extension.postEvent
import com.jm.qsy.bean.MineData
import com.jm.qsy.constant.isMember

val getMyInfo: (MineData) -> Unit = {
    if (isMember != it.memberStatus) {
        postEvent("memberStatusChange", it.memberStatus)
    }
    if (isMember && !it.memberStatus) {
        postEvent("memberDue")
    }
    isMember = it.memberStatus
}
