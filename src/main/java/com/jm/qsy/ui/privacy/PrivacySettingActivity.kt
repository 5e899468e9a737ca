/*
 * Shows a two-row privacy list. The first row opens the system settings page for this app, where
 * storage permission is managed. The second row toggles the isCloseIndividuation flag. Each row's
 * text doubles as its state, and the click handler picks its action by comparing that text, so the
 * labels here and in the listener must match exactly. Turning recommendations off needs
 * confirmation in a dialog, while turning them back on happens at once. The adapter is built in
 * initView and used in initListener.
 */
package com.jm.qsy.ui.privacy

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.base.SimpleAdapter
import com.jm.qsy.R
import com.jm.qsy.constant.isCloseIndividuation
import com.jm.qsy.databinding.ActivityPrivacySettingBinding
import com.jm.qsy.databinding.ItemPrivacySetBinding

@StabilityInferred(parameters = 0)
class PrivacySettingActivity : BaseActivity<BaseViewModel, ActivityPrivacySettingBinding>() {

    override fun layoutId(): Int {
        return R.layout.activity_privacy_setting
    }

    override fun initView() {
        setToolbarTitle("隐私设置")
        // The second row's label is picked from the current flag, so the list shows the saved
        // state when the screen opens.
        adapter = SimpleAdapter<String, ItemPrivacySetBinding>(
            4, R.layout.item_privacy_set, mutableListOf(
                "管理系统存储授权",
                if (isCloseIndividuation) "个性化推荐已关闭，点击可打开" else "关闭个性化推荐"
            )
        )
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {}
    /**
     * It must be assigned in initView before initListener runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SimpleAdapter<String, ItemPrivacySetBinding>

    override fun initListener() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item == "关闭个性化推荐") {
                AlertDialog.Builder(this@PrivacySettingActivity)
                    .setTitle("关闭个性化推荐")
                    .setMessage("关闭后你将无法收到个性化推荐服务")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        isCloseIndividuation = true
                        // The row text is swapped in place and only that row is redrawn, so the
                        // next tap takes the opposite branch.
                        adapter.data[position] = "个性化推荐已关闭，点击可打开"
                        adapter.notifyItemChanged(position)
                    }.show()

            } else if (item == "个性化推荐已关闭，点击可打开") {
                // Re-enabling skips the dialog and takes effect immediately.
                isCloseIndividuation = false
                adapter.data[position] = "关闭个性化推荐"
                adapter.notifyItemChanged(position)
            } else {
                // Any other row, which here can only be the storage one, falls through to this
                // branch.
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:" URI points the details page at this app.
                    data = Uri.parse("package:$packageName")
                }.also { startActivity(it) }
            }
        }
    }
}
