/*
 * Fills the Mine screen's observable fields from the profile and the WM quota data. myInfo fetches
 * the profile and updates the membership flags. It then loads the quota on the IO dispatcher,
 * yielding null on failure, and on the main dispatcher calls bindMineUi followed by
 * emitVipChromeEvent. bindMineUi picks one of four cases and writes the header, ribbon, VIP card,
 * plan queue and usage-detail flag. The card and the plan queue always go through their shared
 * helpers, so each text and its visibility flag stay in step. logout and userCancel reset
 * everything to the guest look, and logout then fetches the profile again.
 */
package com.jm.qsy.ui.mine

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.extension.postEvent
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.MineBean
import com.jm.qsy.bean.MineData
import com.jm.qsy.bean.wm.WmMemberDetailUsageDetailVisibility
import com.jm.qsy.bean.wm.WmMineDisplayFormatter
import com.jm.qsy.bean.wm.WmPeriodPlanQueueFormatter
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.constant.userInfo
import com.jm.qsy.constant.isLogin
import com.jm.qsy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MineViewModel : BaseViewModel() {
    /** VIP 卡片灰色副行 */
    val vipCardSubtitle = ObservableField("")
    /**
     * Written only by applyVipCardSubtitleTitleBody, and true only when the trimmed subtitle is
     * non-empty.
     */
    val vipCardSubtitleVisible = ObservableField(false)

    /**
     * The title and body pairs are also written only by applyVipCardSubtitleTitleBody, so each
     * text and its flag are always set together.
     */
    val vipCardTitle = ObservableField("")
    val vipCardTitleVisible = ObservableField(true)

    val vipCardBody = ObservableField("")
    val vipCardBodyVisible = ObservableField(false)

    /**
     * Starts true and holds that value until myInfo or logout sets the real status;
     * emitVipChromeEvent reads it.
     */
    val isMember = ObservableField(true)
    /**
     * Mirrors the global isLogin only when updateInfo runs; it is not kept in sync on its own.
     */
    val login = ObservableField(true)
    val userName = ObservableField("未登录")
    val headImage = ObservableField("")
    /**
     * init overwrites the empty default with the guest hint before any data arrives.
     */
    val mineHeaderStatus = ObservableField("")
    /** 额度横幅单行文案 */
    val quotaRibbon = ObservableField("")
    /**
     * Only applyQuotaRibbon can make this true, and only in the member case; every other case and
     * logout clear it.
     */
    val quotaRibbonVisible = ObservableField(false)

    /**
     * WM 账期套餐队列：当前套餐名 + 到期，下一套餐名 + 预计可用至。
     * 仅登录且 [WmPeriodPlanQueueFormatter.buildBlock] 可见时显示。
     */
    val wmPlanQueueVisible = ObservableField(false)
    /**
     * These four texts come from WmPeriodPlanQueueFormatter.buildBlock and are emptied by
     * clearPlanQueueUi whenever the block is hidden.
     */
    val wmPlanQueueCurrentTitle = ObservableField("")
    val wmPlanQueueCurrentEnd = ObservableField("")
    val wmPlanQueueNextTitle = ObservableField("")
    val wmPlanQueueUsableUntil = ObservableField("")

    /** 用量明细是否显示，由 [WmMemberDetailUsageDetailVisibility.shouldHideUsageDetail] 决定 */
    val usageDetailVisible = ObservableField(true)

    /**
     * myInfo compares each fetched list with this one and posts a myInfo event only when they
     * differ.
     */
    val dynamicList = mutableListOf<MineBean>()

    /**
     * Shows the guest header and promo card until bindMineUi or logout replaces them.
     */
    init {
        mineHeaderStatus.set(appNameString(R.string.mine_header_guest_hint))
        applyVipCardSubtitleTitleBody(
            subtitle = null,
            title = appNameString(R.string.mine_vip_card_title_promo),
            bodyContent = null,
            titleVisible = true,
        )
    }

    private fun appNameString(resId: Int): String = MyApp.instance.getString(resId)

    /**
     * The when order decides precedence: memberStatus wins, then purchase, trial or usage data,
     * then the logged-out check. For example, a non-member whose numberDesc is "3" takes the
     * second case even when isLogin is false.
     */
    fun bindMineUi(
        mine: MineData,
        quota: WmQuotaPayload?,
    ) {
        // 先清空套餐队列，登录时在末尾由 [applyPlanQueueUi] 重新写入
        clearPlanQueueUi()
        // True if either legacy usage text is non-blank, even when quota is null.
        val mineUsageFromUsageOnly =
            (mine.numberDesc ?: "").isNotBlank() || (mine.amountDesc ?: "").isNotBlank()
        val showLoggedInData =
            MineQuotaFormatter.hasAnyPurchasedOrTrial(quota) || mineUsageFromUsageOnly
        // Decides whether the card drops its title and promo template and uses the commercial
        // quota block instead of the ordinary one.
        val hasPurchased = mine.memberStatus || MineQuotaFormatter.hasActiveCommercialQuota(quota)
        when {
            mine.memberStatus -> {
                mineHeaderStatus.set(MyApp.instance.getString(R.string.mine_header_vip_status))
                applyQuotaRibbon(quota, mine)
                // Uses the member expire date when present, as "会员截止 <date>"; otherwise it falls
                // back to the WM paid-cycle line, which may be null.
                val freeWm = MineQuotaFormatter.wmPaidCycleExpireDisplayLine(quota)
                val memberEnd = mine.expireDate.orEmpty().trim().takeIf { it.isNotEmpty() }
                val legacyEnd = memberEnd?.let { "会员截止 $it" }
                val endLine = legacyEnd ?: freeWm
                // includeWmPaidCycleExpireInQuotaDetail is false only when the paid-cycle line is
                // already the leading line, so that line does not appear twice in the body.
                val body =
                    buildVipCardBodyWithQuotaAndLegacy(
                        mine,
                        quota,
                        endLine,
                        hasPurchased,
                        includeWmPaidCycleExpireInQuotaDetail = legacyEnd != null || freeWm == null,
                    ).trim()
                applyVipCardSubtitleTitleBody(
                    subtitle = MyApp.instance.getString(R.string.mine_vip_card_subtitle_member),
                    title = MyApp.instance.getString(R.string.mine_vip_card_title_member),
                    bodyContent = body.takeIf { it.isNotEmpty() },
                    titleVisible = true,
                )
            }
            showLoggedInData -> {
                // 已购/试用，或有旧版用量字段
                mineHeaderStatus.set(
                    MyApp.instance.getString(R.string.mine_header_logged_in_default),
                )
                quotaRibbon.set("")
                quotaRibbonVisible.set(false)
                // Passes no leading line; an empty result becomes null, which hides the body row.
                val body =
                    buildVipCardBodyWithQuotaAndLegacy(
                        mine,
                        quota,
                        null,
                        hasPurchased,
                    ).trim()
                    .ifEmpty { null }
                // Purchased users get a card with an empty, hidden subtitle and title, so only the
                // body shows; everyone else sees the promo title.
                if (hasPurchased) {
                    applyVipCardSubtitleTitleBody(
                        subtitle = "",
                        title = "",
                        bodyContent = body,
                        titleVisible = false,
                    )
                } else {
                    applyVipCardSubtitleTitleBody(
                        subtitle = null,
                        title = MyApp.instance.getString(R.string.mine_vip_card_title_promo),
                        bodyContent = body,
                        titleVisible = true,
                    )
                }
            }
            // Reached only when there is no member status and no quota or usage data to show.
            !isLogin -> {
                mineHeaderStatus.set(
                    MyApp.instance.getString(R.string.mine_header_guest_hint),
                )
                quotaRibbon.set("")
                quotaRibbonVisible.set(false)
                applyVipCardSubtitleTitleBody(
                    subtitle = null,
                    title = MyApp.instance.getString(R.string.mine_vip_card_title_promo),
                    bodyContent = null,
                    titleVisible = true,
                )
            }
            else -> {
                mineHeaderStatus.set(
                    MyApp.instance.getString(R.string.mine_header_logged_in_default),
                )
                quotaRibbon.set("")
                quotaRibbonVisible.set(false)
                // In this case the body is only the quota detail block, with no template line,
                // MineData body or legacy usage lines.
                val hideTrialBucket =
                    MineQuotaFormatter.shouldHideFreeTrialCopy(mine.memberStatus, quota)
                val q =
                    if (hasPurchased) {
                        MineQuotaFormatter.quotaDetailBlockForCommercialMineCard(
                            quota,
                            hideFreeTrialExtras = hideTrialBucket,
                        ).trim().ifEmpty { null }
                    } else {
                        MineQuotaFormatter.quotaDetailBlock(
                            quota,
                            hideFreeTrialExtras = hideTrialBucket,
                        ).trim().ifEmpty { null }
                    }
                if (hasPurchased) {
                    applyVipCardSubtitleTitleBody(
                        subtitle = "",
                        title = "",
                        bodyContent = q,
                        titleVisible = false,
                    )
                } else {
                    applyVipCardSubtitleTitleBody(
                        subtitle = null,
                        title = MyApp.instance.getString(R.string.mine_vip_card_title_promo),
                        bodyContent = q,
                        titleVisible = true,
                    )
                }
            }
        }
        // The plan queue was cleared at the start of the method, so logged-out users always end
        // with it hidden.
        if (isLogin) {
            applyPlanQueueUi(quota)
        }
        // Runs in every case, so usage-detail visibility follows quota alone, including when quota
        // is null.
        usageDetailVisible.set(! WmMemberDetailUsageDetailVisibility.shouldHideUsageDetail(quota))
    }

    /**
     * Either fills all four queue texts and shows the section, or clears everything when
     * buildBlock reports that the block is not visible.
     */
    private fun applyPlanQueueUi(quota: WmQuotaPayload?) {
        val ctx = MyApp.instance.applicationContext
        val block = WmPeriodPlanQueueFormatter.buildBlock(ctx, quota)
        if (! block.visible) {
            clearPlanQueueUi()
            return
        }
        wmPlanQueueVisible.set(true)
        wmPlanQueueCurrentTitle.set(block.currentTitle)
        wmPlanQueueCurrentEnd.set(block.currentValidUntil)
        wmPlanQueueNextTitle.set(block.nextTierTitle)
        wmPlanQueueUsableUntil.set(block.usableUntilLine)
    }

    /**
     * [subtitle] / [bodyContent] 为 null 或去空白后为空时隐藏对应行；
     * [titleVisible] 为 false 或标题为空时隐藏主标题。
     */
    private fun applyVipCardSubtitleTitleBody(
        subtitle: String?,
        title: String,
        bodyContent: String?,
        titleVisible: Boolean = true,
    ) {
        // A null subtitle and an empty subtitle both end up as "" and hidden, so callers can pass
        // either.
        val sub = subtitle?.trim().orEmpty()
        vipCardSubtitle.set(sub)
        vipCardSubtitleVisible.set(sub.isNotEmpty())
        val t = title.trim()
        vipCardTitle.set(t)
        // A non-empty title still stays hidden when titleVisible is false.
        vipCardTitleVisible.set(titleVisible && t.isNotEmpty())
        val b = bodyContent?.trim().orEmpty()
        vipCardBody.set(b)
        vipCardBodyVisible.set(b.isNotEmpty())
    }

    /**
     * 拼接 VIP 卡片正文：前导行、模板行、展示正文、额度明细与旧版用量行，以空行分隔。
     * [stripPurchaseTemplateAndBucketLines]：为 true 时不加模板行，并改用商业版额度明细；
     * [legacyMine] 为 null 时不追加 [MineData] 的字段。
     */
    private fun buildVipCardBodyWithQuotaAndLegacy(
        legacyMine: MineData?,
        quota: WmQuotaPayload?,
        leadingBody: String?,
        stripPurchaseTemplateAndBucketLines: Boolean,
        includeWmPaidCycleExpireInQuotaDetail: Boolean = true,
    ): String {
        // The segments are added in a fixed order: leading line, template line (only without
        // strip), MineData body, quota detail, then legacy usage lines. Empty leading, body and
        // legacy parts are skipped.
        val segs = mutableListOf<String>()
        leadingBody?.trim()?.takeIf { it.isNotEmpty() }?.let { segs += it }
        if (! stripPurchaseTemplateAndBucketLines) {
            MineQuotaFormatter.periodGrantTemplateLine(quota)?.let { segs += it }
        }
        legacyMine?.let { WmMineDisplayFormatter.buildBody(it)?.trim()?.takeIf { s -> s.isNotEmpty() }?.let { b -> segs += b } }
        // Counts as a member only when legacyMine is present and its memberStatus is true.
        val hideTrial = MineQuotaFormatter.shouldHideFreeTrialCopy(legacyMine?.memberStatus == true, quota)
        val wm =
            if (stripPurchaseTemplateAndBucketLines) {
                MineQuotaFormatter.quotaDetailBlockForCommercialMineCard(
                    quota,
                    hideFreeTrialExtras = hideTrial,
                    includeWmPaidCycleExpireLine = includeWmPaidCycleExpireInQuotaDetail,
                )
            } else {
                MineQuotaFormatter.quotaDetailBlock(
                    quota,
                    hideFreeTrialExtras = hideTrial,
                    includeWmPaidCycleExpireLine = includeWmPaidCycleExpireInQuotaDetail,
                )
            }
        if (wm.isNotEmpty()) {
            segs += wm
        }
        // legacyMine 非空时补充 numberDesc/amountDesc
        legacyMine?.let { legacyQuotaLines(it).takeIf { s -> s.isNotEmpty() }?.let { s -> segs += s } }
        // For example, segments ["A", "B"] give "A\n\nB", and an empty list gives "", which
        // callers trim so the body is hidden.
        return segs.joinToString("\n\n")
    }

    private fun clearPlanQueueUi() {
        wmPlanQueueVisible.set(false)
        wmPlanQueueCurrentTitle.set("")
        wmPlanQueueCurrentEnd.set("")
        wmPlanQueueNextTitle.set("")
        wmPlanQueueUsableUntil.set("")
    }

    /**
     * A null isMember is treated like false and emits 0.
     */
    fun emitVipChromeEvent() {
        if (isMember.get() == true) {
            dataEvent.value = Data("vipStatus", 1)
        } else {
            dataEvent.value = Data("vipStatus", 0)
        }
    }

    /**
     * 旧版 `numberDesc` / `amountDesc` 行，供 VIP 卡片正文使用
     */
    private fun legacyQuotaLines(mine: MineData): String {
        // Blank fields are dropped and the rest are joined by newlines. For example, numberDesc "
        // " and amountDesc "x" give "x".
        return listOfNotNull(
            (mine.numberDesc ?: "").trim().takeIf { it.isNotEmpty() },
            (mine.amountDesc ?: "").trim().takeIf { it.isNotEmpty() },
        ).joinToString("\n")
    }

    /**
     * 写入额度横幅：优先使用 [quota] 的简短文案，为空时回退到 `numberDesc` · `amountDesc`。
     */
    private fun applyQuotaRibbon(
        quota: WmQuotaPayload?,
        legacyMine: MineData? = null,
    ) {
        // The trial copy is hidden or shown by the same rule used for the card body.
        val hideTrial =
            MineQuotaFormatter.shouldHideFreeTrialCopy(
                legacyMine?.memberStatus == true,
                quota,
            )
        val fromQuota = MineQuotaFormatter.shortRibbon(quota, hideTrial).trim()
        val fromLegacy = if (legacyMine != null) legacyQuotaRibbonOneLine(legacyMine).trim() else ""
        // Quota text wins. For example, an empty fromQuota with numberDesc "a" and amountDesc "b"
        // gives "a · b".
        val t = if (fromQuota.isNotEmpty()) fromQuota else fromLegacy
        quotaRibbon.set(t)
        quotaRibbonVisible.set(t.isNotEmpty())
    }

    /**
     * Same as legacyQuotaLines but joined with " · " so the result fits on one ribbon line.
     */
    private fun legacyQuotaRibbonOneLine(mine: MineData): String {
        return listOfNotNull(
            (mine.numberDesc ?: "").trim().takeIf { it.isNotEmpty() },
            (mine.amountDesc ?: "").trim().takeIf { it.isNotEmpty() },
        ).joinToString(" · ")
    }

    /**
     * 退出登录
     */
    fun logout() {
        // The global logout runs first so that updateInfo reads the login state after logout.
        com.jm.qsy.constant.logout()
        updateInfo()
        isMember.set(false)
        mineHeaderStatus.set(MyApp.instance.getString(R.string.mine_header_guest_hint))
        quotaRibbon.set("")
        quotaRibbonVisible.set(false)
        clearPlanQueueUi()
        applyVipCardSubtitleTitleBody(
            subtitle = null,
            title = MyApp.instance.getString(R.string.mine_vip_card_title_promo),
            bodyContent = null,
            titleVisible = true,
        )
        // Emits status 0 directly rather than through emitVipChromeEvent, since isMember was just
        // set to false.
        dataEvent.value = Data("vipStatus", 0)
        // Refetches the profile so the screen is rebuilt from server data after the reset.
        myInfo()
    }

    /**
     * 拉取个人信息；成功后在 IO 线程拉取 [NetManager.wmQuotaSuspend]（失败时为 null），再回主线程绑定界面。
     */
    fun myInfo() {
        request(
            NetManager.myInfo(),
            null,
        ) { mine ->
            if (com.jm.qsy.constant.isMember != mine.memberStatus) {
                postEvent("memberStatusChange", mine.memberStatus)
            }
            isMember.set(mine.memberStatus)
            com.jm.qsy.constant.isMember = mine.memberStatus
            // A null list becomes empty, and the event carries a mutable copy of the list.
            val list = mine.dynamicList ?: listOf()
            if (list != dynamicList) {
                dataEvent.value = Data("myInfo", list.toMutableList())
            }
            viewModelScope.launch {
                val wmQuota =
                    withContext(Dispatchers.IO) {
                        // Any failure in the quota call becomes null, so bindMineUi still runs and
                        // shows the member data without quota.
                        runCatching { NetManager.wmQuotaSuspend() }.getOrNull()
                    }
                // Binding and the dataEvent assignment inside emitVipChromeEvent both run on the
                // main dispatcher.
                withContext(Dispatchers.Main) {
                    bindMineUi(mine, wmQuota)
                    emitVipChromeEvent()
                }
            }
        }
    }

    /**
     * 用户信息
     */
    fun updateInfo() {
        this.login.set(isLogin)
        // userInfo is read only while logged in; otherwise fixed guest values are used.
        userName.set(if (isLogin) userInfo.userName else "未登录")
        headImage.set(if (isLogin) userInfo.headImage else "")
    }

    /**
     * 注销登录
     */
    fun userCancel() {
        request(
            NetManager.userCancel(),
        ) {
            // On success it runs the full logout reset, shows the toast and then posts a
            // userCancel event for the view.
            logout()
            ToastUtils.show("注销成功")
            dataEvent.value = Data("userCancel", "")
        }
    }
}
