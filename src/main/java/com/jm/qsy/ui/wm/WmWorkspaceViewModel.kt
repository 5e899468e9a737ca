/*
 * Runs an action only when the user may use it: members get the callback at once, while others
 * first send the parseFree request and get the callback only from its success branch. A failed
 * request always shows its message as a toast.
 */
package com.jm.qsy.ui.wm

import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.hjq.toast.ToastUtils
import com.jm.qsy.constant.isMember
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.vip.VipActivity

/** 工作区：会员直接回调；非会员先请求 [NetManager.parseFree]，成功后再回调。 */
class WmWorkspaceViewModel : BaseViewModel() {

    fun parseFree(callback: () -> Unit) {
        if (isMember) {
            callback()
        } else {
            request(
                NetManager.parseFree(),
                onFailed = { httpException ->
                    ToastUtils.show(httpException.msg)
                    val code = httpException.code
                    // -1 时跳转会员页
                    if (code != null && code == -1) {
                        // With no current activity the ?. skips navigation, so only the toast is
                        // shown for code -1.
                        ActivityManager.getCurrentActivity()?.navigateTo(VipActivity::class.java)
                    }
                },
                onNext = { callback() }
            )
        }
    }
}
