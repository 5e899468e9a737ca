/*
 * A bottom-anchored subscription dialog built around one PayBean. It shows today's date, the date
 * the trial ends, the trial and renewal prices, and a tappable agreement link. The subscribe
 * button stays disabled through a three-second countdown. Tapping it goes through
 * RouteManager.preLogin before the PayBean is handed to listener and the dialog closes.
 */
package com.jm.qsy.widget

import android.view.Gravity
import androidx.core.text.buildSpannedString
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.appendClickable
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setSpannedString
import com.common.frame.utils.TimeUtil
import com.jm.qsy.R
import com.jm.qsy.bean.PayBean
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.DialogSubscribeBinding
import com.jm.qsy.manager.RouteManager
import com.jm.qsy.ui.web.WebActivity

class SubscribeDialog() : BaseDialogFragment<DialogSubscribeBinding>() {
    /**
     * Read lazily from the arguments bundle that the secondary constructor fills. It is null when
     * no PayBean was passed, and then initView leaves the layout untouched.
     */
    private val data by lazy { arguments?.get("data") as? PayBean }

    constructor(item: PayBean?) : this() {
        dialogArgument.putParcelable("data", item)
    }

    override fun getLayoutId(): Int = R.layout.dialog_subscribe

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        data?.let {
            binding.tvTime1.text = TimeUtil.getCurrentTimeInString(TimeUtil.DATE_FORMAT_DATE)
            // The period counts days at 86_400_000 ms each, so a period of 7 puts the end date
            // 604,800,000 ms after now.
            val afterTime = System.currentTimeMillis() + it.period * 86_400_000L
            binding.tvTime2.text = TimeUtil.getTime(afterTime, TimeUtil.DATE_FORMAT_DATE)
            binding.tvTips1.text = "${it.trialAmount}开启${it.period}天试用体验"
            binding.tvTips2.text = "续费价格为${it.strmoney}"
            binding.tvTips3.setSpannedString(buildSpannedString {
                append("开启订阅视为同意")
                appendClickable(
                    "《自动续费协议》",
                    R.color.color_theme,
                    false
                ) {
                    WebActivity.startTo(context, appInfo.dataDictionary.autoAgreedkqsy, "自动续费协议")
                }
                append("，知晓会员到期后将自动续费时取消；订阅管理请前往会员付费页最下方查看。")
            })
            // The button starts greyed and disabled. It is re-enabled, with the plan's subsbutton
            // text, only when the countdown running on lifecycleScope finishes.
            binding.tvSubscribe.setBackgroundResource(R.drawable.shape_cacdd3_co21)
            binding.tvSubscribe.isEnabled = false
            TimeUtil.countDown(3, { t ->
                binding.tvSubscribe.text = "请先阅读试用规则（${t}秒）"
            }, {
                binding.tvSubscribe.text = it.subsbutton
                binding.tvSubscribe.setBackgroundResource(R.drawable.shape_theme_co21)
                binding.tvSubscribe.isEnabled = true
            }, lifecycleScope)

        }
    }

    override fun initListener() {
        binding.ivClose.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.tvSubscribe.setSingleClick {
            // The listener fires only after preLogin runs this callback, and only when data is
            // non-null. The dialog closes in the same callback.
            RouteManager.preLogin {
                data?.let { listener?.invoke(it) }
                dismissAllowingStateLoss()
            }
        }
    }

    var listener: ((data: PayBean) -> Unit)? = null
}
