/*
 * Reloads the source list over the network and picks the entry matching a given seed.
 */
package com.jm.qsy.ui.record

import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.toWmRecordParseBean
import com.jm.qsy.http.NetManager

internal suspend fun findUpdatedParseBean(seed: ParseBean): ParseBean? {
    return runCatching {
        val list =
            NetManager.wmSourceListSuspend()?.items.orEmpty().map { it.toWmRecordParseBean() }
        // An id match wins and parseUrl is the fallback; any exception makes the result null.
        list.firstOrNull { it.id == seed.id }
            ?: list.firstOrNull { it.parseUrl == seed.parseUrl }
    }.getOrNull()
}
