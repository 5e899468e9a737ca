package com.jm.qsy.ui.record

import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.http.NetManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any thrown failure other than cancellation becomes null, so callers must treat null as
 * unknown quota.
 */
internal suspend fun loadWmQuota(): WmQuotaPayload? = runCatching {
    NetManager.wmQuotaSuspend()
}.onFailure { if (it is CancellationException) throw it }.getOrNull()
