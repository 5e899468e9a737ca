/*
 * Reads a String intent extra on each call, returning default if it is missing or not a String.
 */
package com.jm.qsy.ui.record

import android.app.Activity

private class IntentStringExtra(
    private val activity: Activity,
    private val name: String,
    private val default: Any?
) : () -> Any? {
    override fun invoke(): Any? = activity.intent?.extras?.get(name) as? String ?: default
}
