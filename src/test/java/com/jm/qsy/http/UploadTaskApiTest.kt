/*
 * Uploads a random 300 KB file twice through wmUploadVideoWithProgress, first with direct upload
 * on and then with it switched off on the server. Each time it checks the final progress report
 * and downloads the stored bytes. It then creates a logo-erase task from the first upload and
 * polls it twice. Progress callbacks are read only after the main looper is idled.
 */
package com.jm.qsy.http

import android.os.Looper
import com.jm.qsy.TestServer
import com.jm.qsy.constant.androidId
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UploadTaskApiTest {
    private val server = TestServer.server

    private fun download(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    /** Upload with progress (direct form post, then the multipart fallback), then a task that ends after polls. */
    @Test
    fun uploadReachesServerAndTaskMovesToDone() = runBlocking {
        androidId = "dev-upload"
        // The fixed seed 7 gives the same 300000 bytes on every run.
        val bytes = Random(7).nextBytes(300_000)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(bytes) }
        // Holds the latest (uploaded, total) pair passed to onProgress.
        var progress = 0L to 0L

        val direct = NetManager.wmUploadVideoWithProgress(file, durationSec = 20, onProgress = { u, t -> progress = u to t })!!
        // Idling runs any progress callbacks posted to the main thread before progress is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The final report must be (300000, 300000).
        assertEquals(bytes.size.toLong() to bytes.size.toLong(), progress)
        assertArrayEquals(bytes, download(direct.publicUrl!!))

        // With directUpload off, the upload goes through the multipart path. finally switches it
        // back on for other tests.
        server.config("directUpload", false)
        val multipart = try {
            progress = 0L to 0L
            NetManager.wmUploadVideoWithProgress(file, durationSec = 20, onProgress = { u, t -> progress = u to t })!!
        } finally {
            server.config("directUpload", true)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Only the uploaded count is checked for the multipart path.
        assertEquals(bytes.size.toLong(), progress.first)
        assertTrue(multipart.publicUrl!!.contains("/files/up/"))
        assertArrayEquals(bytes, download(multipart.publicUrl!!))

        val taskNo = NetManager.wmCreateTaskSuspend("VIDEO_LOGO_ERASE", direct.publicUrl!!, 20, direct.id)!!.resolvedTaskNo()!!
        // The first poll reports PROCESSING and the next one SUCCESS, so the order of the two
        // calls matters.
        assertEquals("PROCESSING", NetManager.wmGetTaskSuspend(taskNo)!!.status)
        val done = NetManager.wmGetTaskSuspend(taskNo)!!
        assertEquals("SUCCESS", done.status)
        assertEquals("FREE_TRIAL", done.processBilling)
        // The result URL returns the uploaded bytes unchanged, billed as a free trial.
        assertArrayEquals(bytes, download(done.resultUrl!!))
    }
}
