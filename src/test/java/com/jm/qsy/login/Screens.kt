/*
 * Provides helpers shared by the login and mine tests. Screens opens activities through
 * Robolectric and destroys them in close(). The top-level functions set up a new install, log in
 * by SMS, pay a month plan on the server, find dialogs and toasts, and wait on the main looper.
 * waitUntil runs queued main-thread work between checks, so results from background requests can
 * reach the UI.
 */
package com.jm.qsy.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.common.frame.widget.CommonTipsDialog
import com.google.gson.JsonObject
import com.jm.qsy.MyApp
import com.jm.qsy.TestServer
import com.jm.qsy.constant.isFirstStartApp
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.logout
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.login.LoginViewModel
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.mine.MineFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** 测试里打开的页面（结束时 close() 销毁，免得留在 ActivityManager 与 EventBus 里）与常用操作 */
class Screens {
    /**
     * ActivityController objects in the order they were opened.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** 打开 from 刚启动的页面（须是 cls） */
    fun <T : Activity> openStarted(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails if the next started activity is not of class cls.
        assertEquals(cls.name, intent.component!!.className)
        return open(cls, intent)
    }

    /**
     * Closes the newest screens first, taking each through pause, stop and destroy.
     */
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /** MainActivity 打开到“我的”页 */
    fun mineTab(): MineFragment {
        val app = RuntimeEnvironment.getApplication()
        // The "tabName" extra opens MainActivity on the mine tab.
        val main = open(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tabName", "mine"))
        idle()
        // single() fails if there is no MineFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }
}

/** 新装 App 的设备：有 ANDROID_ID，首次启动，未登录；再做同意隐私协议后的 MyApp.init()（记下设备号、微信、一键登录） */
fun freshInstall(deviceId: String) {
    val app = RuntimeEnvironment.getApplication() as MyApp
    // ANDROID_ID is written before init() so the app records this id as the device id.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
    isFirstStartApp = true
    // logout() clears any login left over from an earlier test.
    logout()
    app.init()
}

/** 用 App 的 LoginViewModel 以短信验证码登录 */
fun loginAs(phone: String) {
    runBlocking { NetManager.getCode(phone)() }
    // The login runs asynchronously, so the helper waits for isLogin instead of returning at once.
    LoginViewModel().login(phone, TestServer.server.lastSmsCode(phone))
    waitUntil { isLogin }
}

/** 测试自己付清一张 PRO 月卡订单（服务端的 markOrderPaid），返回该套餐 */
fun buyProMonth(): JsonObject {
    // The plan is bought for the storefront's default monthly catalog id, and the order is paid on
    // the server, not through a payment flow.
    val store = runBlocking { NetManager.wmBillingStorefrontSuspend() }!!
    val id = store.get("defaultMonthCatalogId").asInt
    val order = runBlocking { NetManager.wmCreateBillingOrderSuspend(id) }!!
    assertTrue(TestServer.server.markOrderPaid(order.get("orderNo").asString))
    // Returns the period plan whose catalogId equals that id. first throws if there is none.
    return store.getAsJsonArray("periodPlans").map { it.asJsonObject }.first { it.get("catalogId").asInt == id }
}

fun tipsDialog(fm: FragmentManager): CommonTipsDialog {
    idle()
    // Idles first so the dialog fragment has been added, then requires exactly one.
    return fm.fragments.filterIsInstance<CommonTipsDialog>().single()
}

/** setSingleClick 忽略 1 秒内（真实时钟）的再次点击 */
fun clickAgain(view: View) {
    // 1100 ms clears the 1 s window with some margin, and idle runs the tap's work.
    Thread.sleep(1100)
    view.performClick()
    idle()
}

/** 最近一条 Toast 的文字（hjq 的系统 Toast，或 blankj 带自定义视图的 Toast） */
fun toastText(): String? = ShadowToast.getLatestToast()?.let(::customText) ?: ShadowToast.getTextOfLatestToast()

/** 是否显示过这条 Toast */
fun showedToast(text: String): Boolean = ShadowToast.showedToast(text) ||
    shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any { customText(it) == text }

/**
 * Reads the text of the standard message TextView inside a toast that has a view. It is null when
 * there is no view or no such TextView.
 */
private fun customText(toast: Toast): String? =
    toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/**
 * Lists the view and all its descendants in pre-order, with a parent before its children.
 */
fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf()

/**
 * Runs every task queued on the main looper up to the current time, without moving the clock on.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** 请求在 IO 线程：边跑主线程消息边等，最多 10 秒 */
fun waitUntil(condition: () -> Boolean) {
    // The condition is checked right after idling, so a result that is already ready returns
    // without sleeping. After 10 s by nanoTime the assertion fails with "timed out".
    val end = System.nanoTime() + 10_000_000_000L
    while (true) {
        idle()
        if (condition()) return
        assertTrue("timed out", System.nanoTime() < end)
        Thread.sleep(20)
    }
}
