/*
 * Drives a watermark-removal screen: it turns a share link into a video URL, submits single or
 * batch processing tasks, queries the latest task's status, shows the remaining quota and prepares
 * a monthly H5 payment. Each action posts a loading dialog, runs its network call on
 * Dispatchers.IO inside launchUICatch or request, dismisses the dialog and reports back through
 * toastEvent or one of the LiveData fields. wmProcessType is read when a task is submitted.
 * lastTaskNo, written only by the two submit methods, is the only input of the status query, so a
 * task must be submitted first.
 */
package com.jm.qsy.ui.home

import androidx.lifecycle.MutableLiveData
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.SingleLiveEvent
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.google.gson.JsonObject
import com.jm.qsy.constant.isMember
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.mine.MineQuotaFormatter
import com.jm.qsy.ui.vip.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.jm.qsy.bean.wm.WmFreeTrialFeatureQuota
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmTaskStatusPayload
import com.jm.qsy.bean.wm.effectiveFreeTrial
import com.jm.qsy.bean.wm.isGhostcutModel
import java.io.File
import java.util.Locale

class HomeWatermarkV2ViewModel : BaseViewModel() {

    /**
     * Holds the multi-line text from toSummaryText, or a placeholder when the quota call returns
     * null.
     */
    val quotaSummary = MutableLiveData<String>()
    /**
     * Changed only by the two select methods, which set PT_LOGO or PT_SUBTITLE.
     */
    val wmProcessType = MutableLiveData(PT_LOGO)
    /**
     * Shared by task-creation messages and status results, so the latest post replaces whatever
     * was shown.
     */
    val wmTaskDisplay = MutableLiveData<String>()
    /** 月付 H5 支付：prepare 接口返回的支付参数 */
    val wmH5PayPayload = SingleLiveEvent<JsonObject>()

    /** 最近创建任务的编号，用于查询状态 */
    private var lastTaskNo: String? = null

    /**
     * Blank input gets a toast without any request. On success the parsed URL goes straight to
     * submitWmVideoTask, so the task uses whichever process type is selected at that moment.
     */
    fun parseImportLink(shareUrl: String) {
        val url = shareUrl.trim()
        if (url.isEmpty()) {
            toastEvent.postValue("请输入视频链接")
            return
        }
        showLoadingDialog.postValue("解析中...")
        request(NetManager.parse(url), error = {
            dismissLoadingDialog.call()
            toastEvent.postValue(it.msg)
            // -1：需要开通会员，跳转到会员页
            if (it.code == -1) {
                ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
            }
        }) {
            dismissLoadingDialog.call()
            // A null videoUrl and a whitespace-only one both end up empty and stop here with a
            // toast.
            val videoUrl = it.videoUrl?.trim().orEmpty()
            if (videoUrl.isEmpty()) {
                toastEvent.postValue("未解析到可下载视频")
            } else {
                submitWmVideoTask(videoUrl)
            }
        }
    }

    /**
     * Passing false refreshes without a dialog, but the error branch still calls
     * dismissLoadingDialog.
     */
    fun refreshQuota(showLoading: Boolean = true) {
        if (showLoading) {
            showLoadingDialog.postValue("加载额度...")
        }
        launchUICatch({
            val json = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
            if (showLoading) {
                dismissLoadingDialog.call()
            }
            // The member flag or paid minutes make paidEffective true, and it is passed as
            // disableFreeTrialSummary, so paying users see no free-trial lines.
            val paidEffective = isMember || MineQuotaFormatter.hasPaidMinuteQuota(json)
            quotaSummary.postValue(
                json?.let { it.toSummaryText(paidEffective) } ?: "暂无额度数据",
            )
        }, {
            dismissLoadingDialog.call()
            toastEvent.postValue(it.msg)
        })
    }

    fun selectProcessLogo() {
        // Uses setValue rather than postValue, so this must be called on the main thread.
        wmProcessType.value = PT_LOGO
    }

    fun selectProcessSubtitle() {
        wmProcessType.value = PT_SUBTITLE
    }

    fun startProMonthWmH5Pay(channel: String) {
        showLoadingDialog.postValue("准备支付...")
        launchUICatch({
            val store = withContext(Dispatchers.IO) { NetManager.wmBillingStorefrontSuspend() }
            if (store == null) {
                dismissLoadingDialog.call()
                toastEvent.postValue("收银台无数据")
                return@launchUICatch
            }
            // Resolves the catalog id through the fallback chain in pickDefaultMonthCatalogId.
            val catalogId = pickDefaultMonthCatalogId(store)
            if (catalogId == null) {
                dismissLoadingDialog.call()
                toastEvent.postValue("未配置月付套餐 catalogId")
                return@launchUICatch
            }
            val order = withContext(Dispatchers.IO) {
                NetManager.wmCreateBillingOrderSuspend(catalogId, null)
            }
            // A missing, JSON-null or blank orderNo becomes empty and ends the flow before any
            // payment parameters are requested.
            val orderNo = order?.get("orderNo")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
            if (orderNo.isEmpty()) {
                dismissLoadingDialog.call()
                toastEvent.postValue("创建订单失败")
                return@launchUICatch
            }
            // Case and spaces are ignored, so " wx " selects WX; anything else, including an empty
            // string, selects ALI.
            val payChannel = if (channel.trim().uppercase() == "WX") "WX" else "ALI"
            val returnUrl = "https://api.example/app/dist/wmPayFinish.html"
            // Only the WX channel sends an agreement URL; ALI gets null.
            val agreementUrl =
                if (payChannel == "WX") "https://api.example/app/agreement/userAgree.html" else null
            val prepared = withContext(Dispatchers.IO) {
                NetManager.wmPreparePaySuspend(
                    orderNo,
                    payChannel,
                    returnUrl,
                    agreementUrl,
                    null,
                )
            }
            // Dismissed before the null check so the dialog closes on both outcomes.
            dismissLoadingDialog.call()
            if (prepared == null) {
                toastEvent.postValue("获取支付参数失败")
                return@launchUICatch
            }
            wmH5PayPayload.postValue(prepared)
        }, {
            dismissLoadingDialog.call()
            toastEvent.postValue(it.msg)
        })
    }

    fun submitWmVideoTask(inputOssUrl: String) {
        val url = normalizeWmTaskInputUrl(inputOssUrl.trim())
        if (url.isEmpty()) {
            toastEvent.postValue("请填写 OSS 视频地址")
            return
        }
        // Falls back to PT_LOGO if the LiveData holds no value.
        val type = wmProcessType.value ?: PT_LOGO
        showLoadingDialog.postValue("提交任务...")
        launchUICatch({
            val data = withContext(Dispatchers.IO) {
                NetManager.wmCreateTaskSuspend(type, url, null)
            }
            dismissLoadingDialog.call()
            val taskNo = data?.taskNo
            if (taskNo.isNullOrBlank()) {
                toastEvent.postValue("未返回 taskNo")
            } else {
                // Replaced only when a non-blank number comes back, so after a failed creation the
                // previous task stays queryable.
                lastTaskNo = taskNo
                wmTaskDisplay.postValue(
                    "已创建任务：$taskNo\n状态：PENDING（约 2 秒后点「查询任务状态」）",
                )
                toastEvent.postValue("任务已创建")
            }
        }, {
            dismissLoadingDialog.call()
            toastEvent.postValue(it.msg)
        })
    }

    fun submitWmVideoTaskBatch(paths: List<String>) {
        val urls = (paths.map { normalizeWmTaskInputUrl(it.trim()) }).filter { it.isNotEmpty() }
        if (urls.isEmpty()) {
            toastEvent.postValue("未选择有效视频")
            return
        }
        val type = wmProcessType.value ?: PT_LOGO
        showLoadingDialog.postValue("批量提交中...")
        launchUICatch({
            var lastTaskNo: String? = null
            // Tasks are created one request at a time in list order, not in parallel.
            for (u in urls) {
                val data = withContext(Dispatchers.IO) {
                    NetManager.wmCreateTaskSuspend(type, u, null)
                }
                // Blank or missing task numbers are skipped, so the last successful task wins. An
                // exception aborts the rest of the loop, but the last task already created stays
                // recorded for status queries.
                data?.taskNo?.takeIf { it.isNotBlank() }?.let {
                    lastTaskNo = it
                    this@HomeWatermarkV2ViewModel.lastTaskNo = it
                }
            }
            dismissLoadingDialog.call()
            // The loop uses a local that shadows the field; the field is written per created task
            // and again here. If every task failed it becomes null and a later status query asks
            // the user to submit first.
            this@HomeWatermarkV2ViewModel.lastTaskNo = lastTaskNo
            if (lastTaskNo.isNullOrBlank()) {
                toastEvent.postValue("批量提交未完成，请查看提示或额度")
            } else {
                // urls.size counts requests sent, not tasks created, so it can exceed the number
                // of tasks that succeeded.
                wmTaskDisplay.postValue("最近任务：$lastTaskNo（共 ${urls.size} 条已请求）")
                toastEvent.postValue("已提交 ${urls.size} 个任务")
            }
        }, {
            dismissLoadingDialog.call()
            toastEvent.postValue(it.msg)
        })
    }

    fun refreshWmTaskStatus() {
        // Copied to a local so the coroutine queries this number even if a later submit changes
        // the field.
        val taskNo = lastTaskNo
        if (taskNo.isNullOrBlank()) {
            toastEvent.postValue("请先提交任务")
            return
        }
        showLoadingDialog.postValue("查询任务...")
        launchUICatch({
            val t = withContext(Dispatchers.IO) { NetManager.wmGetTaskSuspend(taskNo) }
            dismissLoadingDialog.call()
            // A null payload shows a fixed "no data" text instead of clearing the display.
            wmTaskDisplay.postValue(t?.let { it.toDisplay(taskNo) } ?: "无数据")
        }, {
            dismissLoadingDialog.call()
            toastEvent.postValue(it.msg)
        })
    }

    private fun normalizeWmTaskInputUrl(raw: String): String {
        if (raw.isEmpty()) {
            return ""
        }
        if (raw.startsWith("http://") || raw.startsWith("https://")) {
            return raw
        }
        if (raw.startsWith("file://")) {
            return raw
        }
        return try {
            val f = File(raw)
            if (f.exists()) {
                f.toURI().toString()
            } else {
                raw
            }
        } catch (_: Exception) {
            raw
        }
    }

    /**
     * Fallback chain: defaultMonthCatalogId if it reads as an int, then maxMonthCatalogId for tier
     * MAX, then proMonthCatalogId, then the first MONTH period plan. Example: tier "max" with
     * compareTemplate {maxMonthCatalogId: 7, proMonthCatalogId: 3} gives 7, and tier "pro" gives
     * 3.
     */
    private fun pickDefaultMonthCatalogId(storefront: JsonObject): Int? {
        val cid = storefront.get("defaultMonthCatalogId")
        if (cid != null && !cid.isJsonNull) {
            try {
                // A value that can't be read as an int throws, is swallowed, and the tier lookup
                // runs instead.
                return cid.asInt
            } catch (_: Exception) {
            }
        }
        val tier = storefront.get("defaultMonthTier")?.takeIf { !it.isJsonNull }?.asString
            ?.trim()
            ?.uppercase(Locale.US)
        val ct = storefront.getAsJsonObject("compareTemplate")
        // A null or absent tier is never MAX, so only the pro id and the plans are tried.
        if (tier.equals("MAX", ignoreCase = true)) {
            ct?.get("maxMonthCatalogId")?.takeIf { !it.isJsonNull }?.asInt?.let { return it }
        }
        // Also reached when the tier is MAX but maxMonthCatalogId is absent.
        ct?.get("proMonthCatalogId")?.takeIf { !it.isJsonNull }?.asInt?.let { return it }
        val plans = storefront.getAsJsonArray("periodPlans") ?: return null
        for (i in 0 until plans.size()) {
            val o = plans.get(i) as? JsonObject ?: continue
            val pc = o.get("paymentCycle")?.asString
            if (pc == "MONTH") {
                try {
                    // The first MONTH plan ends the search, returning null if that plan has no
                    // catalogId rather than checking later plans.
                    return o.get("catalogId")?.asInt
                } catch (_: Exception) {
                }
            }
        }
        return null
    }

    /** Multi-line status text of a watermark task. */
    private fun WmTaskStatusPayload.toDisplay(fallbackTaskNo: String): String {
        val sb = StringBuilder(256)
        // Uses the queried number when the payload omits taskNo.
        sb.append("taskNo: ").append(taskNo ?: fallbackTaskNo).append('\n')
        sb.append("status: ").append(status ?: "").append('\n')
        sb.append("processType: ").append(processType ?: "").append('\n')
        if (!failMessage.isNullOrBlank()) {
            sb.append("fail: ").append(failCode).append("").append(failMessage).append('\n')
        }
        if (!resultUrl.isNullOrBlank()) {
            sb.append("resultUrl:\n").append(resultUrl)
        }
        // trimEnd drops the trailing newline left when there is no resultUrl.
        return sb.toString().trimEnd()
    }

    /** Quota summary, one entry per line. */
    private fun WmQuotaPayload.toSummaryText(disableFreeTrialSummary: Boolean): String {
        // Whole minutes, with a small epsilon against floating point loss
        fun min(d: Double?): Int = ((d ?: 0.0) + 1e-4).toInt()

        // Returns null, so no line is added, when the quota object is absent or both counts are
        // null; a single missing count prints as empty.
        fun line(quota: WmFreeTrialFeatureQuota?, cat: String): String? {
            quota ?: return null
            val suc = quota.successRemaining
            val lim = quota.maxSuccessCount
            val sec = quota.maxDurationSecPerUse
            if (suc == null && lim == null) return null
            val secStr = sec?.let { "${it.toInt()}秒" } ?: "无单次秒数限制"
            return "$cat${suc ?: ""}${lim ?: ""}$secStr）"
        }

        val lines = mutableListOf<String>()
        // Selects either one unified video-minute total or separate logo and subtitle balances.
        val g = isGhostcutModel(this)
        if (g) {
            // min adds 1e-4 and truncates, so 4.99995 shows as 5 but 4.6 shows as 4.
            lines.add("${min(this.videoMinutesTotal)}")
            val sub = this.videoMinutesPeriod ?: 0.0
            val pay  = this.videoMinutesPayPerUse ?: 0.0
          // The period and pay-per-use breakdown is added only when either part is at least 0.01
          // minutes.
          if(sub >= 0.01 || pay >= 0.01) {
              lines.add("${min(sub)}${min(pay)}")
          }
        } else {
            lines.add("${min(this.logoMinutesLeft)}")
            lines.add("${min(this.subtitleMinutesLeft)}")
        }
        // A null image count prints as 0.
        lines.add("图片去水印剩余：${this.imageCountLeft ?: 0}")
        if (!disableFreeTrialSummary) {
            // The free-trial rows mirror the split above: one unified video row for the ghostcut
            // model, otherwise logo and subtitle rows, and an image row in both cases.
            val f = this.effectiveFreeTrial()
            if (g) {
                line(f?.videoUnifiedErase, "")?.let(lines::add)
            } else {
                line(f?.videoLogoErase, "")?.let(lines::add)
                line(f?.videoSubtitleErase, "")?.let(lines::add)
            }
            line(f?.imageWatermark, "")?.let(lines::add)
        }
        return lines.joinToString("\n")
    }

    companion object {
        /**
         * These strings are the type values passed to wmCreateTaskSuspend.
         */
        const val PT_LOGO = "VIDEO_LOGO_ERASE"
        const val PT_MOVING = "VIDEO_MOVING_ERASE"
        const val PT_SUBTITLE = "VIDEO_SUBTITLE_ERASE"
    }
}
