/*
 * A FlexboxLayoutManager that defaults to wrapping rows and gives every child's layout params
 * freshly reset flex settings.
 */
package com.common.frame.widget

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class MyFlexboxLayoutManager : FlexboxLayoutManager {
    constructor(context: Context?, flexDirection: Int, flexWrap: Int) : super(
        context,
        flexDirection,
        flexWrap
    )

    /**
     * The one- and two-argument forms fill in ROW and WRAP for any value not passed.
     */
    constructor(context: Context?) : this(context, FlexDirection.ROW, FlexWrap.WRAP)
    constructor(context: Context?, flexDirection: Int) : this(
        context,
        flexDirection,
        FlexWrap.WRAP
    )


    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        // Each branch's smart cast selects a different LayoutParams constructor overload for the
        // incoming params.
        val newLp = when (lp) {
            is RecyclerView.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
        // The flex attributes are then overwritten with fixed values, so whatever the incoming
        // params carried for them is discarded.
        newLp.run {
            flexGrow = 0f
            flexShrink = 1f
            alignSelf = -1
            flexBasisPercent = -1f
            maxWidth = 16777215
            maxHeight = 16777215
        }

        return newLp
    }
}
