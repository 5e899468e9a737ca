/*
 * Refreshes the quota snapshot: it fetches it on the IO dispatcher, feeds it to the option filter
 * and rate resolver, then updates the quota-dependent views on the main thread.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmProcessRateResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.refreshWmQuotaSnapshot1() {
    wmQuotaSnapshot = withContext(Dispatchers.IO) {
        refreshWmQuotaSnapshot1_1()
    }
    WmProcessPickOptionFilter.updateQuota(wmQuotaSnapshot)
    WmProcessRateResolver.updateFromQuota(wmQuotaSnapshot)
    withContext(Dispatchers.Main) {
        refreshWmQuotaSnapshot1_2()
    }
}
