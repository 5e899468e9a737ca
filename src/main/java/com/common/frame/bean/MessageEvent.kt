package com.common.frame.bean

/**
 * 事件类
 */
data class MessageEvent(
    /**
     * 事件码
     */
    val code: String,
    /**
     * 事件携带的数据
     */
    val data: Any? = null
)
