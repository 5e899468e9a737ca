/*
 * Builds the effect-demo callback, which records a click and then opens the demo dialog for the
 * URL.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.widget.WmProcessEffectDemoDialog

internal fun WmGhostcutRegionActivity.effectDemoUrlHandler(): (String) -> Unit = { url ->
    WmEventTracker.click("处理方式", "效果演示", WmEventTracker.clip(url, 80))
    WmProcessEffectDemoDialog.show(supportFragmentManager, url)
}
