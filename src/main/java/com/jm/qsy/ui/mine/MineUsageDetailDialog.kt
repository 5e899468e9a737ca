/*
 * Shows a full-screen, top-anchored dialog that lists charge log entries fetched from the network.
 * initView pads the toolbar, shows a placeholder text, then starts a coroutine that fetches on the
 * IO dispatcher, filters the entries through WmChargeLogFilter, sorts them newest first, and
 * switches between the list and the empty-state text.
 */
package com.jm.qsy.ui.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.dpToPx
import com.common.frame.utils.StatusBarUtil
import com.jm.qsy.R
import com.jm.qsy.adapter.MineUsageDetailAdapter
import com.jm.qsy.bean.wm.WmChargeLogFilter
import com.jm.qsy.databinding.DialogMineUsageDetailBinding
import com.jm.qsy.http.NetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 用量明细：展示最近充值记录（接口），按创建时间倒序。 */
class MineUsageDetailDialog : BaseDialogFragment<DialogMineUsageDetailBinding>() {
    private val adapter = MineUsageDetailAdapter()

    private fun applyToolbarInsets() {
        // Only the top padding changes: it becomes the status bar height plus 12dp, and start, end
        // and bottom keep their layout values.
        val top = StatusBarUtil.getStatusBarHeight(requireContext()) + 12.dpToPx()
        binding.llUsageDetailToolbar.setPadding(
            binding.llUsageDetailToolbar.paddingStart,
            top,
            binding.llUsageDetailToolbar.paddingEnd,
            binding.llUsageDetailToolbar.paddingBottom,
        )
    }

    override fun getLayoutId(): Int = R.layout.dialog_mine_usage_detail

    override fun initView() {
        applyToolbarInsets()
        binding.tvUsageDetailTitle.setText(R.string.mine_usage_detail_title)
        binding.rvUsageDetail.adapter = adapter
        binding.rvUsageDetail.visibility = View.GONE
        binding.tvUsageDetailEmpty.visibility = View.VISIBLE
        // The empty-state view doubles as a loading indicator, showing the wm_link_parsing text
        // until the fetch finishes.
        binding.tvUsageDetailEmpty.text = getString(R.string.wm_link_parsing)

        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed and
        // never touches binding afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            // 请求失败时按空列表处理
            val items = withContext(Dispatchers.IO) {
                // A null response or null items list also becomes empty. In the descending sort, a
                // null createdAt counts as an empty string, so those entries come after all dated
                // ones.
                runCatching { NetManager.wmChargeLogsSuspend()?.items.orEmpty() }.getOrDefault(emptyList())
            }.let { with(WmChargeLogFilter) { it.forUsageDetailDisplay() } }
                .sortedByDescending { it.createdAt ?: "" }
            if (items.isEmpty()) {
                binding.rvUsageDetail.visibility = View.GONE
                binding.tvUsageDetailEmpty.visibility = View.VISIBLE
                binding.tvUsageDetailEmpty.text = getString(R.string.mine_usage_detail_empty)
            } else {
                binding.rvUsageDetail.visibility = View.VISIBLE
                binding.tvUsageDetailEmpty.visibility = View.GONE
                adapter.submit(items)
            }
        }
        binding.btnUsageDetailClose.isClickable = true
        binding.btnUsageDetailClose.isFocusable = true
        // Uses dismissAllowingStateLoss, so closing does not throw if state was already saved.
        binding.btnUsageDetailClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun getGravity(): Int = Gravity.TOP

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getMargin(): Int = 0

    companion object {
        fun show(host: Fragment) {
            MineUsageDetailDialog().show(host, "MineUsageDetailDialog")
        }
    }
}
