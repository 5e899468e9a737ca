/*
 * Shows a fixed list of guide images in a banner that does not loop and does not auto-play. It
 * opens MainActivity once the user moves past the last page. Tapping a page and tapping the next
 * button both advance one page, or finish the guide on the last page. Skip finishes the guide at
 * once.
 */
package com.jm.qsy.ui.guide

import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.jm.qsy.R
import com.jm.qsy.adapter.GuideAdapter
import com.jm.qsy.databinding.ActivityGuideBinding
import com.jm.qsy.ui.main.MainActivity
import com.zhpan.bannerview.BannerViewPager

/**
 * 新手引导
 */
class GuideActivity : BaseActivity<BaseViewModel, ActivityGuideBinding>() {

    lateinit var viewPager: BannerViewPager<Int>

    private val guidePages = listOf(
        R.drawable.ic_guide_1,
        R.drawable.ic_guide_2,
        R.drawable.ic_guide_3,
        R.drawable.ic_guide_4
    )

    override fun layoutId() = R.layout.activity_guide

    override fun initView() {
        hideToolbar()
        
        // Typed with Int pages because create() below is fed drawable resource ids.
        viewPager = binding.banner as BannerViewPager<Int>
        viewPager.apply {
            // 点击页面：最后一页进入主页，否则翻到下一页
            setOnPageClickListener { _, position ->
                if (position == binding.banner.data.size - 1) {
                    finishGuide()
                } else {
                    binding.banner.setCurrentItem(position + 1, true)
                }
            }
            setAdapter(GuideAdapter())
            // Looping is off so the last index really is the end: with four pages, position 3
            // finishes the guide.
            setCanLoop(false)
            setAutoPlay(false)
            setIndicatorVisibility(View.GONE)
        }.create(guidePages)
    }

    override fun initListener() {
        binding.tvSkip.setOnClickListener { finishGuide() }
        binding.btnNext.setOnClickListener {
            val current = binding.banner.currentItem
            if (current == binding.banner.data.size - 1) {
                finishGuide()
            } else {
                binding.banner.setCurrentItem(current + 1, true)
            }
        }
    }

    override fun initData() {
    }

    private fun finishGuide() {
        // Opening MainActivity before finish() keeps the guide out of the back stack.
        navigateTo(MainActivity::class.java)
        finish()
    }
}
