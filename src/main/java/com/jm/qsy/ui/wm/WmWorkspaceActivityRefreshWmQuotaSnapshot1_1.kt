/*
 * Fetches the current quota payload from the network layer, and the result may be null.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.http.NetManager

internal suspend fun WmWorkspaceActivity.refreshWmQuotaSnapshot1_1(): WmQuotaPayload? {
    return NetManager.wmQuotaSuspend()
}
