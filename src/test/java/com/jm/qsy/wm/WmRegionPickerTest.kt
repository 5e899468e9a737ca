package com.jm.qsy.wm

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jm.qsy.R
import com.jm.qsy.TestServer
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.home.HomeWatermarkV2Fragment
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.wm.WmGhostcutRegionActivity
import com.jm.qsy.ui.wm.WmWorkspaceActivity
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.jm.qsy.wm.WmTestKit.afterAPause
import com.jm.qsy.wm.WmTestKit.launch
import com.jm.qsy.wm.WmTestKit.pickerReturns
import com.jm.qsy.wm.WmTestKit.registerMedia
import com.jm.qsy.wm.WmTestKit.setUpDevice
import com.jm.qsy.wm.WmTestKit.startedActivity
import com.jm.qsy.wm.WmTestKit.waitFor
import com.jm.qsy.wm.WmTestKit.writeVideo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The region pickers: what the user draws on the frame reaches the server's task. The app sends fractions of the video
 * frame; the tests read them back in pixels of the 1280x720 video, so the letterbox around the frame must not leak in.
 */
@RunWith(RobolectricTestRunner::class)
class WmRegionPickerTest {
    private val server = TestServer.server

    @get:Rule val closeScreens = WmTestKit.closeScreensAfterEachTest()

    @Test
    fun drawnEraseRegionReachesTheTaskInVideoPixels() {
        setUpDevice("apiModel" to "ghostcut") // this model uploads, then confirms the region before the workspace
        val video = writeVideo("logo.mp4", 10)
        val main = launch<MainActivity>(Intent(WmTestKit.app, MainActivity::class.java))
        (main.fragments[0] as HomeWatermarkV2Fragment).requireView().findViewById<View>(R.id.btnWmUpload).performClick()
        afterAPause()
        pickerReturns(video)
        var confirm: Intent? = null
        waitFor("region page") { startedActivity(WmGhostcutRegionActivity::class.java)?.also { confirm = it } != null }
        val item = confirm!!.getParcelableArrayListExtra<WmWorkspaceItem>("items")!!.single()
        val kept = WmUploadPreviewTempStore.pathForItem(item)!!
        assertEquals(kept, WmUploadPreviewTempStore.stage(WmTestKit.app, video.absolutePath, item.sourceId ?: item.id)) // staging the same source again keeps its copy
        registerMedia(kept, 10) // the page decodes the copy the app kept of the upload
        val page = launch<WmGhostcutRegionActivity>(confirm!!)
        waitFor("frame") { page.findViewById<View>(R.id.pbGhostcutRegionLoading).visibility == View.GONE }
        page.findViewById<View>(R.id.btnGhostcutAddRegion).performClick() // one box to place by hand
        val overlay = page.findViewById<View>(R.id.overlayGhostcutRegion)
        val frame = WmTestKit.videoArea(overlay, 1280, 720)
        // The box starts at (0.35, 0.40) of the frame, 0.30 x 0.20; pull its top-left corner up-left by a tenth of the frame.
        val x0 = frame.left + 0.35f * frame.width()
        val y0 = frame.top + 0.40f * frame.height()
        WmTestKit.drag(overlay, x0, y0, x0 - 0.1f * frame.width(), y0 - 0.1f * frame.height())
        page.findViewById<View>(R.id.btnGhostcutRegionConfirm).performClick()
        var ws: Intent? = null
        waitFor("workspace") { startedActivity(WmWorkspaceActivity::class.java)?.also { ws = it } != null }
        launch<WmWorkspaceActivity>(ws!!) // it starts processing on its own
        val task = taskOf(item)
        val mask = task.getAsJsonArray("inpaintMasks").single().asJsonObject
        assertPixels(listOf(320f, 216f, 512f, 216f), mask, 1280, 720)
    }

    @Test
    fun drawnSubtitleRegionReachesTheTaskInVideoPixels() {
        setUpDevice()
        val item = WmTestKit.uploadedItem("talk.mp4", 8)
        val ws = launch<WmWorkspaceActivity>(
            Intent(WmTestKit.app, WmWorkspaceActivity::class.java).putParcelableArrayListExtra("items", arrayListOf(item))
                .putExtra("wmProcessType", "VIDEO_SUBTITLE_ERASE"),
        )
        ws.findViewById<View>(R.id.btnWorkspaceGenerate).performClick()
        WmTestKit.confirmSubtitleRegion(ws, 8) { overlay ->
            // The band starts on the bottom quarter of the frame; pull its top edge up by another quarter.
            val frame = WmTestKit.videoArea(overlay, 1280, 720)
            val top = frame.top + 0.75f * frame.height()
            WmTestKit.drag(overlay, frame.centerX(), top, frame.centerX(), top - 0.25f * frame.height())
        }
        assertPixels(listOf(0f, 360f, 1280f, 360f), taskOf(item).getAsJsonObject("subtitleRegion"), 1280, 720)
    }

    private fun taskOf(item: WmWorkspaceItem): JsonObject {
        var taskNo: String? = null
        waitFor("task") {
            taskNo = runBlocking { NetManager.wmSourceListSuspend()!!.items!!.first { it.sourceId == item.sourceId || it.id == item.id } }.taskNo
            taskNo != null
        }
        return JsonParser.parseString(server.taskRequest(taskNo)).asJsonObject
    }

    /** The region the server got, in pixels of the [w]x[h] video: x, y, width, height. */
    private fun assertPixels(expected: List<Float>, region: JsonObject, w: Int, h: Int) {
        val got = listOf(region["bx"].asFloat * w, region["by"].asFloat * h, region["bw"].asFloat * w, region["bh"].asFloat * h)
        expected.zip(got).forEach { (e, g) -> assertEquals("$region", e, g, 1.5f) }
    }
}
