/*
 * Turns local video paths into second durations, skipping paths whose lookup returns null.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.util.WmVideoDurationUtil

internal fun ensureHomeVideoUploadDurations(paths: List<String>): List<Int> =
    paths.mapNotNull { WmVideoDurationUtil.durationSecForLocalPath(it) }
