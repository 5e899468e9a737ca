package com.jm.qsy.ui.home

import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.http.NetManager
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the watermark quota, returning null when the request fails.
 */
internal suspend fun loadHomeQuota(): WmQuotaPayload? {
    // Any thrown failure other than cancellation becomes null, so callers must handle a missing
    // quota.
    return runCatching { NetManager.wmQuotaSuspend() }.onFailure { if (it is CancellationException) throw it }.getOrNull()
}
