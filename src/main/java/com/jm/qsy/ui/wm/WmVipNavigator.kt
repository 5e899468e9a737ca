/*
 * Shows membership-upgrade prompts for the watermark-removal flows, as toasts or tips dialogs, and
 * opens VipActivity. Each public entry swaps a blank message for a default text, logs an event
 * through WmEventTracker, and then either toasts and calls openVip or builds a dialog through
 * showTwoButtonUpgradeDialog and showUpgradeDialog. Navigation and dialogs go through
 * resolveActivity. It uses the passed activity while that activity is still alive and otherwise
 * falls back to ActivityManager.currentActivity. Dialogs are built on the main thread, and calls
 * from other threads are posted through the shared mainHandler. changeVideo picks the re-pick path
 * by the runtime type of the activity.
 */
package com.jm.qsy.ui.wm

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.widget.CommonTipsDialog
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.vip.VipActivity

/**
 * 去水印：会员引导、提示后跳会员页。
 *
 * 跳转会员页时请尽量传入 [WmVipRetentionContext]。
 */
object WmVipNavigator {

    /**
     * Bound to the main looper and shared by the whole object. It carries the 3-second delayed VIP
     * jump in toastThenVip and dialog building requested from background threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 无权限导出：先提示用户，再跳会员。 */
    fun toastNoPermissionThenOpenVip(activity: Activity?, retention: WmVipRetentionContext? = WmVipRetentionContext.forImage(1)) {
        // When neither the given activity nor the current one is usable, this returns before the
        // tracking event or the toast, so nothing is shown.
        val host = resolveActivity(activity) ?: return
        WmEventTracker.vip(
            "无权限跳转会员",
            "图片"
        )
        ToastUtils.show(host.getString(R.string.wm_record_export_no_permission_toast))
        // The default retention is forImage(1). A caller that passes null gets a VipActivity
        // launch without extras.
        openVip(host,retention)
    }

    fun toastThenVip(activity: Activity?, message: String,retention: WmVipRetentionContext? = null) {
        // ifBlank also replaces whitespace-only text, so "  " becomes the default prompt.
        val text = message.ifBlank { "权限或额度不足，请升级会员" }
        WmEventTracker.vip(
            "Toast后跳转会员",
            WmEventTracker.clip(text)
        )
        ToastUtils.show(text)
        // 提示后延迟跳转会员页
        mainHandler.postDelayed({
            // The activity is resolved when the callback fires, not when it is posted. If the
            // original activity finished during the 3 seconds, the current one is used. If there
            // is none, openVip logs and returns.
            openVip(resolveActivity(activity), retention) }, 3000L)
    }

    /** 额度不足：弹窗，可换视频或升级会员。 */
    fun quotaExceededDialog(activity: Activity?, message: String,
                            retention: WmVipRetentionContext? = null) {
        val text = message.ifBlank { "视频处理时长不足，请前往会员中心购买" }
        WmEventTracker.dialog("会员引导", "额度不足", WmEventTracker.clip(text))
        // The left button re-picks a video through changeVideo with the same retention. The right
        // button opens the VIP page.
        showTwoButtonUpgradeDialog(activity = activity,
            message = text,
        leftText = activity?.getString(R.string.wm_trial_exceeded_change_video), retention = retention) {
            openVip(resolveActivity(activity), retention)
        }
    }

    /** 图片额度不足：弹窗 + 跳会员。 */
    fun imageQuotaExceededDialog(activity: Activity?, message: String) {
        val text = message.ifBlank { "图片处理次数不足，请前往会员中心购买" }
        WmEventTracker.dialog("会员引导", "图片额度不足", WmEventTracker.clip(text))
        // The right button always passes forImage(1), whatever the message. Cancel has no onLeft,
        // so it runs no action of its own.
        showUpgradeDialog(
            activity = activity,
            message = text,
            leftText = activity?.getString(android.R.string.cancel),
            rightText = activity?.getString(R.string.wm_trial_exceeded_upgrade).orEmpty(),
            onRight = {
                openVip(resolveActivity(activity), WmVipRetentionContext.forImage(1))
            },
        )
    }

    /** 图片去水印结果：选择手动擦除所用的底图（原图或修复图）。 */
    fun manualEraseBaseImageDialog(
        activity: Activity?,
        onOriginal: () -> Unit,
        onRepaired: () -> Unit,
    ) {
        val host = resolveActivity(activity) ?: return
        // Both exits here are silent. showUpgradeDialog toasts the message in the same cases
        // instead.
        val lifecycleOwner = host as? LifecycleOwner ?: return
        val title = host.getString(R.string.wm_image_manual_erase_base_title)
        val message = host.getString(R.string.wm_image_manual_erase_base_message)
        WmEventTracker.dialog(page = "图片去水印结果", action = "选择手动擦除底图")
        val runnable = Runnable {
            // Checked again inside the runnable because a posted run happens later, and the
            // activity may have finished by then.
            if (!canStartNavigation(host)) {
                return@Runnable
            }
            CommonTipsDialog().setTitle(title).setContent(message)
                .setLeftText(host.getString(R.string.wm_image_manual_erase_base_original))
                .setRightText(host.getString(R.string.wm_image_manual_erase_base_repaired))
                .setShowLeftBtn(true)
                .setLeftCallback(onOriginal)
                .setRightCallback(onRepaired)
                .show(lifecycleOwner)
        }
        // On the main thread the dialog is shown right away. From any other thread it is queued on
        // mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /** 录制预览半路降级：与免费体验导出弹窗一致。 */
    fun recordFreeTrialHalfPreviewDialog(
        activity: Activity?,
        message: String,
        retention: WmVipRetentionContext? = null,
    ) {
        // Shares the text, tracking and buttons of freeTrialExportDialog but offers no onUpgrade
        // override, so upgrade always goes to openVip.
        freeTrialExportDialog(activity, message, retention)
    }

    fun freeTrialExportDialog(
        activity: Activity?,
        message: String,
        retention: WmVipRetentionContext? = null,
        onUpgrade: (() -> Unit)? = null,
    ) {
        val text = message.ifBlank { "免费体验需开通会员" }
        WmEventTracker.dialog(page = "会员引导", action = "免费体验拦截",
            mode = WmEventTracker.clip(text))
        showUpgradeDialog(
            activity = activity,
            message = text,
            leftText = activity?.getString(android.R.string.cancel),
            rightText = activity?.getString(R.string.wm_trial_exceeded_upgrade).orEmpty(),
            onRight = {
                WmEventTracker.click(page = "会员引导", action = "升级会员", mode = "免费体验拦截")
                if (onUpgrade != null) {
                    onUpgrade()
                } else {openVip(resolveActivity(activity), retention)}
            },
        )
    }

    /** 免费体验截完半段：双按钮，可继续处理视频或升级。 */
    fun trialExceededDialog(activity: Activity?, message: String,
                            retention: WmVipRetentionContext? = null) {
        val text = message.ifBlank { "体验额度不足" }
        WmEventTracker.dialog(page = "会员引导", action = "免费体验不足",
            mode = WmEventTracker.clip(text))
        showTwoButtonUpgradeDialog(
            activity = activity,
            message = text,
            leftText = activity?.getString(R.string.wm_trial_exceeded_change_video),retention = retention) {
            openVip(resolveActivity(activity),retention)
        }
    }

    /** 仅提示：单按钮弹窗，不跳转会员页。 */
    fun alertOnly(activity: Activity?, message: String) {
        val text = message.ifBlank { "暂时无法使用该功能，请稍后重试" }
        WmEventTracker.dialog(page = "会员引导", action = "仅提示",
            mode = WmEventTracker.clip(text))
        // showLeft = false gives a single OK button whose callback does nothing beyond the
        // tracking in showUpgradeDialog.
        showUpgradeDialog(
            activity = activity,
            message = text,
            leftText = null,
            rightText = activity?.getString(android.R.string.ok).orEmpty(),
            showLeft = false,
            onRight = { },
        )
    }

    /** 双按钮：左侧换视频，右侧升级会员。 */
    private fun showTwoButtonUpgradeDialog(activity: Activity?,message: String,
        leftText: String?,retention: WmVipRetentionContext? = null,
        onRight: () -> Unit,
    ){
        // With a null activity the label here is empty. Then showUpgradeDialog shows "确定" even if
        // resolveActivity finds a current activity.
        showUpgradeDialog(
            activity = activity,
            message = message,
            leftText = leftText,
            rightText = activity?.getString(R.string.wm_trial_exceeded_upgrade).orEmpty(),
            showLeft = true, onLeft = { changeVideo(activity, retention) }, onRight = onRight
        )
    }

    private fun showUpgradeDialog(
        activity: Activity?,
        message: String,
        leftText: String?,
        rightText: String,
        showLeft: Boolean = true,
        onLeft: (() -> Unit)? = null,
        onRight: () -> Unit,
    ) {
        // With no usable activity the prompt degrades to a toast. An all-blank message becomes
        // "暂时无法使用该功能".
        val host = resolveActivity(activity)?:run {
            val text = message.trim().ifBlank { "暂时无法使用该功能" }
            ToastUtils.show(text)
            return
        }
        // CommonTipsDialog.show needs a LifecycleOwner, so a plain Activity gets a toast instead.
        val owner = host as? LifecycleOwner ?: run {
            ToastUtils.show(message)
            return
        }
        val runnable = Runnable {
            // If the activity died between posting and running, the message still reaches the user
            // as a toast.
            if (!canStartNavigation(host)) {
                ToastUtils.show(message)
                return@Runnable
            }
            val dialog = CommonTipsDialog().setContent(message)
                .setRightText(rightText.ifBlank { "确定" })
                .setRightCallback {
                    WmEventTracker.click(page = "会员引导", action = "弹框确认",
                        mode = WmEventTracker.clip(message))
                    onRight()
                }
            // The left button needs both showLeft and non-blank leftText. For example,
            // quotaExceededDialog(null, …) resolved to the current activity has leftText null and
            // shows only the upgrade button.
            if (showLeft && !leftText.isNullOrBlank()) {
                dialog.setLeftText(leftText).setShowLeftBtn(true)
                    .setLeftCallback { onLeft?.invoke() }
            } else {
                dialog.setShowLeftBtn(false)
            }
            dialog.show(owner)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /** 优先使用 pref，不可用时回退到当前 Activity；均已结束或销毁时返回 null。 */
    private fun resolveActivity(pref: Activity?): Activity? {
        // pref wins only while it is neither finishing nor destroyed. The fallback current
        // activity passes the same check.
        if (pref != null && canStartNavigation(pref)) {
            return pref
        }
        val current = ActivityManager.currentActivity
        return if (current != null && canStartNavigation(current)) current else null
    }

    private fun canStartNavigation(activity: Activity): Boolean {
        // Both checks are needed: an activity can be finishing before isDestroyed turns true.
        if (activity.isFinishing) {
            return false
        }
        return !activity.isDestroyed
    }

    fun changeVideo(activity: Activity?, retention: WmVipRetentionContext?) {// 弹窗左键「换视频」：重新选择视频
        // A null retention or a null/blank processType ends here without tracking or navigation.
        val processType = retention?.processType?.trim()
            ?: return
        if (processType.isEmpty()) return
        val batch = retention.batchUpload
        WmEventTracker.click(page = "会员引导",
            action = "换视频",
            mode = WmEventTracker.processTypeMode(processType, "batch=$batch"))
        val host = resolveActivity(activity)

        // If the resolved activity is neither type, or none was resolved,
        // ActivityManager.currentActivity is checked by type, without canStartNavigation. Any
        // other activity type does nothing.
        when (host) {
            is WmWorkspaceActivity -> host.repickVideoAfterQuotaIntercept(batch)
            is MainActivity -> host.dispatchChangeVideoPick(processType, batch)
            else -> {
                when (val current = ActivityManager.currentActivity) {
                    is WmWorkspaceActivity -> current.repickVideoAfterQuotaIntercept(batch)
                    is MainActivity -> current.dispatchChangeVideoPick(processType, batch)
                    else -> {}
                }
            }
        }
    }

    fun openVip(activity: Activity?, retention: WmVipRetentionContext? = null) {
        // Logged before resolving the activity, so the event is recorded even when no navigation
        // follows.
        WmEventTracker.vip(action = "跳转会员页",
            mode = WmEventTracker.processTypeMode(retention?.processType))
        val host = resolveActivity(activity)?:return
        if (!canStartNavigation(host)) {
            return
        }
        // Extras are attached only when hasQuoteContext is true. A non-null retention without it
        // opens VipActivity bare.
        if (retention != null && retention.hasQuoteContext) {
            host.navigateTo(VipActivity::class.java, *retention.toIntentExtras())
        } else {
            host.navigateTo(VipActivity::class.java)
        }
    }

    /**
     * Needs no activity: a blank message becomes the generic retry text.
     */
    fun toastOnly(message: String) {
        ToastUtils.show(message.ifBlank { "暂时无法使用该功能，请稍后重试" })
    }
}
