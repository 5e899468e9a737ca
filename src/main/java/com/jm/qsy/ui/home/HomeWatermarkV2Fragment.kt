/*
 * Runs the watermark home page, where a video is picked or a link is imported, checked against the
 * quota, uploaded or parsed, and the resulting workspace items are handed on. The upload and link
 * entry points go through the process-type sheet, except in Ghostcut mode, where they open the
 * picker or link dialog directly. They then funnel into uploadSingleThenNavigate,
 * uploadBatchThenNavigate or submitLinkImport, which all end in afterUploadNavigate. The selected
 * process type lives in viewModel.wmProcessType and is read again at upload and navigation time.
 * The quota snapshot decides whether the batch button is visible. A looping demo GIF sizes its
 * host from its own aspect ratio.
 */
package com.jm.qsy.ui.home

import android.os.Bundle
import android.text.format.Formatter
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.frame.base.BaseFragment
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.ad.AdManager
import com.jm.qsy.bean.resolvedBatchlink
import com.jm.qsy.bean.resolvedLnkimp
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmBatchNo
import com.jm.qsy.bean.wm.WmBatchUploadVisibility
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmLinkImportSupport
import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.toWorkspaceItem
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.FragmentHomeWatermarkV2Binding
import com.jm.qsy.manager.PictureManager
import com.jm.qsy.ui.wm.WmLinkImportDialog
import com.jm.qsy.ui.wm.WmProcessTypePickSheet
import com.jm.qsy.ui.wm.WmRegionConfirmLauncher
import com.jm.qsy.ui.wm.WmWorkspaceActivity
import com.jm.qsy.util.WmKeepScreenOn
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.jm.qsy.util.WmVideoUploadConstraints
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@BindEventListener
class HomeWatermarkV2Fragment : BaseFragment<HomeWatermarkV2ViewModel, FragmentHomeWatermarkV2Binding>() {

    /**
     * Natural pixel size of the demo GIF, filled in by setupHeroDemo once it loads. A value of 0
     * means unknown, and updateHeroVideoHostHeight then falls back to 16:9.
     */
    private var heroVideoNaturalW = 0
    private var heroVideoNaturalH = 0
    /**
     * Last quota loaded by refreshHomeQuotaForBatchVisibility, and the only input to the batch
     * button's visibility rule. It stays null until the first load finishes.
     */
    private var homeQuotaSnapshot: WmQuotaPayload? = null

    /**
     * Reacts to width changes only. updateHeroVideoHostHeight changes only the height, so its own
     * relayout does not trigger it again and cannot loop.
     */
    private val heroHostLayoutChange = View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
        if (right - left != oldRight - oldLeft) {
            // The resize is posted, not run inline, so the new layout params are applied after the
            // current layout pass.
            binding.flWmHeroVideoHost.post { updateHeroVideoHostHeight() }
        }
    }

    override fun layoutId() = R.layout.fragment_home_watermark_v2

    override fun initView() {
        // Registered on the activity's fragment manager with the view lifecycle as owner, so the
        // listener goes away with this view. Closing the effect demo restarts the hero GIF.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "wm_effect_demo_closed",
            viewLifecycleOwner
        ) { _, _ -> binding.flWmHeroVideoHost.post { resumeHeroDemo() } }
        binding.flWmHeroVideoHost.addOnLayoutChangeListener(heroHostLayoutChange)
        // Posted so the host has been measured. updateHeroVideoHostHeight does nothing while the
        // width is 0.
        binding.flWmHeroVideoHost.post {
            updateHeroVideoHostHeight()
            setupHeroDemo()
        }
        binding.flWmInterstitialAdPlaceholder.post {
            AdManager.loadBannerAd(activity, "AD_SLOT_ID", binding.flWmInterstitialAdPlaceholder)
        }
        // Applied at once with whatever quota snapshot exists, possibly null. onResume re-applies
        // it once the quota has reloaded.
        applyBatchLinkHomeVisibility()
        binding.btnWmUpload.setOnClickListener {
            WmEventTracker.clickHomeUpload()
            // Ghostcut mode skips the process-type sheet. It opens a single-video picker, and the
            // process type comes from ghostcutUploadProcessTypeHint.
            if (WmApiModelHolder.isGhostcut()) {
                PictureManager.selectSingleVideo("选择视频", requireActivity()) { media ->
                    val path = media.realPath?.trim()?.toString().orEmpty()
                    if (path.isEmpty()) {
                        ToastUtils.show(getString(R.string.wm_upload_video_path_invalid))
                    } else {
                        WmEventTracker.upload(
                            "首页",
                            "单文件已选",
                            WmEventTracker.processTypeMode(WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint())
                        )
                        uploadSingleThenNavigate(path)
                    }
                }
            } else {
                showProcessTypePick(
                    false,
                    viewModel.wmProcessType.value,
                    object : WmProcessTypePickSheet.Callback {
                        override fun onFilesPicked(paths: List<String>, tappedTypeCode: String) {
                            // The paths list comes from showProcessTypePick, which never passes an
                            // empty list. There is no else branch, so a size of 0 would simply do
                            // nothing.
                            when (paths.size) {
                                1 -> {
                                    WmEventTracker.upload(
                                        "首页",
                                        "换视频-单文件已选",
                                        tappedTypeCode
                                    )
                                    uploadSingleThenNavigate(paths[0])
                                }
                                in 2..Int.MAX_VALUE -> {
                                    // Two or more files need the batch-link dictionary flag.
                                    // Without it the user only gets a toast and nothing is
                                    // uploaded.
                                    if (!resolvedBatchlink(appInfo.dataDictionary)) {
                                        ToastUtils.show(getString(R.string.wm_batch_link_not_available))
                                    } else {
                                        WmEventTracker.upload(
                                            "首页",
                                            "换视频-批量已选",
                                            WmEventTracker.processTypeMode(
                                                tappedTypeCode,
                                                "count=${paths.size}"
                                            )
                                        )
                                        uploadBatchThenNavigate(paths)
                                    }
                                }
                            }
                        }

                        override fun onSingleFilePicked(videoPath: String, tappedTypeCode: String) {
                            WmEventTracker.upload(
                                "首页",
                                "单文件已选",
                                WmEventTracker.processTypeMode(tappedTypeCode)
                            )
                            uploadSingleThenNavigate(videoPath)
                        }

                        override fun onMultiFilePicked(videoPaths: List<String>, tappedTypeCode: String) {
                            if (!resolvedBatchlink(appInfo.dataDictionary)) {
                                ToastUtils.show(getString(R.string.wm_batch_link_not_available))
                            } else {
                                WmEventTracker.upload(
                                    "首页",
                                    "批量已选",
                                    WmEventTracker.processTypeMode(
                                        tappedTypeCode,
                                        "count=${videoPaths.size}"
                                    )
                                )
                                uploadBatchThenNavigate(videoPaths)
                            }
                        }

                        override fun onLinkImport(url: String, tappedTypeCode: String) {
                            submitLinkImport(url)
                        }
                    }
                )
            }
        }
        binding.btnWmBatchUpload.setOnClickListener {
            WmEventTracker.clickHomeBatchUpload()
            // In Ghostcut mode the batch entry opens a multi-select picker. Entries with null or
            // blank paths are dropped, and the rest are uploaded only if any remain.
            if (WmApiModelHolder.isGhostcut()) {
                PictureManager.selectVideo("批量选择视频", requireActivity()) { list ->
                    val paths = list.mapNotNull { it.realPath?.trim()?.takeIf { p -> p.isNotEmpty() } }
                    if (paths.isEmpty()) {
                        ToastUtils.show(getString(R.string.wm_upload_video_path_invalid))
                    } else {
                        WmEventTracker.upload("首页", "批量已选", "count=${paths.size}")
                        uploadBatchThenNavigate(paths)
                    }
                }
            } else {
                showProcessTypePick(
                    false,
                    viewModel.wmProcessType.value,
                    object : WmProcessTypePickSheet.Callback {
                        override fun onFilesPicked(paths: List<String>, tappedTypeCode: String) {
                            // Here exactly one picked file goes the single-upload way and any
                            // other count goes to batch upload.
                            when (paths.size) {
                                1 -> {
                                    WmEventTracker.upload(
                                        "首页",
                                        "换视频-单文件已选",
                                        WmEventTracker.processTypeMode(tappedTypeCode)
                                    )
                                    uploadSingleThenNavigate(paths[0])
                                }
                                else -> {
                                    WmEventTracker.upload(
                                        "首页",
                                        "换视频-批量已选",
                                        WmEventTracker.processTypeMode(
                                            tappedTypeCode,
                                            "count=${paths.size}"
                                        )
                                    )
                                    uploadBatchThenNavigate(paths)
                                }
                            }
                        }

                        override fun onSingleFilePicked(videoPath: String, tappedTypeCode: String) {
                            uploadSingleThenNavigate(videoPath)
                        }

                        override fun onMultiFilePicked(videoPaths: List<String>, tappedTypeCode: String) {
                            uploadBatchThenNavigate(videoPaths)
                        }

                        override fun onLinkImport(url: String, tappedTypeCode: String) {
                            submitLinkImport(url)
                        }
                    }
                )
            }
        }
        binding.rowLinkImport.setOnClickListener {
            WmEventTracker.clickHomeVideoLinkImport()
            // Quietly ignored when link import is off. applyBatchLinkHomeVisibility also hides
            // this row in that case.
            if (!resolvedLnkimp(appInfo.dataDictionary)) return@setOnClickListener
            if (WmApiModelHolder.isGhostcut()) {
                val activity = activity ?: return@setOnClickListener
                WmLinkImportDialog.show(
                    activity,
                    object : WmLinkImportDialog.Callback {
                        override fun onConfirm(url: String) {
                            submitLinkImport(url)
                        }
                    }
                )
            } else {
                // With linkImport = true, showProcessTypePick opens the link dialog instead of a
                // file picker and only ever calls onLinkImport, so the file callbacks below are
                // left empty.
                showProcessTypePick(
                    true,
                    viewModel.wmProcessType.value,
                    object : WmProcessTypePickSheet.Callback {
                        override fun onFilesPicked(paths: List<String>, tappedTypeCode: String) {}

                        override fun onSingleFilePicked(videoPath: String, tappedTypeCode: String) {}

                        override fun onMultiFilePicked(videoPaths: List<String>, tappedTypeCode: String) {}

                        override fun onLinkImport(url: String, tappedTypeCode: String) {
                            submitLinkImport(url)
                        }
                    }
                )
            }
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        // Releases the keep-screen-on flag in case the view is torn down while an upload or link
        // parse is still showing progress.
        WmKeepScreenOn.set(activity, false)
        binding.flWmHeroVideoHost.removeOnLayoutChangeListener(heroHostLayoutChange)
        // Resetting the natural size makes a recreated view fall back to 16:9 until the GIF
        // reports its size again.
        heroVideoNaturalW = 0
        heroVideoNaturalH = 0
        // Cancels any pending or running GIF request for the image view that is being destroyed.
        Glide.with(this)
            .clear(binding.ivWmHeroDemo)
        // Sets the same player show type as onPause. onResume switches it back to 0 while this
        // page is visible.
        GSYVideoType.setShowType(4)
        super.onDestroyView()
    }

    override fun onPause() {
        (binding.ivWmHeroDemo.drawable as? GifDrawable)?.stop()
        GSYVideoType.setShowType(4)
        super.onPause()
    }

    override fun onReceiveEvent(event: MessageEvent) {
        // Batch visibility depends on the account's quota, so an account change reloads the quota.
        if (event.code == "wmAccountChanged") {
            refreshHomeQuotaForBatchVisibility()
        }
    }

    override fun onResume() {
        // Set before super.onResume(), the reverse of onPause and onDestroyView, which set 4
        // before their super calls.
        GSYVideoType.setShowType(0)
        super.onResume()
        WmEventTracker.pageEnter("首页", "v2水印")
        // Visibility is applied first from the cached snapshot and then again after the fresh
        // quota arrives.
        applyBatchLinkHomeVisibility()
        refreshHomeQuotaForBatchVisibility()
        binding.flWmHeroVideoHost.post {
            updateHeroVideoHostHeight()
            resumeHeroDemo()
        }
    }

    /** 额度拦截后重新选择视频：保留工序类型，重开单/批量选择器 */
    fun repickVideoAfterQuotaIntercept(processType: String, batchUpload: Boolean) {
        // In Ghostcut mode the process type is always taken from ghostcutUploadProcessTypeHint, so
        // the passed type is only used for tracking there.
        if (!WmApiModelHolder.isGhostcut()) {
            viewModel.wmProcessType.value = processType
        }
        if (batchUpload) {
            PictureManager.selectVideo("批量选择视频", requireActivity()) { list ->
                val paths = list.mapNotNull { it.realPath?.trim()?.takeIf { p -> p.isNotEmpty() } }
                if (paths.isEmpty()) {
                    ToastUtils.show(getString(R.string.wm_upload_video_path_invalid))
                } else {
                    WmEventTracker.upload(
                        "首页",
                        "换视频-批量已选",
                        WmEventTracker.processTypeMode(processType, "count=${paths.size}")
                    )
                    uploadBatchThenNavigate(paths)
                }
            }
        } else {
            PictureManager.selectSingleVideo("选择视频", requireActivity()) { media ->
                val path = media.realPath?.trim()?.toString().orEmpty()
                if (path.isEmpty()) {
                    ToastUtils.show(getString(R.string.wm_upload_video_path_invalid))
                } else {
                    WmEventTracker.upload(
                        "首页",
                        "换视频-单文件已选",
                        WmEventTracker.processTypeMode(processType)
                    )
                    uploadSingleThenNavigate(path)
                }
            }
        }
    }

    /**
     * 弹出去水印弹层；选定的类型记为当前工序类型，随后打开视频选择（[linkImport] 时改为链接导入弹窗），
     * 结果连同所选类型交给 [callback]。
     */
    private fun showProcessTypePick(
        linkImport: Boolean,
        currentProcessType: String?,
        callback: WmProcessTypePickSheet.Callback,
    ) {
        // The chosen type is written to the view model before any picker opens. Because of this,
        // the upload methods and openWorkspace, which read wmProcessType, see the type tapped
        // here.
        WmProcessTypePickSheet.show(this, currentProcessType) { processType ->
            viewModel.wmProcessType.value = processType
            if (linkImport) {
                // If the fragment is already detached from its activity, the selection is stored
                // but no dialog opens.
                val activity = activity ?: return@show
                WmLinkImportDialog.show(activity) { url -> callback.onLinkImport(url, processType) }
            } else {
                WmEventTracker.clickTypedWatermarkUpload("首页", processType)
                // A multi-select picker is used even for the single-upload entry. Blank paths are
                // filtered out, and the callback decides by list size what to do.
                PictureManager.selectVideo("选择视频", requireActivity()) { list ->
                    val paths = list.mapNotNull { it.realPath?.trim()?.takeIf { p -> p.isNotEmpty() } }
                    if (paths.isEmpty()) {
                        ToastUtils.show(getString(R.string.wm_upload_video_path_invalid))
                    } else {
                        callback.onFilesPicked(paths, processType)
                    }
                }
            }
        }
    }

    private fun applyBatchLinkHomeVisibility() {
        // The batch button follows the quota snapshot, and the link row follows the dictionary
        // flag. The expandable link section and its chevron are always hidden here.
        val batchOk = WmBatchUploadVisibility.shouldShow(homeQuotaSnapshot)
        val linkOk = resolvedLnkimp(appInfo.dataDictionary)
        binding.btnWmBatchUpload.setVisibility(if (batchOk) View.VISIBLE else View.GONE)
        binding.rowLinkImport.setVisibility(if (linkOk) View.VISIBLE else View.GONE)
        binding.layoutLinkImportExpand.setVisibility(View.GONE)
        binding.ivLinkImportChevron.setVisibility(View.GONE)
    }

    private fun refreshHomeQuotaForBatchVisibility() {
        // Scoped to the view lifecycle, so a refresh still running when the view is destroyed is
        // cancelled before it touches binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // loadHomeQuota runs on the IO dispatcher. Storing the result, updating the
            // pick-option filter and re-applying visibility all happen back on the main thread, in
            // that order.
            val quota = withContext(Dispatchers.IO) { loadHomeQuota() }
            homeQuotaSnapshot = quota
            // Gives the same snapshot to the process-type filter, so the pick sheet and the home
            // buttons work from one quota.
            WmProcessPickOptionFilter.updateQuota(quota)
            applyBatchLinkHomeVisibility()
        }
    }

    private fun resumeHeroDemo() {
        val drawable = binding.ivWmHeroDemo.drawable
        // A GIF that is already loaded is only restarted. Any other drawable state, such as not
        // loaded yet, cleared or failed, triggers a full reload.
        if (drawable is GifDrawable) {
            if (!drawable.isRunning) {
                drawable.start()
            }
        } else {
            setupHeroDemo()
        }
    }

    /** 页内上传/解析进度条开关，屏蔽入口防重复操作 */
    private fun setInPageUploadProgressVisible(visible: Boolean) {
        // Both upload entries are disabled while progress shows, so a second upload cannot start
        // on top of a running one.
        binding.layoutWmUploadProgress.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding.btnWmUpload.isEnabled = !visible
        // The batch button's enabled state follows the upload entry, whatever the batch-link flag.
        binding.btnWmBatchUpload.isEnabled = !visible
        // The screen is kept on for as long as progress shows and released when it hides.
        WmKeepScreenOn.set(activity, visible)
    }

    /** 链接导入：额度校验 → 解析链接 → 跳转 */
    private fun submitLinkImport(url: String) {
        // 幽灵去水印模式下取映射的工序类型
        val processType = if (WmApiModelHolder.isGhostcut()) {
            WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint()
        } else {
            // When no type has been picked yet, VIDEO_LOGO_ERASE is used as the default.
            // uploadBatchThenNavigate, uploadSingleThenNavigate and openWorkspace use the same
            // fallback.
            viewModel.wmProcessType.value ?: "VIDEO_LOGO_ERASE"
        }
        WmEventTracker.upload(
            "首页",
            "链接导入-提交",
            WmEventTracker.processTypeMode(processType, WmEventTracker.clip(url, 80))
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The loading dialog is requested through LiveData. The outer finally always dismisses
            // it, including on the early returns and on cancellation.
            viewModel.showLoadingDialog.postValue(getString(R.string.wm_link_parsing))
            WmKeepScreenOn.set(activity, true)
            try {
                // The inner try turns every failure into the invalid-link dialog. The outer try
                // only guarantees the cleanup.
                try {
                    // 额度校验未通过则直接结束
                    if (!WmQuotaGate.ensureLinkImport(requireActivity(), url, processType)) {
                        return@launch
                    }
                    // Only a parse timeout is caught here. It gets its own toast, and the return
                    // still passes through the outer finally.
                    val item = try {
                        WmLinkImportSupport.parseLinkToWorkspaceItem(url)
                    } catch (e: TimeoutCancellationException) {
                        ToastUtils.show(getString(R.string.wm_link_parse_timeout))
                        return@launch
                    }
                    if (item == null) {
                        WmEventTracker.result("首页", "链接解析失败", WmEventTracker.clip(url, 80))
                        showInvalidLinkDialog()
                    } else {
                        WmEventTracker.result(
                            "首页",
                            "链接解析成功",
                            "sourceId=${item.sourceId ?: item.id}"
                        )
                        afterUploadNavigate(arrayListOf(item))
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that a view being destroyed is not reported as
                    // an invalid link. This also covers a TimeoutCancellationException raised
                    // outside the parse call.
                    throw e
                } catch (e: ResponseThrowable) {
                    showInvalidLinkDialog()
                } catch (e: Exception) {
                    showInvalidLinkDialog()
                }
            } finally {
                viewModel.dismissLoadingDialog.call()
                WmKeepScreenOn.set(activity, false)
            }
        }
    }

    private fun showInvalidLinkDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.wm_invalid_link_title)
            .setMessage(R.string.wm_invalid_link_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun uploadBatchThenNavigate(paths: List<String>) {
        // Everything runs in one coroutine: the quota check, then serial uploads, then navigation.
        // The progress UI is shown only after the quota check passes.
        viewLifecycleOwner.lifecycleScope.launch {
            // 先做额度校验，通过后才生成批次号并上传
            val processType = if (WmApiModelHolder.isGhostcut()) {
                WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint()
            } else {
                viewModel.wmProcessType.value ?: "VIDEO_LOGO_ERASE"
            }
            if (!WmQuotaGate.ensureHomeVideoUpload(
                    requireActivity(),
                    paths,
                    processType,
                    batchUpload = true
                )
            ) {
                return@launch
            }
            setInPageUploadProgressVisible(true)
            val items = ArrayList<WmWorkspaceItem>()
            var failCount = 0
            // A batch number is only created for two or more paths. A one-element list is uploaded
            // with a null batch number.
            val batchNo = if (paths.size > 1) WmBatchNo.newId() else null
            try {
                paths.forEachIndexed { index, rawPath ->
                    if (!isAdded) return@forEachIndexed
                    val order = index + 1
                    binding.tvWmUploadProgressTitle.setText(
                        getString(R.string.wm_upload_progress_batch_title, order, paths.size)
                    )
                    val file = File(rawPath)
                    // The bar is reset to 0 for each file. The total is at least 1 because
                    // File.length() returns 0 for a missing file, and the percent math divides by
                    // it.
                    updateInPageUploadProgress(0, file.length().coerceAtLeast(1L))
                    try {
                        // 单文件 15 分钟超时：批量串行上传，超时只跳过该文件不中断整批
                        val data = withTimeout(900_000L) {
                            uploadBatchFile(file, batchNo, this@HomeWatermarkV2Fragment)
                        }
                        val item = data?.toWorkspaceItem()
                        if (item != null) {
                            val srcId = item.sourceId ?: item.id
                            // The local file path is staged against the item's sourceId, or its id
                            // when there is no sourceId, before the item is added to the result.
                            WmUploadPreviewTempStore.stage(
                                requireContext().applicationContext,
                                file.absolutePath,
                                srcId
                            )
                            items.add(item)
                        } else {
                            failCount++
                            ToastUtils.show(
                                getString(
                                    R.string.wm_upload_file_failed,
                                    order,
                                    paths.size,
                                    getString(R.string.wm_upload_fail_empty_response)
                                )
                            )
                        }
                    } catch (e: TimeoutCancellationException) {
                        failCount++
                        ToastUtils.show(
                            getString(R.string.wm_upload_file_timeout, order, paths.size)
                        )
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failCount++
                        val detail = e.message?.take(120).orEmpty()
                        ToastUtils.show(
                            getString(R.string.wm_upload_file_failed, order, paths.size, detail)
                        )
                    }
                }
                when {
                    items.isEmpty() -> {
                        WmEventTracker.result("首页", "批量上传全部失败", "total=${paths.size}")
                        ToastUtils.show(getString(R.string.wm_upload_all_failed))
                    }
                    failCount > 0 -> {
                        WmEventTracker.result(
                            "首页",
                            "批量上传部分成功",
                            "ok=${items.size}|fail=$failCount"
                        )
                        ToastUtils.show(
                            getString(R.string.wm_upload_batch_done_partial, items.size, failCount)
                        )
                        afterUploadNavigate(items)
                    }
                    else -> {
                        WmEventTracker.result("首页", "批量上传全部成功", "count=${items.size}")
                        afterUploadNavigate(items)
                    }
                }
            } finally {
                // The progress UI is hidden on every exit path, including cancellation, which also
                // re-enables the buttons and releases the screen-on flag.
                setInPageUploadProgressVisible(false)
            }
        }
    }

    private fun uploadSingleThenNavigate(localPath: String) {
        // Local constraints are checked synchronously, before any coroutine or quota check, and a
        // violation's message is shown as is.
        val violation = WmVideoUploadConstraints.validateSingleLocalVideo(localPath)
        if (violation != null) {
            ToastUtils.show(violation.message)
            return
        }
        val file = File(localPath)
        // The file size is read once and used as the starting total. It is at least 1 so the
        // percent division stays defined.
        val totalBytes = file.length().coerceAtLeast(1L)
        viewLifecycleOwner.lifecycleScope.launch {
            val processType = if (WmApiModelHolder.isGhostcut()) {
                WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint()
            } else {
                viewModel.wmProcessType.value ?: "VIDEO_LOGO_ERASE"
            }
            // The two trailing booleans are passed by position to ensureHomeVideoUpload. When the
            // gate returns false, the method stops without showing progress.
            if (!WmQuotaGate.ensureHomeVideoUpload(
                    requireActivity(),
                    listOf(localPath),
                    processType,
                    true,
                    false
                )
            ) {
                return@launch
            }
            // 标题显示“上传中”，带百分比进度
            binding.tvWmUploadProgressTitle.setText(getString(R.string.wm_upload_progress_uploading))
            setInPageUploadProgressVisible(true)
            updateInPageUploadProgress(0, totalBytes)
            try {
                try {
                    // 单文件 15 分钟超时，超时提示后留在首页不跳转
                    val data = withTimeout(900_000L) {
                        uploadSingleFile(file, this@HomeWatermarkV2Fragment)
                    }
                    val item = data?.toWorkspaceItem()
                    if (item == null) {
                        WmEventTracker.result("首页", "本地上传失败", "empty_response")
                        ToastUtils.show(getString(R.string.wm_upload_failed))
                    } else {
                        WmEventTracker.result(
                            "首页", "本地上传成功", "sourceId=${item.sourceId ?: item.id}"
                        )
                        // Preview staging runs on the IO dispatcher and finishes before navigation
                        // starts.
                        withContext(Dispatchers.IO) { stagePreview(file, item) }
                        afterUploadNavigate(arrayListOf(item))
                    }
                } catch (e: TimeoutCancellationException) {
                    WmEventTracker.result("首页", "本地上传超时", "single")
                    ToastUtils.show(getString(R.string.wm_upload_file_timeout, 1, 1))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    WmEventTracker.result("首页", "本地上传失败", WmEventTracker.clip(e.message))
                    // The raw exception message is shown when there is one, and the generic
                    // failure text otherwise.
                    ToastUtils.show(e.message ?: getString(R.string.wm_upload_failed))
                }
            } finally {
                setInPageUploadProgressVisible(false)
            }
        }
    }

    /**
     * Internal so code in the same module can report upload bytes. It must run on the main thread
     * because it writes to views.
     */
    internal fun updateInPageUploadProgress(bytesWritten: Long, totalBytes: Long) {
        // Example: 3,500,000 of 10,000,000 bytes gives 100 × 3,500,000 / 10,000,000 = 35%. A total
        // of 0 is treated as 1, and 12 of 10 bytes gives 120, which is clamped to 100.
        val percent = (100L * bytesWritten / totalBytes.coerceAtLeast(1L))
            .toInt()
            .coerceIn(0, 100)
        binding.pbWmUploadProgress.setProgress(percent)
        binding.tvWmUploadProgressPercent.setText(
            getString(R.string.wm_upload_progress_percent_fmt, percent)
        )
        val context = requireContext()
        // Byte counts are formatted with Android's locale-aware file-size units, such as "3.50 MB
        // / 10.00 MB".
        val uploaded = Formatter.formatFileSize(context, bytesWritten)
        val total = Formatter.formatFileSize(context, totalBytes)
        binding.tvWmUploadProgressBytes.setText(
            getString(R.string.wm_upload_progress_bytes_fmt, uploaded, total)
        )
    }

    private fun setupHeroDemo() {
        // Loads the bundled raw GIF into the hero image view. Glide replaces any earlier request
        // on that view.
        Glide.with(this)
            .asGif()
            .load(R.raw.wmremove)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 记录演示动图的原始尺寸，用于按比例计算容器高度
                    heroVideoNaturalW = resource.intrinsicWidth
                    heroVideoNaturalH = resource.intrinsicHeight
                    // Returning false afterwards still lets Glide put the drawable into the image
                    // view.
                    updateHeroVideoHostHeight()
                    return false
                }
            })
            .into(binding.ivWmHeroDemo)
    }

    /**
     * Fits the hero host's height to the GIF's aspect ratio at the current width. The result is
     * limited to between 168 dp and 38% of the screen height.
     */
    private fun updateHeroVideoHostHeight() {
        val host = binding.flWmHeroVideoHost
        val width = host.width
        // Before layout the width is 0. The callers rely on posting and on the layout listener to
        // call this again later.
        if (width <= 0) return
        val dm = resources.displayMetrics
        val maxH = (dm.heightPixels * 0.38f).toInt()
        val minH = (168 * dm.density).toInt()
        val w = heroVideoNaturalW
        val h = heroVideoNaturalH
        // Example: with width 1080, density 3 and a 2400-pixel screen, minH is 504 and maxH is
        // 912. A 480×270 GIF gives 270/480 × 1080 = 607, which is kept. A 270×480 GIF gives 1920,
        // which is clamped to 912. An unknown size uses 1080 × 9/16 = 607.
        val desiredH = if (w > 0 && h > 0) {
            (h.toFloat() / w * width).toInt()
        } else {
            (width * 9f / 16f).toInt()
        }
        val newH = desiredH.coerceIn(minH, maxH)
        val lp = host.layoutParams
        // The layout params are only written back when the height actually changes, which avoids
        // an extra layout request on every call.
        if (lp.height != newH) {
            lp.height = newH
            host.layoutParams = lp
        }
    }

    /** 上传完成后跳转：幽灵去水印进区域确认页，否则进工作台 */
    private fun afterUploadNavigate(items: ArrayList<WmWorkspaceItem>) {
        // 幽灵去水印：上传完成后直接进区域确认页，不走工作台
        if (WmApiModelHolder.isGhostcut()) {
            // Ghostcut mode never opens the workspace, so the process type from the view model is
            // not passed along on this path.
            WmRegionConfirmLauncher.openFromUpload(requireContext(), items)
            return
        }
        openWorkspace(items)
    }

    private fun openWorkspace(items: ArrayList<WmWorkspaceItem>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The process type is read at navigation time, so it is whichever type was chosen last
            // in showProcessTypePick.
            val processType = viewModel.wmProcessType.value ?: "VIDEO_LOGO_ERASE"
            WmEventTracker.pageEnter(
                "工作台",
                WmEventTracker.processTypeMode(processType, "from=首页|count=${items.size}")
            )
            navigateTo(
                WmWorkspaceActivity::class.java,
                Bundle().apply {
                    // The workspace screen receives the items under "items" and the process type
                    // under "wmProcessType".
                    putParcelableArrayList("items", items)
                    putString("wmProcessType", processType)
                }
            )
        }
    }
}
