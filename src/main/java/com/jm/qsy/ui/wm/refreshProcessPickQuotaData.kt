package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.http.NetManager

/**
 * Any exception from the quota call, cancellation included, becomes null instead of propagating.
 */
internal suspend fun refreshProcessPickQuotaData(): WmQuotaPayload? = runCatching {
    NetManager.wmQuotaSuspend()
}.getOrNull()
