/*
 * Holds the process-wide API model name set from startup. It defaults to "aliyun", and @Volatile
 * makes updates visible to readers on other threads.
 */
package com.jm.qsy.bean.wm

/**
 * 当前 API 模型缓存，由启动流程 [updateFromStartup] 刷新。
 */
object WmApiModelHolder {

    @Volatile
    private var cached: String = "aliyun"

    fun resolvedApiModel(): String = cached

    fun isGhostcut(): Boolean =
        resolvedApiModel() == "ghostcut"

    fun isAliyun(): Boolean = !isGhostcut()

    fun updateFromStartup(apiModel: String?) {
        // After trimming and lowercasing, any value other than "ghostcut", including null, is
        // stored as "aliyun".
        val normalized = apiModel?.trim()?.lowercase()
        cached = when {
            normalized == "ghostcut" -> "ghostcut"
            else -> "aliyun"
        }
    }
}
