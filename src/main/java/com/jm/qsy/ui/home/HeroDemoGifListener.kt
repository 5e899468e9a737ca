/*
 * Glide callback for the hero demo GIF that hands its intrinsic size to the fragment and defers
 * the host height update to a later main-thread turn.
 */
package com.jm.qsy.ui.home

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listens for the hero demo GIF: records its natural size, resizes the host once laid out
 * and makes the GIF loop forever.
 */
class HeroDemoGifListener(
    private val fragment: HomeWatermarkV2Fragment,
) : RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false leaves failure handling to Glide's default behaviour for the target.
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable,
        model: Any,
        target: Target<GifDrawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val w = resource.intrinsicWidth
        val h = resource.intrinsicHeight
        // Non-positive sizes keep the previously stored natural size and skip the height update.
        if (w > 0 && h > 0) {
            fragment.heroVideoNaturalW = w
            fragment.heroVideoNaturalH = h
            // Posting runs the update after the natural size fields above are already set.
            fragment.binding.flWmHeroVideoHost.post {
                fragment.updateHeroVideoHostHeight()
            }
        }
        resource.OooO0oo = GifDrawable.LOOP_FOREVER
        // Returning false lets Glide still deliver the drawable to the target.
        return false
    }
}
