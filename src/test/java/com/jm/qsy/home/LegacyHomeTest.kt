/*
 * Runs the legacy home screen in Robolectric against the test server. Each test switches the
 * server's uiMode to "legacy", starts as a new logged-out device, opens MainActivity and uses its
 * first fragment. parse() fills the input, taps the parse button and polls until the result panel
 * shows new text. waitUntil and idle keep the main looper running while requests finish on other
 * threads. gallery() attaches output streams to MediaStore URIs so that saved files can be read
 * back as bytes. restore() puts back the uiMode the server had when the test instance was built.
 */
package com.jm.qsy.home

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.jm.qsy.R
import com.jm.qsy.TestServer
import com.jm.qsy.bean.UserBean
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.userInfo
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.ui.home.HomeFragment
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.vip.VipActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.UUID
import javax.imageio.ImageIO

/** The legacy home (uiMode "legacy") parses a pasted share link and shows, saves and copies what it found. */
@RunWith(RobolectricTestRunner::class)
class LegacyHomeTest {
    /**
     * This is the same TestServer.server object the other test classes use, so a config change
     * made here stays on the server until restore() reverts it.
     */
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A 48x32 solid-colour PNG that the server returns as the shared video's cover. Tests compare
     * the downloaded bytes with it exactly.
     */
    private val cover = png(0x4a90e2)
    /**
     * 4096 bytes that run through 0..250 and then wrap, since 251 % 251 is 0. The content is not
     * uniform, so a byte-for-byte match shows the real video body came back.
     */
    private val clip = ByteArray(4096) { (it % 251).toByte() }
    /**
     * This is read when the instance is built, before legacyStartup changes the value, so
     * restore() can put back the server's earlier setting.
     */
    private val uiMode = server.config("uiMode")

    @Before
    fun legacyStartup() {
        server.config("uiMode", "legacy")
        // Each test gets a random device id. The per-device daily free count used in
        // savesPictureAndVideo... therefore starts fresh and is not carried over from another
        // test.
        androidId = "home-" + UUID.randomUUID()
        // 未登录的新设备：别的测试留下的登录账号不算
        userInfo = UserBean()
        isLogin = false
        // Startup config is pulled once with no retry delays, after uiMode is set. If the server
        // does not succeed, the assertion stops the test here, before any screen opens.
        runBlocking { assertTrue(pullStartUpWithRetries(retryDelaysMs = emptyList()).success) }
        // The media read permissions are granted up front, so the save paths do not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After
    fun restore() {
        server.config("uiMode", uiMode)
    }

    @Test
    fun pastedLinksShowVideoPicturesAndTextOnTheirPages() {
        val (_, home) = openHome()
        // The link sits between other words, so the parser has to pick the URL out of surrounding
        // text.
        parse(home, "看看这个 " + server.addShareVideo("海边日落", clip, cover) + " 复制打开")
        // The player URL is fetched from the server and must return exactly the bytes of clip.
        assertArrayEquals(clip, get(home.videoFragment.binding.videoPlayer.url))
        assertArrayEquals(cover, get(home.pictureFragment.viewPager.data.single()))
        assertEquals("海边日落", home.textFragment.binding.tvContent.text.toString())
        // A video share opens on tab 0. The picture share below is expected to switch to tab 1.
        assertEquals(0, home.binding.tabLayout.currentTab)

        val pics = listOf(png(0xf5a623), png(0x7ed321))
        parse(home, server.addShareImages("两张图", pics))
        // parse() returns as soon as the text changes, and the pager can still hold the previous
        // single cover. So the test waits until both pictures are loaded.
        waitUntil("pictures") { home.pictureFragment.viewPager.data.size == 2 }
        // Bytes are turned into lists because List equality compares contents, while ByteArray
        // equality compares identity.
        assertEquals(pics.map { it.toList() }, home.pictureFragment.viewPager.data.map { get(it).toList() })
        assertEquals(1, home.binding.tabLayout.currentTab)
        assertEquals("两张图", home.textFragment.binding.tvContent.text.toString())
    }

    @Test
    fun savesPictureAndVideoAndCopiesTextUntilTheFreeUsesRunOut() {
        val (main, home) = openHome()
        val gallery = gallery()
        parse(home, server.addShareVideo("保存测试", clip, cover))

        home.pictureFragment.binding.tvSave.performClick()
        waitUntil("picture saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // single() passes only if exactly one gallery stream has been opened so far, the saved
        // cover.
        assertArrayEquals(cover, gallery.single().toByteArray())

        // The toast is cleared so the next wait cannot match the "保存成功" already shown by the
        // picture save.
        ShadowToast.reset()
        home.videoFragment.binding.tvSave.performClick()
        // idle lets the first-time disclaimer dialog appear before it is looked up.
        idle()
        // 首次保存视频先确认免责说明
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnVideoSaveDisclaimerAck).performClick()
        waitUntil("video saved") { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // The video is the second stream opened, after the picture, so last() holds it.
        assertArrayEquals(clip, gallery.last().toByteArray())

        home.textFragment.binding.tvSave1.performClick()
        waitUntil("text copied") { ShadowToast.getTextOfLatestToast() == "复制成功" }
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the share's title, read back from the first clipboard item.
        assertEquals("保存测试", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // 每台设备每天 3 次免费，第 4 次转到会员页
        shadowOf(main).clearNextStartedActivities()
        // This is the fourth use: the picture save, the video save and the text copy already used
        // three.
        home.textFragment.binding.tvSave2.performClick()
        waitUntil("free uses gone") { ShadowToast.getTextOfLatestToast() == "今日免费次数已用完，开通会员无限使用" }
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // There are still two streams, so the refused use wrote nothing to the gallery.
        assertEquals(2, gallery.size)
    }

    @Test
    fun emptyAndBadLinksGetTheirMessages() {
        val (_, home) = openHome()
        // Tapping parse with an empty input field.
        home.binding.tvParse.performClick()
        idle()
        assertEquals("请输入视频链接", ShadowToast.getTextOfLatestToast())

        home.binding.etContent.setText(server.baseUrl() + "/share/video/missing0")
        Thread.sleep(1100) // 解析按钮 1 秒内只响应一次
        home.binding.tvParse.performClick()
        waitUntil("bad link message") { ShadowToast.getTextOfLatestToast() == "链接解析失败，请检查链接是否正确" }
        // After a failed parse the result panel stays hidden.
        assertEquals(View.GONE, home.binding.clResult.visibility)
    }

    private fun openHome(): Pair<MainActivity, HomeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Under legacy mode the home fragment is taken from index 0 of main.fragments.
        return main to main.fragments[0] as HomeFragment
    }

    /**
     * Time of the last parse tap, shared by parse calls within one test instance, so taps can be
     * kept more than 1.1 s apart.
     */
    private var lastParse = 0L

    /** Pastes [text], taps 解析 and waits until the result pager shows it. */
    private fun parse(home: HomeFragment, text: String) {
        home.binding.etContent.setText(text)
        // Sleeps for what is left of 1100 ms since the last tap. With the last tap at 1000 and the
        // time now 1500, it sleeps 600 ms. Once the gap has passed, coerceAtLeast(0) turns the
        // negative wait into 0, because Thread.sleep rejects negative values.
        Thread.sleep((lastParse + 1100 - System.currentTimeMillis()).coerceAtLeast(0))
        lastParse = System.currentTimeMillis()
        // runCatching guards the read because the text fragment's binding may not exist before the
        // first parse; before is then null.
        val before = runCatching { home.textFragment.binding.tvContent.text.toString() }.getOrNull()
        home.binding.tvParse.performClick()
        waitUntil("parse result") {
            // Both conditions are required. Visibility alone would already hold after an earlier
            // parse, so the text must also differ from its value before the tap.
            home.binding.clResult.visibility == View.VISIBLE &&
                runCatching { home.textFragment.binding.tvContent.text.toString() != before }.getOrDefault(false)
        }
    }

    /** What the app writes to the system gallery, in order. */
    private fun gallery(): List<ByteArrayOutputStream> {
        val out = ArrayList<ByteArrayOutputStream>()
        val resolver = shadowOf(app.contentResolver)
        // Suppliers are registered for ids 1 to 9 under both the image and the video base URI. A
        // stream is created and added to out only when the app opens that URI, so out keeps the
        // order of writes.
        for (base in listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            for (id in 1..9) {
                resolver.registerOutputStreamSupplier(Uri.parse("$base/$id")) { ByteArrayOutputStream().also { out += it } }
            }
        }
        // The list starts empty and fills as the app saves. Callers read it after the saves.
        return out
    }

    private fun png(rgb: Int): ByteArray {
        val img = BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB)
        // Every pixel is set to rgb, giving a solid image whose PNG bytes are the same on every
        // run.
        for (x in 0 until 48) for (y in 0 until 32) img.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /**
     * A blocking download with a new OkHttpClient. body!! assumes the response has a body.
     */
    private fun get(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /**
     * Advances the main looper clock by 50 ms and runs every task due by then, so delayed posts
     * such as toasts and dialogs run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitUntil(what: String, done: () -> Boolean) {
        // There is a 10 s limit. Between checks the looper is advanced and the thread sleeps 10
        // ms, so background requests can finish.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // The failure message includes the latest toast, which shows where the flow stopped.
            assertTrue("timed out waiting for $what (toast: ${ShadowToast.getTextOfLatestToast()})", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }
}
