/*
 * Loads the preview frame at previewSecondIndex, returning null when the local path is null or
 * empty.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.util.WmRegionPreviewFrameHelper

internal fun WmGhostcutRegionActivity.loadPreviewFrameData(): WmRegionPreviewFrameHelper.FrameResult? = resolvePreviewLocalPath()
    ?.takeIf { it.isNotEmpty() }
    ?.let { WmRegionPreviewFrameHelper.loadFrame(it, previewSecondIndex) }
