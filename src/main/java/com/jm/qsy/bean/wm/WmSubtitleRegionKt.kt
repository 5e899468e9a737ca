/*
 * Writes a region into Intent extras under WmSubtitleRegion's keys for fromIntent to read back. A
 * null region stores only a false flag, and the same Intent is returned so calls can be chained.
 */
@file:JvmName("WmSubtitleRegionKt")

package com.jm.qsy.bean.wm

import android.content.Intent

fun Intent.putSubtitleRegion(region: WmSubtitleRegion?): Intent {
    if (region == null) {
        putExtra(WmSubtitleRegion.EXTRA_HAS_REGION, false)
    } else {
        putExtra(WmSubtitleRegion.EXTRA_HAS_REGION, true)
        putExtra(WmSubtitleRegion.EXTRA_BX, region.bx)
        putExtra(WmSubtitleRegion.EXTRA_BY, region.by)
        putExtra(WmSubtitleRegion.EXTRA_BW, region.bw)
        putExtra(WmSubtitleRegion.EXTRA_BH, region.bh)
    }
    return this
}
