package com.common.frame.bean

/**
 * 提示弹窗内容，action 在确认后原样交回页面的 onTipsEvent
 */
data class TipsEvent(
    val content: String,
    val title: String = "提示",
    val action: String = ""
)
