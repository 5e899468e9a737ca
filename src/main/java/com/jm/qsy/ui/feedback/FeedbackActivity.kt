/*
 * Collects feedback text and hands it to the view model when the toolbar's right button is tapped.
 * When the view model posts the "feedback" data event, the screen shows a success toast and
 * closes.
 */
package com.jm.qsy.ui.feedback

import android.text.TextUtils
import com.common.frame.base.BaseActivity
import com.common.frame.extension.setSingleClick
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.databinding.ActivityFeedbackBinding

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun layoutId() = R.layout.activity_feedback

    override fun initView() {
        setToolbarTitle("意见反馈")
        rightButton.text = "发送"
        rightButton.setTextColor(getColor(com.common.frame.R.color.theme))
    }

    override fun initListener() {
        rightButton.setSingleClick {
            val content = binding.etContent.text.toString()
            // isEmpty only rejects zero-length text, so whitespace-only content still passes and
            // is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入反馈内容")
            } else {
                viewModel.feedback(content)
            }
        }
    }

    override fun initData() {

    }

    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "feedback" -> {
                ToastUtils.show("反馈成功")
                finish()
            }
        }
    }
}
