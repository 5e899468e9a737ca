/*
 * Runs a home screen where the user pastes a video link, asks for it to be parsed, and sees the
 * result in video, picture and text tabs. A tap on the parse button passes the text to
 * viewModel.parse, and the answer comes back through handleEvent as a ParseBean under the "parse"
 * action. The first answer builds the pager and its three child fragments, and later answers push
 * new data into those same fragments. After each answer the result panel is shown and scrolled
 * into view.
 */
package com.jm.qsy.ui.home

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseFragment
import com.common.frame.base.SimpleAdapter
import com.common.frame.extension.arrayToBundle
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setViewPager
import com.common.frame.extension.updatePagerHeightForChild
import com.common.frame.utils.ScreenUtil
import com.common.frame.utils.StatusBarUtil
import com.common.frame.utils.Utils
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.ad.AdManager
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.FragmentHomeBinding
import com.jm.qsy.databinding.ItemLogoBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.web.WebActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment: BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * These three are assigned only in initViewPager, so reading them before the first parse
     * result would throw; isInitViewPager guards every later use.
     */
    lateinit var videoFragment: VideoFragment
    lateinit var pictureFragment: PictureFragment
    lateinit var textFragment: TextFragment
    /**
     * Becomes true once the pager is built and stays true, so later results go down the update
     * path in handleEvent.
     */
    private var isInitViewPager = false

    override fun initData() {
    }

    override fun initListener() {
        // Clearing hides the result panel but keeps the pager and its fragments, so the next parse
        // reuses them.
        binding.tvClear.setSingleClick {
            binding.etContent.setText("")
            binding.clResult.visibility = View.GONE
        }

        binding.tvParse.setSingleClick {
            NetManager.save("点击解析")
            val content = binding.etContent.text.toString()
            // Blank or whitespace-only input stops here with a toast and sends no request.
            if (content.isBlank()) {
                ToastUtils.show("请输入视频链接")
                return@setSingleClick
            }
            binding.etContent.clearFocus()
            viewModel.parse(content)
        }

        binding.tvHelp.setSingleClick {
            NetManager.save("点击使用教程")
            WebActivity.startTo(context, appInfo.dataDictionary.help, "使用教程")
        }

        binding.tvDemoVideo.setSingleClick {
            NetManager.save("点击视频教程")
            WebActivity.startTo(context, appInfo.dataDictionary.ssys, "视频教程")
        }
        // This needs logoAdapter to be assigned in initView before this runs, because reading it
        // earlier throws.
        logoAdapter.setOnItemClickListener { _, _, _ ->
            WebActivity.startTo(context, appInfo.dataDictionary.ssys, "视频教程")
        }
    }

    lateinit var logoAdapter: SimpleAdapter<Int, ItemLogoBinding>

    override fun initView() {
        val logos = mutableListOf(
            R.drawable.ic_logo_1,
            R.drawable.ic_logo_2,
            R.drawable.ic_logo_3,
            R.drawable.ic_logo_4,
            R.drawable.ic_logo_5,
            R.drawable.ic_logo_7,
            R.drawable.ic_logo_8,
            R.drawable.ic_logo_9,
            R.drawable.ic_logo_10,
            R.drawable.ic_logo_11,
            R.drawable.ic_logo_12,
        )
        logoAdapter = SimpleAdapter<Int, ItemLogoBinding>(2, R.layout.item_logo, logos)
        binding.rvLogo.adapter = logoAdapter
        binding.rvLogo.isVisible = appInfo.startIcon
        binding.clHelp.isVisible = appInfo.dataDictionary.showhelp
        binding.tvDemoVideo.isVisible = appInfo.dataDictionary.showhelp
        // The spacer is hidden while the help views are shown and shown while they are hidden.
        binding.space.isGone = appInfo.dataDictionary.showhelp

        //获取屏幕总高度
        val totalHeight = ScreenUtil.getScreenHeight()
        // Bottom padding is the screen height minus 450 dp, which leaves scroll room below the
        // content. For example, a 2400 px screen at density 3 gets 2400 - 1350 = 1050 px of
        // padding.
        val realHeight = totalHeight - dpToPx(450)
        binding.clRoot.setPadding(0, 0, 0, realHeight)

        AdManager.loadBannerAd(activity, "BANNER_AD_ID", binding.banner)
    }

    override fun layoutId() = R.layout.fragment_home

    /**
     * Only the "parse" action is handled. A result that is not a ParseBean makes the cast throw.
     */
    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "parse" -> {
                val parse = result as ParseBean
                if (isInitViewPager) {
                    videoFragment.play(parse.videoUrl)
                    // With no image gallery, the single image is shown and the video tab is
                    // selected. Otherwise the gallery is shown and the picture tab is selected.
                    if (parse.imgs.isNullOrEmpty()) {
                        binding.tabLayout.currentTab = 0
                        pictureFragment.setImage(parse.image)
                    } else {
                        pictureFragment.setImage(parse.imgs)
                        binding.tabLayout.currentTab = 1
                    }
                    textFragment.setContent(parse.title)
                } else {
                    initViewPager(parse)
                }
                binding.clResult.visibility = View.VISIBLE
                scrollToResult()
            }
        }
    }

    private fun scrollToResult() {
        lifecycleScope.launch {
            // The short wait lets the panel that has just become visible lay out before its screen
            // position is read.
            delay(200)
            val position = IntArray(2)
            binding.clResult.getLocationOnScreen(position) // 获取参数view的位置
            val heightStatusBar = StatusBarUtil.getStatusBarHeight() //获取状态栏高度
            // The position is converted from screen coordinates by removing the status bar and
            // adding the current scroll offset. For example, y 900 with a 60 px status bar and
            // scrollY 0 scrolls to 840.
            val y = position[1] - heightStatusBar + binding.scrollView.scrollY
            binding.scrollView.smoothScrollTo(0, y)
        }
    }

    // 通过 FragmentFactory 创建 Fragment 并设置参数
    private inline fun <reified T : Fragment> createFragment(vararg pairs: Pair<String, Any?>): T {
        // The app context stands in when the fragment is not attached.
        val classLoader = (context ?: Utils.getApp()).classLoader
        val bundle = arrayToBundle(pairs)
        // The fragment class needs a public no-argument constructor, because its data travels only
        // through the arguments bundle.
        val fragment = FragmentFactory.loadFragmentClass(classLoader, T::class.java.name)
            .getConstructor().newInstance()
        // The bundle takes the fragment's class loader so that custom parcelable or serializable
        // values can be read back.
        bundle.classLoader = fragment.javaClass.classLoader
        fragment.arguments = bundle
        return fragment as T
    }

    private fun initViewPager(parse: ParseBean) {
        isInitViewPager = true
        val tabTitles = mutableListOf("视频", "图片", "文案")
        videoFragment = createFragment<VideoFragment>("url" to parse.videoUrl)
        pictureFragment = createFragment<PictureFragment>("image" to parse.image, "imgs" to parse.imgs)
        textFragment = createFragment<TextFragment>("content" to parse.title)
        val fragmentList = mutableListOf<BaseFragment<*, *>>(videoFragment, pictureFragment, textFragment)
        binding.viewPager.setViewPager(this, fragmentList, false)
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        // The pager height is adjusted after both the pager and the tabs are bound to the three
        // fragments.
        binding.viewPager.updatePagerHeightForChild(fragmentList)
        binding.tabLayout.currentTab = if (parse.imgs.isNullOrEmpty()) 0 else 1 // 有图集时默认选中图片页
    }
}
