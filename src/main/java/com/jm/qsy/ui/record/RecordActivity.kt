/*
 * Shows one history record, with two paths chosen by the id prefix. Records with "wm_" ids are
 * resolved and checked against quota. They then get top actions (save, share, re-erase, continue
 * manual erase), a validity bar and a single image or video fragment. Other records go through
 * viewModel.parse, and its "parse" event builds a video/picture/text pager. wmRecordBean,
 * isProcessingVideo and wmTopExportEnabled are shared by the click handlers, a 3-second processing
 * poll and the manual-erase round trip. That round trip runs in order: base dialog, mask editor,
 * "makingBitmap" event, erasePen, then the "erasePen" result.
 */
package com.jm.qsy.ui.record

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.base.getImageWidthHeight
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.arrayToBundle
import com.common.frame.extension.copy
import com.common.frame.extension.intentExtras
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setViewPager
import com.common.frame.extension.updatePagerHeightForChild
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.BitmapUtil
import com.common.frame.utils.FileUtil
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmImageManualEraseEntry
import com.jm.qsy.bean.wm.WmRecordExportGate
import com.jm.qsy.bean.wm.WmRecordExportUrls.exportProcessedImageUrl
import com.jm.qsy.bean.wm.WmRecordExportUrls.previewPlayVideoUrl
import com.jm.qsy.bean.wm.WmRecordProcessStatus
import com.jm.qsy.bean.wm.WmRecordProcessStatusKind
import com.jm.qsy.bean.wm.WmRecordReeraseFlow
import com.jm.qsy.bean.wm.WmRecordReeraseGate
import com.jm.qsy.bean.wm.WmRecordValidity
import com.jm.qsy.bean.wm.resolveWmRecordForDetail
import com.jm.qsy.constant.Constant
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.ActivityRecordBinding
import com.jm.qsy.ui.home.PictureFragment
import com.jm.qsy.ui.home.TextFragment
import com.jm.qsy.ui.home.VideoFragment
import com.jm.qsy.ui.photo.PictureWatermarkViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All coroutines here run in lifecycleScope, which uses the main dispatcher, so the mutable fields
 * below are only changed on the main thread. Blocking work is moved to Dispatchers.IO explicitly.
 */
@BindEventListener
class RecordActivity : BaseActivity<RecordViewModel, ActivityRecordBinding>() {

    /**
     * The seed record from the intent. When it is null the id becomes empty, so initData takes the
     * plain parse path with a null URL.
     */
    private val data: ParseBean? by intentExtras("data")
    /**
     * The process status passed by the caller, defaulting to "". resolveWmProcessStatus reads it
     * only when the bean has no status of its own and polling has not settled yet.
     */
    private val wmProcessStatusExtra: String by intentExtras(EXTRA_WM_PROCESS_STATUS, "")
    /**
     * When true, every applyWmPaidDetailChrome call with export enabled posts one programmatic
     * click on the save button.
     */
    private val autoSave: Boolean by intentExtras(EXTRA_AUTO_SAVE, false)

    /**
     * The record currently on screen. It is replaced by prepareAndShowWmRecordDetail,
     * refreshWmRecordFromServer, the processing poll and onRecordManualEraseDone.
     */
    private var wmRecordBean: ParseBean? = null
    /**
     * When true, FLAG_SECURE is set on the window and the flag goes to the fragments as
     * "wmRecordFreeTrial".
     */
    private var wmRecordDetailRestrictFreeTrial = false
    private var isFreeTrialRecord = false
    /**
     * Checked by ensureWmTopExportAllowed before save or share. It starts true, so exports are not
     * blocked until the chrome computes it.
     */
    private var wmTopExportEnabled = true
    /**
     * Drives the poll loop, which stops when this turns false, and hides the validity bar while a
     * video is still processing.
     */
    private var isProcessingVideo = false
    /**
     * Set only by the poll once the server reports a non-processing status. After that, a
     * "processing" intent extra cannot keep a status-less bean in the processing state.
     */
    private var wmProcessStatusExtraSettled = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null only between openRecordManualErase and onRecordManualEraseDone; "makingBitmap"
     * events that arrive outside that window are ignored.
     */
    private var manualEraseBaseUrl: String? = null
    /**
     * The image size handed to the mask editor, clamped to at least 1 in each dimension.
     */
    private var manualEraseImageWidth: Int = 0
    private var manualEraseImageHeight: Int = 0

    /**
     * Activity-scoped and created lazily, on first access in initObserve. Its erasePen result
     * comes back through dataEvent.
     */
    private val pictureWatermarkViewModel: PictureWatermarkViewModel by lazy {
        ViewModelProvider(this)[PictureWatermarkViewModel::class.java]
    }

    /**
     * Handles the re-erase screen's result. Only RESULT_OK with a non-blank "reeraseTaskNo" is
     * handled: the task is polled, then the record is reloaded from the server. It is internal so
     * other code in the module can launch it.
     */
    internal val reeraseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val taskNo = result.data?.getStringExtra("reeraseTaskNo")?.trim().orEmpty()
        if (taskNo.isEmpty()) return@registerForActivityResult
        // The callback starts a new coroutine because refreshWmRecordFromServer suspends. If
        // wmRecordBean is null by then, nothing is refreshed.
        WmRecordReeraseFlow.pollReeraseTask(this, taskNo) {
            lifecycleScope.launch {
                wmRecordBean?.let { bean -> refreshWmRecordFromServer(bean) }
            }
        }
    }

    override fun getPageName() = "历史记录"

    /**
     * Receives the result of viewModel.parse. The check here is the looser prefix "wm", and the
     * image flag comes from isWmImageRecord rather than the id. Any other id builds the three-tab
     * pager.
     */
    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "parse" -> {
                // An unchecked cast, so a "parse" event whose result is not a ParseBean throws
                // ClassCastException.
                val data = result as ParseBean
                if (data.id.startsWith("wm")) {
                    prepareAndShowWmRecordDetail(data, data.isWmImageRecord())
                } else {
                    bindWmDetailFragmentsUi(data)
                }
            }
        }
    }

    /**
     * Routes by id prefix. For example, "wm_img_7" opens as an image, and "wm_7" opens as a video
     * unless isWmImageRecord is true. In that case it falls through to viewModel.parse, and the
     * "parse" event later routes it as an image.
     */
    override fun initData() {
        // The copy button copies this text. The wm chrome hides both views later.
        binding.tvContent.text = data?.parseUrl

        val id = data?.id.orEmpty()
        if (id.startsWith("wm_img_")) {
            // data cannot be null here, because a null data gives an empty id that matches no
            // prefix.
            prepareAndShowWmRecordDetail(data!!, isImage = true)
            return
        }
        if (id.startsWith("wm_") && data?.isWmImageRecord() != true) {
            prepareAndShowWmRecordDetail(data!!, isImage = false)
            return
        }

        // Plain parse records never show the wm-only top actions, the validity bar or the
        // manual-erase button.
        binding.llWmRecordTopActions.visibility = View.GONE
        binding.tvWmRecordValidityBar.visibility = View.GONE
        binding.tvRecordContinueManualErase.visibility = View.GONE
        viewModel.parse(data?.parseUrl)
    }

    override fun initListener() {
        binding.tvCopy.setSingleClick {
            copy(binding.tvContent.text.toString())
        }
    }

    override fun initObserve() {
        pictureWatermarkViewModel.showLoadingDialog.observe(this) { showLoading(it) }
        pictureWatermarkViewModel.dismissLoadingDialog.observe(this) { dismissLoading() }
        // Only the "erasePen" action is handled. Its result is cast to PictureWatermarkBean and
        // applied to the current record.
        pictureWatermarkViewModel.dataEvent.observe(this) { e ->
            if (e.action == "erasePen") {
                onRecordManualEraseDone(e.result as PictureWatermarkBean)
            }
        }
    }

    override fun layoutId() = R.layout.activity_record

    /**
     * Clears the flag that prepareAndShowWmRecordDetail may have set, and deletes the cache
     * directory that holds the saved mask bitmaps.
     */
    override fun onDestroy() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        FileUtil.deleteDir(Constant.makingCacheDir)
        super.onDestroy()
    }

    override fun onReceiveEvent(event: MessageEvent) {
        when (event.code) {
            "makingBitmap" -> {
                // Ignores mask bitmaps unless a manual erase started from this page is in progress
                // and a record is loaded.
                if (manualEraseBaseUrl.isNullOrBlank()) return
                val wmBean = wmRecordBean ?: return
                val bitmap = event.data as? Bitmap ?: return
                // Named by the current millisecond so each mask gets its own file in the cache
                // directory, which is deleted in onDestroy.
                val cachePath = Constant.makingCacheDir + System.currentTimeMillis() + ".png"
                if (!BitmapUtil.saveBitmapTofile(bitmap, cachePath)) return
                // Uses the base chosen in the dialog and falls back to the record's exported
                // processed image. If both are blank, nothing is submitted.
                val sourceImageUrl = manualEraseBaseUrl?.trim().orEmpty()
                    .ifBlank { wmBean.exportProcessedImageUrl().orEmpty() }
                if (sourceImageUrl.isEmpty()) return
                // The parent record id comes from the numeric part of the current id together with
                // its remove mode, so the new erase is linked to this record.
                val parentWmImageRecordId = WmImageManualEraseEntry.parentRecordIdForContinueManual(
                    WmImageManualEraseEntry.parseWmImageRecordId(wmBean.id),
                    wmBean.wmRemoveMode,
                )
                val billing = wmBean.wmProcessBilling
                // Submit only once the page is back in front after the mask editor closes
                lifecycleScope.launch {
                    // Checks every 32 ms. Because lifecycleScope is cancelled on destroy, the wait
                    // ends without submitting if the page never resumes.
                    while (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        delay(32)
                    }
                    // The result arrives later as the "erasePen" dataEvent observed in
                    // initObserve.
                    pictureWatermarkViewModel.erasePen(
                        sourceImageUrl,
                        cachePath,
                        parentWmImageRecordId,
                        null,
                        billing,
                    )
                }
            }
        }
    }

    override fun initView() = Unit

    /**
     * Resolves the full record, then loads quota on the IO dispatcher. wmRecordBean is set before
     * the chrome is bound, because the click handlers read it. The secure flag is only added here,
     * never removed; onDestroy clears it.
     */
    private fun prepareAndShowWmRecordDetail(seed: ParseBean, isImage: Boolean) {
        lifecycleScope.launch {
            val bean = resolveWmRecordForDetail(seed)
            val quota =
                withContext(Dispatchers.IO) { loadWmQuota() }
            wmRecordBean = bean
            isFreeTrialRecord = WmRecordExportGate.isFreeTrialRecord(bean)
            wmRecordDetailRestrictFreeTrial =
                WmRecordExportGate.shouldApplyFreeTrialDetailRestrictions(bean, quota)
            if (wmRecordDetailRestrictFreeTrial) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
            // May start the processing poll if the video is still processing.
            applyWmPaidDetailChrome(bean, isImage)
            // The process status is only looked up for videos.
            val isProcessing = !isImage &&
                WmRecordProcessStatus.resolve(resolveWmProcessStatus(bean), false) == WmRecordProcessStatusKind.PROCESSING
            WmEventTracker.pageEnter(
                "记录详情",
                "${if (isImage) "图片" else "视频"}|freeTrial=$wmRecordDetailRestrictFreeTrial|processing=$isProcessing"
            )
            bindWmDetailFragmentsUi(bean)
        }
    }

    /**
     * A null server result leaves the page unchanged. It always rebinds as a video, since
     * re-erase, the only caller, is shown only for video records.
     */
    private suspend fun refreshWmRecordFromServer(seed: ParseBean) {
        val updated = withContext(Dispatchers.IO) { viewModel.queryWmRecord(seed) } ?: return
        wmRecordBean = updated
        prepareAndShowWmRecordDetail(updated, false)
    }

    /**
     * The status on the bean wins over the intent extra. Blank values count as absent, and null
     * means neither source has one. The extra is no longer used once polling has settled.
     */
    private fun resolveWmProcessStatus(bean: ParseBean?): String? =
        bean?.wmProcessStatus?.trim()?.takeIf { it.isNotEmpty() }
            ?: wmProcessStatusExtra.trim().takeIf { it.isNotEmpty() && !wmProcessStatusExtraSettled }

    /**
     * The dialog starts from the exported processed image URL and passes the chosen base URL on to
     * openRecordManualErase.
     */
    private fun showRecordManualEraseBaseDialog(bean: ParseBean) {
        val baseUrl = bean.exportProcessedImageUrl().orEmpty()
        WmImageManualEraseEntry.showManualEraseBaseDialog(
            this,
            null,
            baseUrl,
            null,
        ) { finalUrl ->
            openRecordManualErase(finalUrl)
        }
    }

    /**
     * The base URL is stored before the size lookup, so the later mask event knows which image to
     * erase. A reported size of 0 x 0 becomes 1 x 1.
     */
    private fun openRecordManualErase(baseUrl: String?) {
        val trimmedUrl = baseUrl?.trim().orEmpty()
        if (trimmedUrl.isEmpty()) return
        manualEraseBaseUrl = trimmedUrl
        getImageWidthHeight(this, trimmedUrl) { size ->
            manualEraseImageWidth = size.width.coerceAtLeast(1)
            manualEraseImageHeight = size.height.coerceAtLeast(1)
            WmImageManualEraseEntry.openManualErase(
                this,
                trimmedUrl,
                manualEraseImageWidth,
                manualEraseImageHeight,
            )
        }
    }

    /**
     * Prefers the result's file and falls back to its image; if both are blank, the record is left
     * untouched. The bean is changed in place. A positive record id, for example 42, turns the id
     * into "wm_img_42", so the rebind takes the image branch. The base URL is cleared so stray
     * mask events are ignored afterwards.
     */
    private fun onRecordManualEraseDone(resultBean: PictureWatermarkBean) {
        val bean = wmRecordBean ?: return
        val newUrl = resultBean.file?.trim().orEmpty().ifBlank { resultBean.image?.trim().orEmpty() }
        if (newUrl.isEmpty()) return
        bean.image = newUrl
        bean.parseUrl = newUrl
        resultBean.removeMode?.trim()?.takeIf { it.isNotEmpty() }?.let { bean.wmRemoveMode = it }
        resultBean.wmImageRecordId?.takeIf { it > 0L }?.let { bean.id = "wm_img_$it" }
        wmRecordBean = bean
        manualEraseBaseUrl = null
        bindWmDetailFragmentsUi(bean)
    }

    /**
     * Sets the wm detail chrome and its click handlers. Share and save read URLs from the data
     * passed in at bind time, while re-erase and continue-manual-erase read wmRecordBean when
     * clicked.
     */
    private fun applyWmPaidDetailChrome(data: ParseBean, isImage: Boolean) {
        wmRecordBean = data
        isFreeTrialRecord = WmRecordExportGate.isFreeTrialRecord(data)

        // Only videos can be processing. For images the status is never consulted.
        isProcessingVideo = !isImage && WmRecordProcessStatus.resolve(
            resolveWmProcessStatus(data),
            false,
        ) == WmRecordProcessStatusKind.PROCESSING
        binding.tvWmRecordProcessingHint.visibility =
            if (isProcessingVideo) View.VISIBLE else View.GONE

        // Uses the first trimmed line of the title, so "Clip\nmore" becomes "Clip". A blank first
        // line keeps the current toolbar title.
        data.title?.let { title ->
            val first = title.lines().firstOrNull()?.trim().orEmpty()
            if (first.isNotEmpty()) setToolbarTitle(first)
        }

        // A failed video hides the whole top action row and disables export.
        val isFailed = !isImage && WmRecordProcessStatus.resolve(
            resolveWmProcessStatus(data),
            false,
        ) == WmRecordProcessStatusKind.FAILED
        val showTopChrome = !isFailed
        binding.llWmRecordTopActions.visibility = if (showTopChrome) View.VISIBLE else View.GONE
        binding.tvRecordSaveTop.text = if (isImage) "保存图片" else "保存视频"
        binding.tvRecordSaveTop.visibility = if (showTopChrome) View.VISIBLE else View.GONE
        binding.tvRecordShareTop.visibility = if (showTopChrome) View.VISIBLE else View.GONE
        bindReeraseTopAction(data, isImage)
        bindImageManualEraseBottom(data, isImage)

        binding.tvContent.visibility = View.GONE
        binding.tvCopy.visibility = View.GONE

        bindWmRecordValidityBar(data)
        // Export needs both a non-failed status and canExportRecord's verdict on the status, media
        // type and URLs.
        wmTopExportEnabled = !isFailed && WmRecordProcessStatus.canExportRecord(
            resolveWmProcessStatus(data),
            isImage,
            data.videoUrl,
            data.parseUrl,
        )
        applyWmRecordTopExportUi(wmTopExportEnabled)
        if (autoSave && wmTopExportEnabled) {
            // Posted so the click runs after the current layout work, once the listener below has
            // been attached.
            binding.tvRecordSaveTop.post { binding.tvRecordSaveTop.performClick() }
        }

        binding.tvRecordShareTop.setSingleClick {
            lifecycleScope.launch {
                if (!ensureWmTopExportAllowed()) return@launch
                // Shares the link as plain text: the processed image URL for images, the video URL
                // for videos. A blank URL does nothing.
                val shareUrl = if (isImage) data.exportProcessedImageUrl() else data.videoUrl
                if (shareUrl.isNullOrBlank()) return@launch
                val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, shareUrl)
                startActivity(Intent.createChooser(send, null))
            }
        }
        binding.tvRecordReeraseTop.setSingleClick {
            val bean = wmRecordBean ?: return@setSingleClick
            WmRecordReeraseFlow.showEntryDialog(this@RecordActivity, bean, RecordReeraseAction(this@RecordActivity, bean))
            WmEventTracker.click("记录详情", "修改补擦", "id=${bean.id}")
        }
        binding.tvRecordSaveTop.setSingleClick {
            lifecycleScope.launch {
                if (!ensureWmTopExportAllowed()) return@launch
                val exportUrl = if (isImage) data.exportProcessedImageUrl() else data.videoUrl
                // A blank URL means the output is not ready, so the processing toast is shown
                // instead.
                if (exportUrl.isNullOrBlank()) {
                    ToastUtils.show(getString(R.string.wm_record_export_processing))
                    return@launch
                }
                // Hands the URL to whichever app handles ACTION_VIEW for the image or video MIME
                // type.
                val view = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(exportUrl), if (isImage) "image/*" else "video/*")
                startActivity(view)
            }
        }
        binding.tvRecordContinueManualErase.setSingleClick {
            val bean = wmRecordBean ?: return@setSingleClick
            WmEventTracker.click("记录详情", "继续手动擦除", "id=${bean.id}")
            showRecordManualEraseBaseDialog(bean)
        }

        // A processing video starts polling, which later rebuilds this chrome once the status
        // changes.
        if (isProcessingVideo) {
            startProcessingPoll()
        }
    }

    /**
     * The buttons stay enabled even when export is off, so clicks still reach
     * ensureWmTopExportAllowed and its toast. Disabled export only dims save and share to 0.85
     * alpha.
     */
    private fun applyWmRecordTopExportUi(enabled: Boolean) {
        val themeColor = ContextCompat.getColor(this, R.color.color_theme)
        binding.tvRecordSaveTop.isEnabled = true
        binding.tvRecordShareTop.isEnabled = true
        binding.tvRecordSaveTop.setTextColor(themeColor)
        binding.tvRecordShareTop.setTextColor(themeColor)
        binding.tvRecordReeraseTop.setTextColor(themeColor)
        binding.tvRecordSaveTop.alpha = if (enabled) 1f else 0.85f
        binding.tvRecordShareTop.alpha = if (enabled) 1f else 0.85f
        binding.tvRecordSaveTop.background = null
        binding.tvRecordShareTop.background = null
        binding.tvRecordReeraseTop.background = null
    }

    /**
     * Shown only for image records that have not expired and still have an exported processed
     * image.
     */
    private fun bindImageManualEraseBottom(data: ParseBean, isImage: Boolean) {
        val show = isImage &&
            !WmRecordValidity.isExpired(data) &&
            !data.exportProcessedImageUrl().isNullOrBlank()
        binding.tvRecordContinueManualErase.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Re-erase is available only for video records that WmRecordReeraseGate allows. When hidden,
     * it is also disabled and dimmed.
     */
    private fun bindReeraseTopAction(data: ParseBean, isImage: Boolean) {
        val show = !isImage && WmRecordReeraseGate.canShowReerase(data)
        binding.tvRecordReeraseTop.visibility = if (show) View.VISIBLE else View.GONE
        binding.tvRecordReeraseTop.isEnabled = show
        binding.tvRecordReeraseTop.alpha = if (show) 1f else 0.45f
    }

    /**
     * Builds the pager by prefix: "wm_img_" gives one picture fragment, "wm_" gives one video
     * fragment, and anything else gives video, picture and text tabs. Export state is recomputed
     * only while the top actions are visible. Each fragment is created through FragmentFactory
     * with its no-arg constructor, and its bundle uses the fragment's class loader.
     */
    private fun bindWmDetailFragmentsUi(data: ParseBean) {
        if (binding.llWmRecordTopActions.visibility == View.VISIBLE) {
            wmTopExportEnabled = WmRecordProcessStatus.canExportRecord(
                resolveWmProcessStatus(data),
                data.isWmImageRecord(),
                data.videoUrl,
                data.parseUrl,
            )
            applyWmRecordTopExportUi(wmTopExportEnabled)
        }
        // Compact mode is any UI mode other than "legacy". It hides the tab strip for wm records
        // and skips the pager height adjustment.
        val compactToolbar = resolvedUiMode(appInfo.dataDictionary) != "legacy"
        val isProcessing = !data.isWmImageRecord() && WmRecordProcessStatus.resolve(
            resolveWmProcessStatus(data),
            false,
        ) == WmRecordProcessStatusKind.PROCESSING
        if (data.id.startsWith("wm_img_")) {
            // A blank image falls back to the parse URL.
            val image = data.image?.takeIf { it.isNotBlank() } ?: data.parseUrl
            val bundle = arrayToBundle(
                arrayOf<Pair<String, Any?>>(
                    "image" to image,
                    "imgs" to null,
                    "compactToolbar" to compactToolbar,
                    "skipLegacyParseFree" to true,
                    "wmRecordFreeTrial" to wmRecordDetailRestrictFreeTrial,
                    "wmProcessBilling" to data.wmProcessBilling,
                )
            )
            val pictureClass = FragmentFactory.loadFragmentClass(classLoader, PictureFragment::class.java.name)
            val pictureFragment = pictureClass.getConstructor().newInstance()
            bundle.classLoader = pictureFragment.javaClass.classLoader
            pictureFragment.arguments = bundle
            val fragments = mutableListOf(pictureFragment as PictureFragment)
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.setViewPager(this, fragments, false)
            binding.tabLayout.setViewPager(binding.viewPager, mutableListOf("处理后图片"))
            if (!compactToolbar) {
                binding.viewPager.updatePagerHeightForChild(fragments)
            }
            binding.tabLayout.setCurrentTab(0)
        } else if (data.id.startsWith("wm_")) {
            // The status is resolved with the same rules as the chrome, so the preview URL matches
            // the failed or processing state.
            val isFailed = WmRecordProcessStatus.resolve(
                resolveWmProcessStatus(data),
                false,
            ) == WmRecordProcessStatusKind.FAILED
            val bundle = arrayToBundle(
                arrayOf<Pair<String, Any?>>(
                    "url" to data.previewPlayVideoUrl(isProcessing, isFailed),
                    "sourceUrl" to (data.parseUrl ?: ""),
                    "wmSaveNeedsVip" to false,
                    "compactToolbar" to compactToolbar,
                    "skipLegacyParseFree" to true,
                    "wmRecordFreeTrial" to (wmRecordDetailRestrictFreeTrial && !isProcessing),
                    "wmRecordProcessing" to isProcessing,
                    "wmProcessBilling" to data.wmProcessBilling,
                    "wmProcessType" to data.wmProcessType,
                    "wmDurationSec" to (data.wmDurationSec ?: 0),
                    "recordVideoSaveDisclaimer" to true,
                )
            )
            val videoClass = FragmentFactory.loadFragmentClass(classLoader, VideoFragment::class.java.name)
            val videoFragment = videoClass.getConstructor().newInstance()
            bundle.classLoader = videoFragment.javaClass.classLoader
            videoFragment.arguments = bundle
            val fragments = mutableListOf(videoFragment as VideoFragment)
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.setViewPager(this, fragments, false)
            binding.tabLayout.setViewPager(binding.viewPager, mutableListOf("处理后视频"))
            if (!compactToolbar) {
                binding.viewPager.updatePagerHeightForChild(fragments)
            }
            binding.tabLayout.setCurrentTab(0)
        } else {
            // Plain parse records always show three tabs, and their pager height is always
            // adjusted, whatever the UI mode.
            binding.tabLayout.visibility = View.VISIBLE
            val titles = mutableListOf("视频", "图片", "文案")

            val videoBundle = arrayToBundle(
                arrayOf<Pair<String, Any?>>(
                    "url" to data.videoUrl,
                    "recordVideoSaveDisclaimer" to true,
                )
            )
            val videoClass = FragmentFactory.loadFragmentClass(classLoader, VideoFragment::class.java.name)
            val videoInstance = videoClass.getConstructor().newInstance()
            videoBundle.classLoader = videoInstance.javaClass.classLoader
            videoInstance.arguments = videoBundle
            val videoFragment = videoInstance as VideoFragment

            val pictureBundle = arrayToBundle(
                arrayOf<Pair<String, Any?>>(
                    "image" to data.image,
                    "imgs" to data.imgs,
                )
            )
            val pictureClass = FragmentFactory.loadFragmentClass(classLoader, PictureFragment::class.java.name)
            val pictureInstance = pictureClass.getConstructor().newInstance()
            pictureBundle.classLoader = pictureInstance.javaClass.classLoader
            pictureInstance.arguments = pictureBundle
            val pictureFragment = pictureInstance as PictureFragment

            val textBundle = arrayToBundle(arrayOf<Pair<String, Any?>>("content" to data.title))
            val textClass = FragmentFactory.loadFragmentClass(classLoader, TextFragment::class.java.name)
            val textInstance = textClass.getConstructor().newInstance()
            textBundle.classLoader = textInstance.javaClass.classLoader
            textInstance.arguments = textBundle
            val textFragment = textInstance as TextFragment

            val fragments = mutableListOf(videoFragment, pictureFragment, textFragment)
            binding.viewPager.setViewPager(this, fragments, false)
            binding.tabLayout.setViewPager(binding.viewPager, titles)
            binding.viewPager.updatePagerHeightForChild(fragments)
            // Open on the picture tab when the record has images
            binding.tabLayout.setCurrentTab(if (data.imgs.isNullOrEmpty()) 0 else 1)
        }
        // Applied after the branches, so compact mode hides the tab strip for both wm record
        // types.
        if (data.id.startsWith("wm_") && compactToolbar) {
            binding.tabLayout.visibility = View.GONE
        }
    }

    /**
     * Hidden while processing or after a failure. Otherwise it shows the template text before "%1"
     * followed by the expiry string in the highlight colour. For a template like "Valid until
     * %1$s", the bar reads "Valid until " plus the coloured expiry, and any text after the
     * placeholder is not shown.
     */
    private fun bindWmRecordValidityBar(data: ParseBean) {
        val isFailed = !data.isWmImageRecord() && WmRecordProcessStatus.resolve(
            resolveWmProcessStatus(data),
            false,
        ) == WmRecordProcessStatusKind.FAILED
        if (isProcessingVideo || isFailed) {
            binding.tvWmRecordValidityBar.visibility = View.GONE
            return
        }
        binding.tvWmRecordValidityBar.visibility = View.VISIBLE
        val expireStr = WmRecordValidity.formatExpireLine(data)
        val template = getString(R.string.wm_record_detail_validity_fmt)
        val prefix = template.substringBefore("%1")
        val expireColor = ContextCompat.getColor(this, R.color.color_FFB220)
        val spannable = SpannableStringBuilder()
        spannable.append(prefix)
        val start = spannable.length
        spannable.append(expireStr)
        spannable.setSpan(
            ForegroundColorSpan(expireColor),
            start,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvWmRecordValidityBar.text = SpannedString(spannable)
    }

    /**
     * Returns false with a toast when export is off. It also returns false, after the free-trial
     * notice, when the record lacks commercial export rights. With no record loaded it returns
     * true.
     */
    private suspend fun ensureWmTopExportAllowed(): Boolean {
        if (!wmTopExportEnabled) {
            ToastUtils.show(getString(R.string.wm_record_export_processing))
            return false
        }
        val bean = wmRecordBean ?: return true
        if (!WmRecordExportGate.hasCommercialExportRight(bean)) {
            WmRecordExportGate.showFreeTrialExportBlocked(this, bean)
            return false
        }
        return true
    }

    // Polls every 3 s until the video record leaves the processing state
    private fun startProcessingPoll() {
        // Each pass reads the latest wmRecordBean after the delay. A null query result or a
        // still-processing status keeps the loop running. The loop ends when the record is
        // missing, the activity is destroyed or isProcessingVideo turns false.
        lifecycleScope.launch {
            while (isActive && isProcessingVideo) {
                delay(3000L)
                val current = wmRecordBean ?: return@launch
                val updated = withContext(Dispatchers.IO) { viewModel.queryWmRecord(current) }
                // Judges the server's status alone, so the intent extra cannot hold the loop in
                // processing.
                if (updated != null &&
                    WmRecordProcessStatus.resolve(updated.wmProcessStatus, false) != WmRecordProcessStatusKind.PROCESSING
                ) {
                    wmRecordBean = updated
                    // Marks the extra as settled, so later calls to resolveWmProcessStatus ignore
                    // it.
                    wmProcessStatusExtraSettled = true
                    isProcessingVideo = false
                    binding.tvWmRecordProcessingHint.visibility = View.GONE
                    bindWmRecordValidityBar(updated)
                    wmTopExportEnabled = WmRecordProcessStatus.canExportRecord(
                        updated.wmProcessStatus,
                        false,
                        updated.videoUrl,
                        updated.parseUrl,
                    )
                    applyWmRecordTopExportUi(wmTopExportEnabled)
                    // Rebuilds the chrome and fragments for the finished video. isProcessingVideo
                    // is already false, so no new poll starts unless the server still reports
                    // processing.
                    prepareAndShowWmRecordDetail(updated, false)
                    return@launch
                }
            }
        }
    }

    /**
     * Intent extra keys read by the delegated properties above.
     */
    companion object {
        const val EXTRA_WM_PROCESS_STATUS = "wmProcessStatus"
        const val EXTRA_AUTO_SAVE = "autoSave"
    }
}
