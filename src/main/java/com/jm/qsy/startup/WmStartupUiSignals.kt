/*
 * Holds a Compose int state that composables read; each bump increments it, so those readers
 * recompose.
 */
package com.jm.qsy.startup

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * 进程墙配置刷新后的 UI 重绘信号：监听此值自增即可触发 recompose。
 */
internal object WmStartupUiSignals {
    val processPickConfigRevision: MutableIntState = mutableIntStateOf(0)

    fun bumpProcessPickConfigRevision() {
        processPickConfigRevision.intValue++
    }
}
