/*
 * Forwards the source-processing result and the input URL unchanged to handleSourceProcessResponse
 * on the workspace activity.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmSourceProcessData

internal fun WmWorkspaceActivity.handleSourceProcess(data: WmSourceProcessData?, inputUrl: String) {
    handleSourceProcessResponse(data, inputUrl)
}
