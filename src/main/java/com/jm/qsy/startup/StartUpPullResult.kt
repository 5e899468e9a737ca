package com.jm.qsy.startup

/** 启动任务拉取结果：是否成功、进程墙配置是否变更 */
data class StartUpPullResult(
    val success: Boolean,
    val wmConfigChanged: Boolean,
)
