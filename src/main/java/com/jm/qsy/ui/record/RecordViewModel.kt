/*
 * Loads parse records and turns record actions into tagged Data events on dataEvent
 * ("loadRecordList", "parse", "openRecord", "saveRecord") for the screen to handle. In legacy UI
 * mode it works from the local ParseManager store. Otherwise it fetches video and image records
 * from NetManager on the IO dispatcher, keeps those whose processBilling matches the history
 * filters, and converts them to ParseBean. Opening or saving a wm record first looks the bean up
 * again in those server lists through findBestMatchFromServer and falls back to the given bean.
 * Saving is gated by WmRecordExportGate.
 */
package com.jm.qsy.ui.record

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.lifecycle.ActivityManager
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmParseFreeOrchestrator
import com.jm.qsy.bean.wm.WmRecordExportGate
import com.jm.qsy.bean.wm.matchesWmImageHistoryBilling
import com.jm.qsy.bean.wm.matchesWmVideoHistoryBilling
import com.jm.qsy.bean.wm.toWmImageRecordParseBean
import com.jm.qsy.bean.wm.toWmRecordParseBean
import com.jm.qsy.constant.appInfo
import com.jm.qsy.db.ParseManager
import com.jm.qsy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class RecordViewModel : BaseViewModel() {
    /**
     * 加载解析记录
     */
    fun loadRecordList(silent: Boolean = false) = launchUI {
        // A null result from the store is treated as an empty list.
        val local = ParseManager.getAllData() ?: arrayListOf()
        // Legacy mode shows only local history, newest first, and leaves out records whose id has
        // the "wm_" prefix.
        val list = if (resolvedUiMode(appInfo.dataDictionary) == "legacy") {
            local.filter { !it.id.startsWith("wm_") }
                .sortedByDescending { it.timestamp }
                .toMutableList()
        } else {
            // The video and image requests run one after the other; a thrown failure or a null
            // response becomes an empty list, so one failing source still lets the other one show.
            val fromApi = withContext(Dispatchers.IO) {
                runCatching { NetManager.wmSourceListSuspend()?.items.orEmpty() }
                    .getOrDefault(emptyList())
            }.filter { it.processBilling.matchesWmVideoHistoryBilling() }
            val fromImg = withContext(Dispatchers.IO) {
                runCatching { NetManager.wmImageRecordsSuspend()?.items.orEmpty() }
                    .getOrDefault(emptyList())
            }.filter { it.processBilling.matchesWmImageHistoryBilling() }
            (fromApi.map { it.toWmRecordParseBean() } + fromImg.mapNotNull { it.toWmImageRecordParseBean() })
                .sortedByDescending { it.timestamp }
                .toMutableList()
        }
        // Observers tell this result apart from other events by the "loadRecordList" key.
        dataEvent.value = Data("loadRecordList", list)
    }

    fun openWmRecordDetail(bean: ParseBean) {
        // Uses the same "parse" key as parse results, so the observer handles a known record and a
        // fresh parse result the same way.
        dataEvent.value = Data("parse", bean)
    }

    fun parse(url: String?) {
        NetManager.parse(url).request { dataEvent.value = Data("parse", it) }
    }

    fun parseFree(callback: () -> Unit) {
        WmParseFreeOrchestrator.run(this, callback)
    }

    fun requestOpenRecord(bean: ParseBean) = launchUI {
        // Outside legacy mode this fetches both server lists again, so the opened bean carries the
        // server's current state when a match is found.
        val resolved = resolveRecordForOpen(bean)
        dataEvent.value = Data("openRecord", resolved)
    }

    /**
     * 有商用导出权益时直接保存；免费试用记录改为打开；否则弹出拦截提示。
     */
    fun saveRecordItem(bean: ParseBean) = launchUICatch({
        // Legacy mode and records that are neither a wm video nor a wm image skip the gate and are
        // saved at once.
        if (resolvedUiMode(appInfo.dataDictionary) == "legacy" ||
            (!bean.isWmVideoRecord() && !bean.isWmImageRecord())
        ) {
            dataEvent.value = Data("saveRecord", bean)
            return@launchUICatch
        }
        // Order matters: a commercial export right is checked before free-trial status, and only
        // records with neither reach the blocking dialog.
        if (WmRecordExportGate.hasCommercialExportRight(bean)) {
            dataEvent.value = Data("saveRecord", bean)
        } else if (WmRecordExportGate.isFreeTrialRecord(bean)) {
            // Free-trial records are opened instead of saved, using the same server lookup as
            // requestOpenRecord.
            val resolved = resolveRecordForOpen(bean)
            dataEvent.value = Data("openRecord", resolved)
        } else {
            // Only the dialog is shown on the current activity; no event is posted to dataEvent.
            WmRecordExportGate.showFreeTrialExportBlocked(
                ActivityManager.currentActivity,
                bean,
            )
        }
    })

    /**
     * 从服务器的视频与图片记录中查找与本地记录最匹配的一条，找不到时返回原记录。
     */
    private suspend fun resolveRecordForOpen(bean: ParseBean): ParseBean {
        if (resolvedUiMode(appInfo.dataDictionary) == "legacy") {
            return bean
        }
        // Uses the same billing filters and converters as loadRecordList, so any match found here
        // is a record the list could also show.
        return withContext(Dispatchers.IO) {
            val videos = runCatching { NetManager.wmSourceListSuspend()?.items.orEmpty() }
                .getOrDefault(emptyList())
                .filter { it.processBilling.matchesWmVideoHistoryBilling() }
                .map { it.toWmRecordParseBean() }
            val images = runCatching { NetManager.wmImageRecordsSuspend()?.items.orEmpty() }
                .getOrDefault(emptyList())
                .filter { it.processBilling.matchesWmImageHistoryBilling() }
                .mapNotNull { it.toWmImageRecordParseBean() }
            (videos + images).findBestMatchFromServer(bean) ?: bean
        }
    }

    /** 记录详情轮询：从后端记录列表取同一条记录的最新状态 */
    suspend fun queryWmRecord(seed: ParseBean): ParseBean? = findUpdatedRecordBean(seed)

    /** 仅在内存中按多字段匹配 */
    fun List<ParseBean>.findBestMatchFromServer(seed: ParseBean): ParseBean? {
        // Match priority is exact id, then trimmed parseUrl, then videoUrl, then image, and the
        // first list element wins at each step. For example, a seed with a different id but
        // parseUrl " a " matches a server item whose parseUrl is "a".
        firstOrNull { it.id == seed.id }?.let { return it }
        val pu = seed.parseUrl.trim()
        // Blank seed fields are skipped, so an empty value never matches another record's empty
        // field.
        if (pu.isNotEmpty()) {
            firstOrNull { it.parseUrl.trim() == pu }?.let { return it }
        }
        val vu = seed.videoUrl?.trim().orEmpty()
        if (vu.isNotEmpty()) {
            firstOrNull { it.videoUrl?.trim() == vu }?.let { return it }
        }
        val img = seed.image?.trim().orEmpty()
        if (img.isNotEmpty()) {
            firstOrNull { it.image?.trim() == img }?.let { return it }
        }
        return null
    }

    /** 与远程列表比对用的多字段集合，统一过滤逻辑 */
    private data class RemoteCoverage(
        val ids: Set<String>,
        val parseUrls: Set<String>,
        val videoUrls: Set<String>,
        val imageUrls: Set<String>,
    )

    private fun ParseBean.isCoveredBy(c: RemoteCoverage): Boolean {
        /**
         * Checks the same fields in the same order as findBestMatchFromServer, but against
         * prebuilt sets, so each check is a set lookup instead of a list scan.
         */
        if (id in c.ids) return true
        val pu = parseUrl.trim().takeIf { it.isNotEmpty() }
        if (pu != null && pu in c.parseUrls) return true
        val vu = videoUrl?.trim()?.takeIf { it.isNotEmpty() }
        if (vu != null && vu in c.videoUrls) return true
        val img = image?.trim()?.takeIf { it.isNotEmpty() }
        if (img != null && img in c.imageUrls) return true
        return false
    }

    /**
     * Trims values and drops blank ones the same way isCoveredBy does, so both sides compare like
     * with like; ids are added untrimmed.
     */
    private fun List<ParseBean>.toIdParseUrlCoverage(): RemoteCoverage {
        val ids = mutableSetOf<String>()
        val urls = mutableSetOf<String>()
        val videos = mutableSetOf<String>()
        val images = mutableSetOf<String>()
        forEach { bean ->
            ids.add(bean.id)
            bean.parseUrl.trim().takeIf { it.isNotEmpty() }?.let { urls.add(it) }
            bean.videoUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { videos.add(it) }
            bean.image?.trim()?.takeIf { it.isNotEmpty() }?.let { images.add(it) }
        }
        return RemoteCoverage(ids, urls, videos, images)
    }
}
