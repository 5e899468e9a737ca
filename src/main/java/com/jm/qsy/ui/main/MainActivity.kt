/*
 * Hosts the app's four bottom tabs: a home screen picked from the resolved UI mode, then picture,
 * record and mine fragments, each paired with a navigation item at the same index. Every tab
 * switch, whether from a tap, a deep link or another screen, calls setSelect on the adapter and
 * setCurrentItem on the ViewPager together, so the two stay in step. Launch intents are handled
 * after the first post to the root view, and later intents go through the same payment-return and
 * tabName handlers in onNewIntent. Some received events recreate the activity, which rebuilds
 * every tab.
 */
package com.jm.qsy.ui.main

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.common.frame.adapter.NavigationAdapter
import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.common.frame.base.CommonFragmentStateAdapter
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.NavigationItem
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.listener.BindEventListener
import com.jm.qsy.R
import com.jm.qsy.ad.AdManager
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.logout
import com.jm.qsy.databinding.ActivityMainBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.push.PushHelper
import com.jm.qsy.startup.StartUpPullResult
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.startup.refreshWmSessionAfterAccountChange
import com.jm.qsy.ui.home.HomeFragment
import com.jm.qsy.ui.home.HomeWatermarkV2Fragment
import com.jm.qsy.ui.mine.MineFragment
import com.jm.qsy.ui.photo.PictureWatermarkFragment
import com.jm.qsy.ui.record.RecordFragment
import com.jm.qsy.util.AppUtil
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.umeng.socialize.UMShareAPI
import kotlinx.coroutines.launch
import app.device.MessageBus

@BindEventListener
@StabilityInferred(parameters = 0)
class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {
    /**
     * Index i holds the page for navigation item i; navigateToMineTab relies on Mine being added
     * last.
     */
    lateinit var fragments: MutableList<Fragment>
    lateinit var navigationAdapter: NavigationAdapter
    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initView() {
        fragments = mutableListOf()
        val data = mutableListOf<NavigationItem>()
        val homeFragment =
            if (appInfo.dataDictionary.resolvedUiMode() == "legacy") {
                HomeFragment()
            } else {
                HomeWatermarkV2Fragment()
            }
        fragments.add(homeFragment)
        data.add(NavigationItem(R.drawable.ic_home_on, R.drawable.ic_home_un, "抖快去水印"))
        fragments.add(PictureWatermarkFragment())
        data.add(NavigationItem(R.drawable.ic_photo_on, R.drawable.ic_photo_un, "图片去水印"))
        fragments.add(RecordFragment())
        data.add(NavigationItem(R.drawable.ic_record_on, R.drawable.ic_record_un, "记录"))
        fragments.add(MineFragment())
        data.add(NavigationItem(R.drawable.ic_mine_on, R.drawable.ic_mine_un, "我的"))

        navigationAdapter = NavigationAdapter(data)
        binding.recyclerView.adapter = navigationAdapter
        // The span count equals the tab count, so all four items share one row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, fragments.size)
        navigationAdapter.setOnItemClickListener { _, _, position ->
            val item = navigationAdapter.getItem(position)
            NetManager.save("点击${item.text}")

            // Preview temp data is released only while the activity is resumed; a tap in any other
            // state skips the release.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                WmUploadPreviewTempStore.releaseAllWhenLeavingModule(this)
            }
            navigationAdapter.setSelect(position)
            binding.viewPager.setCurrentItem(position, false)
            when (item.text) {
                "视频去水印" -> {

                }
                "记录" -> {

                }
            }
        }
        val fragmentAdapter = CommonFragmentStateAdapter(this, fragments)
        binding.viewPager.adapter = fragmentAdapter
        // With swiping off, pages change only through the setCurrentItem calls in this class.
        binding.viewPager.isUserInputEnabled = false
        // A limit equal to the tab count keeps every created page alive, so switching back does
        // not rebuild it.
        binding.viewPager.setOffscreenPageLimit(fragments.size)
        // Channels containing "tb" open on index 1, the picture tab, instead of home.
        if (AppUtil.getChannel().contains("tb")) {
            navigationAdapter.setSelect(1)
            binding.viewPager.setCurrentItem(1, false)
        }
        // Posting runs intent handling after initView returns, once both adapters are attached.
        binding.root.post {
            handleLaunchIntentsAndPush()
        }
    }

    override fun onReceiveEvent(event: MessageEvent) {
        when (event.code) {
            "memberStatusChange" -> {
                // The cast throws if the data is not a Boolean; false leaves the ad view as it is.
                val isVip = event.data as Boolean
                if (isVip) {
                    AdManager.onHideAdView()
                }
            }

            "showMemberDialog" -> {
                val activity = ActivityManager.currentActivity
                if (activity !is FragmentActivity) return
            }

            "startupWmConfigChanged" -> {
                // Recreating reruns initView, so the home variant is chosen again from the new
                // config.
                recreate()
            }

            "memberDue" -> {
                lifecycleScope.launch {
                    val r = pullStartUpWithRetries()
                    // Only a changed watermark config rebuilds the screen; other startup results
                    // change nothing here.
                    if (r.wmConfigChanged) {
                        recreate()
                    }
                }
            }

            "wmAccountChanged" -> {
                lifecycleScope.launch { refreshWmSessionAfterAccountChange() }
            }
            "logout" -> logout()
        }
    }

    /**
     * Back moves the task behind the launcher instead of finishing the activity, and the key is
     * consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeObserver(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to Umeng so its share and login flows receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    //支付返回的唤起，指定跳转我的。
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent makes later getIntent calls return this one instead of the
        // launch intent.
        setIntent(intent)
        handlePaymentReturnIntent(intent)
        handleTabDeepLink(intent)
    }

    private fun handleLaunchIntentsAndPush() {
        handlePaymentReturnIntent(intent)
        handleTabDeepLink(intent)
        PushHelper.ensureTokenRegistered(applicationContext)
    }

    private fun handlePaymentReturnIntent(intent: Intent?) {
        val data = intent?.data ?: return
        if (!"dkqsy".equals(data.scheme, ignoreCase = true)) return
        if (!"wm".equals(data.host, ignoreCase = true)) return
        val path = data.path ?: return
        if (!"/payDone".equals(path, ignoreCase = true)) return
        lifecycleScope.launch { refreshWmSessionAfterAccountChange() }
        NetManager.getMyInfo()
        MessageBus.getDefault().post(MessageEvent("wmPayCloseWeb", null))
        navigateToMineTab()
    }

    private fun handleTabDeepLink(intent: Intent?) {
        when (intent?.getStringExtra("tabName")) {
            "mine" -> navigateToMineTab()
            "record" -> {
                // The record tab is found by its label, so a reordered list still works; if the
                // label is missing, nothing changes.
                val idx = navigationAdapter.data.indexOfFirst { it.text == "记录" }
                if (idx >= 0) {
                    navigationAdapter.setSelect(idx)
                    binding.viewPager.setCurrentItem(idx, false)
                }
            }
        }
    }

    private fun navigateToMineTab() {
        // With four tabs this gives index 3.
        val mineIndex = fragments.size - 1
        navigationAdapter.setSelect(mineIndex)
        binding.viewPager.setCurrentItem(mineIndex, false)
    }

    /**
     * Jumps to the first tab, then posts the repick so it runs after the page switch; with the
     * legacy HomeFragment the safe cast yields null and no repick happens.
     */
    fun dispatchChangeVideoPick(processType: String, batchUpload: Boolean) {
        binding.viewPager.setCurrentItem(0, false)
        navigationAdapter.setSelect(0)
        binding.root.post {
            (fragments.firstOrNull() as? HomeWatermarkV2Fragment)?.repickVideoAfterQuotaIntercept(
                processType,
                batchUpload,
            )
        }
    }
}
