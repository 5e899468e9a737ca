/*
 * Sends device, app and network details to the server through one suspend call on the shared
 * NetManager API service, reading identifiers from app-wide constants and utility helpers.
 */
package com.jm.qsy.http

import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.NetworkUtil
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.imei
import com.jm.qsy.constant.mac
import com.jm.qsy.constant.oaid
import com.jm.qsy.constant.umPid
import com.jm.qsy.util.AppUtil

/**
 * Arguments bind to getAppInfo's parameters by position, so order matters; androidId fills both
 * the first and eighth slots.
 */
suspend fun getAppInfo() = NetManager.apiService.getAppInfo(
    androidId,
    AppUtil.getChannel(),
    "android",
    AppUtil.appVersionName,
    DeviceUtil.getSDKVersionName(),
    DeviceUtil.getManufacturer(),
    DeviceUtil.getModel(),
    androidId,
    imei,
    mac,
    umPid,
    oaid,
    AppUtil.appPackageName,
    NetworkUtil.isVPN()
)
