package com.jm.qsy.start

import android.provider.Settings
import com.common.frame.bean.MessageEvent
import com.jm.qsy.MyApp
import com.jm.qsy.TestServer
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.isFirstStartApp
import com.jm.qsy.constant.umPid
import com.jm.qsy.push.PushHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAppInitTest {
    private val server = TestServer.server
    private val s = Screens()
    private val events = mutableListOf<String>()

    @Subscribe
    fun onEvent(e: MessageEvent) {
        events += e.code
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun initRunsToItsEnd() {
        // Robolectric keeps the app's objects across tests; a new process has push unregistered.
        listOf("registerSucceeded", "registerInFlight").forEach {
            PushHelper::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(null, false)
        }
        Settings.Secure.putString(s.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        assertTrue(s.app is MyApp)
        EventBus.getDefault().register(this)

        MyApp.instance.init()

        // the ad SDK started and said so; the splash waits for this
        s.waitFor("adLoad") { "adLoad" in events }
        assertFalse(isFirstStartApp)
        assertEquals("a1b2c3d4e5f60718", androidId)
        assertNotNull(MyApp.wxApi)
        assertNotNull(MyApp.quickLogin)
        // push registered on its own thread, its device token kept and sent to the server for this device
        s.waitFor("push id on the server") { server.pushIds()["a1b2c3d4e5f60718"] != null }
        assertEquals(umPid, server.pushIds()["a1b2c3d4e5f60718"])
    }
}
