/*
 * Delegates to ensureUploadConfirmWorkspaceQuota and returns its boolean result unchanged.
 */
package com.jm.qsy.ui.wm

internal suspend fun WmGhostcutRegionActivity.quotaOk(): Boolean = ensureUploadConfirmWorkspaceQuota()
