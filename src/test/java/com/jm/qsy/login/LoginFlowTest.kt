/*
 * Runs the login screens end to end against the test server: SMS code login, one-tap login through
 * the tips dialog, the fallback to SMS when no number is available, and WeChat login through
 * WXEntryActivity. The test class subscribes to the default EventBus between start and close and
 * records each MessageEvent code in events, so tests can check which account events fired. Screens
 * opens and later destroys the activities, and login state is read from the app's shared login
 * fields.
 */
package com.jm.qsy.login

import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.common.frame.bean.MessageEvent
import com.jm.qsy.MyApp
import com.jm.qsy.TestServer
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.loginMode
import com.jm.qsy.constant.loginShowDialog
import com.jm.qsy.constant.userInfo
import com.jm.qsy.ui.login.LoginActivity
import com.jm.qsy.ui.login.OauthActivity
import com.jm.qsy.ui.login.TransparentLoginActivity
import com.jm.qsy.wxapi.WXEntryActivity
import com.netease.nis.quicklogin.QuickLogin
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val screens = Screens()
    /**
     * Codes of every MessageEvent received while registered, in the order they arrive.
     */
    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(event: MessageEvent) {
        events += event.code
    }

    @Before
    fun start() {
        freshInstall("login-flow-test")
        // Registration is paired with unregister in close(), which runs before the screens are
        // destroyed.
        EventBus.getDefault().register(this)
    }

    @After
    fun close() {
        EventBus.getDefault().unregister(this)
        screens.close()
    }

    @Test
    fun smsCodeLogin() {
        val phone = "13800004001"
        val login = screens.open(LoginActivity::class.java)
        login.binding.etPhone.setText(phone)
        login.binding.tvGetCode.performClick()
        // The "60s" countdown shows the code was requested. The button stays disabled while it
        // runs.
        waitUntil { login.binding.tvGetCode.text.toString() == "60s" }
        assertFalse(login.binding.tvGetCode.isEnabled)
        val code = server.lastSmsCode(phone)

        // 空验证码：不发请求
        login.binding.tvLogin.performClick()
        idle()
        // An empty code is refused with a toast and no request is sent.
        assertEquals("请先输入验证码", toastText())

        // 未同意协议：先弹协议框，点“继续”后才登录；错误验证码被服务端拒绝
        login.binding.etCode.setText(if (code == "000000") "111111" else "000000")
        // clickAgain waits past the 1 s single-click guard, because the previous tap was less than
        // a second ago.
        clickAgain(login.binding.tvLogin)
        // The agreement has not been accepted yet, so the tips dialog appears. btnRight continues
        // with the login.
        tipsDialog(login.supportFragmentManager).binding.btnRight.performClick()
        waitUntil { toastText() == "验证码错误" }
        assertFalse(isLogin)

        // 正确验证码：已同意，直接登录；同步 myInfo 后发出账号变更事件并关闭页面
        login.binding.etCode.setText(code)
        clickAgain(login.binding.tvLogin)
        waitUntil { login.isFinishing }
        // loginShowDialog is set along with isLogin on success.
        assertTrue(isLogin && loginShowDialog)
        assertEquals("138****4001", userInfo.userName)
        assertEquals("手机号登录", loginMode)
        // userInfo is filled from myInfo, and "wmAccountChanged" was posted before the page
        // closed.
        assertTrue(userInfo.token.isNotEmpty() && "wmAccountChanged" in events)
    }

    @Test
    fun oneTapLoginAfterAgreeingInTheTipsDialog() {
        // Gives QuickLogin a number, so the auth page can show it masked as 139****4002.
        QuickLogin.setStandInNumber("13900004002")
        buyProMonth() // 登录前在本机开的会员：登录后并入账号，myInfo 同步会员状态
        val oauth = screens.open(OauthActivity::class.java)
        // 授权页：不勾选协议就点登录 → TransparentLoginActivity 弹协议框
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.content)?.let { find<CheckBox>(it) } != null }
        val pageDialog = ShadowDialog.getLatestDialog()
        val page = pageDialog.findViewById<View>(android.R.id.content)
        assertEquals("139****4002", find<TextView>(page) { it.text.startsWith("139") }!!.text.toString())
        find<Button>(page) { it.text == "一键登录" }!!.performClick()
        idle()
        // The tips page must be the next activity started from oauth.
        val tips = screens.openStarted(oauth, TransparentLoginActivity::class.java)
        // the one-tap page stays visible under the tips page
        assertTrue(tips.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent)).getBoolean(0, false))
        tipsDialog(tips.supportFragmentManager).binding.btnRight.performClick()
        waitUntil { oauth.isFinishing }
        assertTrue(isLogin)
        assertEquals("139****4002", userInfo.userName)
        // Membership bought before login is merged into the account, and "memberStatusChange"
        // fires.
        assertTrue(isMember && "memberStatusChange" in events)
        assertTrue(find<CheckBox>(page)!!.isChecked)
        // Agreeing ticks the auth page's box and closes that dialog.
        assertFalse(pageDialog.isShowing)
    }

    @Test
    fun oneTapWithoutNumberFallsBackToSmsLogin() {
        // With no number, the auth page finishes and starts the SMS login screen instead.
        QuickLogin.setStandInNumber(null)
        val oauth = screens.open(OauthActivity::class.java)
        waitUntil { oauth.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(oauth).nextStartedActivity.component!!.className)
        assertFalse(isLogin)
    }

    @Test
    fun weChatLoginThroughTheCallbackActivity() {
        // A package named com.tencent.mm makes the WeChat app look installed to the package
        // manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val login = screens.open(LoginActivity::class.java)
        login.binding.ivWechat.performClick()
        tipsDialog(login.supportFragmentManager).binding.btnRight.performClick()

        // 微信 App 的一方：授权后把 SendAuth.Resp 交给本应用的 WXEntryActivity
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx:openid-4003"; transaction = "login" }
        val bundle = Bundle().also { resp.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            this.bundle = bundle
            content = "weixin://sendresp?appid=wx5200f5d5ef686fd4"
        })
        // MMessageActV2.send started an activity, and its intent is used to open WXEntryActivity.
        val entry = screens.open(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity)
        // The callback activity finishes right after passing the result on.
        assertTrue(entry.isFinishing)
        waitUntil { login.isFinishing }
        assertTrue(isLogin)
        assertEquals("微信登录", loginMode)
        assertTrue(userInfo.userName.startsWith("微信用户"))
    }

    /**
     * Returns the first view of type T in the pre-order list from views() that satisfies match.
     */
    private inline fun <reified T : View> find(view: View, noinline match: (T) -> Boolean = { true }): T? =
        views(view).filterIsInstance<T>().firstOrNull(match)
}
