package com.jm.qsy.bean

/**
 * 广告埋点事件（同走 /event/save 的 JSON body）。
 */
data class AdEventBean(
    val userId: String,
    val title: String,
    val innerMedia: String,
    val outerMedia: String,
    val referer: String,
    val mode: String,
    val power: String,
    val etype: String,
)
