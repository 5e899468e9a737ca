/*
 * Treats a dialog cancel as a refusal, resuming the waiting coroutine with false.
 */
package com.jm.qsy.ui.wm

import android.content.DialogInterface
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

internal class ClearConfirmCancelListener(private val cont: CancellableContinuation<Boolean>) : DialogInterface.OnCancelListener {
    override fun onCancel(dlg: DialogInterface) {
        // Skips a continuation that has already been resumed or cancelled.
        if (cont.isActive) {
            cont.resumeWith(Result.success(false))
        }
    }
}
