/*
 * A RecyclerView whose height can be capped through the maxHeight XML attribute.
 */
package com.common.frame.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.common.frame.R

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    var mMaxHeight: Int = 0

    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // Without the attribute the value stays 0, which turns the cap off in onMeasure.
        mMaxHeight = typedArray.getLayoutDimension(
            R.styleable.MaxHeightRecyclerView_maxHeight,
            mMaxHeight
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A positive cap replaces the parent's height spec with AT_MOST. For example, a 300px cap
        // gives 300px for 500px of items and 200px for 200px of items.
        super.onMeasure(
            widthMeasureSpec, if (mMaxHeight > 0)
                MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
            else
                heightMeasureSpec
        )
    }
}
