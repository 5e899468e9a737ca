/*
 * Gets a fresh copy of a record for the detail screen by fetching the video and image record lists
 * on the IO dispatcher. Only entries whose billing passes the history filters are kept, and they
 * are converted to ParseBean. findBestMatchFromServer then tries the keys in order of strength,
 * and the caller falls back to the seed when nothing matches.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.constant.appInfo
import com.jm.qsy.http.NetManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 进入详情时传入的条目扣费信息可能与服务端列表不一致：非 legacy 模式下从服务端视频记录与图文记录列表中重新匹配一次
 * （依次按 id、parseUrl、videoUrl、image），匹配不到则返回原条目；legacy 模式直接返回原条目。
 */
suspend fun resolveWmRecordForDetail(seed: ParseBean): ParseBean {
    if (resolvedUiMode(appInfo.dataDictionary) == "legacy") {
        return seed
    }
    return withContext(Dispatchers.IO) {
        // A failing fetch becomes an empty list, so one failing source still lets the other be
        // searched.
        val fromVideo = runCatching {
            NetManager.wmSourceListSuspend()?.items.orEmpty()
        }.getOrElse { emptyList() }
            .filter { it.processBilling.matchesWmVideoHistoryBilling() }
            .map { it.toWmRecordParseBean() }
        val fromImages = runCatching {
            NetManager.wmImageRecordsSuspend()?.items.orEmpty()
        }.getOrElse { emptyList() }
            .filter { it.processBilling.matchesWmImageHistoryBilling() }
            .mapNotNull { it.toWmImageRecordParseBean() }
        // Video candidates come first, so when a key matches in both lists the video record wins.
        val combined = fromVideo + fromImages
        findBestMatchFromServer(combined, seed) ?: seed
    }
}

private fun findBestMatchFromServer(candidates: List<ParseBean>, seed: ParseBean): ParseBean? {
    candidates.firstOrNull { it.id == seed.id }?.let { return it }
    val seedSeed = seed.parseUrl.trim()
    // Blank seed keys are skipped so that they cannot match candidates whose same field is also
    // blank.
    if (seedSeed.isNotEmpty()) {
        candidates.firstOrNull { it.parseUrl.trim() == seedSeed }?.let { return it }
    }
    val seedVid = seed.videoUrl?.trim().orEmpty()
    if (seedVid.isNotEmpty()) {
        candidates.firstOrNull { it.videoUrl?.trim() == seedVid }?.let { return it }
    }
    val seedImg = seed.image?.trim().orEmpty()
    if (seedImg.isNotEmpty()) {
        candidates.firstOrNull { it.image?.trim() == seedImg }?.let { return it }
    }
    return null
}
