/*
 * Saves a processed record, then posts an "updateRecord" event on the main thread.
 */
package com.jm.qsy.ui.wm

import com.common.frame.bean.MessageEvent
import com.common.frame.extension.postEvent
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.db.ParseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WmWorkspaceActivityInsertWmProcessedRecord(private val bean: ParseBean) {
    suspend operator fun invoke() {
        // A failed insert is swallowed, so the event is posted even when nothing was saved.
        runCatching { ParseManager.insert(bean) }
        withContext(Dispatchers.Main) {
            postEvent(MessageEvent("updateRecord"))
        }
    }
}
