/*
 * Shows the image passed in the intent inside a drawing view scaled to the image's aspect ratio,
 * and lets the user draw over it with an adjustable stroke, undo, clear, or close. On finish it
 * builds a bitmap at the image's own pixel size and posts it on the message bus before closing.
 */
package com.jm.qsy.ui.making

import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.base.loadImg
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.setOnChangeListener
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.databinding.ActivityMakingBinding
import com.jm.qsy.widget.AnnotationView
import app.device.MessageBus

class MakingActivity : BaseActivity<BaseViewModel, ActivityMakingBinding>() {
    private val url by lazy { intent.extras?.get("url") as? String }
    /**
     * Missing or non-Int extras give 0, which later code raises to 1 so the ratio maths never
     * divides by zero.
     */
    private val imgWidth  by lazy { intent?.extras?.get("width") as? Int ?: 0 }
    private val imgHeight  by lazy { intent?.extras?.get("height") as? Int ?: 0 }

    override fun initView() {
        setWidthHeight()
    }

    private fun setWidthHeight() {
        // Posting defers the sizing until the view has been laid out, so its width and height are
        // real.
        binding.ivImg.post {
            // Fit the image's aspect ratio into the view's bounds
            var w = imgWidth.coerceAtLeast(1)
            var h = imgHeight.coerceAtLeast(1)
            val maxW = binding.ivImg.width.coerceAtLeast(1)
            val maxH = binding.ivImg.height.coerceAtLeast(1)
            // Width-bound case, e.g. a 2000x1000 image in a 1000x1500 view: 2000*1500/1000 = 3000
            // > 1000, so h = 1000*1000/2000 = 500 and w = 1000.
            if (w * maxH / h > maxW) {
                h = h * maxW / w
                w = maxW
            } else {
                // Height-bound case. Integer division truncates, so the result can fall a pixel
                // short.
                w = maxH * w / h
                h = maxH
            }
            binding.ivImg.layoutParams.width = w
            binding.ivImg.layoutParams.height = h
            binding.ivImg.loadImg(url)
            binding.ivImg.setCurrentType(AnnotationView.AnnotationType.DRAW)
        }
    }

    override fun layoutId(): Int = R.layout.activity_making
    override fun showTitleBar(): Boolean = false
    override fun initData() {

    }

    override fun initListener() {
        binding.seekBar.setOnChangeListener {
            binding.ivImg.setStrokeWidth(it.toFloat())
        }
        binding.ivUndo.setOnClickListener {
            binding.ivImg.undo()
        }
        binding.ivReset.setSingleClick {
            binding.ivImg.clear()
        }
        binding.ivClose.setSingleClick {
            finish()
        }
        binding.ivFinish.setSingleClick {
            val width = imgWidth.coerceAtLeast(1)
            val height = imgHeight.coerceAtLeast(1)
            // Built at the image's original size, not the view's scaled size.
            val bitmap = binding.ivImg.buildMaskBitmap(width, height)
            // The result carries no data. The bitmap reaches listeners only through the
            // "makingBitmap" event.
            setResult(RESULT_OK)
            MessageBus.getInstance().post(
                MessageEvent("makingBitmap", bitmap)
            )
            finish()
        }
    }
}
