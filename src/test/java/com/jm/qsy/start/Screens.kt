package com.jm.qsy.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Launches the activities a test (or the app) starts and waits on the main looper; close() destroys them. */
class Screens {
    val app get() = RuntimeEnvironment.getApplication()
    val controllers = mutableListOf<ActivityController<out Activity>>()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
            Thread.sleep(20)
        }
    }

    fun launch(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val c = Robolectric.buildActivity(cls, intent).setup()
        controllers += c
        idle()
        return c.get()
    }

    /** The launcher activity as the manifest names it. */
    fun launcher() = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The next activity the app starts, within 10 s. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitFor("an activity to be started") { next = shadowOf(app).nextStartedActivity; next != null }
        return next!!
    }

    fun follow() = launch(nextStarted())

    fun close() {
        controllers.asReversed().forEach { c -> runCatching { c.pause().stop().destroy() } }
        idle()
    }
}
