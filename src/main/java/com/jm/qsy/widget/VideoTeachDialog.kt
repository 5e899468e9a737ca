/*
 * Shows a looping video tutorial in a dialog fragment. showTutorial rejects a blank URL, dismisses
 * any tutorial already shown under the same tag, and passes the URL through the arguments.
 * initView reads it back, falls back to a bundled raw clip when the argument is blank, then sets
 * up and starts the player. onDismiss pauses and releases the player.
 */
package com.jm.qsy.widget

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.databinding.DialogVideoTeachBinding
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class VideoTeachDialog : BaseDialogFragment<DialogVideoTeachBinding>() {

    override fun getLayoutId(): Int = R.layout.dialog_video_teach

    override fun getMargin(): Int = 50.dpToPx()

    override fun initView() {
        binding.tvTitle.text = getString(R.string.wm_video_tutorial_title)
        // A blank argument becomes an android.resource URI that points at the packaged raw clip.
        val url = arguments?.getString(ARG_URL)?.trim().orEmpty().ifEmpty {
            "android.resource://${context?.packageName}/${R.raw.jiaocheng}"
        }
        if (url.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // The show type is a global GSY setting, so it is reset to the default each time the
        // dialog opens.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.videoPlayer.setLooping(true)
        // Arguments are the URL, caching off, no cache path and an empty title.
        binding.videoPlayer.setUp(url, false, null, "")
        binding.videoPlayer.startPlayLogic()
        binding.btnClose.setSingleClick {
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Exceptions are swallowed so that super.onDismiss still runs even if the player cannot be
        // paused or released.
        try {
            binding.videoPlayer.onVideoPause()
            binding.videoPlayer.release()
        } catch (_: Exception) {
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "VideoTeachDialog"
        private const val ARG_URL = "url"

        /**
         * A null or blank URL shows a toast and opens nothing, so this entry point never reaches
         * the bundled fallback in initView.
         */
        fun showTutorial(activity: FragmentActivity?, remoteUrl: String?) {
            val url = remoteUrl?.trim().orEmpty()
            if (url.isEmpty()) {
                ToastUtils.show(R.string.wm_video_tutorial_empty)
                return
            }
            val fm: FragmentManager? = activity?.supportFragmentManager
            if (activity == null || fm == null) return
            (fm.findFragmentByTag(TAG) as? VideoTeachDialog)?.dismissAllowingStateLoss()
            // Any dialog found under TAG has just been dismissed, so only one tutorial is on
            // screen at a time.
            VideoTeachDialog().apply {
                arguments = Bundle().apply { putString(ARG_URL, url) }
            }.show(activity, TAG)
        }
    }
}
