/*
 * Lets the user pick the screen region to erase, subtitles or logos depending on the process type,
 * over a still frame taken from the chosen video, and returns that region to the caller as an
 * activity result. Callers build the launch intent with the companion's intent(), passing the
 * video, the process type and an optional batch position. initData picks the mode and starting
 * preset, and initView wires the controls and starts the first frame load. The preset chips and
 * drags on the overlay both write currentRegion. Confirming packs that region and the apply-to-all
 * flag into the result and finishes.
 */
package com.jm.qsy.ui.wm

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmConfigHtmlText
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.putSubtitleRegion
import com.jm.qsy.constant.showWmRegionConfirmTip
import com.jm.qsy.databinding.ActivityWmSubtitleRegionBinding
import com.jm.qsy.util.WmRegionPreviewFrameHelper
import com.jm.qsy.widget.WmRegionConfirmTipDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理模式下用户选择的字幕 / Logo 区域。
 */
class WmSubtitleRegionActivity :
    BaseActivity<WmSubtitleRegionViewModel, ActivityWmSubtitleRegionBinding>() {

    /**
     * BOTTOM, TOP and MULTI_LOGO each map to a fixed region in applyPreset. CUSTOM keeps whatever
     * region the user last dragged. MULTI_LOGO is only offered in logo mode.
     */
    enum class Preset { BOTTOM, TOP, CUSTOM, MULTI_LOGO }

    private var videoUrl: String = ""
    /**
     * Overwritten in initData. When the extra is missing or blank the mode becomes subtitle erase,
     * not this initial value.
     */
    private var processType: String = "VIDEO_LOGO_ERASE"
    /**
     * Frame size in pixels, kept at least 1 so the overlay never gets a zero dimension.
     */
    private var videoWidth: Int = 1
    private var videoHeight: Int = 1
    /**
     * Local copy of the video, filled by the first successful ensureLocalPreviewFile and reused by
     * later frame loads.
     */
    private var previewLocalPath: String? = null
    private var videoDurationMs: Long = 0L
    /**
     * Zero-based second of the video shown as the preview frame. It is clamped to the last valid
     * second after each load.
     */
    private var previewSecondIndex: Int = 0
    /**
     * Set only by the change-frame button, so the "now showing second N" toast is not shown for
     * the first load.
     */
    private var frameChangeFromUser: Boolean = false
    /**
     * Decides whether a failed load closes the page (first frame) or only rolls back (later
     * frames).
     */
    private var initialPreviewLoaded: Boolean = false
    private var previewLoadJob: Job? = null
    private var currentRegion = WmSubtitleRegion.DEFAULT_BOTTOM
    private var preset: Preset = Preset.BOTTOM
    private val isLogoMode: Boolean
        get() = processType == "VIDEO_LOGO_ERASE"

    override fun layoutId(): Int = R.layout.activity_wm_subtitle_region

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    override fun getPageName(): String = if (isLogoMode) "选择标志区域" else "选择字幕区域"

    override fun initData() {
        videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL)?.trim().orEmpty()
        val type = intent.getStringExtra(EXTRA_PROCESS_TYPE)?.trim()
        processType = if (type.isNullOrEmpty()) {
            "VIDEO_SUBTITLE_ERASE"
        } else {
            type
        }
        // Logo mode starts on the whole frame, and subtitle mode starts on the bottom band.
        preset = if (isLogoMode) Preset.MULTI_LOGO else Preset.BOTTOM
        currentRegion = if (isLogoMode) {
            WmSubtitleRegion.FULL_FRAME
        } else {
            WmSubtitleRegion.DEFAULT_BOTTOM
        }
    }

    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flSubtitleRegionRoot)
        binding.btnSubtitleRegionBack.setOnClickListener {
            WmEventTracker.click("选区页", "返回")
            finish()
        }

        applyPageTitle()
        applyCopyForMode()

        binding.btnSubtitleRegionConfirm.setOnClickListener {
            // The apply-to-all choice only counts when more than one video is queued. The checkbox
            // is hidden otherwise.
            val confirmBatch = batchTotal() > 1 && binding.cbRegionApplySame.isChecked
            WmEventTracker.confirmRegionProcess(
                processType,
                preset.name,
                "applyAll=$confirmBatch|batch=${batchTotal()}",
            )
            // When the tip flag is on, the region is committed only from the dialog's callback,
            // after the user accepts it.
            if (showWmRegionConfirmTip) {
                WmRegionConfirmTipDialog.show(this@WmSubtitleRegionActivity) {
                    commitRegionAndFinish()
                }
            } else {
                commitRegionAndFinish()
            }
        }
        binding.btnSubtitleRegionChangeFrame.setOnClickListener {
            WmEventTracker.click("选区页", "换一个画面")
            onChangePreviewFrame()
        }
        binding.tvSubtitleRegionUseDefault.visibility = View.GONE
        binding.cbRegionApplySame.setOnCheckedChangeListener { _, _ ->
            updateBatchConfirmUi()
        }
        applyBatchRegionUi()
        binding.tvPresetBottom.setOnClickListener {
            WmEventTracker.click("选区页", "预设-底部")
            applyPreset(Preset.BOTTOM)
        }
        binding.tvPresetTop.setOnClickListener {
            WmEventTracker.click("选区页", "预设-顶部")
            applyPreset(Preset.TOP)
        }
        binding.tvPresetCustom.setOnClickListener {
            WmEventTracker.click("选区页", "预设-自定义")
            applyPreset(Preset.CUSTOM)
        }
        binding.tvPresetMultiLogo.setOnClickListener {
            WmEventTracker.click("选区页", "预设-多处标志")
            applyPreset(Preset.MULTI_LOGO)
        }

        // A drag switches the chip highlight to CUSTOM with fromUserDrag set. That keeps the
        // dragged region rather than resetting it, and avoids pushing it back into the overlay
        // that produced it.
        binding.overlaySubtitleRegion.onRegionChanged = { region ->
            currentRegion = region
            if (preset != Preset.CUSTOM) {
                applyPreset(Preset.CUSTOM, fromUserDrag = true)
            }
        }
        binding.overlaySubtitleRegion.centerHintText =
            getString(R.string.wm_region_overlay_center_hint)

        // The listeners above are already wired, but without a video nothing can be previewed, so
        // the page closes before any tracking or loading.
        if (videoUrl.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            finish()
            return
        }

        WmEventTracker.pageEnter(
            "选区页",
            WmEventTracker.processTypeMode(processType, "batch=${batchTotal()}"),
        )
        loadPreviewFrame()
    }

    /**
     * Read from the launch intent on every call. A missing extra gives 0, and only values above 1
     * count as a batch.
     */
    private fun batchTotal(): Int = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)

    private fun applyBatchRegionUi() {
        val isBatch = batchTotal() > 1
        binding.cbRegionApplySame.visibility = if (isBatch) View.VISIBLE else View.GONE
        if (isBatch) {
            binding.cbRegionApplySame.text = getString(
                if (isLogoMode) {
                    R.string.wm_region_batch_apply_same
                } else {
                    R.string.wm_region_batch_apply_same_subtitle
                },
            )
        }
        updateBatchConfirmUi()
    }

    /**
     * Batch mode with the checkbox unchecked uses the generic per-video label. In every other case
     * the label follows the mode.
     */
    private fun updateBatchConfirmUi() {
        val isBatch = batchTotal() > 1
        binding.btnSubtitleRegionConfirm.text = getString(
            when {
                isBatch && !binding.cbRegionApplySame.isChecked ->
                    R.string.wm_region_confirm_area
                isLogoMode -> R.string.wm_logo_region_confirm
                else -> R.string.wm_subtitle_region_confirm
            },
        )
    }

    private fun applyPageTitle() {
        val index = intent.getIntExtra(EXTRA_BATCH_INDEX, 0)
        val total = intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        // The "index of total" title needs both extras positive. For example, index 2 and total 5
        // shows the batch progress string with 2 and 5, while the defaults of 0 fall back to the
        // plain title.
        binding.tvSubtitleRegionTitle.text = when {
            index > 0 && total > 0 && isLogoMode ->
                getString(R.string.wm_logo_region_batch_progress, index, total)

            index > 0 && total > 0 ->
                getString(R.string.wm_subtitle_region_batch_progress, index, total)

            isLogoMode -> getString(R.string.wm_logo_region_title)

            else -> getString(R.string.wm_subtitle_region_title)
        }
    }

    private fun applyCopyForMode() {
        binding.tvPresetMultiLogo.visibility = if (isLogoMode) View.VISIBLE else View.GONE
        binding.tvSubtitleRegionUseDefault.visibility = View.GONE
        (binding.tvPresetBottom.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart =
            if (isLogoMode) (8 * resources.displayMetrics.density).toInt() else 0
        if (isLogoMode) {
            binding.tvSubtitleRegionSubtitle.setText(R.string.wm_logo_region_subtitle)
            binding.tvPresetBottom.setText(R.string.wm_logo_region_preset_bottom)
            binding.tvPresetTop.setText(R.string.wm_logo_region_preset_top)
            binding.btnSubtitleRegionConfirm.setText(R.string.wm_logo_region_confirm)
        } else {
            binding.tvSubtitleRegionSubtitle.setText(R.string.wm_subtitle_region_subtitle)
            binding.tvPresetBottom.setText(R.string.wm_subtitle_region_preset_bottom)
            binding.tvPresetTop.setText(R.string.wm_subtitle_region_preset_top)
            // Only subtitle mode sets this hint here. In logo mode, updateRegionHintUi sets or
            // hides it based on the preset.
            binding.tvSubtitleRegionHint.setText(R.string.wm_subtitle_region_hint)
            binding.btnSubtitleRegionConfirm.setText(R.string.wm_subtitle_region_confirm)
        }
        binding.tvPresetCustom.setText(R.string.wm_subtitle_region_preset_custom)
        stylePresetChips(preset)
        updateRegionHintUi()
    }

    /**
     * Tapping a chip replaces currentRegion with that preset's fixed region and pushes it into the
     * overlay. CUSTOM keeps the current region but still re-pushes it. It is also re-run after
     * each frame load so the overlay redraws with the new frame size.
     */
    private fun applyPreset(next: Preset, fromUserDrag: Boolean = false) {
        preset = next
        if (!fromUserDrag) {
            currentRegion = when (next) {
                Preset.MULTI_LOGO -> WmSubtitleRegion.FULL_FRAME
                Preset.BOTTOM -> WmSubtitleRegion.DEFAULT_BOTTOM
                Preset.TOP -> WmSubtitleRegion.TOP_BAND
                Preset.CUSTOM -> currentRegion
            }
            binding.overlaySubtitleRegion.normalizedRegion = currentRegion
        }
        stylePresetChips(next)
    }

    /**
     * The multi-logo chip is hidden outside logo mode, so it is only restyled there. Every restyle
     * also refreshes the hint texts, since they depend on the preset.
     */
    private fun stylePresetChips(active: Preset) {
        if (isLogoMode) {
            styleChip(binding.tvPresetMultiLogo, active == Preset.MULTI_LOGO)
        }
        styleChip(binding.tvPresetBottom, active == Preset.BOTTOM)
        styleChip(binding.tvPresetTop, active == Preset.TOP)
        styleChip(binding.tvPresetCustom, active == Preset.CUSTOM)
        updateRegionHintUi()
    }

    /**
     * In subtitle mode only the general hint is shown. In logo mode, MULTI_LOGO shows the
     * multi-logo description in place of both the drag hint and the general hint.
     */
    private fun updateRegionHintUi() {
        // 多处标志（全画面）模式下不显示拖动调整提示
        binding.tvSubtitleRegionDragHint.visibility =
            if (isLogoMode && preset == Preset.MULTI_LOGO) View.GONE else View.VISIBLE
        if (binding.tvSubtitleRegionDragHint.visibility == View.VISIBLE) {
            binding.tvSubtitleRegionDragHint.text =
                WmConfigHtmlText.toDisplayText(getString(R.string.wm_region_drag_adjust_hint))
        }
        if (!isLogoMode) {
            binding.tvLogoMultiDesc.visibility = View.GONE
            binding.tvSubtitleRegionHint.visibility = View.VISIBLE
            return
        }
        when (preset) {
            Preset.MULTI_LOGO -> {
                binding.tvLogoMultiDesc.visibility = View.VISIBLE
                binding.tvSubtitleRegionHint.visibility = View.GONE
            }
            else -> {
                binding.tvLogoMultiDesc.visibility = View.GONE
                binding.tvSubtitleRegionHint.visibility = View.VISIBLE
                binding.tvSubtitleRegionHint.setText(R.string.wm_logo_region_hint)
            }
        }
    }

    private fun styleChip(view: View, active: Boolean) {
        view.setBackgroundResource(
            if (active) R.drawable.shape_wm_subtitle_chip_selected
            else R.drawable.shape_wm_subtitle_chip_normal,
        )
        (view as? TextView)?.let { tv ->
            tv.setTextColor(if (active) 0xFF6B4DE6.toInt() else 0xFF333333.toInt())
            // Derives a bold or normal variant from the view's current typeface rather than
            // replacing its family.
            tv.typeface = Typeface.create(tv.typeface, if (active) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Recomputes the flag at commit time, because the checkbox may change while the confirm dialog
     * is open.
     */
    private fun commitRegionAndFinish() {
        val applySameRegion = batchTotal() > 1 && binding.cbRegionApplySame.isChecked
        finishWithRegion(currentRegion, applySameRegion)
    }

    private fun lastPreviewSecondIndex(): Int =
        WmRegionPreviewFrameHelper.lastSecondIndex(videoDurationMs)

    private fun onChangePreviewFrame() {
        // Taps are ignored while a frame is still loading, so the index cannot advance twice for
        // one load.
        if (previewLoadJob?.isActive == true) return
        val last = lastPreviewSecondIndex()
        // With a known duration the helper gives the last whole-second index. Advancing beyond it
        // is refused with a toast.
        if (previewSecondIndex >= last) {
            ToastUtils.show(getString(R.string.wm_region_preview_last_second))
            return
        }
        frameChangeFromUser = true
        previewSecondIndex += 1
        loadPreviewFrame()
    }

    private fun loadPreviewFrame() {
        binding.pbSubtitleRegionLoading.visibility = View.VISIBLE
        // The job is kept so onChangePreviewFrame can tell whether a load is still running.
        previewLoadJob = lifecycleScope.launch {
            val frame = withContext(Dispatchers.IO) {
                var localPath = previewLocalPath
                // The local file is prepared only once, and later frame changes reuse
                // previewLocalPath.
                if (localPath == null) {
                    localPath = WmRegionPreviewFrameHelper.ensureLocalPreviewFile(this@WmSubtitleRegionActivity, videoUrl)
                    if (localPath != null) previewLocalPath = localPath
                }
                if (localPath.isNullOrEmpty()) {
                    return@withContext null
                }
                val loaded = WmRegionPreviewFrameHelper.loadFrame(localPath, previewSecondIndex)
                    ?: return@withContext null
                // A duration of 0 or less keeps the previous value, so the clamp below still uses
                // the last known length.
                if (loaded.durationMs > 0L) {
                    videoDurationMs = loaded.durationMs
                }
                val last = lastPreviewSecondIndex()
                // Keeps the index within range once the real duration is known. For example, with
                // index 7 and a last index of 4, the index becomes 4.
                previewSecondIndex = previewSecondIndex.coerceIn(0, last)
                loaded
            }
            binding.pbSubtitleRegionLoading.visibility = View.GONE
            if (frame == null) {
                // If even the first frame fails there is nothing to select on, so the page closes.
                // A later failure undoes the increment from onChangePreviewFrame, for example
                // index 3 back to 2, and keeps the current frame.
                if (!initialPreviewLoaded) {
                    ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                    finish()
                } else {
                    previewSecondIndex = (previewSecondIndex - 1).coerceAtLeast(0)
                    ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                }
                frameChangeFromUser = false
                return@launch
            }
            val showChangeToast = frameChangeFromUser
            frameChangeFromUser = false
            initialPreviewLoaded = true
            videoWidth = frame.width.coerceAtLeast(1)
            videoHeight = frame.height.coerceAtLeast(1)
            binding.ivSubtitleRegionFrame.setImageBitmap(frame.bitmap)
            binding.overlaySubtitleRegion.videoWidth = videoWidth
            binding.overlaySubtitleRegion.videoHeight = videoHeight
            // Re-applies the active preset so the overlay picks up the new frame size. For fixed
            // presets this also resets currentRegion to the preset's region.
            applyPreset(preset)
            if (showChangeToast) {
                ToastUtils.show(
                    getString(R.string.wm_region_preview_second_toast, previewSecondIndex + 1),
                )
            }
        }
    }

    private fun finishWithRegion(region: WmSubtitleRegion, applySameToAllBatch: Boolean) {
        // The region is written by putSubtitleRegion, and callers read the batch flag under
        // EXTRA_APPLY_SAME_REGION.
        val result = Intent().putSubtitleRegion(region)
        result.putExtra(EXTRA_APPLY_SAME_REGION, applySameToAllBatch)
        setResult(RESULT_OK, result)
        finish()
    }

    override fun onDestroy() {
        // 网络视频的预览文件是临时下载的，退出时删除
        val path = previewLocalPath
        // Only the copy made for an http video URL is deleted. runCatching ignores any delete
        // failure so destruction continues.
        if (path != null && WmRegionPreviewFrameHelper.isHttpUrl(videoUrl)) {
            runCatching { File(path).delete() }
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_URL = "videoUrl"
        private const val EXTRA_PROCESS_TYPE = "processType"
        private const val EXTRA_BATCH_INDEX = "batchIndex"
        private const val EXTRA_BATCH_TOTAL = "batchTotal"
        /**
         * Public because the caller reads this key from the result intent. The other keys are only
         * used between intent() and this activity.
         */
        const val EXTRA_APPLY_SAME_REGION = "applySameRegion"

        /**
         * Trims the URL and type so the activity's blank checks behave the same way. Leaving the
         * batch arguments at 0 means a single video, with a plain title and no apply-to-all
         * option.
         */
        fun intent(
            context: Context,
            videoUrl: String,
            processType: String,
            batchIndex: Int = 0,
            batchTotal: Int = 0,
        ): Intent = Intent(context, WmSubtitleRegionActivity::class.java)
            .putExtra(EXTRA_VIDEO_URL, videoUrl.trim())
            .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
            .putExtra(EXTRA_BATCH_INDEX, batchIndex)
            .putExtra(EXTRA_BATCH_TOTAL, batchTotal)
    }
}
