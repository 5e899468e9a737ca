/*
 * A positive-button click resumes the waiting confirmation with true; it is the only one of these
 * listeners that confirms.
 */
package com.jm.qsy.ui.wm

import android.content.DialogInterface
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

internal class ClearConfirmPositiveListener(private val cont: CancellableContinuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dlg: DialogInterface, which: Int) {
        cont.resumeWith(Result.success(true))
    }
}
