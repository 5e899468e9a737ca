/*
 * Runs link parsing for the home screen: a network parse result is stamped with a new random id,
 * the current time and its source URL, published on dataEvent under "parse", then stored and
 * announced with an "updateRecord" event. Free parsing passes through a gate that either calls
 * back at once or hands this view model and the callback to WmParseFreeOrchestrator.
 */
package com.jm.qsy.ui.home

import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.extension.postEvent
import com.common.frame.lifecycle.ActivityManager
import com.hjq.toast.ToastUtils
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmParseFreeOrchestrator
import com.jm.qsy.db.ParseManager
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.vip.VipActivity
import java.util.UUID

class HomeViewModel : BaseViewModel() {

    /**
     * 解析
     */
    fun parse(url: String) {
        request(NetManager.parse(url), error = { it: ResponseThrowable ->
            ToastUtils.show(it.msg)
            if (it.code == -1) {
                ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
            }
        }) {
            val bean = it
            bean.id = UUID.randomUUID().toString()
            bean.timestamp = System.currentTimeMillis()
            bean.parseUrl = url
            dataEvent.value = Data("parse", bean)
            addRecord(bean)
        }
    }

    /**
     * 添加到数据库
     */
    private fun addRecord(item: ParseBean) = launchUI {
        ParseManager.insert(item)
        // The event is posted only after insert returns, so listeners that reload records can see
        // the new row.
        postEvent(MessageEvent("updateRecord"))
    }

    /**
     * 免费解析
     */
    fun parseFree(callback: () -> Unit) {
        // The gate is never skipped here, so the orchestrator decides when and whether callback
        // runs.
        runLegacyParseGate(skipGate = false, callback)
    }

    /**
     * 免费解析前置流程，skipGate 为 true 时直接回调。
     */
    fun runLegacyParseGate(skipGate: Boolean = false, callback: () -> Unit) {
        if (skipGate) {
            callback()
            return
        }
        WmParseFreeOrchestrator.run(this, callback)
    }
}
