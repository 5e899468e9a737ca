/*
 * Opens the main screen, then finishes this workspace activity so it does not stay behind.
 */
package com.jm.qsy.ui.wm

import com.common.frame.extension.navigateTo
import com.jm.qsy.ui.main.MainActivity

internal class WmWorkspaceActivityOnWorkspaceGenerateClick1(
    private val activity: WmWorkspaceActivity,
) : () -> Unit {
    override fun invoke() {
        activity.navigateTo(MainActivity::class.java)
        activity.finish()
    }
}
