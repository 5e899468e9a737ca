/*
 * Tests the mine tab's logout and account cancel buttons, and the logout that follows when the
 * server no longer accepts the stored token. Each test starts from freshInstall, logs in through
 * loginAs and opens the tab with Screens. close() destroys every opened screen after the test.
 */
package com.jm.qsy.login

import android.content.DialogInterface
import android.view.View
import com.jm.qsy.TestServer
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.userInfo
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.login.OauthActivity
import kotlinx.coroutines.runBlocking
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

/** 退出登录、注销账号（“我的”页），以及服务端判定登录失效（code 100） */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val server = TestServer.server
    /**
     * Collects the activities opened in this test so close() can destroy them.
     */
    private val screens = Screens()

    @Before
    fun start() {
        freshInstall("account-test")
    }

    @After
    fun close() = screens.close()

    @Test
    fun logoutFromMineTab() {
        loginAs("13600006001")
        val mine = screens.mineTab()
        // The user name shows the phone number masked in the middle.
        waitUntil { mine.binding.tvUserName.text.toString() == "136****6001" }
        mine.binding.clLogout.performClick()
        confirm("退出")
        assertFalse(isLogin)
        // Logging out also clears the stored token.
        assertEquals("", userInfo.token)
        waitUntil { mine.binding.tvUserName.text.toString() == "未登录" }
        assertEquals(View.GONE, mine.binding.clLogout.visibility)
        // 未登录时头像是登录入口
        mine.binding.ivHeadImg.performClick()
        // The next started activity after tapping the avatar is checked.
        assertEquals(OauthActivity::class.java.name, shadowOf(mine.requireActivity()).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancelAccountFromMineTab() {
        loginAs("13600006002")
        val userId = userInfo.userId
        val mine = screens.mineTab()
        // The cancel row appears only after the tab has loaded the logged-in state.
        waitUntil { mine.binding.clCancel.visibility == View.VISIBLE }
        mine.binding.clCancel.performClick()
        confirm("注销")
        waitUntil { !isLogin }
        assertTrue(showedToast("注销成功"))
        // Server log lines carry a prefix ending in "] ". substringAfter drops everything up to
        // the first such mark before matching.
        assertTrue("account cancelled: user $userId" in server.logLines().map { it.substringAfter("] ") })
    }

    @Test
    fun tokenReplacedElsewhereLogsOut() {
        val phone = "13600006003"
        loginAs(phone)
        // 同一号码在别处登录，本机的 token 失效
        runBlocking { NetManager.getCode(phone)(); NetManager.login(phone, server.lastSmsCode(phone))() }
        // Opening the tab makes a request with the old token, and the reply logs this device out.
        screens.mineTab()
        waitUntil { !isLogin }
        assertTrue(showedToast("登录已失效，请重新登录"))
        assertEquals("", userInfo.token)
    }

    /**
     * Checks the positive button's text before tapping it, so a different confirmation dialog
     * fails the test instead of being accepted.
     */
    private fun confirm(text: String) {
        idle()
        val button = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(text, button.text.toString())
        button.performClick()
        idle()
    }
}
