/*
 * Drives the legacy picture watermark-removal flow under Robolectric against the shared
 * TestServer. The first test picks a generated picture, crops it, paints over the white square and
 * checks the image the server returns. The second test checks the membership gate on export and
 * the free-count and daily-count gates on processing. The third test checks the mask bitmap posted
 * over EventBus after reset and undo. Setup picks legacy mode, a new device id and a logged-out
 * user, then pulls startup config and grants media permissions; teardown puts back the server
 * settings captured at construction. Helpers poll the main looper against real-time deadlines,
 * because the flows finish on background threads.
 */
package com.jm.qsy.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.common.frame.bean.MessageEvent
import com.jm.qsy.TestServer
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.UserBean
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.userInfo
import com.jm.qsy.http.NetManager
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.making.MakingActivity
import com.jm.qsy.ui.photo.PicRemoveWatermarkResultActivity
import com.jm.qsy.ui.photo.PictureCropActivity
import com.jm.qsy.ui.photo.PicturePreviewActivity
import com.jm.qsy.ui.photo.PictureWatermarkFragment
import com.jm.qsy.ui.vip.VipActivity
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.math.abs

/** Picture watermark removal (legacy gates) from the picker to the saved result. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowEglNoGpu::class])
class PictureWatermarkTest {
    /**
     * The server is shared by every test, so any config a test sets stays in place until restore
     * puts it back.
     */
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the current values of the three settings when the instance is built, which happens
     * before legacyStartup, so restore undoes both setup and test changes.
     */
    private val knobs = listOf("uiMode", "picfree", "picslimit").associateWith { server.config(it) }
    /**
     * Filled by onMessage, but only in the test that registers this instance with EventBus.
     */
    private val masks = ArrayList<Bitmap>()

    @Before
    fun legacyStartup() {
        server.config("uiMode", "legacy")
        // A new random id per test, so each test starts as a device the server hasn't seen.
        androidId = "pic-" + UUID.randomUUID()
        // 未登录的新设备：别的测试留下的登录账号不算
        userInfo = UserBean()
        isLogin = false
        // Runs after mode, id and user are set, so the startup pull sees all three.
        startup()
        // Granted up front so the picker can open without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After
    fun restore() {
        // Runs even when the test fails, writing back each captured value, including any that a
        // test never changed.
        knobs.forEach { (k, v) -> server.config(k, v) }
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun pickedPictureIsCroppedMarkedAndComesBackErased() {
        // Index 1 of MainActivity's fragments is cast to the picture watermark tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // 相册入口不理会开机后 0.6 秒内的点击
        (main.fragments[1] as PictureWatermarkFragment).binding.tvRemoveWatermark.performClick()
        // Gives the click handler 50 ms of looper time to start the picker.
        idle()
        // 相册已打开；宿主把选中的图片交给 PictureManager 的回调
        started(PictureSelectorSupporterActivity::class.java)
        // Skips the picker UI: builds a LocalMedia for a fresh PNG and passes it straight to the
        // result listener the selector config holds, as a confirmed pick would.
        val picked = LocalMedia.generateLocalMedia(app, picture().absolutePath)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        // The controller is kept so the preview can be paused and resumed around the erase page.
        val previewCtl = Robolectric.buildActivity(PicturePreviewActivity::class.java, started(PicturePreviewActivity::class.java)).setup()
        val preview = previewCtl.get()

        preview.binding.tvCrop.performClick()
        val cropReq = startedForResult(preview, PictureCropActivity::class.java)
        val crop = Robolectric.buildActivity(PictureCropActivity::class.java, cropReq.intent).setup().get()
        // cropRect stays null until the image has loaded, and a rect set before that wouldn't
        // apply.
        waitUntil("picture in the cropper") { crop.binding.cropImageView.cropRect != null }
        // Gives a 160x120 crop; the white square at 80..120 x 60..100 of the original moves to
        // 60..100 x 40..80.
        crop.binding.cropImageView.cropRect = Rect(20, 20, 180, 140)
        crop.binding.tvSure.performClick()
        waitUntil("cropped") { crop.isFinishing }
        // Robolectric doesn't deliver results by itself, so the cropper's code and intent are
        // passed back to the preview.
        shadowOf(preview).receiveResult(cropReq.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        preview.binding.btnRegionErase.performClick()
        val makingReq = startedForResult(preview, MakingActivity::class.java)
        // The erase page is given the cropped size: 180-20 by 140-20.
        assertEquals(160 to 120, makingReq.intent.getIntExtra("width", 0) to makingReq.intent.getIntExtra("height", 0))
        previewCtl.pause()
        val makingCtl = Robolectric.buildActivity(MakingActivity::class.java, makingReq.intent).setup()
        // Returns only after the canvas matches the 160:120 proportions and is in drawing mode.
        val v = drawingView(makingCtl.get())
        // 涂满裁剪后图中间的白色水印（60..100, 40..80）
        var y = v.height * 35 / 120f
        while (y < v.height * 85 / 120f) {
            stroke(v, v.width * 55 / 160f, v.width * 105 / 160f, y)
            y += 20
        }
        // Finish posts the mask; the erase page is then paused, its OK result is handed to the
        // preview, and the preview resumes, as when returning from the erase page.
        makingCtl.get().binding.ivFinish.performClick()
        makingCtl.pause()
        shadowOf(preview).receiveResult(makingReq.intent, Activity.RESULT_OK, null)
        previewCtl.resume()
        makingCtl.stop().destroy()

        val shown = started(PicRemoveWatermarkResultActivity::class.java)
        // The result page only carries a URL, so the pixels are read from where the server serves
        // them.
        val result = ImageIO.read(URL(shown.getStringExtra("resultImageUrl")))
        assertEquals(160 to 120, result.width to result.height)
        assertNear(BLUE, result.getRGB(80, 60)) // 水印处由服务端填成了周围的颜色
        // A corner outside the square must stay the background color.
        assertNear(BLUE, result.getRGB(10, 10))
    }

    @Test
    fun exportNeedsMembershipAndTheFreeAndDailyCountsStopTheNextPicture() {
        // config returns the server, so calls can be chained; the free count and the daily limit
        // are each set to 1, and startup is pulled again so the app reads both.
        server.config("picfree", 1).config("picslimit", 1)
        startup()
        // Opened straight from a path extra, with no picker or crop step.
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java,
            Intent(app, PicturePreviewActivity::class.java).putExtra("path", picture().absolutePath)).setup().get()
        // This first processing uses the one free count.
        tap(preview.binding.tvSure)
        val result = Robolectric.buildActivity(PicRemoveWatermarkResultActivity::class.java,
            started(PicRemoveWatermarkResultActivity::class.java)).setup().get()
        // Registered before saving so the gallery write is captured.
        val gallery = gallery()

        tap(result.binding.tvSave)
        waitUntil("export gate") { ShadowToast.getTextOfLatestToast() == "请开通会员" }
        started(VipActivity::class.java)
        // 免费次数（1）已用：下一张转会员页，不提交
        tap(preview.binding.tvSure)
        started(VipActivity::class.java)

        runBlocking {
            // Creates an order and takes its out_trade_no from the order string, where the quotes
            // and colon are percent-encoded; the server then marks the order paid.
            val order = Regex("out_trade_no%22%3A%22(\\w+)").find(NetManager.aliPay("1")().data!!)!!.groupValues[1]
            assertTrue(server.markOrderPaid(order))
        }
        // Refreshes user info so isMember picks up the payment.
        NetManager.getMyInfo()
        waitUntil("member") { isMember }
        tap(result.binding.tvSave)
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        val data = result.intent.getParcelableExtra("data", PictureWatermarkBean::class.java)!!
        // single() requires exactly one gallery write, and its bytes must equal the file at the
        // bean's URL.
        assertArrayEquals(URL(data.file).readBytes(), gallery.single().toByteArray())

        // 今日处理次数（1）已满
        tap(preview.binding.tvSure)
        waitUntil("daily limit") { ShadowToast.getTextOfLatestToast() == "今日图片处理次数已达上限，请明天再来" }
        // next drains the started-activity queue, so null means no result page was started after
        // the limit.
        assertNull(next(PicRemoveWatermarkResultActivity::class.java))
    }

    @Test
    fun theMaskKeepsOnlyStrokesLeftAfterResetAndUndo() {
        // Registered only here; restore unregisters it.
        EventBus.getDefault().register(this)
        // Opened directly at 200x160, skipping preview and crop.
        val making = Robolectric.buildActivity(MakingActivity::class.java, Intent(app, MakingActivity::class.java)
            .putExtra("url", picture().absolutePath).putExtra("width", 200).putExtra("height", 160)).setup().get()
        val v = drawingView(making)
        // Three strokes at 20%, 50% and 80% of the height: reset drops the first and undo drops
        // the second.
        stroke(v, 10f, v.width - 10f, v.height * 0.2f)
        making.binding.ivReset.performClick()
        stroke(v, 10f, v.width - 10f, v.height * 0.5f)
        making.binding.ivUndo.performClick()
        stroke(v, 10f, v.width - 10f, v.height * 0.8f)
        // the translucent pen is laid down once a stroke, not once a move
        assertEquals(0x40.toFloat(), Color.alpha(v.mBitmap.getPixel(v.width / 2, (v.height * 0.8f).toInt())).toFloat(), 4f)
        making.binding.ivFinish.performClick()

        // Exactly one makingBitmap event, from the single finish.
        val mask = masks.single()
        assertEquals(200 to 160, mask.width to mask.height)
        // Rows 32, 80 and 128 are 20%, 50% and 80% of 160. Black marks rows with no stroke left
        // and white marks the kept third stroke.
        assertEquals(Color.BLACK, mask.getPixel(100, 32))
        assertEquals(Color.BLACK, mask.getPixel(100, 80))
        assertEquals(Color.WHITE, mask.getPixel(100, 128))
        assertEquals(Activity.RESULT_OK, shadowOf(making).resultCode)
    }

    @Subscribe
    fun onMessage(event: MessageEvent) {
        // Other event codes are ignored.
        if (event.code == "makingBitmap") masks += event.data as Bitmap
    }

    /**
     * An empty retry list makes a failed pull fail at once, and the assert makes the failure fail
     * the test.
     */
    private fun startup() = runBlocking { assertTrue(pullStartUpWithRetries(retryDelaysMs = emptyList()).success) }

    /** A 200x160 light-blue PNG with a white 40x40 "watermark" in the middle. */
    private fun picture(): File {
        val img = BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 160) {
            img.setRGB(x, y, if (x in 80 until 120 && y in 60 until 100) 0xffffff else BLUE)
        }
        // A nanoTime name gives each call its own file.
        return File(app.filesDir, "shot-${System.nanoTime()}.png").also { ImageIO.write(img, "png", it) }
    }

    /** The erase page's canvas, once it has taken the picture's proportions and switched to drawing. */
    private fun drawingView(making: MakingActivity) = making.binding.ivImg.also { v ->
        val w = making.intent.getIntExtra("width", 1)
        val h = making.intent.getIntExtra("height", 1)
        // Cross-multiplies to compare proportions. For 160x120 and a 480x360 view, 480*120 -
        // 360*160 = 0. The w+h tolerance allows one pixel of rounding in each dimension.
        waitUntil("canvas") { v.isDrawType && v.width > 0 && abs(v.width * h - v.height * w) <= w + h }
    }

    /**
     * Last tap time per view, used by tap.
     */
    private val tapped = HashMap<View, Long>()

    /** Taps [v]; the app's buttons ignore a second tap within a second, as a user's pause would. */
    private fun tap(v: View) {
        // Sleeps until 1100 ms after this view's last tap. On a first tap the value is negative
        // and is clamped to 0.
        Thread.sleep(((tapped[v] ?: 0L) + 1100 - System.currentTimeMillis()).coerceAtLeast(0))
        tapped[v] = System.currentTimeMillis()
        v.performClick()
    }

    private fun stroke(v: View, x0: Float, x1: Float, y: Float) {
        // All events share down time t, with event times rising by 1 ms.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
        // Ten evenly spaced moves; from 10 to 190 each step is 18 px.
        for (i in 1..10) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y, 0))
    }

    private fun assertNear(rgb: Int, actual: Int) {
        // Checks blue, green and red (shifts 0, 8 and 16) separately, each within 23. Alpha is
        // never compared.
        val near = (0..2).all { abs((rgb shr (it * 8) and 0xff) - (actual shr (it * 8) and 0xff)) < 24 }
        // getRGB carries alpha in the top byte, so it is masked off for the message.
        assertTrue("expected ~%06x, got %06x".format(rgb, actual and 0xffffff), near)
    }

    /** What the app writes to the system gallery, in order. */
    private fun gallery(): List<ByteArrayOutputStream> {
        val out = ArrayList<ByteArrayOutputStream>()
        // Writes to image ids 1..9 get a captured stream, added to out in the order they are
        // opened; writes to any other id are not captured.
        for (id in 1..9) {
            shadowOf(app.contentResolver).registerOutputStreamSupplier(
                Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")) { ByteArrayOutputStream().also { out += it } }
        }
        return out
    }

    private fun next(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    private fun started(cls: Class<*>): Intent = waitFor(cls.simpleName) { next(cls) }

    /**
     * Same as started, but reads the for-result queue of the given activity, so the request code
     * and intent stay available for receiveResult.
     */
    private fun startedForResult(from: Activity, cls: Class<*>) = waitFor(cls.simpleName) {
        generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == cls.name }
    }

    /**
     * Advances looper time by 50 ms so posted and delayed work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun <T> waitFor(what: String, get: () -> T?): T {
        // A 10 s real-time deadline, since background threads run on the wall clock and not on the
        // looper's clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            get()?.let { return it }
            // The latest toast in the message often shows why the flow stopped.
            assertTrue("timed out waiting for $what (toast: ${ShadowToast.getTextOfLatestToast()})", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    /**
     * takeIf turns false into null, so waitFor keeps polling.
     */
    private fun waitUntil(what: String, done: () -> Boolean) = waitFor(what) { done().takeIf { it } }

    private companion object {
        /**
         * Background RGB of the generated picture, with no alpha byte.
         */
        const val BLUE = 0x4a90e2
    }
}
