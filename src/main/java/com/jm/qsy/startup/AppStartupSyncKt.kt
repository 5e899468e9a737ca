/*
 * Loads the app's startup configuration from the network, retrying on a delay schedule, and copies
 * a successful response into global state and several holder objects. pullStartUpWithRetries runs
 * the attempts and passes each response to applyStartUpResponse. It then compares uiMode, lnkimp
 * and batchlink with values captured before the first attempt. The account-change helpers build on
 * it: one hides ads after success, one also fetches quota, and the cold-start helper runs only
 * when logged in.
 */
package com.jm.qsy.startup

import android.util.Base64
import com.common.frame.bean.HttpResponse
import com.common.frame.extension.postEvent
import com.jm.qsy.ad.AdManager
import com.jm.qsy.bean.AppInfo
import com.jm.qsy.bean.resolvedBatchlink
import com.jm.qsy.bean.resolvedLnkimp
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmStartupWmConfig
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.ghostcutAppKey
import com.jm.qsy.constant.picKey
import com.jm.qsy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Returns true only for code 0 or 200 with non-null data; appInfo is assigned first, and the
 * revision bump runs after every holder is updated.
 */
private fun applyStartUpResponse(resp: HttpResponse<AppInfo>): Boolean {
    if (resp.code != 0 && resp.code != 200) return false
    val data = resp.data ?: return false
    appInfo = data
    WmApiModelHolder.updateFromStartup(data.dataDictionary.apiModel)
    WmStartupWmConfig.updateFromStartup(
        data.dataDictionary.autoxf,
        data.dataDictionary.ghostImageSrcLangs,
    )
    WmProcessRateResolver.updateFromStartup(
        data.dataDictionary.wmProcessConsumeRates,
        data.dataDictionary.wmProcessPickConsumeTips,
        data.dataDictionary.wmProcessConsumeRateHint,
    )
    // A failed decode leaves picKey at its earlier value, while ghostcutAppKey below falls back to
    // an empty string.
    runCatching {
        picKey = String(Base64.decode(data.dataDictionary.picxyz?.toByteArray(), Base64.DEFAULT), charset = Charsets.UTF_8)
    }
    runCatching {
        ghostcutAppKey =
            String(
                Base64.decode(data.dataDictionary.ghostcutkey?.toByteArray(), Base64.DEFAULT),
                charset = Charsets.UTF_8,
            ).trim()
    }.onFailure {
        ghostcutAppKey = ""
    }
    WmStartupUiSignals.bumpProcessPickConfigRevision()
    return true
}

/**
 * 拉取 APP 启动配置（[NetManager.appInfo]）。
 *
 * - 每次单次请求不超过 [timeoutMs]（默认 7000ms）。
 * - 若首载未成功，依次等待 [retryDelaysMs] 中的间隔后再尝试（默认 5s、10s、20s）。
 * - 成功后更新全局 [appInfo] 并刷新 [WmApiModelHolder]、[WmProcessRateResolver] 等；若 `uiMode`、`lnkimp`、`batchlink`
 *   任一项相对执行本方法前发生变化且 [postConfigEventIfMain] 为 true，则 [postEvent]`("startupWmConfigChanged")`。
 *
 * @return [StartUpPullResult.success] 为 false 表示本轮所有尝试均失败或未拿到可解析成功响应。
 */
suspend fun pullStartUpWithRetries(
    timeoutMs: Long = 7_000L,
    retryDelaysMs: List<Long> = listOf(5_000L, 10_000L, 20_000L),
    postConfigEventIfMain: Boolean = true,
): StartUpPullResult {
    // Snapshots are taken before any attempt, so a change is judged against the config in place
    // when the call began, not against an earlier retry.
    val uiModeBefore = resolvedUiMode(appInfo.dataDictionary)
    val lnkimpBefore = resolvedLnkimp(appInfo.dataDictionary)
    val batchlinkBefore = resolvedBatchlink(appInfo.dataDictionary)
    // With the default three delays this gives four attempts: one immediately, then after 5s, 10s
    // and 20s, which is about 35s of waiting plus up to 7s per attempt.
    val maxAttempts = 1 + retryDelaysMs.size
    repeat(maxAttempts) { i ->
        if (i > 0) delay(retryDelaysMs[i - 1])
        // Network errors and timeouts become null, so that attempt counts as a failure and the
        // loop goes on.
        val resp = runCatching {
            withContext(Dispatchers.IO) {
                withTimeout(timeoutMs) {
                    com.jm.qsy.http.getAppInfo()
                }
            }
        }.getOrNull()
        if (resp != null && applyStartUpResponse(resp)) {
            val changed = resolvedUiMode(appInfo.dataDictionary) != uiModeBefore ||
                resolvedLnkimp(appInfo.dataDictionary) != lnkimpBefore ||
                resolvedBatchlink(appInfo.dataDictionary) != batchlinkBefore
            if (changed && postConfigEventIfMain) {
                postEvent("startupWmConfigChanged")
            }
            return StartUpPullResult(success = true, wmConfigChanged = changed)
        }
    }
    return StartUpPullResult(success = false, wmConfigChanged = false)
}

/** 账号会话变化后，重新拉取 APP 启动配置；成功且配置不展示广告时隐藏广告。 */
suspend fun refreshStartUpAfterAccountChange(): StartUpPullResult =
    pullStartUpWithRetries(
        timeoutMs = 7_000L,
        retryDelaysMs = listOf(3_000L, 8_000L),
        postConfigEventIfMain = false,
    ).also { result ->
        if (result.success && !appInfo.dataDictionary.showad) AdManager.onHideAdView()
    }

/**
 * Quota is fetched even when the startup pull failed, and a failed quota call passes null to
 * updateQuota.
 */
suspend fun refreshWmSessionAfterAccountChange(): StartUpPullResult {
    val startupResult = refreshStartUpAfterAccountChange()
    val quota = withContext(Dispatchers.IO) {
        runCatching { NetManager.wmQuotaSuspend() }.getOrNull()
    }
    WmProcessPickOptionFilter.updateQuota(quota)
    return startupResult
}

/**
 * Returns null when not logged in, so callers can tell a skipped refresh from a failed one.
 */
suspend fun refreshWmSessionIfLoggedInAfterColdStart(): StartUpPullResult? =
    if (isLogin) refreshWmSessionAfterAccountChange() else null
