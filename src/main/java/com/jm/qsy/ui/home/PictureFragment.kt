/*
 * Displays one or more images in a banner pager and offers saving, sharing and wrap-around
 * previous/next paging. The image sources and the behaviour flags all come from the fragment
 * arguments. initView must run before anything touches viewPager, because that lateinit field is
 * assigned there. Saving or sharing the current image first checks the commercial export right
 * when the free-trial flag is set, then runs through runLegacyParseGate; saving also asks for
 * storage permission. Compact mode stretches the banner to full height, swaps its adapter and
 * hides the bottom action bar.
 */
package com.jm.qsy.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.common.frame.adapter.ImageBannerAdapter
import com.common.frame.base.BaseFragment
import com.common.frame.extension.setSingleClick
import com.common.frame.utils.FileUtil
import com.jm.qsy.R
import com.jm.qsy.adapter.RecordImageBannerAdapter
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmRecordExportGate
import com.jm.qsy.databinding.FragmetPictureBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.util.ShareUtil
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.launch

class PictureFragment : BaseFragment<HomeViewModel, FragmetPictureBinding>() {
    private val image: String? by lazy {
        arguments?.get("image") as? String
    }

    private val imgs: List<String>? by lazy {
        // The cast is unchecked for element type; an argument that is not a List yields null.
        arguments?.get("imgs") as? MutableList<String>
    }

    private val compactToolbar: Boolean by lazy {
        arguments?.get("compactToolbar") as? Boolean ?: false
    }

    /** 传给 [HomeViewModel.runLegacyParseGate] 的开关 */
    private val skipLegacyParseFree: Boolean by lazy {
        arguments?.get("skipLegacyParseFree") as? Boolean ?: false
    }

    /** 为 true 时，保存/分享前先校验 [WmRecordExportGate.hasCommercialExportRight] */
    internal val wmRecordFreeTrial: Boolean by lazy {
        arguments?.get("wmRecordFreeTrial") as? Boolean ?: false
    }

    /** 供 [stubRecordBean] 使用 */
    private val wmProcessBilling: String? by lazy {
        arguments?.get("wmProcessBilling") as? String
    }

    /**
     * Height 0 with top and bottom tied to the parent makes the banner fill the parent vertically;
     * non-compact mode keeps the XML layout.
     */
    private fun applyRecordPictureLayout() {
        if (!compactToolbar) return
        val lp = binding.banner.layoutParams as ConstraintLayout.LayoutParams
        lp.height = 0
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.banner.layoutParams = lp
    }

    /** 为试用出口判定构造最小 [ParseBean] */
    internal fun stubRecordBean(): ParseBean {
        // A null billing value becomes an empty string, so only a non-blank value counts as
        // present.
        val bill = wmProcessBilling?.trim()?.orEmpty().orEmpty()
        // getOrNull keeps an empty pager from throwing; img may then be null while thumb becomes
        // an empty string.
        val img = viewPager.data.getOrNull(viewPager.currentItem)
        val thumb = viewPager.data.getOrNull(viewPager.currentItem).orEmpty()
        val bean = ParseBean("wm_img_frag", img, null, null, null, thumb, 0L)
        // An explicit billing value takes precedence; FREE_TRIAL is applied only when none was
        // passed and the trial flag is set.
        if (bill.isNotEmpty()) bean.wmProcessBilling = bill
        else if (wmRecordFreeTrial) bean.wmProcessBilling = "FREE_TRIAL"
        return bean
    }

    override fun initListener() {

        binding.tvSave.setSingleClick {
            WmEventTracker.clickRecordSave("图片")
            if (viewPager.data.isEmpty()) return@setSingleClick
            // The URL is captured before launching, so the coroutine acts on the page shown at
            // click time even if the user swipes meanwhile.
            val url = viewPager.data[viewPager.currentItem]
            viewLifecycleOwner.lifecycleScope.launch {
                // A trial without export rights shows the blocked prompt and stops before any
                // permission request or gate call.
                if (wmRecordFreeTrial && !WmRecordExportGate.hasCommercialExportRight(stubRecordBean())) {
                    WmRecordExportGate.showFreeTrialExportBlocked(activity, stubRecordBean())
                    return@launch
                }
                PermissionManager.requireStorePermission("保存图片") {
                    viewModel.runLegacyParseGate(skipLegacyParseFree) {
                        FileUtil.saveImgToLocal(url)
                    }
                }
            }
        }
        // Unlike single save, this path has no free-trial check and passes the whole loaded list.
        binding.tvSaveAll.setSingleClick {
            NetManager.save("保存全部图片")
            PermissionManager.requireStorePermission("保存全部图片") {
                viewModel.runLegacyParseGate(skipLegacyParseFree) {
                    FileUtil.saveImgListToLocal(viewPager.data)
                }
            }
        }
        binding.ivPrevious.setOnClickListener {
            showPrevious(it)
        }
        binding.ivNext.setOnClickListener {
            showNext(it)
        }
        binding.tvShare.setSingleClick {
            WmEventTracker.clickRecordShare("图片")
            if (viewPager.data.isEmpty()) return@setSingleClick
            val url = viewPager.data[viewPager.currentItem]
            viewLifecycleOwner.lifecycleScope.launch {
                if (wmRecordFreeTrial && !WmRecordExportGate.hasCommercialExportRight(stubRecordBean())) {
                    WmRecordExportGate.showFreeTrialExportBlocked(activity, stubRecordBean())
                    return@launch
                }
                viewModel.runLegacyParseGate(skipLegacyParseFree) {
                    ShareUtil.shareImage(url)
                }
            }
        }
    }

    private fun showNext(view: View) {
        // Wraps forward: with 3 items on page 2, token is -1 and the pager moves to page 0;
        // otherwise it moves to current + 1.
        val token = if (viewPager.currentItem == viewPager.data.size - 1) -1 else viewPager.currentItem
        viewPager.currentItem = token + 1
    }

    private fun showPrevious(view: View) {
        // Wraps backward: on page 0 with 3 items, token is 3 and the pager moves to page 2.
        val token = if (viewPager.currentItem == 0) viewPager.data.size else viewPager.currentItem
        viewPager.setCurrentItem((token) - 1)
    }

    override fun initView() {
        applyRecordPictureLayout()
        viewPager = binding.banner as BannerViewPager<String>
        // 紧凑模式使用 [RecordImageBannerAdapter]
        viewPager.setAdapter(if (compactToolbar) RecordImageBannerAdapter() else ImageBannerAdapter())
        // The pager is created empty after the adapter is set; setImage fills it afterwards
        // through refreshData.
        viewPager.create(mutableListOf())
        // 优先显示图片列表，否则显示单张图片
        when {
            // A non-empty list wins over the single image; if both are missing the pager stays
            // empty.
            !imgs.isNullOrEmpty() -> setImage(imgs!!)
            else -> setImage(image)
        }
        binding.llPictureBottomActions.visibility = if (compactToolbar) View.GONE else View.VISIBLE
    }

    override fun initData() {}
    override fun layoutId(): Int = R.layout.fragmet_picture

    /**
     * A single image hides the arrows; blank input leaves the pager and the arrows unchanged.
     */
    fun setImage(image: String?) {
        if (image.isNullOrBlank()) {
            return
        }
        binding.ivPrevious.visibility = View.GONE
        binding.ivNext.visibility = View.GONE
        viewPager.refreshData(mutableListOf(image))
    }

    /**
     * Any non-empty list shows the arrows, even one with a single item.
     */
    fun setImage(list: List<String>?) {
        if (list.isNullOrEmpty()) return
        binding.ivPrevious.visibility = View.VISIBLE
        binding.ivNext.visibility = View.VISIBLE
        viewPager.refreshData(list)
    }
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewPager: BannerViewPager<String>
}
