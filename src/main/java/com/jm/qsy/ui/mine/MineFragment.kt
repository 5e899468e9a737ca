/*
 * Builds the "mine" screen: a fixed menu list is created in initData, bound to a MineAdapter in
 * initView, and given click handlers in initListener. Because mineList and adapter are lateinit,
 * initData must run before initView, and initView before initListener, or access throws. Each menu
 * click is routed by its label text and then logged through NetManager.save. On each resume the
 * view model fetches fresh data, which returns through handleEvent to splice in extra entries and
 * restyle the VIP card.
 */
package com.jm.qsy.ui.mine

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import com.common.frame.base.BaseFragment
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.adapter.MineAdapter
import com.jm.qsy.bean.MineBean
import com.jm.qsy.databinding.FragmentMineBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.DialogManager
import com.jm.qsy.manager.RouteManager
import com.jm.qsy.ui.feedback.FeedbackActivity
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.privacy.PrivacySettingActivity
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.web.WebActivity

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    lateinit var mineList: MutableList<MineBean>
    lateinit var adapter: MineAdapter

    override fun initData() {
        mineList = mutableListOf(
            MineBean(R.drawable.ic_mine_wtfk, "问题反馈"),
            MineBean(R.drawable.ic_mine_yhxkxy, "用户许可协议"),
            MineBean(R.drawable.ic_mine_yhys, "用户隐私"),
            MineBean(R.drawable.ic_mine_fx, "分享"),
            MineBean(R.drawable.ic_mine_lsjl, "历史记录"),
        )
    }

    override fun initListener() {
        binding.ivHeadImg.setSingleClick {
            RouteManager.login(this)
        }
        binding.tvUserName.setSingleClick {
            RouteManager.login(this)
        }
        // Items are dispatched by their displayed label, so changing a label in initData without
        // updating this when statement loses its action.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            when (item.useWord) {
                "问题反馈" -> {
                    navigateTo(FeedbackActivity::class.java)
                }

                "用户隐私" -> {
                    navigateTo(PrivacySettingActivity::class.java)
                }

                "用户许可协议" -> {
                    val bundle = Bundle()
                    bundle.putString("title", "用户协议")
                    bundle.putString("url", "https://agreement.example/agreement/userAgree.html")
                    navigateTo(WebActivity::class.java, bundle)
                }

                "分享" -> {
                    DialogManager.shareToFriend()
                }

                "历史记录" -> {
                    navigateTo(MainActivity::class.java, "tabName" to "record")
                }

                else -> {
                    if (!item.wordUrl.isNullOrBlank())
                        WebActivity.startTo(context, item.wordUrl, item.useWord)
                }
            }
            save(item)
        }
        binding.tvOpenMember.setSingleClick {
            navigateTo(VipActivity::class.java)
        }
        binding.clVip.setSingleClick {
            navigateTo(VipActivity::class.java)
        }
        binding.tvMineUsageDetail.setSingleClick {
            MineUsageDetailDialog.show(this)
        }
        binding.clCancel.setSingleClick {
            // A null negative listener means "取消" only dismisses the dialog.
            AlertDialog.Builder(context)
                .setMessage("确定要注销吗？")
                .setNegativeButton(
                    "取消",null
                ).setPositiveButton(
                    "注销",this::onCancelConfirmed
                ).show()
        }
        binding.clLogout.setSingleClick {
            AlertDialog.Builder(context)
                .setMessage("确定要退出登录吗？")
                .setNegativeButton(
                    "取消",null
                )
                .setPositiveButton(
                    "退出",this::onLogoutConfirmed
                ).show()
        }
    }

    override fun initView() {
        adapter = MineAdapter(mineList)
        binding.recyclerView.adapter = adapter
    }

    override fun layoutId() = R.layout.fragment_mine

    /**
     * Maps a clicked item to a log name; labels without a special case are logged as "点击我的-"
     * followed by the label.
     */
    private fun save(item: MineBean) {
        when (item.useWord) {
            "分享" -> NetManager.save("分享app")
            "历史记录" -> NetManager.save("点击记录")
            "在线客服" -> NetManager.save("点击客服")
            else -> NetManager.save("点击我的-${item.useWord}")
        }
    }

    /**
     * Refreshes user and member info every time the fragment resumes, so changes made elsewhere
     * show up on return.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateInfo()
        viewModel.myInfo()
    }

    override fun handleEvent(action: String, result: Any) {
        //用户更新信息
        if (action == "myInfo") {
            val list = result as? MutableList<MineBean> ?: mutableListOf()
            // Removes the entries inserted by the previous call, then inserts the new ones after
            // the first fixed item; e.g. [A,B,C] with [X,Y] gives [A,X,Y,B,C], and a later [Z]
            // gives [A,Z,B,C]. A result that is not a list becomes empty, which only removes the
            // old entries.
            adapter.data.removeAll(viewModel.dynamicList)
            adapter.data.addAll(1, list)
            adapter.notifyDataSetChanged()
            // dynamicList mirrors what was just inserted, so the next call can remove exactly
            // those entries.
            viewModel.dynamicList.clear()
            viewModel.dynamicList.addAll(list)
        } else if (action == "vipStatus") {
            //显示是续费还是普通状态
            if (viewModel.isMember.get() == true) {
                // A null isMember is shown as non-member.
                binding.clVip.setBackgroundResource(R.drawable.mine_vip_card_bg_member)
                binding.tvOpenMember.text = "续费"
            } else {
                binding.clVip.setBackgroundResource(R.drawable.mine_vip_card_bg_promo)
                binding.tvOpenMember.text = getString(R.string.mine_upgrade_member)
            }
        }
    }

    /**
     * Runs only from the positive button; the signature matches DialogInterface.OnClickListener,
     * and both arguments are unused.
     */
    private fun onLogoutConfirmed( dialog: DialogInterface, which: Int) {
        viewModel.logout()
    }

    private fun onCancelConfirmed( dialog: DialogInterface, which: Int) {
        viewModel.userCancel()
    }
}
