/*
 * Cancellation handler for the confirmation dialog; it dismisses the dialog only while it is still
 * showing.
 */
package com.jm.qsy.ui.wm

import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Lambda

internal class DismissOnCancellation(private val dlg: AlertDialog) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        if (dlg.isShowing) {
            dlg.dismiss()
        }
    }
}
