/*
 * Shows one explanation panel at a time on top of an activity's content view. show removes any
 * earlier panel, inflates the layout into android.R.id.content and keeps only a weak reference to
 * it. dismiss detaches the panel from whatever parent holds it.
 */
package com.jm.qsy.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jm.qsy.R
import java.lang.ref.WeakReference

/**
 * 权限说明浮层：系统权限弹窗出现前，盖在页面顶部说明申请该权限的用途。
 *
 * 同一时间只有一个浮层；授权结果回来后由 [dismiss] 移除。
 */
object PermissionRationaleOverlay {

    /**
     * The weak reference lets the panel and its activity be collected even if dismiss is never
     * called.
     */
    private var overlay: WeakReference<View>? = null

    fun show(hostActivity: Activity, title: String, description: String) {
        // A previous overlay is removed first, so two requests never stack.
        dismiss()
        // If the activity has no content view yet, nothing is shown and overlay stays null after
        // the earlier dismiss.
        val content = hostActivity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Passing false inflates with the content view's layout params without attaching, so
        // addView below attaches it exactly once.
        val view = LayoutInflater.from(hostActivity).inflate(R.layout.overlay_permission_rationale, content, false)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_description).text = description
        content.addView(view)
        overlay = WeakReference(view)
    }

    fun dismiss() {
        overlay?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        overlay = null
    }
}
