/*
 * Reads device identity values: the Android ID from secure settings, the wlan0 hardware address,
 * and the manufacturer, model and OS release strings from Build. A null ID becomes an empty
 * string. The MAC lookup also gives an empty string for a missing interface, a missing address or
 * any exception.
 */
package com.common.frame.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import java.net.NetworkInterface

/**
 * 设备信息
 */
object DeviceUtil {

    @SuppressLint("HardwareIds")
    fun getAndroidID(): String =
        Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * wlan0 的 MAC 地址，取不到时为 ""
     */
    fun getMacAddressByNetworkInterface(): String {
        try {
            val wlan = NetworkInterface.getNetworkInterfaces()?.toList()
                ?.firstOrNull { it.name.equals("wlan0", ignoreCase = true) } ?: return ""
            val address = wlan.hardwareAddress ?: return ""
            // Each byte prints as two lowercase hex digits, and negative bytes print as their
            // unsigned value. Six bytes give text like 0a:1b:2c:3d:4e:ff.
            return address.joinToString(":") { String.format("%02x", it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getSDKVersionName(): String = Build.VERSION.RELEASE
}
