/*
 * A FrameLayout that reserves status bar space in one of two ways, chosen by the use_type
 * attribute read once at construction. Type 0 forces the measured height to the status bar height.
 * Type 1 adds that height as top padding and then measures normally.
 */
package com.common.frame.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.common.frame.R
import com.common.frame.utils.StatusBarUtil

/**
 * 状态栏占位：use_type 为 use_height(0) 时高度等于状态栏高度，为 use_padding_top(1) 时顶部留出状态栏高度
 */
class StatusBarHeightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Values other than 0 and 1 get neither the padding nor the forced height, so the view behaves
     * as a plain FrameLayout.
     */
    private var useType = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView, defStyleAttr, 0).run {
            useType = getInt(R.styleable.StatusBarHeightView_use_type, 0)
            recycle()
        }
        if (useType == 1) {
            // The top padding is set only once, so a later setPadding call replaces it.
            setPadding(paddingLeft, StatusBarUtil.getStatusBarHeight(context), paddingRight, paddingBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (useType == 0) {
            // An EXACTLY spec overrides whatever height the parent asked for, including
            // wrap_content and match_parent.
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(StatusBarUtil.getStatusBarHeight(context), MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
