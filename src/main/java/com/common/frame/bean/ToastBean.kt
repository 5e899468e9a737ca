package com.common.frame.bean

import android.widget.Toast

/**
 * 自定义Toast内容
 */
data class ToastBean(
    val msg: String,
    val duration: Int = Toast.LENGTH_SHORT
)
