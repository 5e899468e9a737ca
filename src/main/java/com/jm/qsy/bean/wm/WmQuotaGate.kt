/*
 * Runs quota checks before home-screen video uploads, image processing, link imports and workspace
 * processing, returning true to let the caller proceed and false after it has shown a toast or
 * dialog. Once past their early exits, the suspend entry points fetch a WmQuotaPayload on
 * Dispatchers.IO. They refuse when that fetch yields null, or when the member-detail daily window
 * is active without a dailyQuota, and then ask WmQuotaEvaluator or WmMemberDetailDailyGuard
 * whether the request fits. Rejections go through shared helpers that choose, in a fixed order,
 * between a plain toast, a trial-exhausted dialog and a VIP quota dialog carrying retention
 * context. The object holds no mutable state and reads the UI mode and isMember on each call.
 */
package com.jm.qsy.bean.wm

import android.app.Activity
import android.content.Context

import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember
import com.jm.qsy.ui.wm.WmVipNavigator
import com.jm.qsy.util.WmVideoUploadConstraints

import java.math.BigDecimal
import java.math.BigInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WM 额度拦截：首页视频、图片、链接导入与工作空间处理前的额度校验。
 */
object WmQuotaGate {

    /**
     * Toasted wherever the member-detail window is active but memberDetail.dailyQuota is null,
     * because day limits cannot be evaluated without it.
     */
    private const val DETAIL_QUOTA_INCOMPLETE =
        "\u6743\u76ca\u6570\u636e\u6682\u4e0d\u5b8c\u6574\uff0c\u65e0\u6cd5\u6821\u9a8c\u4eca\u65e5\u7528\u91cf\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"
    /**
     * Baseline denial text for home video uploads when no trial tier message applies.
     */
    private const val FALLBACK_HOME_BATCH_VIP =
        "\u89c6\u9891\u5904\u7406\u65f6\u957f\u4e0d\u8db3\uff0c\u8bf7\u524d\u5f80\u4f1a\u5458\u4e2d\u5fc3\u8d2d\u4e70"
    /**
     * Baseline text for workspace denials reported by the server check.
     */
    private const val FALLBACK_WS_VIP =
        "\u6240\u9009\u7d20\u6750\u989d\u5ea6\u4e0d\u8db3\u6216\u672a\u6ee1\u8db3\u6b21\u6570/\u65f6\u957f\u9650\u5236\u3002"

    /**
     * 判断当前是否应执行 WM 额度拦截：仅 v2 UI 模式 **且** 非会员。
     */
    fun shouldApplyWmChecks(): Boolean {
        // Only the exact value "v2" enables checks, so any other mode lets callers through without
        // a quota fetch.
        val mode = resolvedUiMode(appInfo.dataDictionary)
        if (mode != "v2") return false
        if (isMember) return false
        return true
    }

    /**
     * 首页发起视频处理前校验时长与额度，不通过时提示并返回 false。
     * @param deferMemberDetailDayMessages 为 true 时预检不直接 toast 成员按天额度文案
     * @param batchUpload 多文件一次上传
     */
    suspend fun ensureHomeVideoUpload(
        activity: Activity?,
        paths: List<String>,
        processType: String? = null,
        deferMemberDetailDayMessages: Boolean = false,
        batchUpload: Boolean = false
    ): Boolean {
        // An empty selection is refused before any duration read or quota fetch, and no toast is
        // shown.
        if (paths.isEmpty()) return false
        // In v2 the durations are read before the quota fetch, and the global duration limit is
        // applied to every user, members included, before shouldApplyWmChecks decides whether tier
        // checks run.
        val uiV2 = resolvedUiMode(appInfo.dataDictionary) == "v2"
        if (!uiV2) {
            if (!shouldApplyWmChecks()) return true
            val payload = withContext(Dispatchers.IO) { ensureHomeVideoUploadQuota() }
            if (payload == null) {
                WmVipNavigator.toastThenVip(
                    activity,
                    "\u65e0\u6cd5\u83b7\u53d6\u989d\u5ea6\u4fe1\u606f\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
                )
                return false
            }
            val durations = withContext(Dispatchers.IO) { ensureHomeVideoUploadLegacyDurations(paths) }
            if (durations.size != paths.size) {
                WmVipNavigator.toastThenVip(
                    activity,
                    "\u65e0\u6cd5\u8bfb\u53d6\u90e8\u5206\u89c6\u9891\u7684\u65f6\u957f\uff0c\u8bf7\u66f4\u6362\u7d20\u6750\u540e\u518d\u8bd5"
                )
                return false
            }
            return ensureHomeVideoUploadTierChecks(
                activity, payload, paths, processType,
                deferMemberDetailDayMessages, batchUpload, durations
            )
        }
        // A durations list whose size differs from paths is treated as a failure to measure some
        // video, so the whole selection is refused rather than checked on partial data.
        val durations = withContext(Dispatchers.IO) { ensureHomeVideoUploadDurations(paths) }
        if (durations.size != paths.size) {
            WmVipNavigator.toastThenVip(
                activity,
                "\u65e0\u6cd5\u8bfb\u53d6\u90e8\u5206\u89c6\u9891\u7684\u65f6\u957f\uff0c\u8bf7\u66f4\u6362\u7d20\u6750\u540e\u518d\u8bd5"
            )
            return false
        }
        // The payload is requested only after every duration was read, so an unreadable file ends
        // the flow without a quota request.
        val payload = withContext(Dispatchers.IO) { ensureHomeVideoUploadQuota2() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(
                activity,
                "\u65e0\u6cd5\u83b7\u53d6\u989d\u5ea6\u4fe1\u606f\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
            )
            return false
        }
        // A violation of payload.maxVideoDurationSec is reported with its message as a plain
        // toast, with no VIP navigation, unlike the quota denials further down.
        WmVideoUploadConstraints.firstGlobalDurationViolation(
            durationsSec = durations,
            maxSec = payload.maxVideoDurationSec,
            exceededMessage = payload.maxVideoDurationExceededMessage
        )?.let { v ->
            WmVipNavigator.toastOnly(v.message)
            return false
        }
        // Members and non-eligible users stop here with true, having passed only the global
        // duration limit.
        if (!shouldApplyWmChecks()) return true
        return ensureHomeVideoUploadTierChecks(
            activity, payload, paths, processType,
            deferMemberDetailDayMessages, batchUpload, durations
        )
    }

    /** 对照成员/VIP/试用判断是否允许本次处理类型 */
    private fun ensureHomeVideoUploadTierChecks(
        activity: Activity?,
        payload: WmQuotaPayload,
        paths: List<String>,
        processType: String?,
        deferMemberDetailDayMessages: Boolean,
        batchUpload: Boolean,
        durations: List<Int>
    ): Boolean {
        // With the member-detail window active, a missing dailyQuota means day limits cannot be
        // checked, so the upload is refused instead of passing unchecked.
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) &&
            payload.memberDetail?.dailyQuota == null
        ) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return false
        }
        // Trimming and orEmpty make null and whitespace-only types both mean no type, which
        // selects the any-mode check at the end.
        val pt = processType?.trim().orEmpty()
        // Multi-file uploads whose type draws on the paid minutes pool are judged by total minutes
        // against that pool, and a shortfall opens the minutes dialog instead of the tier denial.
        if (paths.size > 1 && pt.isNotEmpty() && WmQuotaEvaluator.usesPaidMinutesPoolBatch(payload, pt)) {
            if (WmQuotaEvaluator.paidMinutesPoolCoversBatch(payload, pt, durations)) return true
            alertPaidMinutesBatchInsufficient(activity, payload, pt, durations)
            return false
        }
        if (pt.isNotEmpty()) {
            // The flag is inverted, so a caller that defers member-detail day messages gets a
            // precheck that does not enforce those day limits.
            val counts = WmQuotaEvaluator.videoUploadPrecheckByUserTier(
                payload,
                pt,
                durations,
                enforceMemberDetailDayLimits = !deferMemberDetailDayMessages
            )
            if (!counts) {
                // The baseline passed here is the trial tier message when one applies, else
                // FALLBACK_HOME_BATCH_VIP, and toastHomeVideoDenied compares against it to detect
                // the trial case.
                toastHomeVideoDenied(
                    activity, payload, processType, paths.size, durations,
                    vipMessageTrialOrFallback(
                        payload, processType, durations, FALLBACK_HOME_BATCH_VIP
                    ),
                    batchUpload
                )
                return false
            }
            return true
        }
        // Without a process type, the upload passes if any processing mode can accept these
        // durations.
        if (WmQuotaEvaluator.canProceedUploadAnyMode(payload, durations)) return true
        toastHomeVideoDenied(
            activity, payload, processType, paths.size, durations,
            vipMessageTrialOrFallback(
                payload, processType, durations, FALLBACK_HOME_BATCH_VIP
            ),
            batchUpload
        )
        return false
    }

    /**
     * Builds a dialog showing minutes needed versus minutes usable in the pool for processType,
     * both formatted without exponent or trailing zeros.
     */
    internal fun alertPaidMinutesBatchInsufficient(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String,
        durations: List<Int>
    ) {
        val needDecimal = WmQuotaEvaluator.totalMinutesNeeded(durations)
        // Zero is mapped to a scale-0 zero so it prints as "0"; other values are stripped, e.g.
        // 2.50 gives "2.5" and 10.00 strips to 1E+1, which toPlainString prints as "10".
        val need = (if (needDecimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else needDecimal.stripTrailingZeros())
            .toPlainString()
        val availableDecimal = WmQuotaEvaluator.usableMinutesPoolForVideoMode(payload, processType)
        val available =
            (if (availableDecimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else availableDecimal.stripTrailingZeros())
                .toPlainString()
        // The application context stands in for a null activity so the string resource can still
        // be resolved.
        val app: Context = activity ?: MyApp.instance
        val msg = app.getString(
            R.string.wm_workspace_batch_minutes_insufficient,
            need,
            available
        )
        // Retention context is always flagged as a batch upload here, whatever the number of
        // durations.
        WmVipNavigator.quotaExceededDialog(
            activity,
            msg,
            retentionForVideo(processType, durations, batchUpload = true)
        )
    }

    /** 成员按天窗口生效时校验工作空间批量处理，被拦截时提示并返回 true。 */
    private fun blockMemberDetailWorkspaceIfNeeded(
        payload: WmQuotaPayload,
        processType: String,
        batchCount: Int,
        durations: List<Int>
    ): Boolean {
        // Returns true only when the caller must stop. That happens when the window is active and
        // either dailyQuota is missing or canWorkspaceBatch refuses with a non-blank message.
        if (!WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload)) return false
        if (payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return true
        }
        val check = WmMemberDetailDailyGuard.canWorkspaceBatch(payload, processType, batchCount, durations)
        // A refusal whose message is null or blank falls through to false, so the workspace flow
        // continues to the later checks.
        if (!check.first) {
            check.second?.trim()?.takeIf { it.isNotEmpty() }?.let {
                WmVipNavigator.toastOnly(it)
                return true
            }
        }
        return false
    }

    suspend fun ensureImageProcess(activity: Activity?): Boolean {
        // Image checks use no durations; after the fetch and the member-detail guard, imageOk
        // alone decides.
        if (!shouldApplyWmChecks()) return true
        val payload = withContext(Dispatchers.IO) { ensureImageProcessQuota() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(activity, "\u65e0\u6cd5\u83b7\u53d6\u989d\u5ea6\u4fe1\u606f")
            return false
        }
        // Same incomplete-daily-quota guard as the video path, refusing with a toast only.
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return false
        }
        if (WmQuotaEvaluator.imageOk(payload)) return true
        toastImageDenied(activity, payload)
        return false
    }

    /**
     * 链接导入前：校验是否还有可用额度，不足则提示后跳转会员中心。
     */
    suspend fun ensureLinkImport(
        activity: Activity?,
        url: String,
        processType: String? = null
    ): Boolean {
        if (!shouldApplyWmChecks()) return true
        // The url and processType arguments do not enter the check; only the payload is consulted.
        val payload = withContext(Dispatchers.IO) { ensureLinkImportQuota() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(
                activity,
                "\u65e0\u6cd5\u83b7\u53d6\u989d\u5ea6\u4fe1\u606f\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
            )
            return false
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && payload.memberDetail?.dailyQuota == null) {
            WmVipNavigator.toastOnly(DETAIL_QUOTA_INCOMPLETE)
            return false
        }
        // A link has no known duration before import, so this only asks whether any video
        // consumption is still possible.
        val rough = WmQuotaEvaluator.anyRoughVideoConsumptionPossible(payload)
        if (!rough) {
            WmVipNavigator.toastThenVip(
                activity,
                "\u989d\u5ea6\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5bfc\u5165\u94fe\u63a5\u30023 \u79d2\u540e\u8df3\u8f6c\u4f1a\u5458\u4e2d\u5fc3"
            )
            return false
        }
        return true
    }

    /**
     * 多条目时，已有处理后成片的条目不参与额度预检。
     */
    suspend fun ensureWorkspaceProcess(
        activity: Activity?,
        processType: String,
        items: List<WmWorkspaceItem>
    ): Boolean {
        // Empty input is refused, but if filtering removes every item the call returns true, since
        // nothing remains to charge.
        if (items.isEmpty()) return false
        val toValidate = if (items.size > 1) {
            // Only multi-item runs skip items that already have a processedVideoUrl; a single item
            // is always validated.
            items.filter { it.processedVideoUrl.isNullOrBlank() }
        } else {
            items
        }
        if (toValidate.isEmpty()) return true
        val mode = resolvedUiMode(appInfo.dataDictionary)
        // The mode is tested directly instead of through shouldApplyWmChecks, so members in v2
        // still reach the fetch and needsWorkspaceQuotaGate decides.
        if (mode != "v2") return true
        val payload = withContext(Dispatchers.IO) { ensureWorkspaceProcessQuota() }
        if (payload == null) {
            WmVipNavigator.toastThenVip(activity, "\u65e0\u6cd5\u83b7\u53d6\u989d\u5ea6\u4fe1\u606f")
            return false
        }
        if (!needsWorkspaceQuotaGate(payload)) return true
        val durations = resolveWorkspaceItemDurationsSec(toValidate)
            ?: run {
                WmVipNavigator.toastThenVip(
                    activity,
                    "\u65e0\u6cd5\u8bfb\u53d6\u90e8\u5206\u7d20\u6750\u65f6\u957f\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20\u6216\u66f4\u6362\u89c6\u9891"
                )
                return false
            }
        // Member-detail day limits are checked before the cycle-member and server paths, so a
        // day-limit refusal shows its own toast first.
        if (blockMemberDetailWorkspaceIfNeeded(payload, processType, toValidate.size, durations)) return false
        // Batch status is counted after filtering, so two items with one already processed count
        // as a single upload.
        val isBatchUpload = toValidate.size > 1
        // Effective cycle members are judged only by the paid minutes pool, with no per-item
        // server request.
        if (WmCycleMembership.isEffectiveCycleMember(payload)) {
            if (!WmQuotaEvaluator.paidMinutesPoolCoversBatch(payload, processType, durations)) {
                // The dialog is shown on the main thread because this coroutine may be running
                // elsewhere.
                withContext(Dispatchers.Main) {
                    alertPaidMinutesBatchInsufficient(
                        activity, payload, processType, durations
                    )
                }
                return false
            }
            return true
        }
        return ensureWorkspaceProcessByServerCheck(
            activity, payload, processType, durations, isBatchUpload
        )
    }

    /**
     * 非周期会员：逐条按时长请求服务端校验，任一不允许则在主线程提示并返回 false。
     */
    private suspend fun ensureWorkspaceProcessByServerCheck(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String,
        durations: List<Int>,
        batchUpload: Boolean
    ): Boolean {
        val originalPt = processType
        // The server receives the mapped quota code, while originalPt is kept for the denial
        // presentation and its retention context.
        val code = WmQuotaPresentation.quotaCheckProcessType(processType)
        // Requests run one at a time, one per duration, and stop at the first failure; durations
        // [30, 90] cost two requests when both are allowed.
        for (sec in durations) {
            val res = withContext(Dispatchers.IO) { checkWmQuotaOnServer(code, sec) }
            if (res == null) {
                WmVipNavigator.toastThenVip(
                    activity,
                    "\u65e0\u6cd5\u83b7\u53d6\u989d\u5ea6\u4fe1\u606f\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
                )
                return false
            }
            // A null allowed counts as a denial, so only an explicit true lets the loop continue.
            if (res.allowed != true) {
                withContext(Dispatchers.Main) {
                    showProcessDeniedFromServer(
                        activity,
                        payload,
                        originalPt,
                        durations,
                        res.effectiveDenyCode(),
                        res.denyMessage,
                        FALLBACK_WS_VIP,
                        batchUpload
                    )
                }
                return false
            }
        }
        return true
    }

    /** 成员按天次数/时长类拒绝码：只 toast，不走 VIP 升级弹窗 */
    private fun isMemberDetailDayDenyCode(code: String?): Boolean {
        // The code is trimmed before exact comparison, so surrounding whitespace still matches.
        val c = code?.trim().orEmpty()
        return c == "WM_DETAIL_DAY_COUNT" ||
            c == "WM_DETAIL_DAY_DURATION"
    }

    /**
     * 试用档拒绝文案与 [vipFallback] 一致时，弹试用耗尽提示并返回 true。
     */
    private fun maybeTrialExceededDialog(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String?,
        durations: List<Int>,
        vipFallback: String,
        batchUpload: Boolean
    ): Boolean {
        // With no durations there is no trial message to compare, so the caller moves on to its
        // other branches.
        if (durations.isEmpty()) return false
        val pt = processType?.trim().orEmpty()
        // A blank type falls back to the ghostcut message only when the payload is a ghostcut
        // model.
        val trialDenied = when {
            pt.isNotEmpty() ->
                WmQuotaEvaluator.trialTierUploadDeniedMessageOrNull(payload, pt, durations)
            isGhostcutModel(payload) ->
                WmQuotaEvaluator.trialGhostcutUploadDeniedMessageWhenProcessTypeUnset(payload, durations)
            else -> null
        } ?: return false
        // Equality with the baseline is how a caller shows that its baseline came from the trial
        // message; any other text leaves the trial dialog unused.
        if (vipFallback != trialDenied) return false
        WmVipNavigator.trialExceededDialog(
            activity,
            trialDenied,
            retentionForVideo(processType, durations, batchUpload, payload)
        )
        return true
    }

    /** 成员按天窗口生效或需执行 WM 拦截时才校验工作空间额度。 */
    private fun needsWorkspaceQuotaGate(payload: WmQuotaPayload): Boolean {
        // An active member-detail window forces the check even for users whom shouldApplyWmChecks
        // would let through.
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload)) return true
        return shouldApplyWmChecks()
    }

    /**
     * 在 IO 线程读取各条目时长（秒）；读取失败返回 null。
     */
    private suspend fun resolveWorkspaceItemDurationsSec(items: List<WmWorkspaceItem>): List<Int>? =
        withContext(Dispatchers.IO) { com.jm.qsy.bean.wm.resolveWorkspaceItemDurationsSec(items) }

    private fun retentionForVideo(
        processType: String?,
        durations: List<Int>,
        batchUpload: Boolean,
        payload: WmQuotaPayload? = null
    ): WmVipRetentionContext? {
        // A blank type with a ghostcut payload defaults to "VIDEO_MOVING_ERASE"; callers that omit
        // payload get no default and therefore no retention context.
        val pt = processType?.trim().orEmpty().ifEmpty {
            if (payload != null && isGhostcutModel(payload)) {
                "VIDEO_MOVING_ERASE"
            } else {
                ""
            }
        }
        // Without a type or durations there is nothing to retain, so the dialog opens with null
        // context.
        if (pt.isEmpty() || durations.isEmpty()) return null
        return WmVipRetentionContext.forVideoRetention(
            processType = pt,
            durationsSec = durations,
            batchUpload = batchUpload
        )
    }

    /**
     * 服务端拒绝处理时：按拒绝码分流为 toast、试用耗尽弹窗或 VIP 升级弹窗。
     */
    internal fun showProcessDeniedFromServer(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String?,
        durations: List<Int>,
        denyCode: String?,
        denyMessage: String?,
        vipFallback: String,
        batchUpload: Boolean
    ) {
        val code = denyCode?.trim().orEmpty()
        // The user message is computed before branching so every route shows the same text,
        // falling back to vipFallback when it is blank.
        val user = WmApiMessages.userMessage(code, denyMessage)
        // Member-detail day codes only toast, and are handled before the trial and VIP routes.
        if (isMemberDetailDayDenyCode(code)) {
            WmVipNavigator.toastOnly(user)
            return
        }
        if (maybeTrialExceededDialog(activity, payload, processType, durations, vipFallback, batchUpload)) return
        // Codes that do not warrant an upgrade get a toast, while the rest open the quota dialog
        // with retention context.
        val allowVip = WmApiMessages.shouldOfferVipUpgrade(code, denyMessage)
        if (allowVip) {
            WmVipNavigator.quotaExceededDialog(
                activity,
                user.ifBlank { vipFallback },
                retentionForVideo(processType, durations, batchUpload)
            )
        } else {
            WmVipNavigator.toastOnly(user.ifBlank { vipFallback })
        }
    }

    private fun toastHomeVideoDenied(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String?,
        size: Int,
        durations: List<Int>,
        vipBaseline: String,
        batchUpload: Boolean
    ) {
        // Order matters: trial exhaustion wins, then a member-detail day refusal with a message,
        // and otherwise the VIP quota dialog.
        if (maybeTrialExceededDialog(activity, payload, processType, durations, vipBaseline, batchUpload)) return
        val detail = payload.memberDetail
        val daily = detail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && daily != null) {
            // A blank process type selects the home-batch day check, and a set type uses the
            // workspace check with the trimmed type.
            val check = if (processType.isNullOrBlank()) {
                WmMemberDetailDailyGuard.canHomeVideoBatch(payload, size, durations)
            } else {
                WmMemberDetailDailyGuard.canWorkspaceBatch(
                    payload, processType.trim(), size, durations
                )
            }
            if (!check.first) {
                check.second?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    WmVipNavigator.toastOnly(it)
                    return
                }
            }
        }
        WmVipNavigator.quotaExceededDialog(
            activity,
            vipBaseline,
            retentionForVideo(processType, durations, batchUpload, payload)
        )
    }

    private fun toastImageDenied(activity: Activity?, payload: WmQuotaPayload) {
        // The presence of a trial image message only selects this route; its text is not shown.
        WmQuotaEvaluator.trialImageDeniedMessageOrNull(payload)?.let {
            WmVipNavigator.toastNoPermissionThenOpenVip(activity)
            return
        }
        val detail = payload.memberDetail
        val daily = detail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && daily != null) {
            // The day check counts a single image.
            val check = WmMemberDetailDailyGuard.canImage(payload, 1)
            if (!check.first) {
                check.second?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    WmVipNavigator.toastOnly(it)
                    return
                }
            }
        }
        // Reached when no trial message exists and the day guard gave no message to show.
        WmVipNavigator.toastNoPermissionThenOpenVip(activity)
    }

    /** 工作空间处理被拒：优先试用耗尽弹窗，其次成员按天提示，否则 VIP 弹窗 */
    private fun toastWorkspaceDenied(
        activity: Activity?,
        payload: WmQuotaPayload,
        processType: String?,
        size: Int,
        durations: List<Int>,
        vipBaseline: String,
        batchUpload: Boolean
    ) {
        if (maybeTrialExceededDialog(activity, payload, processType, durations, vipBaseline, batchUpload)) return
        val daily = payload.memberDetail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload) && daily != null) {
            val check = WmMemberDetailDailyGuard.canWorkspaceBatch(
                payload, processType.orEmpty(), size, durations
            )
            if (!check.first) {
                check.second?.trim()?.takeIf { it.isNotEmpty() }?.let {
                    WmVipNavigator.toastOnly(it)
                    return
                }
            }
        }
        WmVipNavigator.quotaExceededDialog(
            activity,
            vipBaseline,
            retentionForVideo(processType, durations, batchUpload)
        )
    }

    private fun vipMessageImageTrialOrFallback(payload: WmQuotaPayload, fallback: String): String =
        if (WmQuotaEvaluator.trialChannelGlobEligible(payload)) {
            WmQuotaEvaluator.trialImageDeniedMessageOrNull(payload)?.takeIf { it.isNotEmpty() } ?: fallback
        } else fallback

    /**
     * Returns fallback unless the payload is trial eligible and the matching trial message is
     * non-empty, choosing by trimmed type first, then the ghostcut model.
     */
    private fun vipMessageTrialOrFallback(
        payload: WmQuotaPayload,
        processType: String?,
        durations: List<Int>,
        fallback: String
    ): String = if (!WmQuotaEvaluator.trialChannelGlobEligible(payload)) {
        fallback
    } else {
        val pt = processType?.trim().orEmpty()
        when {
            pt.isNotEmpty() ->
                WmQuotaEvaluator.trialTierUploadDeniedMessageOrNull(payload, pt, durations)
                    ?.takeIf { it.isNotEmpty() } ?: fallback
            isGhostcutModel(payload) ->
                WmQuotaEvaluator.trialGhostcutUploadDeniedMessageWhenProcessTypeUnset(payload, durations)
                    ?.takeIf { it.isNotEmpty() } ?: fallback
            else -> fallback
        }
    }
}
