/*
 * Runs the two image watermark-removal flows for the current activity: manual erasing with a mask,
 * and automatic removal. Each flow first passes a quota gate, then shows a loading dialog and
 * keeps the screen on, then sends a network request. In the legacy mode the gate uses locally
 * stored counters compared against dictionary limits; in "v2" mode it uses the server quota.
 * Results go to the page through dataEvent, go straight to the result activity, or are broadcast
 * as a "regionEraseResult" event. Every exit after loading starts should reach
 * endImageProcessingKeepScreen.
 */
package com.jm.qsy.ui.photo

import android.app.Activity
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.extension.postEvent
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.net.NetLaunchManager
import com.hjq.toast.ToastUtils
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.RegionEraseNavigatePayload
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmEntitlementHelper
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmQuotaEvaluator
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmStartupWmConfig
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.picFreeCount
import com.jm.qsy.constant.pictureRemoveWatermarkCount
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.wm.WmVipNavigator
import com.jm.qsy.util.WmImageResultValidator
import com.jm.qsy.util.WmKeepScreenOn
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PictureWatermarkViewModel : BaseViewModel() {
    /**
     * 处理结束通用逻辑
     */
    private fun endImageProcessingKeepScreen(act: Activity?) {
        // Dismisses the dialog and clears keep-screen-on together. In erasePen this runs in the
        // result or error callback and again in the final callback, so it can be called more than
        // once per request.
        dismissLoadingDialog.call()
        WmKeepScreenOn.set(act, false)
    }
    /**
     * Any UI mode other than "v2" is handled as the legacy counter mode.
     */
    private fun isWmImageV2(): Boolean =
        resolvedUiMode(appInfo.dataDictionary) == "v2"

    /**
     * Manual erase with a mask. When regionEraseOriginalPath is non-blank, the result goes through
     * openRegionEraseResult as an event rather than through dataEvent. wmImageRecordId,
     * freeTrialManualRemaining and processBilling let a v2 session that is already on a free trial
     * skip the generic gate.
     */
    fun erasePen(
        url: String,
        maskingPath: String,
        wmImageRecordId: Long? = null,
        freeTrialManualRemaining: Int? = null,
        processBilling: String? = null,
        regionEraseOriginalPath: String? = null,
    ) {
        launchUICatch {
            val isV2 = isWmImageV2()
            // The activity is captured once, so dialogs, keep-screen-on and cleanup all target the
            // same activity.
            val act = ActivityManager.currentActivity
            if (!isV2) {
                // Non-members are sent to the VIP page once they reach picfree uses: with picfree
                // 3 and picFreeCount 3, the flow stops. The picslimit check below applies to
                // members as well.
                if (!isMember && picFreeCount >= appInfo.dataDictionary.picfree) {
                    act?.navigateTo(VipActivity::class.java)
                    return@launchUICatch
                }
                if (pictureRemoveWatermarkCount >= appInfo.dataDictionary.picslimit) {
                    ToastUtils.show(appInfo.dataDictionary.picsdesc)
                    return@launchUICatch
                }
            } else {
                // v2：带记录 ID 且使用试用计数时按剩余试用次数判断，否则走额度校验
                var skipGate = false
                // The quota is fetched on IO. A null probe makes isTrialManual false, so the flow
                // falls through to the generic gate.
                val quotaProbe = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
                val isTrialManual = quotaProbe != null && WmQuotaEvaluator.imageManualSessionUsesFreeTrialCounter(quotaProbe)
                if (wmImageRecordId != null && wmImageRecordId > 0L && isTrialManual) {
                    // 未计费或免费试用
                    if (processBilling.isNullOrBlank() || processBilling.equals("FREE_TRIAL", ignoreCase = true)) {
                        val hint = WmQuotaEvaluator.imageFreeTrialManualRemainingHint(
                            quotaProbe!!, freeTrialManualRemaining,
                        )
                        // A null hint means the remaining count is unknown, and the gate is still
                        // skipped. With hint 0 the denial dialog shows; with hint 2 the flow
                        // continues without the gate.
                        if (hint != null && hint <= 0) {
                            val msg = WmQuotaEvaluator.trialImageManualDeniedMessageOrNull(quotaProbe)
                                ?: "手动擦除次数已用完，请升级会员"
                            WmVipNavigator.imageQuotaExceededDialog(
                                act, msg,
                            )
                            return@launchUICatch
                        }
                        skipGate = true
                    }
                }
                if (!skipGate) {
                    if (!WmQuotaGate.ensureImageProcess(act)) {
                        return@launchUICatch
                    }
                }
            }
            // Loading starts only after every gate has passed, so the early returns above need no
            // cleanup.
            showLoadingDialog.postValue("处理中...")
            WmKeepScreenOn.set(act, true)
            // 指定区域擦除模式：成功后直接进入结果页
            val isRegionEraseMode = !regionEraseOriginalPath.isNullOrBlank()
            // Arguments are the request, success, error, an unused slot, and the final callback,
            // with a 180-second timeout.
            NetLaunchManager.launchRequestSuspend(NetManager.erasePen(url, maskingPath, wmImageRecordId), { result ->
                if (result == null) {
                    endImageProcessingKeepScreen(act)
                    if (isRegionEraseMode) {
                        ToastUtils.show("处理失败，请稍后重试")
                    } else {
                        dataEvent.value = Data("erasePenFailed", false)
                    }
                } else {
                    // 优先取 file，为空时回退到 image
                    var outUrl = result.file?.trim()?.takeIf { it.isNotEmpty() }
                        ?: result.image?.trim()?.takeIf { it.isNotEmpty() }
                    if (!outUrl.isNullOrEmpty()) {
                        val u = outUrl
                        result.file = u
                        if (result.image.isNullOrBlank()) result.image = u
                    }
                    // v2 asks the record list to refresh. Legacy mode raises the local counters
                    // that the gate checks above compare against.
                    if (isV2) postEvent(MessageEvent("updateRecord"))
                    else {
                        if (!isMember) picFreeCount++
                        pictureRemoveWatermarkCount++
                    }
                    // 区域擦除模式先校验结果再打开结果页，否则把结果交给页面
                    if (isRegionEraseMode) {
                        // Cleanup happens before validation, because in region mode the result
                        // page is reached by an event, not from this dialog.
                        endImageProcessingKeepScreen(act)
                        launchUICatch {
                            val u = regionEraseOriginalPath!!.trim()
                            // A non-null return is shown as a toast and stops the flow; null lets
                            // openRegionEraseResult continue.
                            val resultLooksLikeSource =
                                WmImageResultValidator.validateRemoteResult(u, outUrl.orEmpty())
                            if (resultLooksLikeSource != null) {
                                ToastUtils.show(resultLooksLikeSource)
                            } else {
                                openRegionEraseResult(result, u)
                            }
                        }
                    } else {
                        // In normal mode the bean is handed to the observing page under
                        // "erasePen".
                        dataEvent.value = Data("erasePen", result)
                        WmEventTracker.result("图片去水印", "手动擦除完成")
                    }
                }
            }, { e: ResponseThrowable ->
                endImageProcessingKeepScreen(act)
                // The business code and message are mapped to user text. Codes that warrant an
                // upgrade open the quota dialog; others show a toast, falling back to the raw
                // message when the mapped text is blank.
                val code = WmApiMessages.bizCodeOf(e)
                val body = WmApiMessages.userMessage(code, e.msg)
                if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                    WmVipNavigator.imageQuotaExceededDialog(act, body)
                } else {
                    ToastUtils.show(body.ifBlank { e.msg })
                }
                // Region mode reports errors only through the toast or dialog above.
                if (!isRegionEraseMode) {
                    dataEvent.value = Data("erasePenFailed", false)
                }
            }, null, {
                // The final callback repeats cleanup, so the dialog and screen flag are cleared
                // whatever path ended the request.
                endImageProcessingKeepScreen(act)
            }, timeoutMs = 180_000L)
        }
    }

    /**
     * Automatic removal. In v2 with the GhostCut model and the "ghost" engine, a direct suspend
     * call is used. v2 with "ghost" otherwise stops with a toast. Every other case uses the
     * generic request.
     */
    fun removePicWatermark(path: String, autoRepairEngine: String = "ghost", srcLang: String = "zh") {
        launchUICatch {
            val isV2 = isWmImageV2()
            if (!isV2) {
                if (!isMember && picFreeCount >= appInfo.dataDictionary.picfree) {
                    ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
                    return@launchUICatch
                }
                if (pictureRemoveWatermarkCount >= appInfo.dataDictionary.picslimit) {
                    ToastUtils.show(appInfo.dataDictionary.picsdesc)
                    return@launchUICatch
                }
            } else {
                if (!WmQuotaGate.ensureImageProcess(ActivityManager.currentActivity)) {
                    return@launchUICatch
                }
            }
            showLoadingDialog.postValue("处理中...")
            // The activity is read again after the gate, and this reference is the one used for
            // cleanup and navigation.
            val act = ActivityManager.currentActivity
            WmKeepScreenOn.set(act, true)

            // The requested engine may be replaced by the startup configuration before the branch
            // below.
            val engine = WmStartupWmConfig.resolveAutoRepairEngine(autoRepairEngine)
            if (isV2 && WmApiModelHolder.isGhostcut() && engine == "ghost") {
                try {
                    val result = withContext(Dispatchers.IO) {
                        NetManager.wmImageAiRemoverGhostcutSuspend(File(path), srcLang)
                    }
                    endImageProcessingKeepScreen(act)
                    // A null result only shows a toast; the record list is not refreshed and no
                    // navigation happens.
                    if (result == null) {
                        ToastUtils.show("处理失败，请稍后重试")
                        return@launchUICatch
                    }
                    postEvent(MessageEvent("updateRecord"))
                    result.originalPath = path
                    result.removeMode = "IMAGE_AI"
                    // Entitlement is resolved after success and tells the result page whether
                    // saving or sharing is allowed.
                    val wmImageExportEntitled = resolveImageExportEntitled(result.processBilling)
                    act?.navigateTo(
                        PicRemoveWatermarkResultActivity::class.java,
                        "data" to result,
                        "addWatermark" to true,
                        "wmImageExportEntitled" to wmImageExportEntitled,
                    )
                    WmEventTracker.result("图片去水印", "自动去水印完成")
                } catch (e: ResponseThrowable) {
                    endImageProcessingKeepScreen(act)
                    val code = WmApiMessages.bizCodeOf(e)
                    val body = WmApiMessages.userMessage(code, e.msg)
                    if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                        WmVipNavigator.imageQuotaExceededDialog(act, body)
                    } else {
                        ToastUtils.show(body.ifBlank { e.msg })
                    }
                }
                // This return keeps the generic request below from also running.
                return@launchUICatch
            } else if (isV2 && engine == "ghost") {
                endImageProcessingKeepScreen(act)
                ToastUtils.show(
                    if (!WmApiModelHolder.isGhostcut()) {
                        "GhostCut 模式未生效，请完全退出 App 后重试"
                    } else {
                        "GhostCut 自动修复不可用，请检查网络或稍后重试"
                    },
                )
                return@launchUICatch
            }

            // The final callback is empty, so cleanup happens inside each result and error branch
            // instead.
            NetLaunchManager.launchRequestSuspend(NetManager.removePicWatermark(File(path)), { result ->
                if (result == null) {
                    endImageProcessingKeepScreen(act)
                } else {
                    if (isV2) postEvent(MessageEvent("updateRecord"))
                    else {
                        if (!isMember) picFreeCount++
                        pictureRemoveWatermarkCount++
                    }
                    result.originalPath = path
                    // The engine is recorded only for the v2 GhostCut model; otherwise it stays
                    // null.
                    result.autoRepairEngine =
                        if (isV2 && WmApiModelHolder.isGhostcut()) engine else null
                    if (isV2) result.removeMode = "IMAGE_AI"
                    launchUICatch {
                        // Legacy mode is always entitled, while v2 queries the quota. The loading
                        // dialog stays up until that query returns.
                        val wmImageExportEntitled = if (isV2) resolveImageExportEntitled(result.processBilling) else true
                        endImageProcessingKeepScreen(act)
                        act?.navigateTo(PicRemoveWatermarkResultActivity::class.java,
                            "data" to result, "addWatermark" to true,
                            "wmImageExportEntitled" to wmImageExportEntitled)
                        WmEventTracker.result("图片去水印", "自动去水印完成")
                    }
                }
            }, { e: ResponseThrowable ->
                endImageProcessingKeepScreen(act)
                val code = WmApiMessages.bizCodeOf(e)
                val body = WmApiMessages.userMessage(code, e.msg)
                if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                    WmVipNavigator.imageQuotaExceededDialog(act, body)
                } else {
                    ToastUtils.show(body.ifBlank { e.msg })
                }
            }, null, {
            })
        }
    }

    /**
     * 查询额度后判断当前图片结果能否保存或分享
     */
    private suspend fun resolveImageExportEntitled(processBilling: String?): Boolean {
        // The quota is fetched fresh on IO on every call, then combined with membership and the
        // result's billing.
        val q = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        return WmEntitlementHelper.canSaveOrShareWmImage(isMember, q, processBilling)
    }

    /**
     * Marks the bean as a manual region result and broadcasts it with its entitlement, chosen URL
     * and original path, rather than opening a page itself.
     */
    private fun openRegionEraseResult(bean: PictureWatermarkBean, originalPath: String) {
        bean.originalPath = originalPath
        bean.removeMode = "IMAGE_MANUAL"
        // 优先取 file，为空时回退到 image
        val url = bean.file?.trim()?.takeIf { it.isNotEmpty() }
            ?: bean.image?.trim()?.takeIf { it.isNotEmpty() }
        // When neither field holds a URL, the user gets a toast and no event is posted.
        if (url.isNullOrEmpty()) {
            ToastUtils.show("处理完成但未返回图片，请重试")
            return
        }
        bean.file = url
        if (bean.image.isNullOrBlank()) bean.image = url
        launchUICatch {
            // Entitlement is only queried in v2; legacy results can always be saved or shared.
            val wmImageExportEntitled = if (isWmImageV2()) {
                resolveImageExportEntitled(bean.processBilling)
            } else {
                true
            }
            postEvent(
                MessageEvent(
                    "regionEraseResult",
                    RegionEraseNavigatePayload(
                        bean,
                        wmImageExportEntitled,
                        url,
                        originalPath,
                    ),
                ),
            )
            WmEventTracker.result("图片去水印", "指定区域擦除完成")
        }
    }
}
