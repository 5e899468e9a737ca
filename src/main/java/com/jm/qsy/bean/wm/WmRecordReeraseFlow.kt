/*
 * Gates and runs re-erasing for a saved watermark record, from either a Fragment or an
 * AppCompatActivity. The entry dialog asks WmRecordReeraseGate first, then either shows a toast,
 * returns silently, or shows a confirm dialog whose right button runs the caller's onLaunch.
 * Polling waits off the main thread for the task to reach a terminal state, then reports success
 * as a Boolean. The intent builder passes the record's task number, video URL and process type to
 * WmGhostcutRegionActivity. Each public method has a Fragment and an Activity overload with the
 * same logic.
 */
package com.jm.qsy.bean.wm

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.common.frame.widget.CommonTipsDialog
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.ui.wm.WmGhostcutRegionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 记录重新去水印：入口对话框、任务轮询、Intent 构建。
 */
object WmRecordReeraseFlow {

    fun showEntryDialog(host: Fragment, record: ParseBean, onLaunch: () -> Unit) {
        // A refused record gets the expiry toast only when the gate reports it expired, which
        // covers non-video records, a missing timestamp and an age of seven days or more. Other
        // refusals, such as the record not being re-erasable or its status being unfinished,
        // return without any message.
        if (!WmRecordReeraseGate.canShowReerase(record)) {
            if (WmRecordReeraseGate.isReeraseExpired(record)) {
                ToastUtils.show(host.getString(R.string.wm_ghostcut_reerase_expired))
            }
            return
        }
        // The dialog is bound to the fragment's view lifecycle, so this must be called while the
        // view exists; viewLifecycleOwner throws before onCreateView or after onDestroyView.
        showReeraseTipsDialog(
            owner = host.viewLifecycleOwner,
            title = host.getString(R.string.wm_ghostcut_reerase_dialog_title),
            body = host.getString(R.string.wm_ghostcut_reerase_dialog_body),
            cancelText = host.getString(R.string.wm_sheet_process_cancel),
            confirmText = host.getString(R.string.wm_ghostcut_reerase_dialog_confirm),
            onLaunch = onLaunch,
        )
    }

    fun showEntryDialog(activity: AppCompatActivity, record: ParseBean, onLaunch: () -> Unit) {
        if (!WmRecordReeraseGate.canShowReerase(record)) {
            if (WmRecordReeraseGate.isReeraseExpired(record)) {
                ToastUtils.show(activity.getString(R.string.wm_ghostcut_reerase_expired))
            }
            return
        }
        showReeraseTipsDialog(
            owner = activity,
            title = activity.getString(R.string.wm_ghostcut_reerase_dialog_title),
            body = activity.getString(R.string.wm_ghostcut_reerase_dialog_body),
            cancelText = activity.getString(R.string.wm_sheet_process_cancel),
            confirmText = activity.getString(R.string.wm_ghostcut_reerase_dialog_confirm),
            onLaunch = onLaunch,
        )
    }

    private fun showReeraseTipsDialog(
        owner: LifecycleOwner,
        title: String,
        body: String,
        cancelText: String,
        confirmText: String,
        onLaunch: () -> Unit,
    ) {
        // Only the confirm button is wired here, so onLaunch never runs from cancel.
        CommonTipsDialog()
            .setTitle(title)
            .setContent(body)
            .setLeftText(cancelText)
            .setRightText(confirmText)
            .setRightCallback { onLaunch() }
            .show(owner)
    }

    fun pollReeraseTask(host: Fragment, taskNo: String, onDone: (Boolean) -> Unit) {
        // A blank or whitespace-only task number reports false at once, without launching a
        // coroutine.
        val tn = taskNo.trim()
        if (tn.isEmpty()) {
            onDone(false)
            return
        }
        // This uses the fragment's lifecycleScope, not its view's, so the callback can arrive
        // after the view is gone; if the fragment is destroyed first, onDone is never called.
        host.lifecycleScope.launch {
            val body = withContext(Dispatchers.IO) {
                WmTaskStatusPoller.awaitTerminal(tn)
            }
            // A null body or status becomes null and is reported as false. For example, " success
            // " normalizes to "SUCCESS" and gives true, while "FAILED" gives false.
            val st = body?.status?.trim()?.uppercase()
            onDone(st in setOf("SUCCEEDED", "SUCCESS", "FINISHED"))
        }
    }

    fun pollReeraseTask(activity: AppCompatActivity, taskNo: String, onDone: (Boolean) -> Unit) {
        val tn = taskNo.trim()
        if (tn.isEmpty()) {
            onDone(false)
            return
        }
        activity.lifecycleScope.launch {
            val body = withContext(Dispatchers.IO) {
                WmTaskStatusPoller.awaitTerminal(tn)
            }
            val st = body?.status?.trim()?.uppercase()
            onDone(st in setOf("SUCCEEDED", "SUCCESS", "FINISHED"))
        }
    }

    fun buildReeraseIntent(host: Fragment, record: ParseBean): Intent =
        WmGhostcutRegionActivity.intentReerase(
            host.requireContext(),
            record.wmTaskNo.orEmpty(),
            record.videoUrl.orEmpty(),
            record.wmProcessType.orEmpty(),
        )

    fun buildReeraseIntent(activity: AppCompatActivity, record: ParseBean): Intent =
        WmGhostcutRegionActivity.intentReerase(
            activity,
            record.wmTaskNo.orEmpty(),
            record.videoUrl.orEmpty(),
            record.wmProcessType.orEmpty(),
        )
}
