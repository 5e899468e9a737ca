/*
 * A negative-button click resumes the waiting confirmation with false, without the isActive check
 * that the cancel listener makes.
 */
package com.jm.qsy.ui.wm

import android.content.DialogInterface
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

internal class ClearConfirmNegativeListener(private val cont: CancellableContinuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dlg: DialogInterface, which: Int) {
        cont.resumeWith(Result.success(false))
    }
}
