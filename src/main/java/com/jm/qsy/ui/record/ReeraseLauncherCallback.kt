/*
 * Refreshes the activity's record from the server after a true launcher result; a false result or
 * a missing record does nothing.
 */
package com.jm.qsy.ui.record

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

private class ReeraseLauncherCallback(private val activity: RecordActivity) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (!result) return
        // The refresh runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        activity.wmRecordBean?.let { bean ->
            activity.lifecycleScope.launch { activity.refreshWmRecordFromServer(bean) }
        }
    }
}
