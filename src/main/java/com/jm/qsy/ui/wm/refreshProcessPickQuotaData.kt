package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.http.NetManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception from the quota call, other than cancellation, becomes null instead of propagating.
 */
internal suspend fun refreshProcessPickQuotaData(): WmQuotaPayload? = runCatching {
    NetManager.wmQuotaSuspend()
}.onFailure { if (it is CancellationException) throw it }.getOrNull()
