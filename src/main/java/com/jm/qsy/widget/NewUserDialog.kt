/*
 * Shows a trial-membership offer built from a PayBean passed to the secondary constructor. The
 * bean travels through the fragment arguments under the "data" key and is read back lazily when
 * the view is built.
 */
package com.jm.qsy.widget

import com.common.frame.base.BaseDialogFragment
import com.common.frame.base.setHtmlText
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.bean.PayBean
import com.jm.qsy.databinding.DialogNewUserBinding
import com.jm.qsy.manager.RouteManager

/**
 *  首页 新手专享dialog
 */
class NewUserDialog() : BaseDialogFragment<DialogNewUserBinding>() {

    /**
     * Receives the offer's PayBean when the claim button completes; it is read at click time, so
     * it must be set before the user taps.
     */
    var listener: ((PayBean) -> Unit)? = null

    constructor(item: PayBean) : this() {
        dialogArgument.putParcelable("data", item)
    }

    override fun getLayoutId() = R.layout.dialog_new_user

    /**
     * Null when the dialog was made with the no-argument constructor or the stored value is not a
     * PayBean; then no texts or claim handler are set.
     */
    private val data: PayBean? by lazy { arguments?.get("data") as? PayBean }

    override fun initView() {
        data?.let { date ->
            binding.tvTips1.setHtmlText(
                com.common.frame.extension.getString(R.string.new_user_tips, date.period, date.trialAmount)
            )
            binding.tvButton2.text = "领取${date.period}天试用体验"
            binding.tvTips2.text =
                "${date.trialAmount}畅享${date.period}天高级会员，到期自动续费，之后${date.strmoney}，可随时取消"

            binding.tvButton2.setSingleClick {
                // The listener call and the dismissal run only inside the block handed to
                // RouteManager.preLogin.
                RouteManager.preLogin {
                    listener?.invoke(date)
                    dismissAllowingStateLoss()
                }
            }
        }

        binding.ivClose.setSingleClick { dismissAllowingStateLoss() }
    }

}
