/*
 * Offers four actions in a tips dialog: close, watch a tutorial, run the caller's listener, or
 * stop further tips. Each action dismisses the dialog afterwards.
 */
package com.jm.qsy.widget

import androidx.fragment.app.FragmentActivity

import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.showPictureWatermarkTips
import com.jm.qsy.databinding.DialogPictureWatermarkTipsBinding

/**
 * @desc 关闭去除图片水印检验失败提示
 */
class PictureWatermarkTipsDialog : BaseDialogFragment<DialogPictureWatermarkTipsBinding>() {
    var listener: (() -> Unit)? = null

    override fun getLayoutId() = R.layout.dialog_picture_watermark_tips

    override fun initView() {
    }

    override fun getMargin() = 50.dpToPx()

    override fun initListener() {
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }

        binding.btnLeft.setSingleClick {
            // Prefers the trimmed videojc entry and falls back to ssys when videojc is null or
            // blank. For example, videojc "  " trims to blank, so ssys is used.
            val url = appInfo.dataDictionary.videojc?.trim() ?: ""
            val url2 = url.ifBlank {
                appInfo.dataDictionary.ssys?.trim() ?: ""
            }
            // If activity is null or not a FragmentActivity, null is passed on.
            VideoTeachDialog.showTutorial(this.activity as? FragmentActivity, url2)
            dismissAllowingStateLoss()
        }

        binding.btnRight.setSingleClick {
            listener?.invoke()
            dismissAllowingStateLoss()
        }

        binding.tvNotTips.setSingleClick {
            // Clears the shared showPictureWatermarkTips flag before closing, recording that the
            // user declined further tips.
            showPictureWatermarkTips = false
            dismissAllowingStateLoss()
        }
    }
}
