/*
 * Checks that tapping a push notification opens the right screen, both through the push SDK's
 * click handler and through the vendor-channel activity. Each case wraps a custom JSON payload in
 * a notification message. A single-record payload must lead to the record screen, with a parcelled
 * item and a status extra. A batch payload must lead to the main screen with the record tab named.
 * Screens takes each intent the app starts and can launch it, and tearDown closes whatever was
 * launched.
 */
package com.jm.qsy.start

import android.content.Intent
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.push.MfrMessageActivity
import com.jm.qsy.push.PushHelper
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.record.RecordActivity
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushRouteTest {
    private val s = Screens()

    @After
    fun tearDown() = s.close()

    /**
     * Builds a notification message whose body asks for custom handling on open and carries
     * [custom] as the payload string that routing reads.
     */
    private fun message(custom: String) = JSONObject()
        .put("display_type", "notification")
        .put("body", JSONObject().put("title", "视频处理完成").put("after_open", "go_custom").put("custom", custom))

    /**
     * A single-record payload: sourceId 12 is expected back as the item id "wm_12", and status
     * SUCCESS as the wmProcessStatus extra.
     */
    private val recordPush = """{"pushType":"wm_video_single","sourceId":12,"status":"SUCCESS","taskNo":"T12"}"""

    @Test
    fun clickOnARecordPushOpensItAndABatchPushOpensTheRecordTab() {
        // The app's push setup has to run first, so that the click handler read next is the one
        // the app installed.
        PushHelper.init(s.app)
        val clicks = PushAgent.getInstance(s.app).notificationClickHandler

        clicks.handleMessage(s.app, UMessage(message(recordPush)))
        val open = s.nextStarted()
        assertEquals(RecordActivity::class.java.name, open.component!!.className)
        assertEquals("wm_12", open.getParcelableExtra("data", ParseBean::class.java)!!.id)
        assertEquals("SUCCESS", open.getStringExtra("wmProcessStatus"))
        // Launching the routed intent checks that RecordActivity accepts these extras and does not
        // finish at once.
        assertFalse(s.launch(open).isFinishing)

        clicks.handleMessage(s.app, UMessage(message("""{"pushType":"wm_batch"}""")))
        val tab = s.nextStarted()
        assertEquals(MainActivity::class.java.name, tab.component!!.className)
        assertEquals("record", tab.getStringExtra("tabName"))
    }

    @Test
    fun vendorChannelClickRoutesTheSameWay() {
        // The vendor activity gets the whole message JSON as its "body" string extra; it is
        // expected to finish after starting the record screen.
        val mfr = s.launch(Intent(s.app, MfrMessageActivity::class.java).putExtra("body", message(recordPush).toString()))
        assertTrue(mfr.isFinishing)
        assertEquals(RecordActivity::class.java.name, s.nextStarted().component!!.className)
    }
}
