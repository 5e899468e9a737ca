/*
 * Wraps onProcessTypeSelected in a lambda for the process-type bar's selection callback.
 */
package com.jm.qsy.ui.wm

internal fun WmGhostcutRegionActivity.processTypeSelectedHandler(): (String) -> Unit = { type -> onProcessTypeSelected(type) }
