/*
 * Follows the app's start from the launcher through its first screens, and checks how the main
 * screen reacts afterwards. On a first start, the splash shows an agreement dialog. Agreeing runs
 * the startup chain, which reaches the guide and then Main with four tabs. Declining ends the app
 * and leaves the first-start flags as they were. A later start skips the dialog. The last test
 * drives Main with a tab-name extra, a config-change event, the payment deep link and a logout
 * event. The flags are stored values that each test reads or sets directly, and tearDown closes
 * every screen it opened.
 */
package com.jm.qsy.start

import android.content.Intent
import android.net.Uri
import android.view.View
import com.common.frame.extension.postEvent
import com.jm.qsy.R
import com.jm.qsy.TestServer
import com.jm.qsy.ad.AdManager
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isFirstStart
import com.jm.qsy.constant.isFirstStartApp
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.isShowAgreement
import com.jm.qsy.ui.guide.GuideActivity
import com.jm.qsy.ui.home.HomeFragment
import com.jm.qsy.ui.home.HomeWatermarkV2Fragment
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.mine.MineFragment
import com.jm.qsy.ui.photo.PictureWatermarkFragment
import com.jm.qsy.ui.record.RecordFragment
import com.jm.qsy.ui.splash.SplashActivity
import com.jm.qsy.widget.AgreementDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    private val server = TestServer.server
    private val s = Screens()

    @After
    fun tearDown() = s.close()

    /**
     * The agreement dialog is found by its fragment tag "agree"; it is null when the splash did
     * not show it.
     */
    private fun agreement(splash: SplashActivity) =
        splash.supportFragmentManager.findFragmentByTag("agree") as AgreementDialog?

    @Test
    fun firstStartAgreeReachesGuideThenMainWithFourTabs() {
        // Events the server already holds from earlier tests are counted, so the no-fill check
        // below looks only at events sent during this test.
        val eventsBefore = server.events().size
        val splash = s.launcher() as SplashActivity
        val dialog = agreement(splash)!!
        assertTrue(dialog.dialog!!.isShowing)

        dialog.binding.tvConfirm.performClick()
        // init → "adLoad" → startup config from the server → splash ad: none to fill → guide on the first run
        val toGuide = s.nextStarted()
        assertEquals(GuideActivity::class.java.name, toGuide.component!!.className)
        assertTrue(splash.isFinishing)
        // Agreeing stores the agreement and clears the first-start flag; the share title can only
        // have come from the startup config the server returned.
        assertTrue(isShowAgreement)
        assertFalse(isFirstStart)
        assertEquals("去水印助手", appInfo.dataDictionary.shareTitle)
        s.waitFor("the splash ad's no-fill report") {
            server.events().drop(eventsBefore).any { AdManager.SPLASH_AD_KEY in it && "20001" in it }
        }

        // Next pages through the four guide pages; on the last one it opens Main
        val guide = s.launch(toGuide)
        val next = guide.findViewById<View>(R.id.btn_next)!!
        // Three taps move through the first three pages, and the assertion below checks that none
        // of them started an activity; only the fourth tap leaves the guide.
        repeat(3) { next.performClick(); s.idle() }
        assertNull(shadowOf(s.app).nextStartedActivity)
        next.performClick()
        val main = s.follow() as MainActivity
        assertTrue(guide.isFinishing)
        // Labels and fragments must line up index by index; the other tests rely on index 2 being
        // the record tab and index 3 the mine tab.
        assertEquals(listOf("抖快去水印", "图片去水印", "记录", "我的"), main.navigationAdapter.data.map { it.text })
        assertEquals(
            listOf(HomeWatermarkV2Fragment::class, PictureWatermarkFragment::class, RecordFragment::class, MineFragment::class),
            main.fragments.map { it::class },
        )
        assertTrue(main.fragments.all { it.isAdded })
    }

    @Test
    fun declineEndsTheAppWithoutInit() {
        val splash = s.launcher() as SplashActivity
        agreement(splash)!!.binding.tvCancel.performClick()
        s.idle()
        // Declining leaves the agreement off and the first-start flag on, so the next launch shows
        // the dialog again.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(s.app).nextStartedActivity)
        assertFalse(isShowAgreement)
        assertTrue(isFirstStartApp)
    }

    @Test
    fun laterStartGoesStraightToMain() {
        // as the first start leaves them
        isShowAgreement = true
        isFirstStart = false
        val splash = s.launcher() as SplashActivity
        // With the agreement already stored, the splash adds no dialog and goes on to Main by
        // itself.
        assertNull(agreement(splash))
        assertEquals(MainActivity::class.java.name, s.nextStarted().component!!.className)
    }

    @Test
    fun mainFollowsTabNameConfigChangePayDoneLinkAndLogout() {
        // The tabName extra "record" has to select index 2 in both the pager and the bottom
        // navigation.
        val main = s.launch(Intent(s.app, MainActivity::class.java).putExtra("tabName", "record")) as MainActivity
        assertEquals(2, main.binding.viewPager.currentItem)
        assertEquals(2, main.navigationAdapter.position)

        // a startup config that turns on the legacy home rebuilds the tabs with it
        appInfo = appInfo.copy(dataDictionary = appInfo.dataDictionary.copy(uiMode = "legacy"))
        postEvent("startupWmConfigChanged")
        s.idle()
        // The event rebuilds Main: the first instance ends destroyed and the newest controller now
        // holds a fresh activity.
        val again = s.controllers.last().get() as MainActivity
        assertTrue(main.isDestroyed)
        assertTrue(again.supportFragmentManager.fragments.any { it is HomeFragment })
        assertFalse(again.supportFragmentManager.fragments.any { it is HomeWatermarkV2Fragment })

        // the payment page returns through the deep link the manifest routes here: the Mine tab
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dkqsy://wm/payDone"))
        assertEquals(MainActivity::class.java.name, s.app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // newIntent hands the link to the running Main instead of starting another one; the mine
        // tab (index 3) is expected afterwards.
        s.controllers.last().newIntent(link)
        s.idle()
        assertEquals(3, again.binding.viewPager.currentItem)
        assertEquals(3, again.navigationAdapter.position)

        isLogin = true
        postEvent("logout")
        // No idle comes between the post and this check, so the logout handler is expected to run
        // before postEvent returns.
        assertFalse(isLogin)
    }
}
