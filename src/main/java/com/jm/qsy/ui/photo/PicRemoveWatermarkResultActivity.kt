/*
 * Shows the image produced by watermark removal and lets the user share it, save it, or keep
 * erasing by hand from a chosen base image. Input comes from intent extras: a PictureWatermarkBean
 * plus entitlement and text flags. Share and save first pass a suspend entitlement check, which
 * may fetch quota on the IO dispatcher. Manual erase runs in three steps: openManualErase stores a
 * base URL in manualEraseBaseUrl, a "makingBitmap" event saves the bitmap and calls
 * viewModel.erasePen, and the "erasePen" or "erasePenFailed" action clears that URL. On success
 * the bean is updated in place and the preview is reloaded; the screen is kept on only while an
 * erase is pending.
 */
package com.jm.qsy.ui.photo

import android.graphics.Bitmap
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.base.getImageWidthHeight
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.BitmapUtil
import com.common.frame.utils.FileUtil
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmEntitlementHelper
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmImageManualEraseEntry
import com.jm.qsy.bean.wm.WmProcessBillingEntitlement
import com.jm.qsy.constant.Constant
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.showPictureWatermarkTips
import com.jm.qsy.databinding.ActivityPicRemoveWatermarkResultBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.wm.WmVipNavigator
import com.jm.qsy.util.ShareUtil
import com.jm.qsy.util.WmKeepScreenOn
import com.jm.qsy.util.WmResultImageLoader
import com.jm.qsy.widget.PictureWatermarkTipsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 去水印结果页。
 */
@BindEventListener
class PicRemoveWatermarkResultActivity :
    BaseActivity<PictureWatermarkViewModel, ActivityPicRemoveWatermarkResultBinding>() {

    /** 手动擦除所用的底图地址，非空表示擦除进行中 */
    private var manualEraseBaseUrl: String? = null

    /**
     * Set to true only by the preview loader's success callback and reset on failure or on a new
     * erase result, so onResume and loadResultImage know whether to try again.
     */
    private var resultImageLoaded = false

    override fun showTitleBar(): Boolean = false

    override fun layoutId(): Int = R.layout.activity_pic_remove_watermark_result

    override fun containerIsTop(): Boolean = true

    override fun fitsSystemWindows(): Boolean = false

    /**
     * The bean is mutated in place by initData and handleEvent, so later calls to resultImageUrl
     * and the entitlement checks read the updated fields.
     */
    private val data: PictureWatermarkBean? by lazy {
        intent.extras?.get("data") as? PictureWatermarkBean
    }

    /** 是否已具备分享/保存权限 */
    private val wmImageExportEntitled: Boolean by lazy {
        // Defaults to false when the extra is missing or is not a Boolean; in that case, unless
        // billing is paid usage, the window gets FLAG_SECURE and v2 export is refused without a
        // quota request.
        intent?.extras?.get(EXTRA_WM_IMAGE_EXPORT_ENTITLED) as? Boolean ?: false
    }

    private val tips: String by lazy {
        intent?.extras?.get("tips") as? String ?: "请开通会员"
    }

    private val addWatermark: Boolean by lazy {
        intent?.extras?.get("addWatermark") as? Boolean ?: false
    }

    private val showBlur: Boolean by lazy {
        intent?.extras?.get("showBlur") as? Boolean ?: false
    }

    /**
     * 分享/保存前校验权限：非 v2 以会员态为准；v2 先看放行/付费计费，再拉 [NetManager.wmQuotaSuspend] 配额判断。
     * @return true 表示已拦截
     */
    private suspend fun blockImageExportForVip(): Boolean {
        // Outside v2 only isMember decides. In v2, a missing export flag with non-paid billing is
        // refused before any network call; otherwise the fetched quota, membership and billing go
        // to canSaveOrShareWmImage.
        val useV2 = appInfo.dataDictionary.resolvedUiMode() == "v2"
        if (!useV2) {
            if (!isMember) {
                ToastUtils.show(tips)
                navigateTo(VipActivity::class.java)
                return true
            }
            return false
        }
        if (!wmImageExportEntitled && !WmProcessBillingEntitlement.isPaidUsageBilling(data?.processBilling)) {
            WmVipNavigator.toastNoPermissionThenOpenVip(this@PicRemoveWatermarkResultActivity)
            return true
        }
        // The quota request runs on the IO dispatcher so the main thread is not blocked while the
        // click coroutine waits.
        val quota = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() }
        if (WmEntitlementHelper.canSaveOrShareWmImage(isMember, quota, data?.processBilling)) {
            return false
        }
        WmVipNavigator.toastNoPermissionThenOpenVip(this@PicRemoveWatermarkResultActivity)
        return true
    }

    override fun initData() {
        dismissLoading()
        val processBilling = data?.processBilling
        val passedOriginal = intent.getStringExtra(EXTRA_ORIGINAL_PATH)?.trim()
        // The extra fills originalPath only when the bean has no non-blank value of its own, so a
        // path already in the bean wins.
        if (!passedOriginal.isNullOrEmpty() && data?.originalPath.isNullOrBlank()) {
            data?.originalPath = passedOriginal
        }
        if (!wmImageExportEntitled && !WmProcessBillingEntitlement.isPaidUsageBilling(processBilling)) {
            // FLAG_SECURE keeps this window's content out of screenshots and screen recordings
            // while the user has no export right.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun initListener() {
        binding.ivBack.setSingleClick { finish() }
        binding.tvShare.setSingleClick {
            WmEventTracker.click("图片去水印结果", "分享")
            // The check can suspend on network, so it runs in lifecycleScope and is cancelled if
            // the activity is destroyed.
            lifecycleScope.launch {
                if (blockImageExportForVip()) return@launch
                resultImageUrl()?.let { ShareUtil.shareImage(it) }
            }
        }
        binding.tvSave.setSingleClick {
            WmEventTracker.click("图片去水印结果", "保存")
            lifecycleScope.launch {
                if (blockImageExportForVip()) return@launch
                // Storage permission is asked only after the entitlement check passes, and the
                // save is tracked only when the callback reports success.
                PermissionManager.requireStorePermission("保存") {
                    FileUtil.saveImgToLocal(resultImageUrl()) { isSuccess ->
                        if (isSuccess) {
                            WmEventTracker.result("图片去水印结果", "保存成功")
                        }
                    }
                }
            }
        }
        binding.tvContinueManualErase.setSingleClick {
            WmEventTracker.click("图片去水印结果", "继续手动擦除")
            showManualEraseBaseDialog()
        }
    }

    private fun showManualEraseBaseDialog() {
        WmImageManualEraseEntry.showManualEraseBaseDialog(
            this,
            data?.originalPath,
            resultImageUrl(),
            data?.autoRepairEngine,
            ::openManualErase,
        )
    }

    /** 引导弹窗回调：选择底图后进入手动擦除 */
    private fun showManualEraseBaseDialogFromTips() {
        WmImageManualEraseEntry.showManualEraseBaseDialogFromTips(
            this,
            data?.originalPath?.trim().orEmpty(),
            resultImageUrl().orEmpty(),
            ::openManualErase,
        )
    }

    private fun openManualErase(baseUrl: String?) {
        val url = baseUrl?.trim().orEmpty()
        // A null or blank base is ignored; the bitmap size is clamped to at least 1 by 1 before it
        // is passed on, and the returned value becomes the URL the "makingBitmap" event later
        // checks.
        if (url.isEmpty()) return
        getImageWidthHeight(this, url) { bitmap ->
            manualEraseBaseUrl = WmImageManualEraseEntry.openManualErase(
                this,
                url,
                bitmap.width.coerceAtLeast(1),
                bitmap.height.coerceAtLeast(1),
            )
        }
    }

    private fun resultImageUrl(): String? {
        // Order of preference is bean file, then bean image, then the intent extra; each is
        // trimmed first, so a file of "  " is skipped, and if all three are empty the result is
        // null.
        return data?.file?.trim()?.takeIf { it.isNotEmpty() }
            ?: data?.image?.trim()?.takeIf { it.isNotEmpty() }
            ?: intent.getStringExtra(EXTRA_RESULT_IMAGE_URL)?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun loadResultImage(force: Boolean = false) {
        val url = resultImageUrl()
        if (url.isNullOrEmpty()) {
            binding.tvRenderingHint.text = "未获取到结果图，请返回重试"
            binding.tvRenderingHint.visibility = View.VISIBLE
            resultImageLoaded = false
            return
        }
        // Repeat calls are skipped once the image has loaded; handleEvent passes force after an
        // erase so the new image replaces the old one.
        if (resultImageLoaded && !force) return

        binding.tvRenderingHint.text = "图片渲染中，请稍等~"
        binding.tvRenderingHint.visibility = View.VISIBLE
        // Binding is posted to the root view so that it runs after layout, when binding.space has
        // a measured height.
        binding.root.post { bindResultImage(url) }
    }

    private fun bindResultImage(imageUrl: String) {
        if (isFinishing) return
        val screenWidth = resources.displayMetrics.widthPixels.coerceAtLeast(1)
        // If the space view has not been measured yet, the cap is 65% of the screen height, for
        // example 2400 px gives 2400 * 65 / 100 = 1560 px.
        val imageMaxHeight = binding.space.height.takeIf { it > 0 }
            ?: (resources.displayMetrics.heightPixels * 65 / 100).coerceAtLeast(1)
        WmResultImageLoader.loadPreview(
            lifecycleScope,
            binding.ivRight,
            imageUrl,
            screenWidth,
            imageMaxHeight,
            {
                resultImageLoaded = true
                binding.tvRenderingHint.visibility = View.GONE
                val watermarkText = appInfo.dataDictionary.mark
                // The text overlay is drawn only for non-members, and only when the data
                // dictionary provides non-blank mark text.
                if (!isMember && !watermarkText.isNullOrBlank()) {
                    binding.watermark.setWatermark(watermarkText)
                }
            },
            {
                resultImageLoaded = false
                binding.tvRenderingHint.text = "图片加载失败，请返回重试"
                binding.tvRenderingHint.visibility = View.VISIBLE
            }
        )
    }

    override fun handleEvent(action: String, result: Any) {
        if (action == "erasePen") {
            val baseUrl = manualEraseBaseUrl
            // A result that arrives while no manual erase is pending is ignored.
            if (baseUrl.isNullOrBlank()) return
            val bean = result as PictureWatermarkBean
            val newUrl = bean.file?.trim()?.takeIf { it.isNotEmpty() }
                ?: bean.image?.trim()?.takeIf { it.isNotEmpty() }
            if (newUrl.isNullOrEmpty()) {
                ToastUtils.show("处理完成但未返回图片，请重试")
                manualEraseBaseUrl = null
                WmKeepScreenOn.set(this, false)
                return
            }
            // file always takes the new URL, and image falls back to it; nullable fields are
            // overwritten only when the result supplies them. If both the result and the bean have
            // a blank removeMode, the bean gets "IMAGE_AI".
            data?.apply {
                file = newUrl
                image = bean.image?.trim()?.takeIf { it.isNotEmpty() } ?: newUrl
                bean.freeTrialManualRemaining?.let { freeTrialManualRemaining = it }
                bean.wmImageRecordId?.let { wmImageRecordId = it }
                bean.processBilling?.let { this.processBilling = it }
                if (!bean.removeMode.isNullOrBlank()) {
                    removeMode = bean.removeMode
                } else if (removeMode.isNullOrBlank()) {
                    removeMode = "IMAGE_AI"
                }
            }
            // Clearing the pending URL and the loaded flag, then forcing a load, makes the preview
            // show the erased image.
            manualEraseBaseUrl = null
            resultImageLoaded = false
            loadResultImage(force = true)
            WmKeepScreenOn.set(this, false)
            return
        }

        if (action == "erasePenFailed") {
            // Screen-on is turned off only when an erase was pending, so a late failure has no
            // effect after the state is cleared.
            if (!manualEraseBaseUrl.isNullOrBlank()) {
                manualEraseBaseUrl = null
                WmKeepScreenOn.set(this, false)
            }
            return
        }
    }

    override fun initView() {
        loadResultImage()
        schedulePictureWatermarkTipsIfNeeded()
    }

    /**
     * 延后展示引导弹窗。
     */
    private fun schedulePictureWatermarkTipsIfNeeded() {
        if (!showPictureWatermarkTips) return
        binding.root.post {
            lifecycleScope.launch {
                delay(400L)
                // Showing a fragment after the state has been saved would throw on commit; the
                // RESUMED and tag checks prevent showing the dialog in the background or twice.
                if (isFinishing || supportFragmentManager.isStateSaved) return@launch
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return@launch
                if (supportFragmentManager.findFragmentByTag(TIPS_DIALOG_TAG) != null) return@launch
                PictureWatermarkTipsDialog().apply {
                    listener = {
                        showManualEraseBaseDialogFromTips()
                    }
                    show(this@PicRemoveWatermarkResultActivity, TIPS_DIALOG_TAG)
                }
            }
        }
    }

    /**
     * super is not called, so the system back action does nothing here; only ivBack finishes the
     * page.
     */
    override fun onBackPressed() {
        // 结果页不允许返回
    }

    override fun onResume() {
        super.onResume()
        // This retries the preview when the page comes back to the front with a URL that has not
        // loaded yet, for example after an earlier failure.
        if (!resultImageUrl().isNullOrEmpty() && !resultImageLoaded) {
            loadResultImage()
        }
    }

    override fun onReceiveEvent(event: MessageEvent) {
        if (event.code != "makingBitmap") return
        // The event is acted on only while a manual erase is pending.
        val baseUrl = manualEraseBaseUrl?.trim().orEmpty()
        if (baseUrl.isBlank()) return

        val baseBitmap = event.data as? Bitmap ?: return
        // A timestamp file name keeps separate erase rounds from overwriting each other in the
        // cache directory. If saving fails, the event is dropped and no request is sent.
        val erasePenBmPath = Constant.makingCacheDir + "${System.currentTimeMillis()}.png"
        if (!BitmapUtil.saveBitmapTofile(baseBitmap, erasePenBmPath)) return

        // Bean values are read before the coroutine starts, so the request uses the state at the
        // time of the event.
        val parentRecordId = WmImageManualEraseEntry.parentRecordIdForContinueManual(
            data?.wmImageRecordId,
            data?.removeMode,
        )
        val freeTrialRemaining = data?.freeTrialManualRemaining
        val billing = data?.processBilling
        lifecycleScope.launch {
            // 等待 Activity 进入 RESUMED 后再提交擦除
            while (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // The loop polls every 32 ms, and lifecycleScope cancels it if the activity is
                // destroyed before reaching RESUMED.
                delay(32)
            }
            WmKeepScreenOn.set(this@PicRemoveWatermarkResultActivity, true)
            viewModel.erasePen(baseUrl, erasePenBmPath, parentRecordId, freeTrialRemaining, billing)
        }
    }

    override fun onDestroy() {
        WmKeepScreenOn.set(this, false)
        // The cache directory is deleted only when no erase is pending, so a file still in use by
        // a request is kept.
        if (manualEraseBaseUrl.isNullOrBlank()) {
            FileUtil.deleteDir(Constant.makingCacheDir)
        }
        super.onDestroy()
    }

    companion object {
        /** 是否已具备分享/保存权限 */
        const val EXTRA_WM_IMAGE_EXPORT_ENTITLED = "wmImageExportEntitled"

        /** 本地原图路径 */
        const val EXTRA_ORIGINAL_PATH = "originalPath"

        /** 结果图地址 */
        const val EXTRA_RESULT_IMAGE_URL = "resultImageUrl"

        /** 引导弹窗的 Fragment tag */
        private const val TIPS_DIALOG_TAG = "PictureWatermarkTipsDialog"
    }
}
