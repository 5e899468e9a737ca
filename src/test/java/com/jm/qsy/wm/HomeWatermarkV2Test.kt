/*
 * Drives the v2 home tab's upload entries end to end against the server. upload taps an entry and
 * picks a process type in the Compose sheet, or keeps the default. It confirms and lets the
 * stubbed picker return files. workspaceOpened then waits for the workspace intent, whose
 * parcelled items describe what the server stored. Most tests download each item's publicUrl and
 * compare its bytes with the file that was picked. The link test imports an MP4 address instead.
 * The quota test expects the gate dialog, no workspace, and no new source.
 */
package com.jm.qsy.wm

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.jm.qsy.R
import com.jm.qsy.TestServer
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.home.HomeWatermarkV2Fragment
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.wm.WmWorkspaceActivity
import com.jm.qsy.wm.WmTestKit.afterAPause
import com.jm.qsy.wm.WmTestKit.idle
import com.jm.qsy.wm.WmTestKit.launch
import com.jm.qsy.wm.WmTestKit.pickerReturns
import com.jm.qsy.wm.WmTestKit.setUpDevice
import com.jm.qsy.wm.WmTestKit.startedActivity
import com.jm.qsy.wm.WmTestKit.tapComposeText
import com.jm.qsy.wm.WmTestKit.waitFor
import com.jm.qsy.wm.WmTestKit.writeVideo
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Home (uiMode v2, tab 0) with the default API model: each entry opens the Compose process-type sheet first. */
@RunWith(RobolectricTestRunner::class)
class HomeWatermarkV2Test {
    private val server = TestServer.server

    @get:Rule val closeScreens = WmTestKit.closeScreensAfterEachTest()

    /**
     * The home page is fragment 0 of a freshly launched Main.
     */
    private fun home() = launch<MainActivity>(Intent(WmTestKit.app, MainActivity::class.java)).fragments[0] as HomeWatermarkV2Fragment

    /**
     * A plain OkHttp call downloads what the server serves, so the stored bytes can be compared
     * with the picked file.
     */
    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** Taps [button] on the home page, picks [type] in the sheet (or keeps its default), and the picker returns [files]. */
    private fun upload(button: Int, type: String?, vararg files: File) {
        val view = home().requireView().findViewById<View>(button)
        // The entry may be hidden until the startup state arrives, so the test waits for it before
        // tapping.
        waitFor("entry shown") { view.visibility == View.VISIBLE }
        view.performClick()
        // The pause gives the Compose sheet time to appear before its texts are tapped.
        idle(500)
        // A null type leaves the sheet's default selection as it is.
        type?.let { tapComposeText(it) }
        tapComposeText("确定")
        afterAPause()
        pickerReturns(*files)
    }

    private fun workspaceOpened(): Intent {
        var open: Intent? = null
        // startedActivity yields the started intent for that class, or null; also keeps it, so
        // that the poll both waits and captures.
        waitFor("workspace") { startedActivity(WmWorkspaceActivity::class.java)?.also { open = it } != null }
        return open!!
    }

    private fun Intent.items() = getParcelableArrayListExtra<WmWorkspaceItem>("items")!!

    @Test
    fun picksProcessTypeThenUploadsOneVideo() {
        setUpDevice()
        // A 12-second video; its length is expected back as durationSec 12.
        val video = writeVideo("one.mp4", 12)
        upload(R.id.btnWmUpload, "去除字幕", video)
        val open = workspaceOpened()
        assertEquals("VIDEO_SUBTITLE_ERASE", open.getStringExtra("wmProcessType"))
        val item = open.items().single()
        assertEquals(12, item.durationSec)
        // The server's copy matches the picked file byte for byte.
        assertArrayEquals(video.readBytes(), fetch(item.publicUrl))
    }

    @Test
    fun uploadsABatchUnderOneBatchNo() {
        setUpDevice("batchlink" to true)
        WmTestKit.buyMonthPlan() // a batch is for members; a trial user is asked to upload one video
        val a = writeVideo("a.mp4", 5)
        val b = writeVideo("b.mp4", 7)
        upload(R.id.btnWmBatchUpload, null, a, b)
        val items = workspaceOpened().items()
        // Items come back in pick order, each with its own duration.
        assertEquals(listOf(5, 7), items.map { it.durationSec })
        assertNotNull(items[0].batchNo)
        // Both uploads share one non-null batch number.
        assertEquals(items[0].batchNo, items[1].batchNo)
        assertArrayEquals(a.readBytes(), fetch(items[0].publicUrl))
        assertArrayEquals(b.readBytes(), fetch(items[1].publicUrl))
    }

    @Test
    fun importsAVideoLink() {
        setUpDevice("lnkimp" to true)
        val page = server.addShareVideo("分享的视频", WmTestKit.mp4Bytes(9), null)
        // The page's HTML is searched for the first http(s) address ending in .mp4, stopping at a
        // quote.
        val direct = Regex("https?://[^\"']+\\.mp4").find(String(fetch(page)))!!.value // the video's own address
        home().requireView().findViewById<View>(R.id.rowLinkImport).performClick()
        idle(500)
        // The sheet is confirmed first; the link dialog comes after it.
        tapComposeText("确定")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etLinkDialogUrl).setText(direct)
        // The rights box is ticked before submitting, as the dialog asks the user to do.
        dialog.findViewById<CheckBox>(R.id.cbLinkDialogRights).isChecked = true
        dialog.findViewById<View>(R.id.btnLinkDialogSubmit).performClick()
        val item = workspaceOpened().items().single()
        assertEquals("LINK", item.sourceType)
        assertEquals(9, item.durationSec) // read by the server from the MP4 header
        assertArrayEquals(WmTestKit.mp4Bytes(9), fetch(item.publicUrl))
    }

    @Test
    fun spentQuotaStopsTheUploadWithTheGateMessage() {
        setUpDevice()
        WmTestKit.spendTrial("VIDEO_SUBTITLE_ERASE")
        upload(R.id.btnWmUpload, "去除字幕", writeVideo("again.mp4", 10))
        waitFor("gate") { ShadowDialog.getShownDialogs().any { it.isShowing } }
        // The texts of the newest shown dialog are collected; the message prints them all if the
        // gate text is missing.
        val gate = WmTestKit.texts(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        assertTrue(gate.toString(), "免费体验次数已用完，开通会员或购买时长后可继续使用" in gate)
        // The gate must stop the flow before any workspace opens.
        assertNull(startedActivity(WmWorkspaceActivity::class.java))
        assertEquals(1, runBlocking { NetManager.wmSourceListSuspend()!!.items!!.size }) // only the video the trial went on
    }
}
