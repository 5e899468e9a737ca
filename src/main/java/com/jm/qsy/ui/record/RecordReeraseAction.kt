/*
 * Starts the reerase flow for a record by launching the intent from `WmRecordReeraseFlow` through
 * the activity's `reeraseLauncher`.
 */
package com.jm.qsy.ui.record

import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmRecordReeraseFlow

internal class RecordReeraseAction(
    private val activity: RecordActivity,
    private val record: ParseBean,
) : () -> Unit {
    override fun invoke() {
        activity.reeraseLauncher.launch(WmRecordReeraseFlow.buildReeraseIntent(activity, record))
    }
}
