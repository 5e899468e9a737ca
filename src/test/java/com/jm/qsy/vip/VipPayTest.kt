/*
 * Covers buying a membership against the server, checking that the app treats a user as a member
 * only once the server has marked the order paid. loggedIn pulls the startup config and logs in by
 * phone with the SMS code read back from the server, the same steps the app takes. The v2 test
 * compares the plan lists with the storefront JSON and opens the cashier web page. It reads the
 * order number from that page and pays the order on the server side, then brings the screen back
 * to the front. The deep-link test pays an order created over the API. The legacy test switches
 * the server's uiMode and restores it in finally.
 */
package com.jm.qsy.vip

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jm.qsy.R
import com.jm.qsy.OpenedScreens
import com.jm.qsy.TestServer
import com.jm.qsy.adapter.VipAdapter
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.userInfo
import com.jm.qsy.http.NetManager
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.web.WebActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipPayTest {
    private val server = TestServer.server
    @get:Rule val screens = OpenedScreens()

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) = screens.open(type, intent)

    private fun until(what: String, cond: () -> Boolean) = screens.until(what, cond)

    /** Startup config and a phone login, as the splash and LoginViewModel do. */
    private fun loggedIn(phone: String) = runBlocking {
        // The config comes first, as on the splash; the login calls below follow it.
        pullStartUpWithRetries(retryDelaysMs = emptyList())
        NetManager.getCode(phone)()
        // The login response's data becomes the stored user; a null data fails the test here.
        userInfo = NetManager.login(phone, server.lastSmsCode(phone))().data!!
        isLogin = true
    }

    @Test
    fun v2PlanPaidOnlyWhenServerMarksOrderPaid() {
        loggedIn("13900006001")
        val ctl = open(VipActivity::class.java)
        val act = ctl.get()
        val plans = act.findViewById<RecyclerView>(R.id.rvVip)
        // The storefront is fetched over the API too, so the expected counts come from the same
        // data the screen shows.
        val store = runBlocking { NetManager.wmBillingStorefrontSuspend() }!!
        // The cycle tab is expected to list only plans of tier PRO.
        val pro = store.getAsJsonArray("periodPlans").count { it.asJsonObject["tier"].asString == "PRO" }
        until("storefront") { plans.adapter?.itemCount == pro }
        act.findViewById<View>(R.id.tvTabPerUse).performClick()
        // aliyun mode (the server's apiModel) leaves out the video-minute pack
        val perUse = store.getAsJsonArray("payPerUseSkus").count { it.asJsonObject["skuType"].asString != "VIDEO_MINUTES" }
        assertEquals(perUse, act.findViewById<RecyclerView>(R.id.rvVipPerUse).adapter!!.itemCount)
        act.findViewById<View>(R.id.tvTabCycle).performClick()

        // ivSelect is tapped before tvOpen, and the purchase starts from tvOpen.
        act.findViewById<View>(R.id.ivSelect).performClick()
        act.findViewById<View>(R.id.tvOpen).performClick()
        val app = shadowOf(act.application)
        var next: Intent? = null
        until("cashier") { next = app.nextStartedActivity; next != null }
        assertEquals(WebActivity::class.java.name, next!!.component!!.className)
        // The order number is the path segment after /pay/cashier/ in the page's html extra: for
        // ".../pay/cashier/AB12" it is "AB12".
        val orderNo = Regex("/pay/cashier/([A-Za-z0-9]+)").find(next!!.getStringExtra("html")!!)!!.groupValues[1]
        assertEquals("UNPAID", server.orderStatus(orderNo))
        // Before payment, both the order and the user's member status must still show unpaid.
        assertFalse(runBlocking { NetManager.myInfo()() }.data!!.memberStatus)

        assertTrue(server.markOrderPaid(orderNo))
        // Bringing the screen back to the front after the cashier is where the app is expected to
        // find the order paid; it then finishes the VIP screen and starts Main.
        ctl.pause().stop().restart().start().resume()
        until("member") { isMember && act.isFinishing }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun payDoneLinkShowsPaidUserAsMember() {
        loggedIn("13900006003")
        // The order is created straight over the API, without the VIP screen, and paid on the
        // server before the link arrives.
        val order = runBlocking { NetManager.wmCreateBillingOrderSuspend(101) }!!
        assertTrue(server.markOrderPaid(order["orderNo"].asString))
        // setClass sends the link straight to Main while keeping its data URI, as the manifest's
        // routing would.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dkqsy://wm/payDone")).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val main = open(MainActivity::class.java, link).get()
        until("member") { isMember }
        assertEquals(3, main.findViewById<ViewPager2>(R.id.viewPager).currentItem) // the mine tab
    }

    @Test
    fun classicAutoRenewPlanGoesThroughAlipaySdkAndStaysUnpaid() {
        // Legacy mode shows the classic pay list; finally puts v2 back for the tests that follow.
        server.config("uiMode", "legacy")
        try {
            loggedIn("13900006002")
            val act = open(VipActivity::class.java).get()
            val list = act.findViewById<RecyclerView>(R.id.rvVip)
            val adapter = list.adapter as VipAdapter
            until("pay list") { adapter.itemCount > 0 }
            val serverPlans = runBlocking { NetManager.getPayList()() }.data!!.memberList
            // The adapter keeps the server's plans in the server's order.
            assertEquals(serverPlans.map { it.id }, adapter.data.map { it.id })
            // The auto-renew plan is the first one flagged apppay; an index of -1 would make the
            // click below fail.
            val auto = adapter.data.indexOfFirst { it.apppay }
            // Plain numbers used as measure specs carry no mode bits, so the list measures without
            // a size limit. Laying it out creates a view holder for each row, which the loop below
            // reads.
            list.measure(1080, 2400); list.layout(0, 0, 1080, 2400)
            adapter.data.indices.forEach { i ->
                val price = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tvPrice).text
                // Each row's price text must hold at least one digit; the message names the plan
                // when a price has none.
                assertTrue("${adapter.data[i].name}: $price", price.any { it.isDigit() })
            }
            list.findViewHolderForAdapterPosition(auto)!!.itemView.performClick()
            act.findViewById<View>(R.id.ivSelect).performClick()
            act.findViewById<View>(R.id.tvOpen).performClick()
            // apppay → Alipay order string → PayTask.payV2 (no Alipay app here: it answers, the order stays unpaid)
            val line = Regex("order (LG\\d+) legacy plan ${adapter.data[auto].id} ")
            var orderNo: String? = null
            // The server log is polled for the first line that matches; group 1 holds the order
            // number, such as "LG" followed by digits.
            until("alipay order") { orderNo = server.logLines().firstNotNullOfOrNull { line.find(it) }?.groupValues?.get(1); orderNo != null }
            assertEquals("UNPAID", server.orderStatus(orderNo!!))
            assertFalse(runBlocking { NetManager.myInfo()() }.data!!.memberStatus)
        } finally {
            server.config("uiMode", "v2")
        }
    }
}
