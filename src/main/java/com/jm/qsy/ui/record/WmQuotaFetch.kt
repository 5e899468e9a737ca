package com.jm.qsy.ui.record

import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.http.NetManager

/**
 * Any thrown failure becomes null, so callers must treat null as unknown quota.
 */
internal suspend fun loadWmQuota(): WmQuotaPayload? = runCatching {
    NetManager.wmQuotaSuspend()
}.getOrNull()
