/*
 * Tests of the workspace screen running against TestServer. Each test first gives itself a fresh
 * device with setUpDevice, which must come first because the /wm calls identify the device by the
 * id it stores. It then uploads videos through uploadedItem, opens WmWorkspaceActivity with them,
 * and checks both the views and the server's source list. generate connects the Generate button to
 * WmTestKit.confirmSubtitleRegion, then polls the server until the task reports SUCCESS and the
 * player holds the processed URL.
 */
package com.jm.qsy.wm

import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.R
import com.jm.qsy.TestServer
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.resolveClientPlaybackUrl
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.wm.WmSubtitleRegionActivity
import com.jm.qsy.ui.wm.WmWorkspaceActivity
import com.jm.qsy.widget.EmptyVideoPlayer
import com.jm.qsy.widget.WmVideoSaveDisclaimerDialog
import com.jm.qsy.wm.WmTestKit.app
import com.jm.qsy.wm.WmTestKit.setUpDevice
import com.jm.qsy.wm.WmTestKit.uploadedItem
import com.jm.qsy.wm.WmTestKit.waitFor
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The workspace (default API model, subtitle erasing): the home page opens it with the uploaded videos. */
@RunWith(RobolectricTestRunner::class)
class WmWorkspaceTest {
    private val server = TestServer.server

    /**
     * After each test this rule closes every activity opened through WmTestKit.launch. Screens
     * must therefore be opened through open, not built directly.
     */
    @get:Rule val closeScreens = WmTestKit.closeScreensAfterEachTest()

    /**
     * Items go in as a parcelable list in the given order. opensWithUploadedItems shows that the
     * first one becomes the player's current video. launch also idles 500 ms after setup.
     */
    private fun open(vararg items: WmWorkspaceItem) = WmTestKit.launch<WmWorkspaceActivity>(
        Intent(app, WmWorkspaceActivity::class.java).putParcelableArrayListExtra("items", arrayListOf(*items))
            .putExtra("wmProcessType", "VIDEO_SUBTITLE_ERASE"),
    )

    /**
     * findViewHolderForAdapterPosition gives null for a row that has not been laid out, so the !!
     * holds only while every row fits on screen. The two-row tests here stay within that.
     */
    private fun rowNames(ws: WmWorkspaceActivity): List<String> {
        val rv = ws.findViewById<RecyclerView>(R.id.rvWmWorkspaceFiles)
        return (0 until rv.adapter!!.itemCount).map {
            rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvFileName).text.toString()
        }
    }

    /** The server's processed video for the (latest) item once its task is done, else null. */
    private fun processed() = runBlocking { NetManager.wmSourceListSuspend()!!.items!!.first() }
        .takeIf { it.taskStatus == "SUCCESS" }?.processedVideoUrl

    /**
     * This is a blocking fetch on the test thread with a new client each call. use closes the
     * response after the whole body is read into memory.
     */
    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** Generate → the subtitle picker (default band) → the task is created; waits until it is done and shown. */
    private fun generate(ws: WmWorkspaceActivity, seconds: Int) {
        // The click should start the subtitle picker for a result. confirmSubtitleRegion waits for
        // exactly that intent.
        ws.findViewById<View>(R.id.btnWorkspaceGenerate).performClick()
        // Pass the upload's length here, so the picker's local copy is registered with the same
        // duration and the same one-frame-per-second bitmaps.
        WmTestKit.confirmSubtitleRegion(ws, seconds)
        val player = ws.findViewById<EmptyVideoPlayer>(R.id.playerWorkspace)
        // Each poll calls processed() twice, making two server round trips. The wait ends only
        // when the status is SUCCESS and the player's url equals that URL.
        waitFor("task done and its video playing") { processed() != null && player.url == processed() }
    }

    @Test
    fun opensWithUploadedItems() {
        setUpDevice()
        // This upload is 6 s and the next is 9 s. The row order must follow the intent order, not
        // the length.
        val first = uploadedItem("first.mp4", 6)
        val ws = open(first, uploadedItem("second.mp4", 9))
        assertEquals(listOf("first.mp4", "second.mp4"), rowNames(ws))
        assertEquals(first.resolveClientPlaybackUrl(), ws.findViewById<EmptyVideoPlayer>(R.id.playerWorkspace).url)
    }

    @Test
    fun generatesAndShowsTheProcessedVideo() {
        setUpDevice()
        val ws = open(uploadedItem("gen.mp4", 6))
        // isShown is true only if the layout and all its ancestors are visible, so the download
        // entry really appears once the result plays.
        generate(ws, 6)
        assertTrue(ws.findViewById<View>(R.id.layoutWorkspaceDownloadProcessed).isShown)
    }

    @Test
    fun downloadsTheProcessedVideo() {
        setUpDevice()
        // Registers TestGallery under the MediaStore authority, so the app's gallery save lands in
        // gallery.saved instead of a real provider.
        val gallery = Robolectric.setupContentProvider(TestGallery::class.java, MediaStore.AUTHORITY)
        WmTestKit.buyMonthPlan() // a trial user only previews the result; saving it is for members
        val ws = open(uploadedItem("keep.mp4", 7))
        generate(ws, 7)
        ws.findViewById<View>(R.id.layoutWorkspaceDownloadProcessed).performClick()
        WmTestKit.idle()
        // firstOrNull makes the disclaimer optional: if it shows, its acknowledge button is
        // tapped; otherwise the save proceeds directly.
        ws.supportFragmentManager.fragments.firstOrNull { it is WmVideoSaveDisclaimerDialog }
            ?.let { it.requireView().findViewById<View>(R.id.btnVideoSaveDisclaimerAck).performClick() }
        waitFor("saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // single() fails unless exactly one file was saved. The saved bytes must match the
        // server's processed video byte for byte.
        assertArrayEquals(fetch(processed()!!), gallery.saved.single().readBytes())
    }

    @Test
    fun deletesAnItem() {
        setUpDevice()
        val ws = open(uploadedItem("stay.mp4", 5), uploadedItem("drop.mp4", 5))
        val rv = ws.findViewById<RecyclerView>(R.id.rvWmWorkspaceFiles)
        // Adapter position 1 is drop.mp4, the second item in the intent.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnDelete).performClick()
        val current = ws.findViewById<TextView>(R.id.tvWorkspaceCurrentFileName)
        waitFor("one file left") { current.isShown } // one item shows as the current file instead of a list
        assertEquals("stay.mp4", current.text.toString())
        // With one item left, the list is hidden entirely, not just shortened.
        assertEquals(View.GONE, rv.visibility)
        // Confirms that the delete reached the server and not only the screen.
        assertEquals(listOf("stay.mp4"), runBlocking { NetManager.wmSourceListSuspend()!!.items!!.map { it.displayName } })
    }

    @Test
    fun userWithoutQuotaIsStoppedByTheGate() {
        setUpDevice()
        // Spends this device's trial for the same process type before the workspace opens, so
        // Generate starts with no quota.
        WmTestKit.spendTrial("VIDEO_SUBTITLE_ERASE")
        val ws = open(uploadedItem("more.mp4", 5))
        ws.findViewById<View>(R.id.btnWorkspaceGenerate).performClick()
        // Waits for any showing dialog; the next line reads the most recently shown one that is
        // still visible.
        waitFor("gate") { ShadowDialog.getShownDialogs().any { it.isShowing } }
        val gate = WmTestKit.texts(ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView)
        assertTrue(gate.toString(), "免费体验次数已用完，开通会员或购买时长后可继续使用" in gate)
        // The gate must stop the flow before the subtitle picker is started.
        assertNull(shadowOf(ws).nextStartedActivityForResult?.takeIf { it.intent.component?.className == WmSubtitleRegionActivity::class.java.name })
        // No task number on the server's item means no task was created.
        assertNull(runBlocking { NetManager.wmSourceListSuspend()!!.items!!.first() }.taskNo)
    }
}
