/*
 * Suspends and returns whatever NetManager.wmQuotaSuspend yields, adding no handling of its own.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.http.NetManager

internal suspend fun ensureHomeVideoUploadQuota() = NetManager.wmQuotaSuspend()
