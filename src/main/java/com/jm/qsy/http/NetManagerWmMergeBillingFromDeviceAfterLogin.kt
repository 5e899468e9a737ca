/*
 * Wraps one device-billing merge call so that an exception from it never reaches the caller.
 */
package com.jm.qsy.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录后在 IO 线程合并设备计费，失败忽略，完成后回调 [onDone]。
 */
@JvmName("wmMergeBillingFromDeviceAfterLogin")
internal suspend fun wmMergeBillingFromDeviceAfterLogin(onDone: () -> Unit) {
    withContext(Dispatchers.IO) {
        runCatching { NetManager.apiService.wmBillingMergeFromDevice() }
    }
    // Runs on the caller's context once the merge ends, whether it succeeded or not.
    onDone()
}
