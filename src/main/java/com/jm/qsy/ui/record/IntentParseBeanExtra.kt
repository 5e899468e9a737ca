/*
 * Reads a ParseBean intent extra on each call, returning null if it is absent or another type.
 */
package com.jm.qsy.ui.record

import android.app.Activity

import com.jm.qsy.bean.ParseBean

private class IntentParseBeanExtra(private val activity: Activity, private val name: String) : () -> ParseBean? {
    override fun invoke(): ParseBean? = activity.intent.extras?.get(name) as? ParseBean
}
