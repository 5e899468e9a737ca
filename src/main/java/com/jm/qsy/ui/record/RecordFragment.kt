/*
 * Lists the saved parse records, reloading them through the view model on start, on resume and on
 * bus events, and renders results that handleEvent receives by action name. While any wm record is
 * still processing, a main-thread handler reloads the list every 3 seconds; onPause stops this
 * loop, and each new list restarts it. Taps open or quick-save a record in RecordActivity and are
 * tracked. The re-erase button shows a dialog, launches an activity and polls the returned task.
 */
package com.jm.qsy.ui.record

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.common.frame.base.BaseFragment
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.listener.BindEventListener
import com.common.frame.widget.CommonTipsDialog
import com.jm.qsy.R
import com.jm.qsy.adapter.RecordAdapter
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmRecordProcessStatus
import com.jm.qsy.bean.wm.WmRecordProcessStatusKind
import com.jm.qsy.bean.wm.WmRecordReeraseFlow
import com.jm.qsy.databinding.FragmentRecordBinding
import com.jm.qsy.db.ParseManager

@BindEventListener
class RecordFragment : BaseFragment<RecordViewModel, FragmentRecordBinding>() {

    lateinit var adapter: RecordAdapter
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Reloads with the true flag and reposts itself after 3 seconds. Each delivered list cancels
     * and, if needed, reschedules it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // Stops the loop if the fragment was detached before onPause removed the callback.
            if (!isAdded) return
            viewModel.loadRecordList(true)
            refreshHandler.postDelayed(this, 3000)
        }
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the activity
     * result API requires.
     */
    private val reeraseLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Only an OK result with a non-blank reeraseTaskNo is polled, and the list reloads only
        // when the poll reports done.
        val taskNo = result.data?.getStringExtra("reeraseTaskNo")?.trim().orEmpty()
        if (taskNo.isEmpty()) return@registerForActivityResult
        WmRecordReeraseFlow.pollReeraseTask(this, taskNo) { done ->
            if (done) viewModel.loadRecordList()
        }
    }

    override fun layoutId(): Int = R.layout.fragment_record

    override fun initView() {
        adapter = RecordAdapter()
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(this, binding.recyclerView)
        viewModel.loadRecordList()
    }

    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "loadRecordList" -> {
                // Unchecked cast, so the view model must post a MutableList<ParseBean> under this
                // action.
                val list = result as MutableList<ParseBean>
                adapter.setList(list)
                scheduleAutoRefreshIfNeeded(list)
            }
            "saveRecord" -> {
                val bean = result as ParseBean
                // The image check runs first. The label goes to both tracking calls, for example
                // "wm视频|id=7".
                val kind = when {
                    bean.isWmImageRecord() -> "wm图片"
                    bean.isWmVideoRecord() -> "wm视频"
                    else -> "legacy"
                }
                WmEventTracker.clickRecordSave("${kind}|id=${bean.id}")
                WmEventTracker.click("记录列表", "快捷保存", "${kind}|id=${bean.id}")
                // A null wmProcessStatus is passed as an empty string. autoSave is sent only from
                // this quick-save path.
                navigateTo(
                    RecordActivity::class.java,
                    "data" to bean,
                    "wmProcessStatus" to (bean.wmProcessStatus ?: ""),
                    "autoSave" to true
                )
            }
            "openRecord" -> {
                val bean = result as ParseBean
                navigateTo(
                    RecordActivity::class.java,
                    "data" to bean,
                    "wmProcessStatus" to (bean.wmProcessStatus ?: "")
                )
                val kind = when {
                    bean.isWmImageRecord() -> "wm图片"
                    bean.isWmVideoRecord() -> "wm视频"
                    else -> "legacy"
                }
                WmEventTracker.click("记录列表", "查看详情", "${kind}|id=${bean.id}")
            }
        }
    }

    override fun initListener() {
        binding.tvClear.setSingleClick {
            CommonTipsDialog()
                .setContent("确认清除记录？")
                .setRightCallback {
                    // Clears the database and empties the adapter directly, with no reload.
                    ParseManager.deleteAll()
                    adapter.setList(arrayListOf())
                }.show(this)
        }
        adapter.setOnItemClickListener { _, _, pos ->
            viewModel.requestOpenRecord(adapter.getItem(pos))
        }
        // These child ids must be registered before their clicks reach the listener below.
        adapter.addChildClickViewIds(R.id.btnRecordSave, R.id.btnRecordReerase)
        adapter.setOnItemChildClickListener { _, view, pos ->
            val item = adapter.getItem(pos)
            when (view.id) {
                R.id.btnRecordSave -> viewModel.saveRecordItem(item)
                R.id.btnRecordReerase -> {
                    // The launch happens only inside the dialog callback, while the tracking click
                    // is logged right away.
                    WmRecordReeraseFlow.showEntryDialog(this, item) {
                        reeraseLauncher.launch(WmRecordReeraseFlow.buildReeraseIntent(this, item))
                    }
                    WmEventTracker.click("记录列表", "修改补擦", "id=${item.id}")
                }
            }
        }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        // Also restarts auto-refresh after onPause stopped it, if records are still processing.
        viewModel.loadRecordList()
    }

    override fun onPause() {
        refreshHandler.removeCallbacks(refreshRunnable)
        super.onPause()
    }

    override fun onReceiveEvent(msg: MessageEvent) {
        when (msg.code) {
            "updateRecord", "wmAccountChanged" -> viewModel.loadRecordList()
        }
    }

    private fun scheduleAutoRefreshIfNeeded(list: List<ParseBean>) {
        // Cancels any pending run first so repeated lists do not pile up refreshes.
        refreshHandler.removeCallbacks(refreshRunnable)
        // Only wm records count; legacy records never trigger polling. For example, one image
        // record whose status resolves to PROCESSING schedules a reload in 3 seconds.
        val hasProcessing = list.any {
            (it.isWmVideoRecord() || it.isWmImageRecord()) &&
                WmRecordProcessStatus.resolve(it.wmProcessStatus, it.isWmImageRecord()) ==
                WmRecordProcessStatusKind.PROCESSING
        }
        if (hasProcessing) {
            refreshHandler.postDelayed(refreshRunnable, 3000)
        }
    }

}
