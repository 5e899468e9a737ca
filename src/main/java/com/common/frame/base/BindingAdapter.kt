/*
 * Top-level extension and binding functions that data binding calls from layout attributes to set
 * text, fonts, visibility, selection, margins, sizes and backgrounds on views, and to load images
 * with Glide. The layout adapters cast the view's layout params to MarginLayoutParams, edit them
 * and assign them back so the view lays out again. Image adapters build a Glide request from the
 * view's context, and the view is filled asynchronously when the load finishes. The two sizing
 * helpers first load a bitmap to read its size, resize the ImageView, report to a callback, and
 * then call loadPreviewImage to fill the view.
 */
package com.common.frame.base

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide.with
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.common.frame.R
import com.common.frame.extension.getColor
import com.common.frame.extension.setSingleClick
import com.common.frame.utils.ScreenUtil
import com.common.frame.utils.StatusBarUtil
import com.common.frame.utils.Utils
import com.common.frame.widget.ChineseFilter

import java.util.concurrent.ExecutionException

/**
 * @desc: 最大字体自适应 在View布局完成后测量并缩小字体
 * @params: [this, text, maxTextWidth]
 * @return: void
 */
@BindingAdapter(value = ["adjustTextSize", "maxTextWidth"], requireAll = false)
fun TextView.adjustTextSize(
    text: String?, maxTextWidth: Int? = null
) {

    // The text is set at once, but shrinking waits for the posted block, which runs after layout,
    // when width is known.
    this.text = text
    post {
        // Available width is maxTextWidth if given, else the laid-out width, minus horizontal
        // padding. For example, width 300 with 16 padding on each side gives 268. A result of zero
        // or less skips resizing.
        val maxWidth = (maxTextWidth ?: width) - paddingLeft - paddingRight
        if (maxWidth > 0 && !TextUtils.isEmpty(text)) {
            // A copy of the view's paint is measured, so trial sizes never touch the view's own
            // paint until the final size is applied.
            val textPaint: Paint = TextPaint(paint)
            var textSize = textPaint.textSize
            // Shrinks one pixel per pass until the single-line width of the whole text fits, and
            // text that already fits keeps its size. For example, a 40px size measuring 320
            // against 268 steps down to about 33px.
            while (textPaint.measureText(text) > maxWidth) {
                textSize -= 1f
                textPaint.textSize = textSize
            }
            // Applied in pixels because textPaint.textSize is already a pixel value, so a scaled
            // unit would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }
}

/**
 * 检测Context是否合法
 *
 * @return true 合法, false 非法
 */
fun checkContext(mContext: Context?): Boolean {
    // A null context is invalid. An Activity is valid only while it is not destroyed, and any
    // other Context is treated as valid.
    if (mContext == null) return false
    return if (mContext is Activity) {
        !mContext.isDestroyed
    } else {
        true
    }
}

/**
 * @desc: 根据颜色和半径属性 设置 背景Drawable 使用GradientDrawable 设置
 * @params: [this] 及其定义参数
 * @return: void
 */
@BindingAdapter(value = ["radius", "colorStr", "strokeColorStr", "stroke"], requireAll = false)
fun View.createGradientDrawable(
    radius: Float,
    colorStr: String? = null,
    strokeColorStr: String? = null,
    stroke: Float = 1f
) {
    // The full package path selects the helper in the extension package rather than this adapter,
    // which has the same name.
    setBackgroundDrawable(
        com.common.frame.extension.createGradientDrawable(radius, colorStr, strokeColorStr, stroke)
    )
}

@BindingAdapter("isSelect")
fun definitionSelect(view: View, resId: Int) {
    view.apply {
        // The view is selected only when its own id equals the bound id, so binding one id across
        // several views selects just the matching one.
        isSelected = this.id == resId
    }
}

/**
 * 获取 Bitmap
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun getBitmap(context: Context, url: String, width: Int, height: Int): Bitmap {

    // Blocks the calling thread until Glide decodes the bitmap at width by height, so it must run
    // off the main thread. future.get() rethrows a failed load as ExecutionException.
    val mRequest = with(context)
        .asBitmap()
        .load(url)
    val future = mRequest.submit(width, height)

    return future.get()
}

/**
 * Loads the image as a bitmap only to read its pixel size, resizes imageView, reports the new
 * width and height, and then loads the image into the view.
 */
fun getImageWidthHeight(
    imageView: ImageView,
    url: String?,
    maxWidth: Int,
    listener: (width: Float, height: Float) -> Unit
) {
    with(imageView.context)
        .asBitmap()
        .load(url)
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val params = imageView.layoutParams
                //控件宽度 = 图片宽度 * （控件高度 / 图片高度） 控件高度取屏幕高度
                val imageWidth: Int = resource.width
                val imageHeight: Int = resource.height

                var sizeHeight = ScreenUtil.getScreenHeight(imageView.context)

                // Starts from full screen height and scales the width to keep the aspect ratio.
                // For example, a 1000x2000 image on a 1920-high screen gives 1000*1920/2000 = 960.
                // Multiplying before dividing keeps integer precision.
                var sizeWidth: Int = imageWidth * sizeHeight / imageHeight

                //设置宽度
                //比较与maxwidth比较 如果大于则缩小
                if (sizeWidth > maxWidth) {
                    //同最大宽度比例缩放 计算高度
                    sizeHeight = imageHeight * maxWidth / imageWidth
                    // When that width exceeds maxWidth, the height is recomputed from maxWidth
                    // instead. With maxWidth 720, the same image becomes 720 wide and
                    // 2000*720/1000 = 1440 high.
                    sizeWidth = maxWidth
                }
                //设置宽高
                params.width = sizeWidth
                params.height = sizeHeight

                // Assigning the params back is what makes the view request a layout at the
                // computed size.
                imageView.layoutParams = params

                //返回
                listener.invoke(
                    params.width.toFloat(),
                    params.height.toFloat()
                )

                // The bitmap here only supplies dimensions. The view is filled by a second load
                // that keeps the current drawable as its placeholder.
                loadPreviewImage(imageView, url)
            }
        })
}

@BindingAdapter("hintSize")
fun hintSize(editText: EditText?, size: Int) {
    // Returns early when the view or its hint is null, so no span is built.
    val sourceString: String = editText?.hint?.toString() ?: return
    val newString = SpannableString(sourceString)
    // With dip set to true, size is read as dp. The span covers the whole hint, so typed text
    // keeps its own size.
    newString.setSpan(
        AbsoluteSizeSpan(
            size,
            true
        ), 0, newString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    editText?.hint = SpannedString(newString)
}

/**
 * @desc: true 为 VISIBLE, false 为 INVISIBLE
 * @params: [view, invisible]
 * @return: void
 */
@BindingAdapter("invisible")
fun invisible(view: View, invisible: Boolean) {
    view.apply {
        visibility = if (invisible) View.VISIBLE else View.INVISIBLE;
    }
}

/**
 * Chooses only between hiding styles: true keeps the view's space (INVISIBLE) and false removes it
 * (GONE). It never shows the view.
 */
fun View.isInvisibleOrGone(invisible: Boolean) {
    apply {
        visibility = if (invisible) View.INVISIBLE else View.GONE
    }
}

/**
 *
 * @desc: 设置选中状态
 * @params: [view, isSelect] 及其定义参数
 * @return: void
 */
@BindingAdapter("isSelect")
fun isSelect(view: View, isSelect: Boolean) {
    view.apply {
        this.isSelected = isSelect
    }
}

@BindingAdapter("loadBgDrawable")
fun ViewGroup.loadBgDrawable(url: String?) {
    // Glide rejects loads for a destroyed Activity, so the check returns before any request is
    // made.
    if (!checkContext(this.context)) return
    // A CustomTarget is used because the drawable goes into the ViewGroup's background rather than
    // an ImageView.
    with(this.context)
        .load(url)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                this@loadBgDrawable.background = resource
            }

            // Nothing happens on clear, so the last background stays in place.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })

}

/**
 * The same placeholder value is shown while loading and if the load fails.
 */
@BindingAdapter(value = ["loadCircleImg", "placeholder"], requireAll = false)
fun ImageView.loadCircleImage(url: String?, placeholder: Int = getColor(R.color.transparent)) {
    //圆形裁剪
    with(this.context)
        .load(url)
        .apply(RequestOptions().transform(CircleCrop()))
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}

@BindingAdapter("loadCircleImg")
fun ImageView.loadCircleImg(url: String?) {
    //圆形裁剪
    val options = RequestOptions.bitmapTransform(CircleCrop())
    // Unlike loadCircleImage, no placeholder or error image is set.
    with(this.context)
        .load(url)
        .apply(options)
        .into(this)
}

/**
 *
 * @desc: 使用Glide加载图片
 *        占位图片默认采用transparent
 * @params: [this] 及其定义参数
 * @return: void
 */
@BindingAdapter("loadImg", "placeholder")
fun ImageView.loadImage(
    url: String?,
    placeholder: Int = getColor(R.color.transparent)
) {
    with(this.context)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}

/**
 *
 * @desc: 防止链接没变 图片变化不加载问题
 *
 * @params: [this] 及其定义参数
 * @return: void
 */
@BindingAdapter("noCacheImg", "signKey")
fun ImageView.loadImageNoCache(
    url: String?,
    signKey: String
) {
    // ObjectKey(signKey) becomes part of the cache key. The same url with a new signKey misses the
    // cache and reloads, and an unchanged signKey reuses it.
    with(this.context)
        .load(url)
        .signature(ObjectKey(signKey))
        .into(this)
}

/**
 *
 * @desc: 使用Glide加载图片
 *        占位图片为View自己的图片
 * @params: [this] 及其定义参数
 * @return: void
 */
@BindingAdapter("loadImg")
fun ImageView.loadImg(
    url: String?
) {
    // The view's current drawable is the placeholder, so the old image stays until the new one
    // arrives. When it is null, no placeholder is shown.
    with(this.context)
        .load(url)
        .placeholder(this.drawable)
        .into(this)
}


@BindingAdapter("previewImg")
fun loadPreviewImage(imageView: ImageView, pageImgPath: String?) {
    // AUTOMATIC lets Glide choose what to keep in the disk cache based on the data source.
    with(imageView.context)
        .load(pageImgPath)
        .apply(
            RequestOptions()
                .placeholder(imageView.drawable)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        )
        .into(imageView)
}

/**
 *
 * @desc: 加载无边角资源 专用 没有任何边角
 * @params: [this, resId] 及其定义参数
 * @return: void
 */
@BindingAdapter("loadResImg")
fun ImageView.loadResImg(resId: Int) {
    this.setImageResource(resId)
}

/**
 *
 * @desc: 带角加载 View
 * @params: [this, url, radius] 及其定义参数
 * @return: void
 */
@BindingAdapter("loadRoundImg", "radius")
fun ImageView.loadRoundImg(url: String?, radius: Int) {

    // CenterCrop runs before RoundedCorners, so corners are rounded on the already cropped image.
    // The radius is in pixels.
    val requestOptions = RequestOptions()
        .transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(radius)
            )
        )

    with(this.context)
        .load(url)
        .apply(requestOptions)
        .into(this)
}


@BindingAdapter("marginBottom")
fun View.marginBottom(marginBottom: Int) {
    apply {
        // The cast requires params that support margins. Only the bottom margin changes, and the
        // others are copied back unchanged.
        val layoutParams = this.layoutParams as MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            layoutParams.rightMargin,
            marginBottom,
        )
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("marginRight")
fun View.marginRight(marginRight: Int) {
    apply {
        // Same pattern as marginBottom, changing only the right margin.
        val layoutParams = this.layoutParams as MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin,
            marginRight,
            layoutParams.bottomMargin,
        )
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("marginTop")
fun View.marginTop(marginTop: Int) {
    apply {
        // Same pattern, changing only the top margin.
        val layoutParams = this.layoutParams as MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            marginTop,
            layoutParams.rightMargin,
            layoutParams.bottomMargin,
        )
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("singleClick")
fun View.onSingleClick(onListener: View.OnClickListener) {
    // The bound listener is invoked from the setSingleClick callback with the clicked view.
    setSingleClick {
        onListener.onClick(it)
    }
}

fun preLoadImg(url: String?) {
    // Uses the application context, so the preload is not tied to any screen. It fills Glide's
    // caches for the url without a view.
    with(Utils.getApp())
        .load(url)
        .preload(1, 1)
}

@BindingAdapter("setAliSansBoldText")
fun TextView.setAliSansBoldText(setAliSansBlackText: Boolean) {
    apply {
        if(setAliSansBlackText){
            // The typeface is read from assets on every bind that passes true. False leaves the
            // current typeface unchanged.
            typeface = Typeface.createFromAsset(context.assets,"fonts/AlibabaSans-Bold.otf")
        }
    }
}

@BindingAdapter("setChineseFilter")
fun setChineseFilter(textView: TextView, isFilter: Boolean) {

    // Any existing ChineseFilter is dropped first, so repeated binds never stack duplicates and
    // the other filters keep their order.
    val filter = textView.filters.filterNot { it is ChineseFilter }.toMutableList()

    // False keeps only the other filters. True appends one ChineseFilter after them, or sets it
    // alone when there are none.
    if (!isFilter) {
        textView.filters = filter.toTypedArray()
    } else if (filter.isNotEmpty()) {
        filter.add(ChineseFilter())
        textView.filters = filter.toTypedArray()
    } else {
        textView.filters = arrayOf(ChineseFilter())
    }
}


/**
 *
 * @desc: 设置DIN字体
 * @params: [this] 及其定义参数
 * @return: void
 */
@BindingAdapter("setDinAlternateBold")
fun TextView.setDinATextView(isDinAlternateBold: Boolean) {
    apply {
        if(isDinAlternateBold){
            // Same asset-loading pattern as above. False leaves the typeface unchanged.
            typeface = Typeface.createFromAsset(context.assets,"fonts/DIN_Alternate_Bold.ttf")
        }
    }
}

@BindingAdapter("isFakeBoldText")
fun TextView.setFakeBoldText(isFakeBoldText: Boolean) {
    // Fake bold makes the paint draw synthetic bold without a bold typeface. False turns it off.
    paint.isFakeBoldText = isFakeBoldText
}
@BindingAdapter("htmlText")
fun TextView.setHtmlText(htmlText: String?) {
    apply {
        // Null becomes empty text before parsing, and Html.fromHtml with no flags turns the string
        // into styled text.
        val htmlTxt = htmlText ?: ""
        this.text=  Html.fromHtml(htmlTxt)
    }
}

/**
 * Sizes the view exactly like getImageWidthHeight, but the callback receives the bitmap-to-view
 * size ratios. For example, a 1000x2000 bitmap shown at 720x1440 reports about 1.39 for both.
 */
fun setImageWidthHeight(
    imageView: ImageView,
    url: String?,
    maxWidth: Int,
    listener: (scaleWidth: Float, scaleHeight: Float) -> Unit
) {
    with(imageView.context)
        .asBitmap()
        .load(url)
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val params = imageView.layoutParams
                //控件宽度 = 图片宽度 * （控件高度 / 图片高度） 控件高度取屏幕高度
                val imageWidth: Int = resource.width
                val imageHeight: Int = resource.height

                var sizeHeight = ScreenUtil.getScreenHeight(imageView.context)

                var sizeWidth: Int = imageWidth * sizeHeight / imageHeight

                //设置宽度
                //比较与maxwidth比较 如果大于则缩小
                if (sizeWidth > maxWidth) {
                    //同最大宽度比例缩放 计算高度
                    sizeHeight = imageHeight * maxWidth / imageWidth
                    sizeWidth = maxWidth
                }
                //设置宽高
                params.width = sizeWidth
                params.height = sizeHeight

                imageView.layoutParams = params

                //返回图片与控件的缩放比例
                listener.invoke(
                    resource.width.toFloat() / params.width,
                    resource.height.toFloat() / params.height
                )

                loadPreviewImage(imageView, url)
            }
        })
}

@BindingAdapter("lineType")
fun setLineType(textView: TextView, lineType: Int) {
    // Only 1 and 2 change the paint, and any other value leaves it alone. Assigning flags replaces
    // all paint flags, so only the line flag and anti-aliasing remain.
    when (lineType) {
        1 -> {
            textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//下划线
        }
        2 -> {
            textView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG//中划线
        }
    }
}

@BindingAdapter("setStatusBarHeight")
fun View.setStatusBarHeight(setStatusBarHeight: Boolean) {
    if (setStatusBarHeight) {
        val layoutParams = this.layoutParams as MarginLayoutParams
        // The height becomes the status bar height. False changes nothing.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(context)
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("setStatusBarMarginTop")
fun View.setStatusBarMarginTop(setStatusBarMarginTop: Boolean) {
    if (setStatusBarMarginTop) {
        val layoutParams = (this.layoutParams as MarginLayoutParams)
        // The status bar height is added to the existing top margin, so each bind with true grows
        // the margin again.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(context),
            layoutParams.rightMargin,
            layoutParams.bottomMargin,
        )
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("setStatusBarPaddingTop")
fun View.setStatusBarPaddingTop(setStatusBarPaddingTop: Boolean) {
    if (setStatusBarPaddingTop) {
        apply {
            // Adds the status bar height to the current top padding, so repeated binds with true
            // accumulate.
            setPadding(
                this.paddingLeft,
                this.paddingTop + StatusBarUtil.getStatusBarHeight(context),
                this.paddingRight,
                this.paddingBottom
            )
        }

    }
}

@BindingAdapter("setYouSheHeiText")
fun TextView.setYouSheHeiText(setYouSheHei: Boolean) {
    apply {
        if(setYouSheHei){
            typeface = Typeface.createFromAsset(context.assets,"fonts/YouSheBiaoTiHei.ttf")
        }
    }
}

@BindingAdapter("viewHeight")
fun viewHeight(view: View, height: Int) {
    view.apply {
        val layoutParams = this.layoutParams as MarginLayoutParams
        // Zero maps to 0.1 dp rather than 0, and other values are converted from dp to pixels with
        // ScreenUtil.dip2px.
        layoutParams.height = if (height == 0) {
            ScreenUtil.dip2px(context, 0.1f)
        } else {
            ScreenUtil.dip2px(context, height.toFloat())
        }
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("viewWidth")
fun viewWidth(view: View, width: Int) {
    view.apply {
        val layoutParams = this.layoutParams as MarginLayoutParams
        // Same conversion as viewHeight, applied to the width.
        layoutParams.width = if (width == 0) {
            ScreenUtil.dip2px(context, 0.1f)
        } else {
            ScreenUtil.dip2px(context, width.toFloat())
        }
        this.layoutParams = layoutParams
    }
}

@BindingAdapter("visible")
fun visible(view: View, visible: Boolean) {
    view.apply {
        // False uses GONE, so the hidden view takes no layout space.
        visibility = if (visible) View.VISIBLE else View.GONE;
    }
}


/**
 * Uri overload. asDrawable decodes the source as a Drawable with no placeholder.
 */
fun ImageView.loadImg(uri: Uri?) {
    with(this.context)
        .asDrawable()
        .load(uri)
        .into(this)
}


/**
 * Passes the whole decoded bitmap to listener. Only onResourceReady is overridden, so a failed
 * load calls nothing.
 */
fun getImageWidthHeight(
    context: Context,
    url: String?,
    listener: (Bitmap) -> Unit
) {
    with(context)
        .asBitmap()
        .load(url)
        .into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                //返回
                listener.invoke(resource)
            }
        })
}

/**
 * Overload that takes a Drawable placeholder, shown while loading and on error.
 */
@BindingAdapter(value = ["loadCircleImg", "placeholder"], requireAll = false)
fun ImageView.loadCircleImage(url: String?, placeholder: Drawable) {
    //圆形裁剪
    with(this.context)
        .load(url)
        .apply(RequestOptions().transform(CircleCrop()))
        .placeholder(placeholder)
        .error(placeholder)
        .into(this)
}
