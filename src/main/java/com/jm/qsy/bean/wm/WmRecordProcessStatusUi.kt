/*
 * Holds the label string resource and the packed ARGB text color for one status.
 */
package com.jm.qsy.bean.wm

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class WmRecordProcessStatusUi(
    @StringRes val labelRes: Int,
    @ColorInt val textColor: Int,
)
