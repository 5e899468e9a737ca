/*
 * Kotlin extension helpers for Android views and text: click throttling and double-tap detection,
 * layout and margin tweaks, pager adapter setup, RecyclerView decorations and grid spacing, and
 * spannable image insertion. Each click helper keeps its last-click time in a local captured by
 * its listener, so every call installs a listener with its own fresh timer. Several helpers wrap
 * their work in post so that it runs after layout already queued on the UI thread, when sizes and
 * content are up to date.
 */
package com.common.frame.extension

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.common.frame.base.CommonFragmentStateAdapter
import com.common.frame.base.FragmentPagerAdapter
import com.common.frame.widget.CenterAlignImageSpan
import com.common.frame.widget.MyFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.io.File

/**
 * Reading width and height inside post lets the callback see measured sizes instead of the zeros a
 * view reports before its first layout.
 */
fun View.postGetWH(callback: (Int, Int) -> Unit) {
    post {
        callback(width, height)
    }
}

fun View?.removeFromParent() {
    // A null receiver, or a view whose parent is not a ViewGroup, is left untouched.
    this?.let { (it.parent as? ViewGroup)?.removeView(it) }
}

/*点击相关*/
@SuppressLint("ClickableViewAccessibility")
fun View?.setDoubleClickListener(ignoreTime: Int = 300, onclick: (View) -> Unit) {
    // Starts at 0 and event downTime is uptime in milliseconds, so the first tap never triggers
    // the callback.
    var lastClickTime = 0L
    this?.apply {
        // Returning true consumes every touch event, so a normal click listener on this view no
        // longer fires.
        setOnTouchListener { view, event ->
            if ((event.action == MotionEvent.ACTION_DOWN)) {
                val clickTime = event.downTime
                clickTime.toString().debugLog()
                if (clickTime - lastClickTime < ignoreTime) {
                    onclick(view)
                    "双击".debugLog()
                }
                lastClickTime = clickTime
            }
            return@setOnTouchListener true
        }
    }
}

fun List<View>.setSingleClick(ignoreTime: Int = 1000, onclick: (View) -> Unit) {
    this.forEach {
        // Each view gets its own timer, so quick taps on two different views are not throttled
        // against each other.
        it.setSingleClick(ignoreTime, onclick)
    }
}

fun View.setSelected(@IdRes resId: Int) {
    // Selects the view only when its id matches resId and deselects it otherwise, so calling this
    // on a group of views with one id leaves one selected.
    isSelected = id == resId
}

fun View?.setSingleClick(ignoreTime: Int = 1000, onclick: (View) -> Unit) {
    // With ignoreTime 1000, a click at t runs, one at t+400 is dropped without resetting the
    // timer, and one at t+1100 runs.
    var lastClickMills = 0L//最后一次点击
    this?.setOnClickListener {
        try {
            val nowMills = System.currentTimeMillis()
            if (nowMills - lastClickMills < ignoreTime) {
                return@setOnClickListener
            }
            lastClickMills = nowMills
            onclick(it)
        } catch (e: Exception) {
            // Exceptions thrown by onclick are caught and printed here, so they do not reach the
            // click dispatch.
            e.printStackTrace()
        }
    }
}



fun View.setMargins(
    leftMargin: Int,
    topMargin: Int,
    rightMargin: Int,
    bottomMargin: Int
) {
    // Throws if the view has no layout params or they are not MarginLayoutParams; assigning them
    // back requests a new layout.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    layoutParams = params
}

/*EditText扩展*/
fun EditText.setMaxLength(length: Int) {
    if (length > 0) {
        // Replaces every existing input filter with this one; a length of zero or less keeps the
        // current filters.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }
}

fun EditText.setOnSearchListener(callback: (String) -> Unit) {
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            // Reacting only on ACTION_UP runs the callback once per Enter press, and returning
            // false leaves the key to the EditText's normal handling.
            callback(text.toString())
        }
        return@setOnKeyListener false
    }
}

/*ImageView扩展*/
fun ImageView.setTint(colorStr: String, drawable: Drawable = this.drawable) {
    // Copying the drawable from its constant state and mutating it keeps the tint from spreading
    // to other drawables that share that state; with no constant state the image is cleared.
    // parseColor throws on a string it cannot parse.
    val wrapDrawable = drawable.constantState?.newDrawable()?.mutate()
    wrapDrawable?.setColorFilter(Color.parseColor(colorStr), PorterDuff.Mode.SRC_IN)
    setImageDrawable(wrapDrawable)
}

fun ImageView.loadImg(file: File?) {
    Glide.with(context).load(file).into(this)
}


/*ViewPager扩展*/
fun ViewPager.setAdapter(fm: FragmentManager, fragments: List<Fragment>, titles: MutableList<String>? = null) {
    adapter = FragmentPagerAdapter(fm, fragments, titles)
    offscreenPageLimit = fragments.size
}
/*ViewPager2*/
fun ViewPager2.setViewPager(
    lifecycle: LifecycleOwner,
    fragmentList: List<Fragment>,
    isUserInputEnabled: Boolean = true
) {
    // A LifecycleOwner that is neither an activity nor a fragment leaves the adapter unchanged.
    when (lifecycle) {
        is FragmentActivity -> {
            adapter = CommonFragmentStateAdapter(lifecycle, fragmentList)
        }
        is Fragment -> {
            adapter = CommonFragmentStateAdapter(lifecycle, fragmentList)
        }
    }

    this.isUserInputEnabled = isUserInputEnabled
    // ViewPager2 rejects a limit of 0, so an empty fragment list throws here.
    offscreenPageLimit = fragmentList.size
}

fun ViewPager2.updatePagerHeightForChild(fragmentList: List<Fragment>) {
    // Every call registers one more callback, and earlier ones stay registered.
    this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val view: View? = fragmentList[position].view
            view?.post {
                // An exact width with an unspecified height measures the page at its natural
                // content height, which then becomes the pager height; if the fragment has no view
                // yet, nothing changes.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        view.width,
                        View.MeasureSpec.EXACTLY
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                if (this@updatePagerHeightForChild.layoutParams.height != view.measuredHeight) {
                    val layoutParams: ViewGroup.LayoutParams = this@updatePagerHeightForChild.layoutParams
                    layoutParams.height = view.measuredHeight
                    this@updatePagerHeightForChild.layoutParams = layoutParams
                }
            }
        }
    })
}




fun RecyclerView.addItemDecorationListener(callback: (outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) -> Unit) {
    addItemDecoration(object : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Called for each child when offsets are computed; whatever the callback writes into
            // outRect becomes that item's spacing.
            callback(outRect,view, parent, state)
        }
    })
}

/**
 * 横向排列、自动换行、从起点对齐
 *
 * @param context context
 *
 * @return new [MyFlexboxLayoutManager]
 */
fun getFlexboxLayoutManager(context: Context?): FlexboxLayoutManager {
    val manager = MyFlexboxLayoutManager(context)
    manager.flexDirection = FlexDirection.ROW
    manager.flexWrap = FlexWrap.WRAP
    manager.justifyContent = JustifyContent.FLEX_START
    return manager
}

/** 滚到底部 */
fun NestedScrollView.scrollBottom() {
    // Posting runs the scroll after pending layout, so the bottom includes content that was just
    // added.
    post { fullScroll(View.FOCUS_DOWN) }
}

fun SeekBar.setOnChangeListener(onProgressChanged: (progress: Int) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        // Fires for both user drags and programmatic changes, because fromUser is dropped.
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
            onProgressChanged.invoke(progress)

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}
/**使TextView可以滚动*/
fun TextView.setCanScroll() {
    movementMethod = ScrollingMovementMethod()
}

/** 让 TextView 和 [SpannedString] 可以相应点击事件 */
fun TextView.setSpannedString(spanned: SpannedString?) {
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the background shown when a clickable span is pressed; a null
    // spanned sets empty text.
    highlightColor = 0x00000000
    text = spanned ?: ""
}

fun SpannableStringBuilder.appendImageSpan(
    imageSpan: CenterAlignImageSpan,
    onClick: (() -> Unit)? = null
): SpannableStringBuilder {
    // The spans cover only the single appended space: on a builder of length 2 the range is 2 to
    // 3. Clicks need LinkMovementMethod, as set by setSpannedString.
    val startIndex = length
    append(" ")
    setSpan(imageSpan, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    onClick?.let {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                it()
            }
        }
        setSpan(clickableSpan, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return this
}

fun Rect.addItemGridSpace(position: Int, space: Int, spanCount: Int) {
    // Spreads spanCount+1 gaps evenly across the row. With spanCount 3 and space 12, swidth is 16;
    // columns get left/right of 12/4, 8/8 and 4/12, so every item loses 16, outer edges are 12 and
    // inner gaps are 12. Integer division can leave a remainder, and top and bottom are not set.
    val swidth = (spanCount + 1) * space / spanCount
    val column = position % spanCount
    left =
        space * (column + 1) - column * swidth
    right =
        swidth * (column + 1) - space * (column + 1)
}

fun View.getCenterLocation(): IntArray {
    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)
    val xy: IntArray = intArrayOf(0, 0)
    // Screen coordinates of the top-left corner plus half the size; odd sizes round down.
    xy[0] = location[0] + width / 2
    xy[1] = location[1] + height / 2
    return xy
}

fun RecyclerView.cancelAnimator() {
    val itemAnimator = itemAnimator
    // Only SimpleItemAnimator has supportsChangeAnimations; turning it off stops the change
    // cross-fade on item updates. A null or other animator is left as is.
    if (itemAnimator is SimpleItemAnimator) {
        itemAnimator.supportsChangeAnimations = false
    }
}
