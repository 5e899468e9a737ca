package com.jm.qsy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The screens a test opens, destroyed after it as the system would (no coroutine of them outlives the test), and a bounded wait. */
class OpenedScreens : ExternalResource() {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }

    override fun after() = opened.asReversed().forEach { it.pause().stop().destroy() }

    /** Runs the main looper (and lets background work go on) until [cond] holds, for at most 15 s. */
    fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
