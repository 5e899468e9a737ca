package com.common.frame.base

import android.content.pm.ApplicationInfo
import com.common.frame.utils.Utils

/**
 * 是否为debug包（按应用的 debuggable 标记）
 */
fun isDebug(): Boolean = (Utils.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
