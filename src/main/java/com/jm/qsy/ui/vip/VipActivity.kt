/*
 * Runs the membership purchase screen in one of two layouts, chosen once from the dictionary's UI
 * mode. In V2 the view model's storefront result arrives through handleEvent; it is filtered and
 * stored in wmStore, and every V2 panel is redrawn from that snapshot plus three flags: main tab,
 * PRO or MAX tier, and the selected pill. The classic mode lists PayBean items instead, and each
 * pick refreshes the button, payment rows and agreement text. Both modes pass through the shared
 * consent check in showTipsDialog before pay(). In V2, back presses for non-members can first
 * fetch and show a retention offer.
 */
package com.jm.qsy.ui.vip

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.frame.base.BaseActivity
import com.common.frame.base.setHtmlText
import com.common.frame.extension.appendClickable
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setSpannedString
import com.common.frame.widget.CommonTipsDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.adapter.VipAdapter
import com.jm.qsy.adapter.wm.WmVipCompareAdapter
import com.jm.qsy.adapter.wm.WmVipPayPerUseAdapter
import com.jm.qsy.adapter.wm.WmVipPeriodPillAdapter
import com.jm.qsy.bean.PayBean
import com.jm.qsy.bean.PayData
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmBillingStorefrontDto
import com.jm.qsy.bean.wm.WmBillingStorefrontFilter
import com.jm.qsy.bean.wm.WmPeriodPlanDto
import com.jm.qsy.bean.wm.WmRetentionQuoteDto
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.isShowNewUser
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.RouteManager
import com.jm.qsy.pay.PayListener
import com.jm.qsy.pay.PayUtil
import com.jm.qsy.pay.WmBillingPayLauncher
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.web.WebActivity
import com.jm.qsy.widget.NewUserDialog
import com.jm.qsy.widget.SubscribeDialog
import java.math.BigDecimal

class VipActivity : BaseActivity<VipViewModel, ViewDataBinding>() {

    /**
     * Comparison table adapter. Its highlighted column is kept in step with wmTierProSelected by
     * selectTier and by the storefront handler.
     */
    private val wmCompareAdapter = WmVipCompareAdapter()
    /**
     * Filtered storefront snapshot. It stays null until the "wmStorefront" event, so the panels
     * built from it show their empty states before that.
     */
    private var wmStore: WmBillingStorefrontDto? = null
    /**
     * Created only in V2 initView. Any call that reads it in classic mode would throw, which is
     * why each such caller returns early when isV2Ui is false.
     */
    private lateinit var wmPeriodAdapter: WmVipPeriodPillAdapter
    private lateinit var wmPerUseAdapter: WmVipPayPerUseAdapter
    /**
     * True selects PRO plans and false selects MAX plans. filteredPeriodPlans and the tier tab
     * styling both read it.
     */
    private var wmTierProSelected = true

    /** V2：商城商品主 Tab；true=包月（年/半年/月），false=计次余额包 */
    private var vipMainTabIsCycle = true
    /**
     * Set once a retention quote passes its checks, so later back presses just finish.
     */
    private var retentionDialogShown = false
    /**
     * Guards against a second quote request. It is cleared only when the "retentionQuote" event
     * arrives.
     */
    private var retentionFetchInFlight = false
    /**
     * Parsed from the launching intent in initView. When it is null or has no quote context, the
     * retention step is skipped.
     */
    private var vipRetentionContext: WmVipRetentionContext? = null

    /**
     * Looks up a view in the inflated layout and casts it to whatever type the caller asks for. A
     * mismatched type fails only where the result is used. Ids read outside the isV2Ui guards must
     * exist in both layouts.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> v(@IdRes id: Int): T {
        return binding.root.findViewById<View>(id) as T
    }

    private fun isV2Ui(): Boolean =
        appInfo.dataDictionary.resolvedUiMode() == "v2"

    /**
     * Repeats the isV2Ui test, so the inflated layout always matches the branch the rest of the
     * class takes.
     */
    override fun layoutId(): Int {
        return if (appInfo.dataDictionary.resolvedUiMode() == "v2") {
            R.layout.activity_vip_v2
        } else {
            R.layout.activity_vip
        }
    }

    override fun fitsSystemWindows(): Boolean = isV2Ui()

    override fun showTitleBar(): Boolean = false

    /**
     * Created in classic initView. initListener dereferences it with !!, so it relies on initView
     * having run first.
     */
    private var adapterClassic: VipAdapter? = null

    /**
     * Switches between the cycle-plan and per-use panels and restyles the two tab labels and
     * underlines. It then refreshes empty states and, for the active tab, the CTA text, purchase
     * hint or order total, and the agreement text.
     */
    private fun applyMainTabUi() {
        if (!isV2Ui()) return
        val cycleOn = vipMainTabIsCycle
        v<View>(R.id.panelCycleMember).visibility =
            if (cycleOn) View.VISIBLE else View.GONE
        v<View>(R.id.panelPerUse).visibility =
            if (cycleOn) View.GONE else View.VISIBLE
        val on = Color.parseColor("#0052D9")
        val off = Color.parseColor("#666666")
        v<TextView>(R.id.tvTabCycle).apply {
            setTextColor(if (cycleOn) on else off)
            setTypeface(null, if (cycleOn) Typeface.BOLD else Typeface.NORMAL)
        }
        v<TextView>(R.id.tvTabPerUse).apply {
            setTextColor(if (cycleOn) off else on)
            setTypeface(null, if (cycleOn) Typeface.NORMAL else Typeface.BOLD)
        }
        v<View>(R.id.vTabUnderlineCycle).setBackgroundColor(if (cycleOn) on else Color.TRANSPARENT)
        v<View>(R.id.vTabUnderlinePerUse).setBackgroundColor(if (cycleOn) Color.TRANSPARENT else on)
        // Empty-state visibility depends on the active tab, so it is recomputed on every tab
        // switch.
        bindV2EmptyPanels()
        if (cycleOn) {
            applyWmCycleButtonAndAgree()
        } else {
            applyWmPerUseCtaUi()
            refreshPerUseOrderTotalUi()
            // The per-use tab passes false, so the auto-renew agreement link is left out.
            applyWmPaymentAgreeSpanned(false)
        }
    }

    /** 支付协议文案；cyclePlan 为 true 时额外列出「自动续费协议」。 */
    private fun applyWmPaymentAgreeSpanned(cyclePlan: Boolean) {
        val s = SpannableStringBuilder()
        s.append("支付即表示同意")
        s.appendClickable("《用户服务协议》", R.color.color_theme) {
            WebActivity.startTo(
                this@VipActivity,
                "https://agreement.example/dkqsy/agreement/userAgree.html",
                "用户服务协议"
            )
        }
        if (cyclePlan) {
            s.append("、")
            s.appendClickable("《自动续费协议》", R.color.color_theme) {
                WebActivity.startTo(
                    this@VipActivity,
                    appInfo.dataDictionary.autoAgreedkqsy,
                    "自动续费协议"
                )
            }
        }
        s.append("及")
        s.appendClickable("《支付协议》", R.color.color_theme) {
            WebActivity.startTo(
                this@VipActivity,
                appInfo.dataDictionary.paymentAgree,
                "支付协议"
            )
        }
        // Kept in the shared field as well as shown, so the consent dialog matches the text on
        // screen.
        spannedString = SpannedString(s)
        v<TextView>(R.id.tvPayAgree).setSpannedString(spannedString)
    }

    /** 计次包 Tab：隐藏购买须知，按钮使用商城或默认文案。 */
    private fun applyWmPerUseCtaUi() {
        // Per-use packs have no purchase hint. The CTA falls back through resolveWmCtaLabel with
        // no plan label, so the store label or the default string is used.
        v<View>(R.id.tvPurchaseHint).visibility = View.GONE
        v<TextView>(R.id.tvOpen).text = resolveWmCtaLabel(null)
    }

    /**
     * Applies storefront labels to the tabs, plan header and tier tabs. Each label is trimmed, and
     * blank or null values fall back to the string resources.
     */
    private fun applyWmStorefrontCopy(store: WmBillingStorefrontDto) {
        v<TextView>(R.id.tvTabCycle).text =
            store.tabCycleLabel?.trim()?.takeIf { it.isNotEmpty() } ?: getString(R.string.vip_v2_tab_cycle)
        v<TextView>(R.id.tvTabPerUse).text =
            store.tabPerUseLabel?.trim()?.takeIf { it.isNotEmpty() } ?: getString(R.string.vip_v2_tab_per_use)
        bindVipHtmlHint(v(R.id.tvTabStackableHint), store.tabStackableHint)
        v<TextView>(R.id.tvPlanSelectLabel).text =
            store.planSelectLabel?.trim()?.takeIf { it.isNotEmpty() } ?: getString(R.string.vip_v2_plan_hint)
        val pro = store.tierProLabel?.trim()?.takeIf { it.isNotEmpty() } ?: getString(R.string.vip_v2_tier_pro)
        val max = store.tierMaxLabel?.trim()?.takeIf { it.isNotEmpty() } ?: getString(R.string.vip_v2_tier_flagship)
        v<TextView>(R.id.tvTierPro).text = pro
        // Only the flagship tier label gets the emoji suffix, including when the fallback string
        // is used.
        v<TextView>(R.id.tvTierFlagship).text = "$max 🔥"
    }

    /**
     * Restyles the tier tabs and their indicator bars. It also moves the highlight drawable
     * between the two comparison column headers, so the tab and the table show the same tier.
     */
    private fun applyWmTierTabUi() {
        if (!isV2Ui()) return
        val tvPro = v<TextView>(R.id.tvTierPro)
        val tvFlag = v<TextView>(R.id.tvTierFlagship)
        val vPro = v<View>(R.id.vTierIndicatorPro)
        val vMax = v<View>(R.id.vTierIndicatorFlagship)
        val colorOn = Color.parseColor("#111111")
        val colorOff = Color.parseColor("#888888")
        val colorAccent = Color.parseColor("#FF7D00")
        val proOn = wmTierProSelected
        tvPro.setTextColor(if (proOn) colorOn else colorOff)
        tvFlag.setTextColor(if (proOn) colorOff else colorOn)
        tvPro.setTypeface(null, if (proOn) Typeface.BOLD else Typeface.NORMAL)
        tvFlag.setTypeface(null, if (proOn) Typeface.NORMAL else Typeface.BOLD)
        vPro.setBackgroundColor(if (proOn) colorAccent else Color.TRANSPARENT)
        vMax.setBackgroundColor(if (proOn) Color.TRANSPARENT else colorAccent)
        val headPro = v<TextView>(R.id.tvColHeadPro)
        val headMax = v<TextView>(R.id.tvColHeadMax)
        // A fresh drawable is fetched on every call and given to whichever header is active. The
        // other header's background is cleared.
        val hl = AppCompatResources.getDrawable(this, R.drawable.shape_vip_v2_table_highlight)
        if (proOn) {
            headPro.background = hl
            headMax.background = null
            headPro.setTextColor(colorOn)
            headMax.setTextColor(colorOff)
            headPro.setTypeface(null, Typeface.BOLD)
            headMax.setTypeface(null, Typeface.NORMAL)
        } else {
            headPro.background = null
            headMax.background = hl
            headPro.setTextColor(colorOff)
            headMax.setTextColor(colorOn)
            headPro.setTypeface(null, Typeface.NORMAL)
            headMax.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Shows either the list or its empty text, for cycle plans and for per-use SKUs. Only the
     * active tab's pair can be visible. The comparison card ignores the tab and appears whenever
     * the template has rows.
     */
    private fun bindV2EmptyPanels() {
        if (!isV2Ui()) return
        val onCycle = vipMainTabIsCycle
        // Uses the same tier-filtered list as the pill adapter, so an empty tier shows the empty
        // text even when the other tier has plans.
        val plans = filteredPeriodPlans()
        val perUse = wmStore?.payPerUseSkus.orEmpty()
        v<View>(R.id.tvCycleEmpty).visibility =
            if (onCycle && plans.isEmpty()) View.VISIBLE else View.GONE
        v<View>(R.id.rvVip).visibility =
            if (onCycle && plans.isNotEmpty()) View.VISIBLE else View.GONE
        val cmp = wmStore?.compareTemplate?.rows
        v<View>(R.id.cardCompare).visibility =
            if (!cmp.isNullOrEmpty()) View.VISIBLE else View.GONE
        v<View>(R.id.tvPerUseEmpty).visibility =
            if (!onCycle && perUse.isEmpty()) View.VISIBLE else View.GONE
        v<View>(R.id.rvVipPerUse).visibility =
            if (!onCycle && perUse.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Renders an optional HTML hint. A null, empty or whitespace-only value clears the view and
     * hides it, so no blank gap is left.
     */
    private fun bindVipHtmlHint(tv: TextView, raw: String?) {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) {
            tv.text = ""
            tv.visibility = View.GONE
        } else {
            tv.setHtmlText(t)
            tv.visibility = View.VISIBLE
        }
    }

    /** 按「包月、半年、包年」排序，未知周期排在最后 */
    private fun wmPlanCycleOrder(c: String?): Int {
        val maj = c?.uppercase()
        return when (maj) {
            "MONTH" -> 0
            "HALF_YEAR" -> 1
            "YEAR" -> 2
            else -> 9
        }
    }

    /**
     * Re-submits the tier-filtered plans with 0 as the second argument, then updates the empty
     * panels and the CTA, hint and payment rows for the current selection.
     */
    private fun rebuildWmPeriodPlansUi() {
        if (!isV2Ui()) return
        val plans = filteredPeriodPlans()
        // selectedPeriodPlan indexes filteredPeriodPlans with the adapter's selectedPosition. The
        // adapter must therefore receive exactly this filtered and sorted list, or the charged
        // plan could differ from the one highlighted.
        wmPeriodAdapter.submit(plans, 0)
        bindV2EmptyPanels()
        applyWmCycleButtonAndAgree()
    }

    /**
     * Picks the CTA text in priority order: the plan's own label, then the storefront label, then
     * the default resource. Each candidate is trimmed, and a blank one is skipped.
     */
    private fun resolveWmCtaLabel(planCtaLabel: String?): String {
        val p = planCtaLabel?.trim()?.takeIf { it.isNotEmpty() }
        if (p != null) return p
        val g = wmStore?.ctaLabel?.trim()?.takeIf { it.isNotEmpty() }
        return g ?: getString(R.string.vip_v2_cta_pay)
    }

    /**
     * Refreshes everything that depends on the selected plan. It runs from the pill adapter's
     * callback, so it fires on every pill tap.
     */
    private fun applyWmCycleButtonAndAgree() {
        val selected = selectedPeriodPlan()
        val hint = selected?.purchaseHint?.trim().orEmpty()
        val hintTv = v<TextView>(R.id.tvPurchaseHint)
        if (hint.isEmpty()) {
            hintTv.text = ""
            hintTv.visibility = View.GONE
        } else {
            hintTv.setHtmlText(hint)
            hintTv.visibility = View.VISIBLE
        }
        v<TextView>(R.id.tvOpen).text = resolveWmCtaLabel(selected?.ctaLabel)
        // Passes false, so the cycle tab shows only the user-service and payment agreement links.
        applyWmPaymentAgreeSpanned(false)
        // 同步支付方式区域可见性与圆点
        syncPayTypeDotsForWm()
    }

    /**
     * Shows the per-use order summary and total. Outside V2, or before the adapter exists, it
     * shows an empty summary and "¥0".
     */
    private fun refreshPerUseOrderTotalUi() {
        val h = v<TextView>(R.id.tvPerUseOrderSummary)
        if (!isV2Ui() || !::wmPerUseAdapter.isInitialized) {
            h.text = ""
            v<TextView>(R.id.tvPerUseOrderTotal).text = "¥0"
            return
        }
        val a = wmPerUseAdapter
        // The adapter total is in fen and is divided by 100 to get yuan.
        val yuan = a.totalAmountFen() / 100.0
        // Whole yuan drop the decimals and anything else keeps two places. For example, 2000 fen
        // shows "¥20" and 1990 fen shows "¥19.90".
        val disp = if (yuan == yuan.toInt().toDouble()) {
            yuan.toInt().toString()
        } else {
            "%.2f".format(yuan)
        }
        h.text = a.orderSummaryMiddleText()
        v<TextView>(R.id.tvPerUseOrderTotal).text = "¥$disp"
    }

    /**
     * Keeps the plans whose tier matches the selected tab, compared without case, then orders them
     * month, half-year, year. Plans with any other tier value are dropped.
     */
    private fun filteredPeriodPlans(): List<WmPeriodPlanDto> {
        val want = if (wmTierProSelected) "PRO" else "MAX"
        val src = wmStore?.periodPlans.orEmpty()
        val filtered = src.filter { it.tier.equals(want, ignoreCase = true) }
        return filtered.sortedWith(
            compareBy<WmPeriodPlanDto> { wmPlanCycleOrder(it.paymentCycle) }
        )
    }

    /**
     * Returns null when there are no plans for the tier or the adapter's position is out of range.
     * pay() turns null into a toast instead of a request.
     */
    private fun selectedPeriodPlan(): WmPeriodPlanDto? {
        val list = filteredPeriodPlans()
        return list.getOrNull(wmPeriodAdapter.selectedPosition)
    }

    /**
     * Does nothing if the tier is unchanged. Otherwise it updates the flag first, because the
     * table highlight, the tier tabs and the plan list rebuild all read it.
     */
    private fun selectTier(pro: Boolean) {
        if (wmTierProSelected == pro) return
        wmTierProSelected = pro
        wmCompareAdapter.highlightProColumn = pro
        wmCompareAdapter.notifyDataSetChanged()
        applyWmTierTabUi()
        rebuildWmPeriodPlansUi()
    }

    /**
     * Last agreement text built by either mode. It stays null until applyWmPaymentAgreeSpanned or
     * showAgree runs.
     */
    var spannedString: SpannedString? = null

    override fun initData() {
        NetManager.save("进入付费页面")
    }

    override fun initListener() {
        // The on-screen back button follows the same retention path as the system back callback.
        v<View>(R.id.btn_back).setSingleClick {
            tryShowRetentionOrFinish()
        }
        if (isV2Ui()) {
            v<TextView>(R.id.tvTabCycle).setOnClickListener { _ ->
                vipMainTabIsCycle = true
                applyMainTabUi()
            }
            v<TextView>(R.id.tvTabPerUse).setOnClickListener { _ ->
                vipMainTabIsCycle = false
                applyMainTabUi()
            }
            v<TextView>(R.id.tvTierPro).setOnClickListener { selectTier(true) }
            v<TextView>(R.id.tvTierFlagship).setOnClickListener { selectTier(false) }
        } else {
            // A classic item tap marks that position selected and rebuilds the button, payment
            // rows and agreement text for that item.
            adapterClassic!!.setOnItemClickListener { _, _, position ->
                val item = adapterClassic!!.getItem(position)
                adapterClassic!!.setSelect(position)
                showAgree(item)
            }
        }
        // Every purchase first passes the consent check. pay() runs immediately only if the
        // consent box is already ticked.
        v<View>(R.id.tvOpen).setSingleClick {
            showTipsDialog {
                pay()
            }
        }
        // Tapping an unselected row makes that method the only selected one. Tapping the current
        // one does nothing, so exactly one stays selected.
        v<LinearLayout>(R.id.llWechatPay).setOnClickListener { view ->
            if (!view.isSelected) {
                v<View>(R.id.llWechatPay).isSelected = true
                v<View>(R.id.llAliPay).isSelected = false
                syncPayTypeDots()
            }
        }
        v<LinearLayout>(R.id.llAliPay).setOnClickListener { view ->
            if (!view.isSelected) {
                v<View>(R.id.llWechatPay).isSelected = false
                v<View>(R.id.llAliPay).isSelected = true
                syncPayTypeDots()
            }
        }
        // The consent checkbox. Its selected state is what showTipsDialog reads.
        v<ImageView>(R.id.ivSelect).setOnClickListener { view -> view.isSelected = !view.isSelected }
    }

    override fun initView() {
        // Read before any back press can happen, so tryShowRetentionOrFinish always sees the
        // intent's retention data.
        vipRetentionContext = WmVipRetentionContext.fromIntent(intent)
        if (isV2Ui()) {
            v<TextView>(R.id.tv_title).text = getString(R.string.vip_v2_screen_title)
            // Adapters must exist before the storefront event, because the handler submits to them
            // without checks.
            wmPeriodAdapter = WmVipPeriodPillAdapter { _, _ ->
                applyWmCycleButtonAndAgree()
            }
            wmPerUseAdapter = WmVipPayPerUseAdapter { refreshPerUseOrderTotalUi() }
            v<RecyclerView>(R.id.rvCompareRows).layoutManager =
                LinearLayoutManager(this)
            wmCompareAdapter.onTierColumnClick = { pro -> selectTier(pro) }
            v<RecyclerView>(R.id.rvCompareRows).adapter = wmCompareAdapter
            v<TextView>(R.id.tvColHeadPro).setOnClickListener { selectTier(true) }
            v<TextView>(R.id.tvColHeadMax).setOnClickListener { selectTier(false) }
            // Period pills are laid out three per row.
            v<RecyclerView>(R.id.rvVip).layoutManager = GridLayoutManager(this, 3)
            v<RecyclerView>(R.id.rvVip).setHasFixedSize(true)
            v<RecyclerView>(R.id.rvVip).adapter = wmPeriodAdapter
            v<RecyclerView>(R.id.rvVipPerUse).layoutManager =
                LinearLayoutManager(this)
            v<RecyclerView>(R.id.rvVipPerUse).adapter = wmPerUseAdapter
            applyWmPaymentAgreeSpanned(false)
            // The storefront response comes back later as the "wmStorefront" event. Until then the
            // panels show their empty states.
            viewModel.loadWmStorefront()
            val scroll = v<NestedScrollView>(R.id.scrollView)
            // Pads the scroll bottom by the system-bar inset plus 32dp, so the last content clears
            // the navigation bar. For example, at density 3.0 that is 96px plus the inset.
            ViewCompat.setOnApplyWindowInsetsListener(scroll) { view, insets ->
                val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val extra = (32 * resources.displayMetrics.density).toInt()
                view.updatePadding(bottom = sb.bottom + extra)
                insets
            }
            ViewCompat.requestApplyInsets(scroll)
        } else {
            v<TextView>(R.id.tv_title).text = getString(R.string.vip_pay_center_title)
            adapterClassic = VipAdapter().apply {
                v<RecyclerView>(R.id.rvVip).adapter = this
            }
            viewModel.getPayList()
        }

        val showWechat = appInfo.dataDictionary.wxpay
        // Alipay follows its flag only when WeChat is enabled. If WeChat is off, Alipay is forced
        // visible, so showWechat false always gives showAli true and the payment area is shown.
        val showAli = appInfo.dataDictionary.alipay.takeIf { showWechat } ?: true
        v<LinearLayout>(R.id.llWechatPay).visibility =
            if (showWechat) View.VISIBLE else View.GONE
        v<LinearLayout>(R.id.llAliPay).visibility =
            if (showAli) View.VISIBLE else View.GONE
        v<View>(R.id.clPay).visibility =
            if (showWechat || showAli) View.VISIBLE else View.GONE

        // V2 defaults to Alipay when both are shown. Otherwise WeChat is selected when shown, and
        // Alipay only when WeChat is hidden.
        if (isV2Ui() && showWechat && showAli) {
            v<View>(R.id.llWechatPay).isSelected = false
            v<View>(R.id.llAliPay).isSelected = true
        } else {
            v<View>(R.id.llWechatPay).isSelected = showWechat
            v<View>(R.id.llAliPay).isSelected = showAli.takeIf { !showWechat } ?: false
        }
        syncPayTypeDots()

        // Builds the initial tab state before storefront data arrives, giving empty panels and the
        // default CTA.
        if (isV2Ui()) {
            applyMainTabUi()
        }

        // Routes system back through the retention check instead of closing directly.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    tryShowRetentionOrFinish()
                }
            }
        )

    }

    /**
     * On return to this screen, for example after web payment, a non-member's status is
     * re-queried. A true "getMyInfo" result then leaves for the main screen.
     */
    override fun onRestart() {
        super.onRestart()
        if (!isMember) {
            viewModel.getMyInfo()
        }
    }

    /**
     * Runs only after the login gate. V2 sends the selected plan or per-use SKU to startWmH5Pay.
     * Classic either starts a subscription flow or opens the member web page with the item id and
     * pay type.
     */
    private fun pay() {
        RouteManager.preLogin {
            if (isV2Ui()) {
                // "WX" needs the WeChat row to be both visible and selected, and every other case
                // sends "ALI".
                val payType =
                    if (v<LinearLayout>(R.id.llWechatPay).visibility == View.VISIBLE &&
                        v<View>(R.id.llWechatPay).isSelected
                    ) {
                        "WX"
                    } else {
                        "ALI"
                    }
                if (vipMainTabIsCycle) {
                    val plan = selectedPeriodPlan()
                    if (plan == null) {
                        ToastUtils.show(getString(R.string.vip_v2_cycle_empty))
                        return@preLogin
                    }
                    viewModel.startWmH5Pay(plan.catalogId, null, payType)
                } else {
                    val pick = wmPerUseAdapter.selectedSkuForPay()
                    if (pick == null) {
                        ToastUtils.show(getString(R.string.vip_v2_per_use_pick_one))
                        return@preLogin
                    }
                    // The per-use pick is a pair: the first value supplies the catalog id and the
                    // second is sent as the quantity.
                    viewModel.startWmH5Pay(
                        pick.first.catalogId,
                        BigDecimal.valueOf(pick.second.toLong()),
                        payType
                    )
                }
            } else {
                // Reads the item at the adapter's stored position, the one set by the default
                // choice or the last tap.
                val item = adapterClassic!!.data[adapterClassic!!.position]
                if (item.apppay) {
                    showSubscribeDialog(item)
                } else {
                    // Gives "wxpay" when the WeChat row is selected, otherwise "alipay" if either
                    // row is visible. When both rows are hidden the parameter is empty.
                    val payType =
                        if (v<LinearLayout>(R.id.llWechatPay).visibility == View.VISIBLE ||
                            v<LinearLayout>(R.id.llAliPay).visibility == View.VISIBLE
                        ) {
                            if (v<View>(R.id.llWechatPay).isSelected) "wxpay" else "alipay"
                        } else {
                            ""
                        }
                    WebActivity.startTo(
                        this@VipActivity,
                        appInfo?.dataDictionary?.memberlock + "?paymentId=${item.id}&type=${payType}",
                        "支付"
                    )
                    NetManager.save("立即开通-${item.id}")
                }
            }
        }
    }

    /**
     * Validates the quote and finishes the screen at the first failed check: disabled, no catalog
     * id, no quantity or a blank message. Only if all pass does it show the offer dialog. Leaving,
     * cancelling or pressing back all finish. The positive button starts a one-time payment.
     */
    private fun handleVipRetentionQuote(quote: WmRetentionQuoteDto) {
        if (!quote.isEnabled()) {
            finish()
            return
        }
        val cid = quote.catalogId ?: run {
            finish()
            return
        }
        val q = quote.orderQuantity() ?: run {
            finish()
            return
        }
        // Set before the message check, so a quote with an empty message still counts as shown and
        // later back presses just finish.
        retentionDialogShown = true
        val title = quote.dialogTitle?.trim().orEmpty()
            .ifBlank { getString(R.string.vip_retention_title) }
        val message = quote.dialogMessage?.trim().orEmpty()
        if (message.isEmpty()) {
            finish()
            return
        }
        val neg = quote.negativeButton?.trim().orEmpty()
            .ifBlank { getString(R.string.vip_retention_leave) }
        val pos = quote.positiveButton?.trim().orEmpty()
            .ifBlank {
                // The default positive label has the quote's yuan amount inserted, or an empty
                // string if that amount is null.
                getString(R.string.vip_retention_pay_once, quote.amountYuan.orEmpty())
            }
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(neg) { _, _ -> finish() }
            .setPositiveButton(pos) { _, _ ->
                payRetentionOnce(cid, q, quote.amountFen)
            }
            .setOnCancelListener { finish() }
            .show()
    }

    /**
     * Pays the retention offer through the same H5 flow as pay(), using the same "WX" or "ALI"
     * rule. It also passes true and the quoted fen amount.
     */
    private fun payRetentionOnce(catalogId: Int, quantity: BigDecimal, expectedAmountFen: Int?) {
        RouteManager.preLogin {
            val payType =
                if (v<LinearLayout>(R.id.llWechatPay).visibility == View.VISIBLE &&
                    v<View>(R.id.llWechatPay).isSelected
                ) {
                    "WX"
                } else {
                    "ALI"
                }
            viewModel.startWmH5Pay(catalogId, quantity, payType, true, expectedAmountFen)
        }
    }

    /**
     * Finishes directly outside V2, for members, after the offer was shown, or when the intent had
     * no quote context. Otherwise it starts one quote request, and the screen stays open until the
     * "retentionQuote" event decides.
     */
    private fun tryShowRetentionOrFinish() {
        if (!isV2Ui() || isMember || retentionDialogShown) {
            finish()
            return
        }
        val ctx = vipRetentionContext
        if (ctx == null || !ctx.hasQuoteContext) {
            finish()
            return
        }
        // A second back press while the request is pending just finishes.
        if (retentionFetchInFlight) {
            finish()
            return
        }
        retentionFetchInFlight = true
        viewModel.fetchRetentionQuote(ctx)
    }

    /**
     * Receives the view model's results by action name. Each branch casts result to the type that
     * action sends, so a mismatched payload throws ClassCastException.
     */
    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "wmStorefront" -> {
                val raw = result as WmBillingStorefrontDto
                // The filter takes the raw storefront and a flag from WmApiModelHolder. Everything
                // below reads the filtered copy.
                val store = WmBillingStorefrontFilter.filter(raw, WmApiModelHolder.isGhostcut())
                // Stored first, because the methods called below read wmStore rather than the
                // local value.
                wmStore = store
                applyWmStorefrontCopy(store)
                // Only an explicit "MAX" default selects MAX, compared after trimming and
                // uppercasing. Null or any other value selects PRO.
                wmTierProSelected = store.defaultMonthTier?.trim()?.uppercase() != "MAX"
                wmCompareAdapter.submit(store.compareTemplate?.rows.orEmpty(), wmTierProSelected)
                applyWmTierTabUi()
                wmPerUseAdapter.submit(store.payPerUseSkus)
                rebuildWmPeriodPlansUi()
                applyMainTabUi()
            }
            "getPayList" -> {
                val payData = result as PayData
                // Uses the first item with defaultshow equal to 1 as the initial selection.
                var defaultPosition = -1
                for (index in payData.memberList.indices) {
                    if (payData.memberList[index].defaultshow == 1) {
                        defaultPosition = index
                        break
                    }
                }
                adapterClassic!!.position = defaultPosition
                adapterClassic!!.setList(payData.memberList)
                if (adapterClassic!!.itemCount > 0) {
                    val item = adapterClassic!!.getItem(adapterClassic!!.position)
                    showAgree(item)
                    showNewUserDialog(item)
                }
            }

            "wmH5Pay" -> {
                val pay = result as JsonObject
                // The launcher returns false when it cannot open the payment page for this
                // payload, and that case shows a toast.
                if (!WmBillingPayLauncher.open(this, pay)) {
                    ToastUtils.show("无法打开收银台")
                }
            }

            "aliPay" -> {
                val payUrl = result as String
                // Only success is handled here. After a success, the re-queried membership status
                // decides whether to leave via "getMyInfo".
                PayUtil.startAliPay(this, payUrl, object : PayListener() {
                    override fun paySuccess() {
                        ToastUtils.show("支付成功")
                        viewModel.getMyInfo()
                    }
                })
            }

            "retentionQuote" -> {
                // Cleared before handling, so a later back press can start a new request if the
                // dialog was not shown.
                retentionFetchInFlight = false
                val quote = result as WmRetentionQuoteDto
                handleVipRetentionQuote(quote)
            }

            "getMyInfo" -> {
                val member = result as Boolean
                // A false result leaves the user on this screen. A true result opens the main
                // screen's "mine" tab and closes this one.
                if (member) {
                    navigateTo(MainActivity::class.java, "tabName" to "mine")
                    finish()
                }
            }
        }
    }

    /**
     * Classic-mode refresh for one item. It sets the button HTML and hides the payment area for
     * apppay items. It drops any selection on a hidden row and, if nothing is selected, picks
     * WeChat when shown, otherwise Alipay. It also rebuilds the agreement text, adding the
     * auto-renew link for apppay items.
     */
    private fun showAgree(item: PayBean) {
        v<TextView>(R.id.tvOpen).setHtmlText(item.button)
        val showWechat = appInfo.dataDictionary.wxpay
        val showAli = appInfo.dataDictionary.alipay.takeIf { showWechat } ?: true
        val showPay = !item.apppay && (showWechat || showAli)
        v<View>(R.id.clPay).visibility = if (showPay) View.VISIBLE else View.GONE
        v<LinearLayout>(R.id.llWechatPay).visibility =
            if (showPay && showWechat) View.VISIBLE else View.GONE
        v<LinearLayout>(R.id.llAliPay).visibility =
            if (showPay && showAli) View.VISIBLE else View.GONE
        // A selected row that is now hidden would still drive the pay-type choice, so its
        // selection is cleared.
        if (v<LinearLayout>(R.id.llWechatPay).isSelected &&
            v<LinearLayout>(R.id.llWechatPay).visibility != View.VISIBLE
        ) {
            v<View>(R.id.llWechatPay).isSelected = false
        }
        if (v<LinearLayout>(R.id.llAliPay).isSelected &&
            v<LinearLayout>(R.id.llAliPay).visibility != View.VISIBLE
        ) {
            v<View>(R.id.llAliPay).isSelected = false
        }
        if (!v<LinearLayout>(R.id.llWechatPay).isSelected &&
            !v<LinearLayout>(R.id.llAliPay).isSelected
        ) {
            v<View>(R.id.llWechatPay).isSelected = showPay && showWechat
            v<View>(R.id.llAliPay).isSelected =
                if (showPay && !showWechat && showAli) true else false
        }
        syncPayTypeDots()
        val span = SpannableStringBuilder()
        span.append("支付即表示同意")
        span.appendClickable("《用户服务协议》", R.color.color_theme) {
            WebActivity.startTo(
                this@VipActivity,
                "https://agreement.example/dkqsy/agreement/userAgree.html",
                "用户服务协议"
            )
        }
        if (item.apppay) {
            span.append("、")
            span.appendClickable("《自动续费协议》", R.color.color_theme) {
                WebActivity.startTo(
                    this@VipActivity,
                    appInfo.dataDictionary.autoAgreedkqsy,
                    "自动续费协议"
                )
            }
        }
        span.append("及")
        span.appendClickable("《支付协议》", R.color.color_theme) {
            WebActivity.startTo(
                this@VipActivity,
                appInfo.dataDictionary.paymentAgree,
                "支付协议"
            )
        }
        spannedString = SpannedString(span)
        v<TextView>(R.id.tvPayAgree).setSpannedString(spannedString)
    }

    /**
     * 按字典配置显示支付方式区域；V2 下微信与支付宝都可用时默认选中支付宝，并同步圆点。
     */
    private fun syncPayTypeDotsForWm() {
        val showWechat = appInfo.dataDictionary.wxpay
        val showAli = appInfo.dataDictionary.alipay.takeIf { showWechat } ?: true
        val showPay = showWechat || showAli
        val clPay = v<View>(R.id.clPay)
        val wechat = v<LinearLayout>(R.id.llWechatPay)
        val ali = v<LinearLayout>(R.id.llAliPay)
        clPay.visibility = if (showPay) View.VISIBLE else View.GONE
        wechat.visibility = if (showPay && showWechat) View.VISIBLE else View.GONE
        ali.visibility = if (showPay && showAli) View.VISIBLE else View.GONE
        if (isV2Ui() && showPay && showWechat && showAli) {
            wechat.isSelected = false
            ali.isSelected = true
        }
        syncPayTypeDots()
    }

    /**
     * Copies each row's selected state onto its dot icon. Only the V2 layout uses the dots.
     */
    private fun syncPayTypeDots() {
        if (!isV2Ui()) return
        v<ImageView>(R.id.ivWechatPay).isSelected = v<View>(R.id.llWechatPay).isSelected
        v<ImageView>(R.id.ivAliPay).isSelected = v<View>(R.id.llAliPay).isSelected
    }

    /**
     * Shows the new-user offer at most once. The flag is cleared before the dialog opens, so it
     * does not reappear even if dismissed.
     */
    private fun showNewUserDialog(item: PayBean) {
        if (item.apppay && isShowNewUser) {
            isShowNewUser = false
            val dialog = NewUserDialog(item)
            dialog.listener = {
                showTipsDialog {
                    showSubscribeDialog(it)
                }
            }
            dialog.show(this)
        }
    }

    /**
     * When the dictionary's autotips is on, a confirmation dialog comes first and then the request
     * goes out with the item id it returns. Otherwise the Alipay request goes out directly after
     * the login gate.
     */
    private fun showSubscribeDialog(item: PayBean) {
        appInfo.dataDictionary.let { dict ->
            if (dict.autotips) {
                val dialog = SubscribeDialog(item)
                dialog.listener = {
                    viewModel.aliPay(it.id)
                }
                dialog.show(this)
            } else {
                RouteManager.preLogin {
                    viewModel.aliPay(item.id)
                }
            }
        }
    }

    /**
     * Runs callback at once if the consent box is ticked. Otherwise it shows the stored agreement
     * text in a dialog. Continuing ticks the box and then runs callback, so later purchases skip
     * the dialog. Cancelling runs leftCallback, if given.
     */
    fun showTipsDialog(leftCallback: (() -> Unit)? = null, callback: () -> Unit) {
        val ivSelect = v<ImageView>(R.id.ivSelect)
        if (ivSelect.isSelected) {
            callback.invoke()
        } else {
            CommonTipsDialog()
                .setSpanned(spannedString)
                .setLeftText("取消")
                .setRightText("继续")
                .setLeftCallback {
                    leftCallback?.invoke()
                }
                .setRightCallback {
                    ivSelect.isSelected = true
                    callback.invoke()
                }
                .show(this)
        }
    }
}
