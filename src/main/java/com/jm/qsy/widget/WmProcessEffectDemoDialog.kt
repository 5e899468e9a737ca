/*
 * Plays a looping demo video from a URL in a dialog and notifies an optional listener when the
 * dialog closes. show dismisses any instance under TAG, passes the URL in the arguments Bundle and
 * sets the listener. initView starts playback, or dismisses at once when the URL is blank.
 * onDismiss stops the player and fires the listener.
 */
package com.jm.qsy.widget

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.databinding.DialogVideoTeachBinding
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class WmProcessEffectDemoDialog : BaseDialogFragment<DialogVideoTeachBinding>() {

    /**
     * This is not stored in arguments; show assigns it directly on the new instance.
     */
    private var dismissListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_video_teach

    override fun getMargin(): Int = dpToPx(50)

    override fun initView() {
        binding.tvTitle.setText(R.string.wm_pick_process_effect_demo)
        // A missing or blank URL dismisses before any player setup or close-button wiring;
        // onDismiss still runs its cleanup and the listener.
        val url = arguments?.getString(ARG_URL)?.trim().orEmpty()
        if (url.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // setShowType is a static setting on GSYVideoType, not a setting on this player alone.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.videoPlayer.setLooping(true)
        binding.videoPlayer.setUp(url, false, null, "")
        binding.videoPlayer.startPlayLogic()
        binding.btnClose.setSingleClick { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any pause or release failure is ignored so that the listener and super.onDismiss still run.
        try {
            binding.videoPlayer.onVideoPause()
            binding.videoPlayer.release()
        } catch (_: Exception) {
        }
        dismissListener?.invoke()
        // Clearing the listener after the call makes it fire at most once per instance.
        dismissListener = null
        super.onDismiss(dialog)
    }

    companion object {
        private const val TAG = "WmProcessEffectDemoDialog"
        private const val ARG_URL = "url"

        fun show(
            fm: FragmentManager,
            videoUrl: String,
            onClosed: (() -> Unit)? = null,
        ) {
            (fm.findFragmentByTag(TAG) as? WmProcessEffectDemoDialog)?.dismissAllowingStateLoss()
            WmProcessEffectDemoDialog().apply {
                // The URL travels in arguments, and initView reads it back from there.
                arguments = Bundle().apply { putString(ARG_URL, videoUrl) }
                dismissListener = onClosed
            }.show(fm, TAG)
        }
    }
}
