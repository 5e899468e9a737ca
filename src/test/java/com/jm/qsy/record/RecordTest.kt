/*
 * Tests the record tab and record detail against the shared TestServer: legacy mode lists locally
 * parsed records, and v2 mode lists server watermark tasks. Each test runs inside withUiMode,
 * which sets the mode, pulls startup config and sets v2 again at the end. v2 tests log in a phone
 * number and create tasks through NetManager. They host RecordFragment in a bare FragmentActivity
 * and open each started activity through the OpenedScreens rule, polling with until. The tests
 * cover listing, clearing, refreshing while processing, save gated on paid minutes, expiry,
 * push-opened records and re-erase round trips through the region page.
 */
package com.jm.qsy.record

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.common.frame.widget.CommonTipsDialog
import com.jm.qsy.R
import com.jm.qsy.OpenedScreens
import com.jm.qsy.TestServer
import com.jm.qsy.adapter.RecordAdapter
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.toWmRecordParseBean
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.userInfo
import com.jm.qsy.db.ParseManager
import com.jm.qsy.http.NetManager
import com.jm.qsy.push.MfrMessageActivity
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.ui.home.HomeViewModel
import com.jm.qsy.ui.home.TextFragment
import com.jm.qsy.ui.home.VideoFragment
import com.jm.qsy.ui.record.RecordActivity
import com.jm.qsy.ui.record.RecordFragment
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.wm.WmGhostcutRegionActivity
import com.jm.qsy.util.WmRegionPreviewFrameHelper
import com.jm.qsy.wm.WmTestKit
import java.math.BigDecimal
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RecordTest {
    private val server = TestServer.server
    @get:Rule val screens = OpenedScreens()

    /**
     * Opens the activity through the rule and returns the activity rather than its controller.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) = screens.open(type, intent).get()

    private fun until(what: String, cond: () -> Boolean) = screens.until(what, cond)

    /**
     * The finally sets v2, not the value in place before, so tests assume v2 as the resting mode.
     */
    private fun withUiMode(mode: String, block: () -> Unit) {
        server.config("uiMode", mode)
        try {
            runBlocking { pullStartUpWithRetries(retryDelaysMs = emptyList()) }
            block()
        } finally {
            server.config("uiMode", "v2")
        }
    }

    private fun login(phone: String) = runBlocking {
        // Requests a code, reads back the code the server recorded for that number and logs in;
        // the global user state is set the same way the app sets it.
        NetManager.getCode(phone)()
        userInfo = NetManager.login(phone, server.lastSmsCode(phone))().data!!
        isLogin = true
    }

    /** A logo-erase task on a linked video, as the workspace starts one; polled to SUCCESS unless [done] is false. */
    private fun videoTask(done: Boolean = true): String = runBlocking {
        // A share link to 64 bytes of dummy video data.
        val link = server.addShareVideo("视频", ByteArray(64) { it.toByte() }, null)
        val src = NetManager.wmSourceLinkSuspend(link, 10)!!
        // Starts a VIDEO_LOGO_ERASE task on the linked source's public URL.
        val taskNo = NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", src.publicUrl!!, 10, src.id)!!.taskNo!!
        if (done) pollToSuccess(taskNo)
        taskNo
    }

    /** Polls the task as the workspace does; the server finishes it after a few polls. */
    private fun pollToSuccess(taskNo: String) = runBlocking {
        // any stops at the first SUCCESS; after 20 polls without one, check throws and fails the
        // test.
        check((1..20).any { NetManager.wmGetTaskSuspend(taskNo)!!.status == "SUCCESS" })
    }

    private class Screen(val host: FragmentActivity, val frag: RecordFragment) {
        /**
         * Looked up once at construction, so the fragment's view must already exist.
         */
        val list: RecyclerView = frag.requireView().findViewById(R.id.recyclerView)
        val adapter get() = list.adapter as RecordAdapter
        /**
         * indexOfFirst gives -1 for an unknown title, and the holder lookup then fails on !!.
         */
        fun row(title: String) = row(adapter.data.indexOfFirst { it.title == title })
        fun row(pos: Int = 0): View {
            // A layout pass at a fixed size binds visible rows, so the holder lookup can find
            // them.
            list.measure(1080, 2400); list.layout(0, 0, 1080, 2400)
            return list.findViewHolderForAdapterPosition(pos)!!.itemView
        }
        /**
         * Each call takes one intent off the app's started-activity queue.
         */
        fun next(): Intent? = shadowOf(host.application).nextStartedActivity
    }

    private fun recordTab(): Screen {
        val host = open(FragmentActivity::class.java)
        val frag = RecordFragment()
        // commitNow creates the view at once, which Screen's constructor needs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, frag).commitNow()
        return Screen(host, frag)
    }

    private fun Screen.openedDetail(): RecordActivity {
        var intent: Intent? = null
        // The first activity started after the click must be RecordActivity, which is then opened
        // with that intent.
        until("detail") { intent = next(); intent != null }
        assertEquals(RecordActivity::class.java.name, intent!!.component!!.className)
        return open(RecordActivity::class.java, intent)
    }

    @Test
    fun parsedRecordIsStoredListedAndOpensItsPages() = withUiMode("legacy") {
        val screen = recordTab()
        val title = "海边日落 #旅行"
        // The parse gets the link inside other text; in legacy mode the result is stored locally
        // and listed.
        HomeViewModel().parse("看看这个 " + server.addShareVideo(title, ByteArray(64) { it.toByte() }, null))
        until("listed") { screen.adapter.data.any { it.title == title } }
        // The stored row is what the detail pages must reflect.
        val stored = runBlocking { ParseManager.getAllData() }.single { it.title == title }

        screen.row(title).performClick()
        val detail = screen.openedDetail()
        // The detail is expected to hold exactly three fragments.
        until("pages") { detail.supportFragmentManager.fragments.size == 3 }
        val pages = detail.supportFragmentManager.fragments
        assertEquals(stored.videoUrl, pages.filterIsInstance<VideoFragment>().single().arguments!!.getString("url"))
        assertEquals(title, pages.filterIsInstance<TextFragment>().single().requireView().findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun clearAllEmptiesTheList() = withUiMode("legacy") {
        val screen = recordTab()
        HomeViewModel().parse(server.addShareText("一段要清除的文案"))
        until("listed") { screen.adapter.data.isNotEmpty() }
        // The clear button is found through the host because the fragment sits in its content
        // view.
        screen.host.findViewById<View>(R.id.tvClear).performClick()
        until("confirm") { screen.frag.childFragmentManager.fragments.any { it is CommonTipsDialog } }
        // The dialog's right button confirms the clear.
        screen.frag.childFragmentManager.fragments.single { it is CommonTipsDialog }.requireView().findViewById<View>(com.common.frame.R.id.btn_right).performClick()
        until("list cleared") { screen.adapter.data.isEmpty() }
    }

    @Test
    fun processingRecordIsRefreshedUntilDone() = withUiMode("v2") {
        login("13900007001")
        // Not polled, so the server still reports the task as processing when the tab loads.
        val taskNo = videoTask(done = false)
        val screen = recordTab()
        until("processing row") { screen.adapter.data.any { it.wmProcessStatus == "PROCESSING" } }
        assertEquals("处理中", screen.row().findViewById<TextView>(R.id.tvProcessStatus).text.toString())
        // While processing, the row has no save button.
        assertEquals(View.GONE, screen.row().findViewById<View>(R.id.btnRecordSave).visibility)

        // The server task is finished, but the list only changes when the tab reloads.
        pollToSuccess(taskNo)
        // only the fragment's 3-second refresh reloads the list here
        until("refreshed") {
            // Each round advances the looper by 3 s so the timed refresh can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            screen.adapter.data.single().wmProcessStatus == "SUCCESS"
        }
        assertEquals(View.VISIBLE, screen.row().findViewById<View>(R.id.btnRecordSave).visibility)
    }

    @Test
    fun freeTrialRecordSaveIsRefusedUntilMinutesArePaid() = withUiMode("v2") {
        login("13900007002")
        videoTask()
        val screen = recordTab()
        until("listed") { screen.adapter.data.isNotEmpty() }
        // Kept to check later that the view intent carries this record's video URL.
        val record: ParseBean = screen.adapter.data.single()

        // free trial, no paid minutes: save opens the detail, whose save is refused and leads to the VIP page
        screen.row().findViewById<View>(R.id.btnRecordSave).performClick()
        val detail = screen.openedDetail()
        until("video page") { detail.supportFragmentManager.fragments.any { it is VideoFragment } }
        detail.findViewById<View>(R.id.tvRecordSaveTop).performClick()
        var vip: Intent? = null
        // The detail's refused save starts the VIP page; the toast is checked after it.
        until("refused") { vip = shadowOf(detail).nextStartedActivity; vip != null }
        shadowOf(Looper.getMainLooper()).idle() // the toast is posted
        assertEquals(VipActivity::class.java.name, vip!!.component!!.className)
        assertEquals(detail.getString(R.string.wm_record_export_no_permission_toast), ShadowToast.getTextOfLatestToast())

        // Pays for minutes by creating a billing order and having the server mark it paid.
        val order = runBlocking { NetManager.wmCreateBillingOrderSuspend(301, BigDecimal.TEN) }!!
        assertTrue(server.markOrderPaid(order["orderNo"].asString))
        screen.row().findViewById<View>(R.id.btnRecordSave).performClick()
        val saving = screen.openedDetail()
        var view: Intent? = null
        // Once paid, saving from a new detail opens a view intent on the video URL.
        until("saved") { view = shadowOf(saving).nextStartedActivity; view != null }
        assertEquals(Intent.ACTION_VIEW, view!!.action)
        assertEquals(record.videoUrl, view!!.dataString)
    }

    @Test
    fun expiredRecordOffersNoSave() = withUiMode("v2") {
        login("13900007003")
        // The task is created 8 days back in server time; the finally restores the clock even if
        // creation fails.
        server.shiftClock(-TimeUnit.DAYS.toMillis(8))
        try {
            videoTask()
        } finally {
            server.shiftClock(TimeUnit.DAYS.toMillis(8))
        }
        val screen = recordTab()
        until("listed") { screen.adapter.data.isNotEmpty() }
        val row = screen.row()
        assertEquals(View.GONE, row.findViewById<View>(R.id.btnRecordSave).visibility)
        // Checks the product of the row and title alphas, so dimming either one to 0.5 passes.
        assertEquals(0.5f, row.alpha * row.findViewById<View>(R.id.tvTitle).alpha)
    }

    @Test
    fun aRecordPushOpensTheRecordWithItsVideo() = withUiMode("v2") {
        login("13900007004")
        val taskNo = videoTask()
        // After one task the account's source list has exactly one record.
        val record = runBlocking { NetManager.wmSourceListSuspend()!!.items!!.single() }
        // The custom payload is put in the push body as a JSON string, with after_open set to
        // go_custom.
        val custom = JSONObject().put("pushType", "wm_video_single").put("sourceId", record.sourceId).put("status", "SUCCESS").put("taskNo", taskNo)
        val push = JSONObject().put("display_type", "notification")
            .put("body", JSONObject().put("title", "视频处理完成").put("after_open", "go_custom").put("custom", custom.toString()))
        val app = RuntimeEnvironment.getApplication()
        open(MfrMessageActivity::class.java, Intent(app, MfrMessageActivity::class.java).putExtra("body", push.toString()))
        // The message activity starts the record page, which is then opened from that intent.
        val detail = open(RecordActivity::class.java, shadowOf(app).nextStartedActivity)
        until("video page") { detail.supportFragmentManager.fragments.any { it is VideoFragment && it.view != null } }
        val page = detail.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().single().requireView()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.videoPlayer).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.llTips).visibility)
        // The page title is expected to be the first line of the title the converted record has.
        val title = record.toWmRecordParseBean().title!!.lines().first()
        assertEquals(title, detail.findViewById<TextView>(com.common.frame.R.id.tv_title).text.toString())
    }

    @Test
    fun aProcessingPushStopsPollingOnceTheServerRecordIsRead() = withUiMode("v2") {
        login("13900007005")
        // Links a source but creates no task, so the server record holds no task for the push to
        // point to.
        val source = runBlocking { NetManager.wmSourceLinkSuspend(server.addShareVideo("视频", ByteArray(64) { it.toByte() }, null), 10)!! }
        val custom = JSONObject().put("pushType", "wm_video_single").put("sourceId", source.id).put("status", "PROCESSING")
        val push = JSONObject().put("display_type", "notification")
            .put("body", JSONObject().put("title", "视频处理中").put("after_open", "go_custom").put("custom", custom.toString()))
        val app = RuntimeEnvironment.getApplication()
        open(MfrMessageActivity::class.java, Intent(app, MfrMessageActivity::class.java).putExtra("body", push.toString()))
        val hint = open(RecordActivity::class.java, shadowOf(app).nextStartedActivity).findViewById<View>(R.id.tvWmRecordProcessingHint)
        until("processing shown") { hint.visibility == View.VISIBLE }
        until("record read") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            hint.visibility == View.GONE
        }
        // the page is built again from the server's record (no task); the push's status must not start the polling over
        repeat(75) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            assertEquals(View.GONE, hint.visibility)
        }
    }

    /** 修改补擦's dialog confirmed, a box added on the region page and confirmed there: the re-erase task the server got. */
    private fun reerase(host: Activity, dialogs: FragmentManager, originalTaskNo: String): String {
        // Waits for the confirm dialog that the re-erase click opens, then presses its right
        // button.
        until("dialog") { dialogs.fragments.any { it is CommonTipsDialog } }
        dialogs.fragments.single { it is CommonTipsDialog }.requireView().findViewById<View>(com.common.frame.R.id.btn_right).performClick()
        var req: Intent? = null
        until("region page") { req = shadowOf(host.application).nextStartedActivity; req != null }
        assertEquals(WmGhostcutRegionActivity::class.java.name, req!!.component!!.className)
        // The region page must receive the task being re-erased and that task's result URL.
        assertEquals(originalTaskNo, req!!.getStringExtra("originalTaskNo"))
        val url = req!!.getStringExtra("originalResultUrl")!!
        // The frame file for the result URL is registered as local media before the region page
        // opens, so the page can load a frame.
        WmTestKit.registerMedia(WmRegionPreviewFrameHelper.ensureLocalPreviewFile(host, url)!!, 10)
        val region = open(WmGhostcutRegionActivity::class.java, req)
        until("frame") { region.findViewById<View>(R.id.pbGhostcutRegionLoading).visibility == View.GONE }
        // Adds one box, then confirms.
        region.findViewById<View>(R.id.btnGhostcutAddRegion).performClick()
        region.findViewById<View>(R.id.btnGhostcutRegionConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A confirm tip dialog may or may not show; if it does, its right button is pressed.
        region.supportFragmentManager.fragments.firstOrNull { it is com.jm.qsy.widget.WmRegionConfirmTipDialog }
            ?.requireView()?.findViewById<View>(R.id.btnRegionTipRight)?.performClick()
        until("re-erase sent") { shadowOf(region).resultIntent?.hasExtra("reeraseTaskNo") == true }
        val reTask = shadowOf(region).resultIntent.getStringExtra("reeraseTaskNo")!!
        val masks = com.google.gson.JsonParser.parseString(server.taskRequest(reTask)).asJsonObject.getAsJsonArray("inpaintMasks")
        // One of the masks sent to the server must be the added box, as fractions 0.35, 0.4, 0.3
        // and 0.2, each within 0.01.
        assertTrue("$masks", masks.any { m -> listOf("bx" to 0.35f, "by" to 0.4f, "bw" to 0.3f, "bh" to 0.2f).all { (k, v) -> Math.abs(m.asJsonObject[k].asFloat - v) < 0.01f } })
        // The region page's result is passed back to the host, which then reloads the record.
        shadowOf(host).receiveResult(req, shadowOf(region).resultCode, shadowOf(region).resultIntent)
        return reTask
    }

    @Test
    fun reeraseFromARowAndFromTheDetailSendsTheDrawnBoxThenReadsTheRecordAgain() = withUiMode("v2") {
        login("13900007005")
        val taskNo = videoTask()
        val order = runBlocking { NetManager.wmCreateBillingOrderSuspend(301, BigDecimal.TEN) }!!
        assertTrue(server.markOrderPaid(order["orderNo"].asString)) // the re-erase is paid with logo minutes
        val screen = recordTab()
        until("listed") { screen.adapter.data.isNotEmpty() }
        screen.row().findViewById<View>(R.id.btnRecordReerase).performClick()
        // The first re-erase, started from the row, uses the original task as its source.
        val fromRow = reerase(screen.host, screen.frag.childFragmentManager, taskNo)
        until("list read again") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // The reloaded row must carry the new task number.
            screen.adapter.data.single().wmTaskNo == fromRow
        }

        screen.row().performClick()
        val detail = screen.openedDetail()
        until("video page") { detail.supportFragmentManager.fragments.any { it is VideoFragment } }
        detail.findViewById<View>(R.id.tvRecordReeraseTop).performClick()
        // The second re-erase, started from the detail, must name the first re-erase task as its
        // original.
        val fromDetail = reerase(detail, detail.supportFragmentManager, fromRow)
        until("record read again") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            // The detail is reloaded when its video page URL contains the newest task number.
            detail.supportFragmentManager.fragments.filterIsInstance<VideoFragment>().any { fromDetail in it.arguments!!.getString("url").orEmpty() }
        }
    }
}
