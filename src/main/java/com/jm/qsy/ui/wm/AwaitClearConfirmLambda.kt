/*
 * Suspends the caller on a confirmation dialog. It resumes with true for the positive button, and
 * with false for the negative button or a cancel. If the coroutine is cancelled first, the dialog
 * is dismissed.
 */
package com.jm.qsy.ui.wm

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jm.qsy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AwaitClearConfirmLambda(
    private val activity: WmWorkspaceActivity,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope): Boolean =
        suspendCancellableCoroutine { cont ->
            val dlg: AlertDialog = MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.wm_workspace_clear_confirm_title)
                .setMessage(R.string.wm_workspace_clear_confirm_message)
                .setNegativeButton(R.string.wm_workspace_clear_confirm_cancel, ClearConfirmNegativeListener(cont))
                .setPositiveButton(R.string.wm_workspace_clear_confirm_ok, ClearConfirmPositiveListener(cont))
                .setOnCancelListener(ClearConfirmCancelListener(cont))
                .create()
            // Registered before show so that cancelling the waiting coroutine also closes the
            // dialog, rather than leaving it open with nothing left to resume.
            cont.invokeOnCancellation(DismissOnCancellation(dlg))
            dlg.show()
        }
}
