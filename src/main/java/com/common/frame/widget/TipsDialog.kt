/*
 * Shows a two-button dialog for a TipsEvent and passes that same event to the listener when the
 * positive button is pressed. The listener is read at click time, so setListener works whether it
 * is called before or after show.
 */
package com.common.frame.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.common.frame.bean.TipsEvent

/**
 * 提示弹窗：确定后把事件交给 listener
 */
class TipsDialog(private val context: Context) {
    private var listener: ((TipsEvent) -> Unit)? = null
    private var dialog: AlertDialog? = null

    fun setListener(listener: (TipsEvent) -> Unit) {
        this.listener = listener
    }

    fun show(event: TipsEvent) {
        // Dismissing the previous dialog keeps at most one dialog from this instance on screen.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setTitle(event.title)
            .setMessage(event.content)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener?.invoke(event) }
            .show()
    }
}
