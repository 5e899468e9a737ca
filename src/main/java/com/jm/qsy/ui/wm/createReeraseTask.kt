/*
 * Suspends on NetManager.wmReeraseTaskSuspend with a task number and masks, returning its nullable
 * create result unchanged.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmTaskCreateData
import com.jm.qsy.http.NetManager

internal suspend fun createReeraseTask(
    taskNo: String,
    masks: List<WmInpaintMask>,
): WmTaskCreateData? = NetManager.wmReeraseTaskSuspend(taskNo, masks)
