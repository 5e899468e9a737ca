/*
 * Opens the mine tab on a new install and checks what it shows and starts against the test server:
 * membership and quota text after a paid month plan, the charge log dialog, feedback, the
 * agreement page, and the privacy switch that controls ads. rowOf finds a list row by exact
 * TextView text, searching only the children the RecyclerView currently has.
 */
package com.jm.qsy.mine

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.TestServer
import com.jm.qsy.constant.canShowAd
import com.jm.qsy.http.NetManager
import com.jm.qsy.login.Screens
import com.jm.qsy.login.buyProMonth
import com.jm.qsy.login.clickAgain
import com.jm.qsy.login.freshInstall
import com.jm.qsy.login.idle
import com.jm.qsy.login.loginAs
import com.jm.qsy.login.toastText
import com.jm.qsy.login.views
import com.jm.qsy.login.waitUntil
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.ui.feedback.FeedbackActivity
import com.jm.qsy.ui.mine.MineFragment
import com.jm.qsy.ui.mine.MineUsageDetailDialog
import com.jm.qsy.ui.privacy.PrivacySettingActivity
import com.jm.qsy.ui.web.WebActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    private val server = TestServer.server
    private val screens = Screens()

    @Before
    fun start() {
        freshInstall("mine-tab-test")
    }

    @After
    fun close() = screens.close()

    @Test
    fun showsMembershipAndQuotaFromTheServer() {
        loginAs("13700005001")
        val plan = buyProMonth()
        // The expiry date is taken from myInfo after payment, so the tab is compared with what the
        // server reports.
        val expire = runBlocking { NetManager.myInfo()() }.data!!.expireDate
        val mine = screens.mineTab()
        // The tab loads member info after it opens, so the test waits for the tips text.
        waitUntil { mine.binding.tvTips.text.toString() == "会员生效中" }
        assertEquals("137****5001", mine.binding.tvUserName.text.toString())
        assertEquals("我的会员", mine.binding.tvVipTitle.text.toString())
        assertTrue(mine.binding.tvVipBody.text.startsWith("会员截止 $expire"))
        // The ribbon begins with the plan's monthlyLogoMinutes, the same plan buyProMonth
        // returned.
        assertTrue(mine.binding.tvQuotaRibbon.text.startsWith("标志 ${plan.get("monthlyLogoMinutes").asInt} 分钟"))
        assertEquals("续费", mine.binding.tvOpenMember.text.toString())
    }

    @Test
    fun usageDetailShowsTheServersChargeLogs() {
        loginAs("13700005002")
        buyProMonth()
        // orEmpty turns missing items into an empty list. The isNotEmpty check below keeps the
        // count comparison from passing as 0 == 0.
        val logs = runBlocking { NetManager.wmChargeLogsSuspend() }!!.items.orEmpty()
        val mine = screens.mineTab()
        waitUntil { mine.binding.tvMineUsageDetail.visibility == View.VISIBLE }
        mine.binding.tvMineUsageDetail.performClick()
        idle()
        // The dialog is added to the fragment's child manager, not the activity's.
        val dialog = mine.childFragmentManager.fragments.filterIsInstance<MineUsageDetailDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(com.jm.qsy.R.id.rvUsageDetail)
        // The list becomes visible once the logs have loaded.
        waitUntil { list.visibility == View.VISIBLE }
        assertTrue(logs.isNotEmpty())
        assertEquals(logs.size, list.adapter!!.itemCount)
    }

    @Test
    fun feedbackReachesTheServer() {
        loginAs("13700005003")
        val mine = screens.mineTab()
        row(mine, "问题反馈").performClick()
        val feedback = screens.openStarted(mine.requireActivity(), FeedbackActivity::class.java)
        // Counted before sending, so the test checks that exactly one new entry arrives.
        val sent = server.feedback().size
        assertTrue(feedback.rightButton.isShown && feedback.rightButton.text == "发送")
        feedback.rightButton.performClick()
        idle()
        // Empty content is refused with a toast and nothing is sent.
        assertEquals("请输入反馈内容", toastText())
        feedback.binding.etContent.setText("导出的视频没有声音")
        // clickAgain waits out the single-click guard, since the first tap was within 1 s.
        clickAgain(feedback.rightButton)
        waitUntil { feedback.isFinishing }
        val last = server.feedback().last()
        assertEquals(sent + 1, server.feedback().size)
        assertEquals("导出的视频没有声音", last["content"])
        // The feedback is stored under the logged-in user's id.
        assertEquals(com.jm.qsy.constant.userInfo.userId, last["userId"])
    }

    @Test
    fun agreementOpensInWebActivity() {
        val mine = screens.mineTab()
        row(mine, "用户许可协议").performClick()
        val web = screens.openStarted(mine.requireActivity(), WebActivity::class.java)
        assertEquals("用户协议", web.findViewById<android.widget.TextView>(com.common.frame.R.id.tv_title).text.toString())
        val url = shadowOf(web.binding.webView).lastLoadedUrl
        // The loaded page must come from the test server. The URL is the failure message.
        assertTrue(url, url.startsWith(server.baseUrl()))
        // The page is fetched directly, since the WebView's shadow only records the last loaded
        // URL, and it must contain the agreement title.
        val page = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.string() }
        assertEquals(200, page.first)
        assertTrue(page.second.contains("用户协议"))
    }

    @Test
    fun privacySwitchDecidesWhetherAdsShow() {
        // Pulls the startup config without retries or a main-thread event, so canShowAd is true
        // before the switch is tried.
        runBlocking { pullStartUpWithRetries(retryDelaysMs = listOf(), postConfigEventIfMain = false) } // 服务端 showad=true
        assertTrue(canShowAd)
        val mine = screens.mineTab()
        row(mine, "用户隐私").performClick()
        val privacy = screens.openStarted(mine.requireActivity(), PrivacySettingActivity::class.java)
        val list = privacy.binding.recyclerView
        rowOf(list, "关闭个性化推荐").performClick()
        idle()
        // Accepts the confirmation that turns personalised recommendation off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(canShowAd)
        // Once it is off, the same row has a new title, and tapping it turns ads back on without a
        // dialog.
        rowOf(list, "个性化推荐已关闭，点击可打开").performClick()
        idle()
        assertTrue(canShowAd)
    }

    private fun row(mine: MineFragment, title: String): View = rowOf(mine.binding.recyclerView, title)

    private fun rowOf(list: RecyclerView, title: String): View {
        idle()
        // Returns the first laid-out child containing a TextView with exactly this text. first
        // throws if no such row is on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            views(row).any { it is android.widget.TextView && it.text.toString() == title }
        }
    }
}
