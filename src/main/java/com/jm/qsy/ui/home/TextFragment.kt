/*
 * Shows the String passed in the arguments under "content" and offers copy and share buttons. Each
 * button calls NetManager.save, then passes viewModel.parseFree a callback that copies or shares
 * the text shown in tvContent.
 */
package com.jm.qsy.ui.home

import com.common.frame.base.BaseFragment
import com.common.frame.extension.copy
import com.common.frame.extension.setCanScroll
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.databinding.FragmentTextBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.util.ShareUtil

class TextFragment : BaseFragment<HomeViewModel, FragmentTextBinding>() {

    /**
     * This is null when arguments are missing or the value is not a String. It is lazy, so it is
     * read once on first use.
     */
    private val content by lazy { arguments?.get("content") as? String }
    override fun layoutId(): Int = R.layout.fragment_text
    override fun initData() {
        setContent(content)
    }

    override fun initListener() {
        binding.tvSave1.setSingleClick {
            NetManager.save("")
            // The text is read when the callback runs, so text set later through setContent is
            // what gets copied.
            viewModel.parseFree { copy(binding.tvContent.text.toString()) }

        }
        binding.tvSave2.setSingleClick {
            NetManager.save("")


            viewModel.parseFree {
                copy(binding.tvContent.text.toString())
            }
        }
        binding.tvShare.setSingleClick {
            NetManager.save("")


            viewModel.parseFree {
                ShareUtil.shareText(binding.tvContent.text.toString())
            }
        }
    }

    override fun initView() {
        binding.tvContent.setCanScroll()
    }

    /**
     * Passing null leaves the view empty.
     */
    fun setContent(content: String?) {
        binding.tvContent.text = content
    }
}
