/*
 * Plays one video URL in a dialog with a close button. show trims the URL, skips empty ones,
 * dismisses any preview already under the tag, and passes the URL through the arguments. onCreate
 * reads the URL back from there, so it survives recreation. The player is set up and started when
 * the view is inflated and released when the view is destroyed.
 */
package com.jm.qsy.ui.wm

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.jm.qsy.R
import com.jm.qsy.widget.EmptyVideoPlayer
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

/**
 * 轻量视频预览弹窗。
 */
class WmSimpleVideoPreviewDialog : DialogFragment() {

    private var videoUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WmLinkImportDialogTheme)
        // A missing argument gives an empty string.
        videoUrl = arguments?.getString(ARG_URL).orEmpty().trim()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Width fills the screen and height wraps the content; the transparent window
                // background leaves only the layout's own background visible.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.dialog_wm_simple_video_preview, container, false).apply {
        findViewById<AppCompatButton>(R.id.btnSimpleVideoPreviewClose).setOnClickListener { dismissAllowingStateLoss() }
        val player = findViewById<EmptyVideoPlayer>(R.id.playerSimpleVideoPreview)
        // This is a static player setting, so it also applies to other players in the process.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        player.setUp(videoUrl, false, null, "")
        player.startPlayLogic()
    }

    override fun onDestroyView() {
        runCatching {
            // runCatching swallows release failures so super.onDestroyView still runs.
            view?.findViewById<EmptyVideoPlayer>(R.id.playerSimpleVideoPreview)?.release()
        }
        super.onDestroyView()
    }

    companion object {
        private const val FRAG_TAG = "wm_simple_video_preview"
        private const val ARG_URL = "url"

        fun show(fm: FragmentManager, url: String) {
            val streamUrl = url.trim()
            if (streamUrl.isEmpty()) return
            (fm.findFragmentByTag(FRAG_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
            WmSimpleVideoPreviewDialog().apply {
                arguments = Bundle().apply { putString(ARG_URL, streamUrl) }
            }.show(fm, FRAG_TAG)
        }
    }
}
