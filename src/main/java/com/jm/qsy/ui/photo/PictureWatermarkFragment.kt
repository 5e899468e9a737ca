/*
 * Serves as the entry screen for removing watermarks from pictures: it shows a banner ad and a
 * looping demo video from a raw resource, and its button opens the album. The picked file is then
 * handed to PicturePreviewActivity. GSYVideoType's show type is a static setting, so this screen
 * sets it to the default type while visible and switches it back to full screen on pause, keeping
 * it from leaking to other players. The player is paused and resumed with the fragment's
 * lifecycle.
 */
package com.jm.qsy.ui.photo

import androidx.compose.runtime.internal.StabilityInferred
import com.common.frame.base.BaseFragment
import com.common.frame.extension.getRawPath
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.ad.AdManager
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.databinding.FragmentPictureWatermarkBinding
import com.jm.qsy.manager.PictureManager
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

@StabilityInferred(parameters = 1)
class PictureWatermarkFragment : BaseFragment<PictureWatermarkViewModel, FragmentPictureWatermarkBinding>() {

    override fun layoutId(): Int {
        return R.layout.fragment_picture_watermark
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.tvRemoveWatermark.setSingleClick {
            // Records the click event before the album opens.
            WmEventTracker.click("图片去水印", "立即去水印")
            // Only the picked item's realPath is passed on, under the "path" key.
            PictureManager.openAlbum("查看相册", callback = {
                navigateTo(PicturePreviewActivity::class.java, Pair("path", it.realPath))
            })
        }
    }

    override fun initView() {
        AdManager.loadBannerAd(activity, "YOUR_BANNER_AD_ID", binding.rlAd)
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.videoPlayer.demoLoopOnly = true
        binding.videoPlayer.isLooping = true
        // Plays the bundled raw video without caching it and with an empty title.
        binding.videoPlayer.setUp(getRawPath(R.raw.picture_remove_watermark), false, null, "")
        binding.videoPlayer.startPlayLogic()
    }

    override fun onResume() {
        // The show type is set before super.onResume, so it is in place before the player resumes.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.onResume()
        binding.videoPlayer.demoLoopOnly = true
        // The resume is posted to the view's message queue, and any player exception inside it is
        // swallowed.
        binding.videoPlayer.post {
            try {
                binding.videoPlayer.onVideoResume()
                // Playback restarts only when a URL has already been set on the player.
                if (binding.videoPlayer.url.length > 0) {
                    binding.videoPlayer.startPlayLogic()
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun onPause() {
        try {
            // Errors while pausing are ignored, so the show type reset and super.onPause still
            // run.
            binding.videoPlayer.onVideoPause()
        } catch (_: Exception) {
        }
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        super.onPause()
    }
}
