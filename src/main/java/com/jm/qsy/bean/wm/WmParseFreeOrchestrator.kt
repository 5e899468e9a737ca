/*
 * Gates an action for non-members before it runs the supplied callback. Members pass straight
 * through. Outside legacy UI mode, a quota is fetched off the main thread and checked first. Only
 * when it grants neither access does the flow fall back to the legacy parse-free request.
 */
package com.jm.qsy.bean.wm

import com.common.frame.base.BaseViewModel
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.net.NetLaunchManager
import com.hjq.toast.ToastUtils
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.vip.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WmParseFreeOrchestrator {
    fun enqueueLegacyParseFree(callback: () -> Unit) {
        // The first handler toasts the response message and opens the VIP screen when the code is
        // -1; the second handler invokes the callback.
        NetLaunchManager.request(NetManager.parseFree(), {
            ToastUtils.show(it.msg)
            if (it.code == -1) {
                ActivityManager.currentActivity?.navigateTo(VipActivity::class.java)
            }
        }, {
            callback()
        })
    }

    fun run(viewModel: BaseViewModel, callback: () -> Unit) {
        if (isMember) {
            callback()
            return
        }
        // The literal is the receiver and case is ignored, so a null mode counts as non-legacy and
        // "LEGACY" counts as legacy.
        if (!"legacy".equals(appInfo.dataDictionary.resolvedUiMode(), ignoreCase = true)) {
            viewModel.launchUI {
                // The quota call runs on the IO dispatcher, then the check resumes inside the
                // launched UI coroutine.
                val quota = withContext(Dispatchers.IO) {
                    NetManager.wmQuotaSuspend()
                }
                // Without remaining quota, fall back to the legacy free-parse request.
                if (
                    WmEntitlementHelper.hasPremiumWmPlaybackAccess(quota)
                    || WmEntitlementHelper.canSaveOrShareWmImage(
                        isMember,
                        quota
                    )
                ) {
                    callback()
                } else {
                    enqueueLegacyParseFree(callback)
                }
            }
            return
        }
        // Legacy mode skips the quota fetch entirely.
        enqueueLegacyParseFree(callback)
    }
}
