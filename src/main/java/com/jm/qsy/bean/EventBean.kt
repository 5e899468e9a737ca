package com.jm.qsy.bean

/**
 * 埋点事件（/event/save 的 JSON body）。etype 为 "view" 或 "click"；末两项各调用方均传空串。
 */
data class EventBean(
    val userId: String,
    val url: String,
    val etype: String,
    val title: String,
    val mode: String,
    val referer: String,
    val power: String,
)
