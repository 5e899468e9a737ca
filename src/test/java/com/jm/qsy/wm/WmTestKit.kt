package com.jm.qsy.wm

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.jm.qsy.R
import com.jm.qsy.TestServer
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.toWorkspaceItem
import com.jm.qsy.constant.androidId
import com.jm.qsy.http.NetManager
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.ui.wm.WmSubtitleRegionActivity
import com.jm.qsy.ui.wm.WmWorkspaceActivity
import com.jm.qsy.util.WmRegionPreviewFrameHelper
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.jm.qsy.widget.WmRegionConfirmTipDialog
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import java.io.File
import java.nio.ByteBuffer
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

/** What the device around the app does in these tests: main-thread time, media files, the picker, Compose taps. */
object WmTestKit {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets IO coroutines work) until [cond] holds; fails after [timeoutMs], saying what shows. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (cond()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what (last toast: ${ShadowToast.getTextOfLatestToast()}, dialogs: ${ShadowDialog.getShownDialogs().filter { it.isShowing }.map { d -> d.javaClass.simpleName + ":" + texts(d.window!!.decorView) }})")
    }

    fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A device of its own that has been through the splash (its id stored, startup config pulled from the server
     * with [config] in force), with storage granted. A crash fails the test (Bugly's handler would end the JVM instead).
     */
    fun setUpDevice(vararg config: Pair<String, Any>) {
        crashHandlerBefore = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        // A fresh process: PictureSelector's double-tap guard starts from 0 (device uptime is far past it).
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
        )
        // The device id MyApp.init stores on a first start; the /wm/* calls identify the device by it.
        androidId = "wm" + UUID.randomUUID().toString().take(12)
        val server = TestServer.server
        val before = config.map { it.first to server.config(it.first) }
        try {
            config.forEach { server.config(it.first, it.second) }
            runBlocking { pullStartUpWithRetries(retryDelaysMs = emptyList(), postConfigEventIfMain = false) }
        } finally {
            before.forEach { server.config(it.first, it.second) }
        }
    }

    /** The device's account buys the storefront's default month plan, and the test marks the order paid. */
    fun buyMonthPlan() = runBlocking {
        val catalogId = NetManager.wmBillingStorefrontSuspend()!!.get("defaultMonthCatalogId").asInt
        val orderNo = NetManager.wmCreateBillingOrderSuspend(catalogId)!!.get("orderNo").asString
        check(TestServer.server.markOrderPaid(orderNo))
    }

    /** The device uses its free trial of [processType] on a video of its own (upload + task, as the workspace does). */
    fun spendTrial(processType: String) = runBlocking {
        val src = NetManager.wmUploadVideoWithProgress(writeVideo("spent.mp4", 8), onProgress = { _, _ -> })!!
        checkNotNull(NetManager.wmCreateTaskSuspend(processType, src.publicUrl!!, 8, src.id))
    }

    /** A video the user uploaded (as the home page does: upload, then the local copy kept for preview). */
    fun uploadedItem(name: String, seconds: Int): WmWorkspaceItem = runBlocking {
        val f = writeVideo(name, seconds)
        val item = NetManager.wmUploadVideoWithProgress(f, onProgress = { _, _ -> })!!.toWorkspaceItem()!!
        WmUploadPreviewTempStore.stage(app, f.absolutePath, item.sourceId ?: item.id)?.let { registerMedia(it, seconds) }
        item
    }

    /** An MP4 header (ftyp + moov/mvhd) of [seconds]; the media framework is told its size and frames, as a device decoder would. */
    fun writeVideo(name: String, seconds: Int): File {
        val f = File(app.getExternalFilesDir(null), name).apply { parentFile?.mkdirs(); writeBytes(mp4Bytes(seconds)) }
        registerMedia(f.absolutePath, seconds)
        return f
    }

    fun mp4Bytes(seconds: Int): ByteArray {
        val b = ByteBuffer.allocate(24 + 8 + 108)
        b.putInt(24).put("ftypisom".toByteArray()).putInt(512).put("isommp41".toByteArray())
        b.putInt(116).put("moov".toByteArray())
        b.putInt(108).put("mvhd".toByteArray()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(seconds * 1000)
        return b.array()
    }

    /** The device's media framework reads [path] as a 1280x720 video of [seconds] (Robolectric decodes nothing itself). */
    fun registerMedia(path: String, seconds: Int, w: Int = 1280, h: Int = 720) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000L).toString())
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, w.toString())
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, h.toString())
        for (s in 0 until seconds) {
            ShadowMediaMetadataRetriever.addFrame(path, s * 1_000_000L + 500_000L, Bitmap.createBitmap(w / 10, h / 10, Bitmap.Config.ARGB_8888))
        }
    }

    /** The picker PictureManager opened returns these files, as PictureSelector hands its result back. */
    fun pickerReturns(vararg files: File) {
        val cfg = SelectorProviders.getInstance().selectorConfig
        val listener = cfg.onResultCallListener ?: error("no picker open")
        cfg.onResultCallListener = null
        listener.onResult(ArrayList(files.map { f -> LocalMedia().apply { path = f.absolutePath; realPath = f.absolutePath; mimeType = "video/mp4" } }))
    }

    /** PictureSelector ignores a second open within 600 ms of device time; a user's taps are further apart. */
    fun afterAPause() = idle(700)

    private fun composeRoots(v: View, out: MutableList<ViewRootForTest>) {
        if (v is ViewRootForTest) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) composeRoots(v.getChildAt(i), out)
    }

    /** Taps the Compose node (in a shown dialog: the sheet is one) whose text is [text], as a click on it would. */
    fun tapComposeText(text: String) {
        val roots = mutableListOf<ViewRootForTest>()
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { composeRoots(it.window!!.decorView, roots) }
        val node = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null
        } ?: error("no Compose node \"$text\"")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** A finger drag on [v] from (x0, y0) to (x1, y1), in the view's own pixels. */
    fun drag(v: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = android.os.SystemClock.uptimeMillis()
        fun ev(action: Int, x: Float, y: Float, dt: Long) = android.view.MotionEvent.obtain(t, t + dt, action, x, y, 0).also { v.dispatchTouchEvent(it); it.recycle() }
        ev(android.view.MotionEvent.ACTION_DOWN, x0, y0, 0)
        for (i in 1..4) ev(android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 16L * i)
        ev(android.view.MotionEvent.ACTION_UP, x1, y1, 80)
        idle()
    }

    /** Where a [vw]x[vh] video shows inside [v] when fitted and centred (the user sees the frame there). */
    fun videoArea(v: View, vw: Int, vh: Int): android.graphics.RectF {
        val scale = minOf(v.width / vw.toFloat(), v.height / vh.toFloat())
        val w = vw * scale
        val h = vh * scale
        return android.graphics.RectF((v.width - w) / 2, (v.height - h) / 2, (v.width + w) / 2, (v.height + h) / 2)
    }

    /** The subtitle picker the workspace opened: wait for its frame, optionally drag, confirm; its result goes back. */
    fun confirmSubtitleRegion(ws: WmWorkspaceActivity, seconds: Int, drag: ((View) -> Unit)? = null) {
        var req: ShadowActivity.IntentForResult? = null
        waitFor("region picker") {
            shadowOf(ws).nextStartedActivityForResult?.takeIf { it.intent.component?.className == WmSubtitleRegionActivity::class.java.name }?.also { req = it } != null
        }
        // The picker decodes its downloaded copy of the video; the app's own helper says where that copy is.
        registerMedia(WmRegionPreviewFrameHelper.ensureLocalPreviewFile(app, req!!.intent.getStringExtra("videoUrl")!!)!!, seconds)
        val picker = launch<WmSubtitleRegionActivity>(req!!.intent)
        waitFor("preview frame") { picker.findViewById<View>(R.id.pbSubtitleRegionLoading).visibility == View.GONE }
        drag?.invoke(picker.findViewById(R.id.overlaySubtitleRegion))
        picker.findViewById<View>(R.id.btnSubtitleRegionConfirm).performClick()
        idle()
        picker.supportFragmentManager.fragments.firstOrNull { it is WmRegionConfirmTipDialog }
            ?.let { it.requireView().findViewById<View>(R.id.btnRegionTipRight).performClick(); idle() }
        assertTrue(picker.isFinishing)
        shadowOf(ws).receiveResult(req!!.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    inline fun <reified A : Activity> launch(intent: Intent): A =
        Robolectric.buildActivity(A::class.java, intent).also { opened += it }.setup().get().also { idle(500) }

    @PublishedApi internal val opened = mutableListOf<ActivityController<out Activity>>()
    private var crashHandlerBefore: Thread.UncaughtExceptionHandler? = null

    /** After each test the screens it opened are closed (none stays on the event bus for later tests), the crash handler put back. */
    fun closeScreensAfterEachTest(): TestRule = object : ExternalResource() {
        override fun after() {
            try {
                opened.asReversed().forEach { it.close() }
                idle()
            } finally {
                opened.clear()
                Thread.setDefaultUncaughtExceptionHandler(crashHandlerBefore)
            }
        }
    }

    /** The next started activity of [cls] (others started before it are skipped). */
    fun startedActivity(cls: Class<out Activity>): Intent? {
        val inst = shadowOf(app)
        while (true) {
            val i = inst.nextStartedActivity ?: return null
            if (i.component?.className == cls.name) return i
        }
    }
}
