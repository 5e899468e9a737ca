/*
 * Tests the picture endpoints by writing small PNGs to the app cache directory, sending them
 * through NetManager and reading single pixels from the returned image URLs. The AI removal result
 * is then used as the input picture for the erase pen calls.
 */
package com.jm.qsy.http

import com.jm.qsy.TestServer
import com.jm.qsy.constant.androidId
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PictureApiTest {
    private val server = TestServer.server
    private val dir = RuntimeEnvironment.getApplication().cacheDir

    /**
     * Writes a 40x40 PNG named name, with each pixel coloured by paint(x, y), and returns that
     * File.
     */
    private fun png(name: String, paint: (x: Int, y: Int) -> Int) = File(dir, name).apply {
        val img = BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 40) for (x in 0 until 40) img.setRGB(x, y, paint(x, y))
        ImageIO.write(img, "png", this)
    }

    private fun pixel(url: String, x: Int, y: Int): Int {
        val bytes = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        // The alpha byte is masked off, so results compare with plain 0xRRGGBB values such as
        // 0xff0000.
        return ImageIO.read(ByteArrayInputStream(bytes)).getRGB(x, y) and 0xffffff
    }

    /** AI removal returns a stored picture; the erase pen fills the marked spot with the colour around it. */
    @Test
    fun removalAndErasePenReturnPictures() = runBlocking {
        androidId = "dev-picture"
        // A blue picture with a red 5x5 square covering x and y 10..14.
        val photo = png("photo.png") { x, y -> if (x in 10..14 && y in 10..14) 0xff0000 else 0x0000ff }
        val ai = NetManager.removePicWatermark(photo)()
        assertEquals(200, ai.code)
        // Pixel (12,12) is inside the red square and is still red in the returned picture.
        assertEquals(0xff0000, pixel(ai.data!!.image!!, 12, 12))

        // A white 9x9 mask over 8..16 covers the red square with one pixel of blue on every side.
        val mask = png("mask.png") { x, y -> if (x in 8..16 && y in 8..16) 0xffffff else 0 }
        val pen = NetManager.erasePen(ai.data!!.image!!, mask.path)()
        assertEquals(200, pen.code)
        // After the pen the centre takes the blue of its surroundings.
        assertEquals(0x0000ff, pixel(pen.data!!.image!!, 12, 12))

        // An all-black mask marks no spot, and the server refuses the request.
        val blank = png("blank.png") { _, _ -> 0 }
        assertNotEquals(200, NetManager.erasePen(ai.data!!.image!!, blank.path)().code)
    }
}
