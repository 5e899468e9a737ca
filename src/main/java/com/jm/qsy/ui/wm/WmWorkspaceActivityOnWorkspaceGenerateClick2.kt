/*
 * Wraps performWorkspaceGenerateClick as a no-argument callback.
 */
package com.jm.qsy.ui.wm

internal class WmWorkspaceActivityOnWorkspaceGenerateClick2(
    private val activity: WmWorkspaceActivity,
) : () -> Unit {
    override fun invoke() {
        activity.performWorkspaceGenerateClick()
    }
}
