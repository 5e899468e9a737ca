/*
 * Open class pairing an optional View with an isAdd flag that defaults to false.
 */
package com.jm.qsy.bean

import android.view.View

open class BannerItem(
    var adView: View? = null,
    var isAdd: Boolean = false
)
