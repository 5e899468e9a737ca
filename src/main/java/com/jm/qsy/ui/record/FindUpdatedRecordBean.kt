/*
 * Fetches the backend video and image record lists, merges them as ParseBean entries and returns
 * the one matching seed; any thrown error yields null.
 */
package com.jm.qsy.ui.record

import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.toWmImageRecordParseBean
import com.jm.qsy.bean.wm.toWmRecordParseBean
import com.jm.qsy.http.NetManager

/** 从后端记录列表中查找同一条记录的最新状态。 */
suspend fun findUpdatedRecordBean(seed: ParseBean): ParseBean? {
    return try {
        val videoList = NetManager.wmSourceListSuspend()?.items ?: emptyList()
        val imageList = NetManager.wmImageRecordsSuspend()?.items ?: emptyList()
        val merged = videoList.map { it.toWmRecordParseBean() } +
            imageList.mapNotNull { it.toWmImageRecordParseBean() }
        // An id match wins over a parseUrl match, and videos come before images.
        merged.firstOrNull { it.id == seed.id }
            ?: merged.firstOrNull { it.parseUrl == seed.parseUrl }
    } catch (_: Throwable) {
        null
    }
}
