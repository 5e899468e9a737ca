/*
 * Calls the billing endpoints through NetManager against the test server. One test uses the
 * storefront order flow, where an order becomes paid only when the test calls
 * server.markOrderPaid. The other uses the older Alipay order call. Each test sets its own
 * androidId, so membership for one device does not affect the other test.
 */
package com.jm.qsy.http

import com.jm.qsy.TestServer
import com.jm.qsy.bean.wm.WmCycleMembership
import com.jm.qsy.constant.androidId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingApiTest {
    private val server = TestServer.server

    /** An order and its pay parameters leave the buyer a non-member until the test itself marks it paid. */
    @Test
    fun orderStaysUnpaidUntilMarkedPaid() = runBlocking {
        androidId = "dev-billing"
        val store = NetManager.wmBillingStorefrontSuspend()!!
        // The order is created for the monthly catalog id that the storefront names as its
        // default.
        val catalogId = store.get("defaultMonthCatalogId").asInt
        val orderNo = NetManager.wmCreateBillingOrderSuspend(catalogId)!!.get("orderNo").asString
        val pay = NetManager.wmPreparePaySuspend(orderNo, "ALI", "https://pay.example/dist/wmPayFinish.html")!!
        assertEquals("ALI_FORM", pay.get("payType").asString)
        assertEquals("UNPAID", NetManager.wmGetBillingOrderSuspend(orderNo)!!.get("status").asString)
        // Creating pay parameters alone does not make the device a member.
        assertFalse(WmCycleMembership.isEffectiveCycleMember(NetManager.wmQuotaSuspend()))

        assertTrue(server.markOrderPaid(orderNo))
        assertEquals("PAID", NetManager.wmGetBillingOrderSuspend(orderNo)!!.get("status").asString)
        // After markOrderPaid the same quota call reports an effective cycle member.
        assertTrue(WmCycleMembership.isEffectiveCycleMember(NetManager.wmQuotaSuspend()))
    }

    @Test
    fun legacyAlipayOrderStaysUnpaid() = runBlocking {
        androidId = "dev-legacy-pay"
        val plan = NetManager.getPayList()().data!!.memberList.first()
        val order = NetManager.aliPay(plan.id)()
        assertEquals(200, order.code)
        // The order number is taken from URL-encoded text in order.data. %22 is a double quote and
        // %3A a colon, so the regex matches out_trade_no":"<word chars>" and captures the word
        // characters.
        val orderNo = Regex("out_trade_no%22%3A%22(\\w+)%22").find(order.data!!)!!.groupValues[1]
        assertEquals("UNPAID", server.orderStatus(orderNo))
    }
}
