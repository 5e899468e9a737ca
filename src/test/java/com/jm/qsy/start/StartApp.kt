package com.jm.qsy.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.jm.qsy.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream

/**
 * The start (README): starts the backend stand-in, launches the launcher activity that the manifest names, follows the
 * activities the app starts by itself until it settles, then prints the activity reached with its visible texts and
 * writes target/start.png. Its name matches none of surefire's default includes (*Test, Test*, *Tests, *TestCase), so
 * the test run leaves it out; run it with `mvn -B -ntp test -Dtest=StartApp`. It prints to the JVM's own stderr, which
 * surefire passes to the console (System.out goes to the report file).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    private val out = PrintStream(FileOutputStream(FileDescriptor.err), true, "UTF-8")

    @Test
    fun start() {
        out.println("backend stand-in: " + TestServer.server.baseUrl())
        val s = Screens()
        val running = linkedMapOf<String, Activity>()
        fun open(a: Activity) { running[a.javaClass.name] = a }
        open(s.launcher())
        var quietSince = System.currentTimeMillis()
        val end = quietSince + 30_000
        while (System.currentTimeMillis() - quietSince < 3_000 && System.currentTimeMillis() < end) {
            s.idle()
            Thread.sleep(50)
            val next = shadowOf(s.app).nextStartedActivity ?: continue
            val same = running[next.component!!.className]
            if (same != null && !same.isFinishing) {
                s.controllers.first { it.get() === same }.newIntent(next)
            } else {
                open(s.launch(next))
            }
            quietSince = System.currentTimeMillis()
        }
        // what finished leaves the screen
        s.controllers.filter { it.get().isFinishing }.forEach { runCatching { it.pause().stop().destroy() } }
        s.idle()

        val shown = running.values.lastOrNull { !it.isFinishing }
        out.println("activity: " + (shown?.javaClass?.name ?: "none (the app has ended)"))
        val windows = WindowManagerGlobal.getInstance().windowViews.filter { it.visibility == View.VISIBLE }
            .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
        for (root in windows) {
            val lp = root.layoutParams as WindowManager.LayoutParams
            out.println(if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) "window: activity" else "window: dialog")
            texts(root).forEach { out.println("  " + it) }
        }
        if (shown != null) {
            val file = File("target/start.png").absoluteFile
            val shot = screenshot(windows)
            file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            out.println("screenshot: $file (${shot.width}x${shot.height})")
        }
    }

    /** The windows as the screen stacks them: each activity under its dialogs, a dialog's dim behind it. */
    private fun screenshot(windows: List<View>): Bitmap {
        val dm = RuntimeEnvironment.getApplication().resources.displayMetrics
        val shot = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shot)
        canvas.drawColor(Color.BLACK)
        for (root in windows) {
            val lp = root.layoutParams as WindowManager.LayoutParams
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            Gravity.apply(lp.gravity, root.width, root.height, Rect(0, 0, shot.width, shot.height), lp.x, lp.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        return shot
    }

    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.trim()?.replace("\n", " ")?.takeIf { it.isNotEmpty() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
