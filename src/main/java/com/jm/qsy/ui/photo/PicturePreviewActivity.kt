/*
 * Shows a picked picture for confirmation and starts one of two watermark-removal flows: automatic
 * removal through the view model, or region erase on a separate mask-painting screen. `path` holds
 * the current image, and reselecting or cropping (request 666) replaces it and reloads the
 * preview. Region erase is a handshake. `openRegionErase` normalizes the image off the main
 * thread, stores its path, sets the awaiting flag and opens the painter with request 68. The mask
 * comes back as a "makingBitmap" event and is saved, then submitted through `erasePen` once the
 * activity is resumed. A "regionEraseResult" event then opens the result screen.
 */
package com.jm.qsy.ui.photo

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.base.loadImg
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.dpToPx
import com.common.frame.extension.navigateForResult
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.BitmapUtil
import com.jm.qsy.R
import com.jm.qsy.bean.RegionEraseNavigatePayload
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmGhostImageSrcLang
import com.jm.qsy.bean.wm.WmImageManualEraseEntry
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmStartupWmConfig
import com.jm.qsy.constant.Constant
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.ActivityPicturePreviewBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.PictureManager
import com.jm.qsy.ui.feedback.FeedbackActivity
import com.jm.qsy.util.AppUtil
import com.jm.qsy.util.WmImageOrientationNormalizer
import com.jm.qsy.util.WmKeepScreenOn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Both the painted mask and the finished erase result reach this activity through
 * `onReceiveEvent`, as `MessageEvent` codes rather than activity results.
 */
@BindEventListener
class PicturePreviewActivity : BaseActivity<PictureWatermarkViewModel, ActivityPicturePreviewBinding>() {

    // 存储待去水印的图片路径
    private var path: String? = null

    /** 「指定区域擦除」发起后等待涂抹蒙版 */
    private var awaitingRegionEraseMask = false

    /** 区域擦除使用的原图（压缩/纠正后路径），与 makingCacheDir 下的蒙版一并提交 erasePen */
    private var regionEraseSourcePath: String? = null

    /**
     * Defaults to "ghost" and is only changed by `setupAutoxfAndLangUi` or the engine buttons. It
     * is still passed through `resolveAutoRepairEngine` before use, so it acts as a preference,
     * not the final engine.
     */
    private var autoRepairEngine: String = "ghost"

    /**
     * Reset by `bindSrcLangChips` to "zh" when offered, otherwise to the first option's code.
     */
    private var selectedSrcLang: String = "zh"

    /**
     * Index-aligned with the options list. `refreshLangChipSelection` matches the chip at position
     * i to option i.
     */
    private val langChipViews = ArrayList<TextView>()

    override fun getPageName() = "确认"

    override fun initData() {
        // Without a "path" extra, `path` stays null, and both confirm and region erase then return
        // without doing anything.
        path = intent.getStringExtra("path")
        loadImg(binding.ivImage, path)
    }

    override fun initListener() {
        // An album pick replaces `path` with the item's real path. It does not touch any pending
        // region-erase state.
        binding.tvReselect.setSingleClick { PictureManager.openAlbum("查看相册", this@PicturePreviewActivity) { selected -> path = selected.realPath; loadImg(binding.ivImage, path) } }
        // The cropped image path comes back in `onActivityResult` under request code 666.
        binding.tvCrop.setSingleClick { navigateForResult(666, PictureCropActivity::class.java, "path" to path) }
        binding.tvSure.setSingleClick {
            NetManager.save(binding.tvSure.text.toString())
            path?.let { mPath ->
                val engine = WmStartupWmConfig.resolveAutoRepairEngine(autoRepairEngine)
                viewModel.removePicWatermark(mPath, engine, selectedSrcLang)
            }
        }
        binding.btnRegionErase.setSingleClick {
            NetManager.save(binding.btnRegionErase.text.toString())
            WmEventTracker.click("图片确认", "指定区域擦除")
            openRegionErase()
        }
    }

    override fun initView() {
        // The report button, which opens feedback, is added only when `AppUtil.isHuaWei()` is
        // true.
        if (AppUtil.isHuaWei()) {
            rightButton.apply {
                text = "举报"
                setTextColor(com.common.frame.extension.getColor(R.color.color_theme))
                setSingleClick { navigateTo(FeedbackActivity::class.java) }
            }
        }
        setupAutoxfAndLangUi()
    }

    override fun layoutId() = R.layout.activity_picture_preview

    /**
     * 仅在 v2 模式、[WmApiModelHolder.isGhostcut] 且两种自动修复引擎均可用时展示引擎切换；
     * 随后绑定原文语言选项。
     */
    private fun setupAutoxfAndLangUi() {
        val isV2 = resolvedUiMode(appInfo.dataDictionary) == "v2"
        val ghost = WmApiModelHolder.isGhostcut()
        val config = WmStartupWmConfig
        val bothAutoxf = isV2 && ghost && config.hasGhostAutoxf() && config.hasPicwishAutoxf()
        // The switch appears only when every condition holds, e.g. v2 mode, ghostcut, and both the
        // ghost and picwish autoxf flags set.
        val showAutoxf = bothAutoxf
        binding.llAutoxfEngine.visibility = if (showAutoxf) View.VISIBLE else View.GONE
        // 只有一种引擎可用时，直接使用该引擎
        when {
            showAutoxf -> {
                autoRepairEngine = "ghost"
                // Starts with ghost highlighted. Each button also re-runs
                // `updateSrcLangVisibility`, because whether the language row shows depends on the
                // engine.
                updateAutoxfEngineUi()
                binding.tvAutoxfGhost.setSingleClick {
                    autoRepairEngine = "ghost"
                    updateAutoxfEngineUi()
                    updateSrcLangVisibility()
                }
                binding.tvAutoxfPicwish.setSingleClick {
                    autoRepairEngine = "picwish"
                    updateAutoxfEngineUi()
                    updateSrcLangVisibility()
                }
            }
            // Trace: v2, ghostcut, only picwish available; this branch fails and the next one
            // picks "picwish". Outside v2 or ghostcut, no branch matches and "ghost" is kept.
            isV2 && ghost && config.hasGhostAutoxf() -> autoRepairEngine = "ghost"
            isV2 && ghost && config.hasPicwishAutoxf() -> autoRepairEngine = "picwish"
        }
        bindSrcLangChips()
        updateSrcLangVisibility()
    }

    private fun updateAutoxfEngineUi() {
        val isGhost = autoRepairEngine == "ghost"
        // 选中：theme 背景、白字；未选中：灰背景、灰字
        binding.tvAutoxfGhost.setBackgroundResource(if (isGhost) R.drawable.shape_theme_co7 else R.drawable.shape_gray_co7)
        binding.tvAutoxfPicwish.setBackgroundResource(if (isGhost) R.drawable.shape_gray_co7 else R.drawable.shape_theme_co7)
        binding.tvAutoxfGhost.setTextColor(ContextCompat.getColor(this, if (isGhost) R.color.white else R.color.color_999999))
        binding.tvAutoxfPicwish.setTextColor(ContextCompat.getColor(this, if (isGhost) R.color.color_999999 else R.color.white))
    }

    private fun updateSrcLangVisibility() {
        binding.llSrcLangRow.visibility =
            if (WmStartupWmConfig.shouldShowGhostImageSrcLangPicker(autoRepairEngine)) View.VISIBLE else View.GONE
    }

    private fun bindSrcLangChips() {
        // Clearing first keeps a repeated bind from duplicating chips or leaving stale entries in
        // `langChipViews`.
        binding.llSrcLangChips.removeAllViews()
        langChipViews.clear()
        // The single Chinese fallback guarantees a non-empty list, so `options.first()` below
        // cannot throw.
        val options = WmStartupWmConfig.ghostImageSrcLangOptions().ifEmpty {
            listOf(
                WmGhostImageSrcLang("zh", "中文"),
            )
        }
        // "zh" wins whenever offered. For example, [en, zh] gives "zh" and [en, ja] gives "en".
        selectedSrcLang = when {
            options.any { it.resolvedCode() == "zh" } -> "zh"
            else -> options.first().resolvedCode()
        }
        val hPad = 12.dpToPx()
        val vPad = 6.dpToPx()
        val margin = 8.dpToPx()
        for (opt in options) {
            val code = opt.resolvedCode()
            val tv = TextView(this).apply {
                text = opt.resolvedLabel()
                textSize = 12f
                setPadding(hPad, vPad, hPad, vPad)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { marginEnd = margin }
                setSingleClick {
                    selectedSrcLang = code
                    refreshLangChipSelection()
                }
            }
            langChipViews += tv
            binding.llSrcLangChips.addView(tv)
        }
        refreshLangChipSelection()
    }

    private fun refreshLangChipSelection() {
        // Rebuilds the options with the same fallback, so the positions line up with the chips
        // built in `bindSrcLangChips`.
        val options = WmStartupWmConfig.ghostImageSrcLangOptions().ifEmpty {
            listOf(WmGhostImageSrcLang("zh", "中文"))
        }
        langChipViews.forEachIndexed { i, tv ->
            val code = options.getOrNull(i)?.resolvedCode().orEmpty()
            val sel = code == selectedSrcLang
            tv.setBackgroundResource(
                if (sel) R.drawable.shape_wm_lang_chip_selected else R.drawable.shape_wm_lang_chip_normal,
            )
            tv.setTextColor(ContextCompat.getColor(this, if (sel) R.color.color_111111 else R.color.color_999999))
            tv.setTypeface(null, if (sel) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Event codes other than these two are ignored.
     */
    override fun onReceiveEvent(event: MessageEvent) {
        when (event.code) {
            "makingBitmap" -> handleRegionEraseMask(event)
            "regionEraseResult" -> {
                // A missing or wrongly typed payload returns without dismissing loading or
                // clearing keep-screen-on.
                val payload = event.data as? RegionEraseNavigatePayload ?: return
                lifecycleScope.launch {
                    // 等待页面回到前台后再跳转结果页
                    while (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        delay(32L)
                    }
                    dismissLoading()
                    // Keep-screen-on is turned off here and in `onDestroy`.
                    WmKeepScreenOn.set(this@PicturePreviewActivity, false)
                    navigateTo(
                        PicRemoveWatermarkResultActivity::class.java,
                        "data" to payload.data,
                        "addWatermark" to true,
                        "wmImageExportEntitled" to payload.exportEntitled,
                        "resultImageUrl" to payload.resultImageUrl,
                        "originalPath" to payload.originalPath,
                    )
                }
            }
        }
    }

    private fun handleRegionEraseMask(event: MessageEvent) {
        // The mask is accepted only while a region erase started by `openRegionErase` is pending.
        // A missing source or a non-bitmap payload leaves that state pending.
        if (!awaitingRegionEraseMask) return
        val source = regionEraseSourcePath?.trim()?.takeIf { it.isNotEmpty() } ?: return
        val bitmap = event.data as? Bitmap ?: return
        // The name is the current millisecond time plus ".png" under `makingCacheDir`, so each
        // mask gets its own file.
        val maskPath = Constant.makingCacheDir + System.currentTimeMillis() + ".png"
        // If saving fails, the pending state is kept, so a later mask event can still be handled.
        if (!BitmapUtil.saveBitmapTofile(bitmap, maskPath)) return
        // The state is cleared before the coroutine starts, so a second mask event for the same
        // session is rejected at the first guard.
        awaitingRegionEraseMask = false
        regionEraseSourcePath = null
        lifecycleScope.launch {
            while (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                delay(32L)
            }
            // The normalized source serves as both the upload URL and the original path, with no
            // record id.
            viewModel.erasePen(
                url = source,
                maskingPath = maskPath,
                wmImageRecordId = null,
                regionEraseOriginalPath = source,
            )
        }
    }

    private fun openRegionErase() {
        // A null or blank path makes region erase a no-op.
        val p = path?.trim()?.takeIf { it.isNotEmpty() } ?: return
        lifecycleScope.launch {
            // The quota check runs only in v2 mode. When it fails, nothing is normalized and no
            // state is set.
            if (resolvedUiMode(appInfo.dataDictionary) == "v2") {
                if (!WmQuotaGate.ensureImageProcess(this@PicturePreviewActivity)) return@launch
            }
            // Normalization and bounds reading run on IO. Unreadable bounds give ("", 0, 0), which
            // the check below rejects.
            val (src, w, h) = withContext(Dispatchers.IO) {
                val out = WmImageOrientationNormalizer.fileForUploadBounded(File(p))
                val path = out.absolutePath
                val bounds = WmImageOrientationNormalizer.readLocalBounds(path)
                if (bounds == null) {
                    Triple("", 0, 0)
                } else {
                    Triple(out.absolutePath, bounds.first, bounds.second)
                }
            }
            if (src.isEmpty() || w <= 0 || h <= 0) return@launch
            // The flag and source are set only after a valid size, right before the painter opens.
            // The mask is painted over this same normalized file at w by h.
            awaitingRegionEraseMask = true
            regionEraseSourcePath = src
            WmImageManualEraseEntry.openManualErase(
                this@PicturePreviewActivity,
                src,
                w,
                h,
                68,
            )
        }
    }

    override fun onDestroy() {
        // Clears keep-screen-on even if the activity is destroyed before the result screen opens.
        WmKeepScreenOn.set(this@PicturePreviewActivity, false)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A crop result with a "path" extra replaces the current image. A missing extra changes
        // nothing.
        if (requestCode == 666 && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("path")?.let {
                path = it
                loadImg(binding.ivImage, path)
            }
        }
        // Cancelling the painter drops the pending erase so a stale mask is not submitted.
        // `RESULT_OK` leaves it pending until the mask event arrives.
        if (requestCode == 68 && resultCode != RESULT_OK && awaitingRegionEraseMask) {
            clearRegionEraseState()
        }
    }

    private fun clearRegionEraseState() {
        awaitingRegionEraseMask = false
        regionEraseSourcePath = null
    }
}
