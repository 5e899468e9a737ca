package com.common.frame.base

import android.widget.ImageView

/**
 * Same as ImageView.loadImg(url), for callers that pass the view as the first argument.
 */
fun loadImg(imageView: ImageView, url: String?) {
    imageView.loadImg(url)
}
