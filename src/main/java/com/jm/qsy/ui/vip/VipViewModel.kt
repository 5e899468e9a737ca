/*
 * Drives the membership subscription screen. Each public method makes a NetManager call and
 * reports to the UI by setting dataEvent with a Data tagged by a string key such as
 * "wmStorefront", "wmH5Pay" or "retentionQuote". The storefront and payment flows run their calls
 * on Dispatchers.IO inside launchUICatch, show a loading dialog first and dismiss it on each
 * return path and in the catch block. Payment takes two steps: it creates an order, then prepares
 * pay parameters for that order number. getMyInfo updates the shared isMember flag and refreshes
 * the session.
 */
package com.jm.qsy.ui.vip

import androidx.lifecycle.viewModelScope
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.extension.postEvent
import com.google.gson.Gson
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmBillingStorefrontDto
import com.jm.qsy.bean.wm.WmBillingStorefrontFilter
import com.jm.qsy.bean.wm.WmRetentionQuoteDto
import com.jm.qsy.bean.wm.WmRetentionQuoteResolver
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.constant.isMember
import com.jm.qsy.http.NetManager
import com.jm.qsy.startup.refreshWmSessionAfterAccountChange
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 会员订阅中心viewModel
 */
class VipViewModel : BaseViewModel() {

    /**
     * Fallback quote built with false as its only argument, used when the retention lookup returns
     * null or throws, so the UI gets a "retentionQuote" event in both cases.
     */
    private fun disabledRetentionQuote(): WmRetentionQuoteDto =
        WmRetentionQuoteDto(false)

    /**
     * Passes the request result on unchanged under the "getPayList" key.
     */
    fun getPayList() {
        request(NetManager.getPayList()) {
            dataEvent.value = Data("getPayList", it)
        }
    }

    /**
     * 获取会员产品列表（从无码收银台接口获取）
     */
    fun loadWmStorefront() {
        showLoadingDialog.postValue("加载会员套餐...")
        launchUICatch(
            tryBlock = {
                val root = withContext(Dispatchers.IO) {
                    // The returned root is later turned into a string, parsed into
                    // WmBillingStorefrontDto, and filtered by WmApiModelHolder.isGhostcut() before
                    // it is emitted.
                    NetManager.wmBillingStorefrontSuspend()
                }
                dismissLoadingDialog.call()
                if (root == null) {
                    // A null storefront ends here with a toast and no "wmStorefront" event.
                    toastEvent.postValue("收银台暂无数据")
                    return@launchUICatch
                }
                val raw = Gson().fromJson(root.toString(), WmBillingStorefrontDto::class.java)
                val dto = WmBillingStorefrontFilter.filter(raw, WmApiModelHolder.isGhostcut())
                dataEvent.value = Data("wmStorefront", dto)
            },
            catchBlock = { dismissLoadingDialog.call() }
        )
    }

    /**
     * @param catalogId 套餐 id
     * @param quantity 次卡类套餐：数量
     * @param channel WX / ALI
     * @param useRetentionPricing 已收到有效挽单报价并尝试优惠购买
     * @param expectedAmountFen 展示/预估优惠价，创建订单后与服务端返回金额校验
     */
    fun startWmH5Pay(
        catalogId: Int,
        quantity: BigDecimal?,
        channel: String,
        useRetentionPricing: Boolean = false,
        expectedAmountFen: Int? = null,
    ) {
        showLoadingDialog.postValue("准备支付...")
        launchUICatch(
            tryBlock = {
                val orderObj = withContext(Dispatchers.IO) {
                    // Creates the order, passing the retention flag and expected amount so the
                    // server can price it.
                    NetManager.wmCreateBillingOrderSuspend(
                        catalogId,
                        quantity,
                        useRetentionPricing,
                        expectedAmountFen
                    )
                }
                val orderNo = orderObj?.get("orderNo")?.takeIf { !it.isJsonNull }?.asString?.trim().orEmpty()
                if (orderNo.isEmpty()) {
                    // A missing, JSON-null or blank orderNo becomes the empty string through
                    // orEmpty, so each of these cases stops here.
                    dismissLoadingDialog.call()
                    toastEvent.postValue("创建订单失败")
                    return@launchUICatch
                }
                if (useRetentionPricing && expectedAmountFen != null && expectedAmountFen > 0) {
                    // The check runs only for retention pricing with a positive expected amount,
                    // and a missing or null payAmountFen skips it. For example, an expected 990
                    // with a returned 1090 stops the payment, while a returned 990 lets it
                    // continue.
                    val actualAmountFen = orderObj?.get("payAmountFen")
                        ?.takeIf { !it.isJsonNull }
                        ?.asInt
                    if (actualAmountFen != null && actualAmountFen != expectedAmountFen) {
                        dismissLoadingDialog.call()
                        toastEvent.postValue("支付金额与报价不一致，请重试")
                        return@launchUICatch
                    }
                }
                val payType = when (channel.trim().uppercase()) {
                    "WX" -> "WX"
                    else -> "ALI"
                }
                val successUrl = "https://pay.example/dist/wmPayFinish.html"
                val agreementUrl = if (payType == "WX") {
                    "https://pay.example/agreement/userAgree.html"
                } else {
                    // The channel is trimmed and uppercased, and anything other than "WX" counts
                    // as "ALI", so "wx " becomes WX and "card" becomes ALI. Only WX gets an
                    // agreement page URL; ALI passes null.
                    null
                }
                val info = withContext(Dispatchers.IO) {
                    // The second step uses the order number from the first step, and its last
                    // argument is always null here.
                    NetManager.wmPreparePaySuspend(
                        orderNo,
                        payType,
                        successUrl,
                        agreementUrl,
                        null
                    )
                }
                dismissLoadingDialog.call()
                if (info == null) {
                    // A null result ends with a toast; otherwise the pay info is emitted under
                    // "wmH5Pay".
                    toastEvent.postValue("获取支付参数失败")
                    return@launchUICatch
                }
                dataEvent.value = Data("wmH5Pay", info)
            },
            catchBlock = { dismissLoadingDialog.call() }
        )
    }

    /**
     * No loading dialog is shown here, and both a null result and an exception lead to the
     * disabled quote.
     */
    fun fetchRetentionQuote(ctx: WmVipRetentionContext) {
        launchUICatch(
            tryBlock = {
                val dto = withContext(Dispatchers.IO) {
                    WmRetentionQuoteResolver.fetch(ctx)
                }
                dataEvent.value = Data("retentionQuote", dto ?: disabledRetentionQuote())
            },
            catchBlock = {
                dataEvent.value = Data("retentionQuote", disabledRetentionQuote())
            }
        )
    }

    /**
     * Passes the result on unchanged under the "aliPay" key.
     */
    fun aliPay(paymentId: String) {
        request(NetManager.aliPay(paymentId)) {
            dataEvent.value = Data("aliPay", it)
        }
    }

    fun getMyInfo() {
        request(
            NetManager.myInfo()
        ) {
            // The event is posted only on a real change, compared with the old isMember value
            // before the next line overwrites it.
            if (isMember != it.memberStatus) {
                postEvent("memberStatusChange", it.memberStatus)
            }
            isMember = it.memberStatus
            // The session refresh is launched rather than awaited, so the "getMyInfo" event below
            // is set without waiting for it.
            viewModelScope.launch {
                refreshWmSessionAfterAccountChange()
            }
            dataEvent.value = Data("getMyInfo", it.memberStatus)
        }
    }
}
