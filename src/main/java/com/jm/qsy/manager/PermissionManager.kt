/*
 * Each public request method picks a permission set by SDK level, needs the current activity to be
 * a FragmentActivity, and returns silently otherwise. If the set is not granted and the stored
 * deny flag for its key is 1, only the settings tip dialog is shown. Otherwise a granted set runs
 * the callback at once, and an ungranted set goes through the overlay and system-dialog flow.
 * Refusing there sets the flag to 1, and nothing in this object sets it back to another value. The
 * three keys are independent, so refusing camera access does not block the storage request.
 */
package com.jm.qsy.manager

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.permission.PermissionHelper
import com.common.frame.utils.Res
import com.common.frame.utils.Utils
import com.common.frame.widget.CommonTipsDialog
import com.hjq.permissions.XXPermissions
import com.jm.qsy.R
import com.jm.qsy.constant.permissionDenyList
import com.jm.qsy.http.NetManager
import com.jm.qsy.push.PushHelper
import com.jm.qsy.widget.PermissionRationaleOverlay
import com.common.frame.extension.openSetting

/**
 * 权限管理器
 *
 * 先用 [PermissionRationaleOverlay] 展示说明浮层，再走 [PermissionHelper] 拉系统对话框。
 * 被拒绝的权限记录在 [com.jm.qsy.constant.permissionDenyList]，之后直接提示用户去设置页开启。
 */
object PermissionManager {

    /**
     * The check uses the application context, so it works without an activity; all listed
     * permissions must be granted.
     */
    private fun isGranted(permissionList: Array<String>): Boolean =
            XXPermissions.isGranted(Utils.app, permissionList)

    /**
     * 通用"说明浮层 + 拉系统对话框"流程。
     *
     * @param denyKey denyList 中标记已拒绝的 KEY（"通知"/"相机存储"/"存储"）
     * @param deniedTip 已拒绝后手动提示用户去设置页开权限的提示文案
     * @param onGranted 系统授权成功后回调
     */
    private fun requestWithRationaleOverlay(
            activity: FragmentActivity,
            title: String,
            description: String,
            perms: Array<String>,
            denyKey: String,
            deniedTip: String,
            onGranted: () -> Unit
    ) {
        // The overlay stays up while the system dialog is shown, and both outcome branches dismiss
        // it.
        PermissionRationaleOverlay.show(
                hostActivity = activity,
                title = title,
                description = description
        )
        PermissionHelper.request(activity, perms) {
            onAllow {
                PermissionRationaleOverlay.dismiss()
                onGranted()
            }
            onRefuse {
                PermissionRationaleOverlay.dismiss()
                // Marking the key as refused makes later calls skip the system dialog and go
                // straight to the settings tip.
                setPermissionDenyList(denyKey, 1)
                showTips(activity, deniedTip)
            }
        }
    }

    /**
     * Reads the whole map, changes one key and assigns the map back through the property, so the
     * property's setter runs; an existing value for the key is overwritten.
     */
    fun setPermissionDenyList(key: String, value: Int) {
        val denyList = permissionDenyList
        denyList[key] = value
        permissionDenyList = denyList
    }

    fun requestNotificationPermissionIfNeeded() {
        // Below Android 13 notifications need no runtime permission, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val perms = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        val activity = ActivityManager.currentActivity as? FragmentActivity ?: return
        if (!isGranted(perms)) {
            val denied = permissionDenyList["通知"]
            if (denied == 1) {
                showTips(activity, Res.getString(R.string.permission_notification_denied_tip))
                return
            }
        }

        // If the permission is already granted, this is false and the method ends without calling
        // the push registration.
        if (!isGranted(perms)) {
            requestWithRationaleOverlay(
                    activity = activity,
                    title = Res.getString(R.string.permission_notification_title),
                    description = Res.getString(R.string.permission_notification_description),
                    perms = perms,
                    denyKey = "通知",
                    deniedTip = Res.getString(R.string.permission_notification_denied_tip)
            ) {
                NetManager.save("开启通知权限")
                // 权限授予后确保推送 token 已注册
                PushHelper.ensureTokenRegistered(activity)
            }
        }
    }

    /**
     * The callback runs immediately when granted, or after a system grant. It never runs after a
     * refusal or when there is no FragmentActivity.
     */
    fun requireCameraPermission(functionName: String, callback: () -> Unit) {
        val perms =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 the camera is paired with READ_MEDIA_IMAGES. Older versions
                    // use legacy external storage read and write.
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
        val activity = ActivityManager.currentActivity as? FragmentActivity ?: return
        if (!isGranted(perms)) {
            val denied = permissionDenyList["相机存储"]
            if (denied == 1) {
                showTips(activity, "请在手机系统权限开启对应相册及摄像头权限")
                return
            }
        }

        if (isGranted(perms)) {
            callback()
        } else {
            // The function name is embedded in the rationale, e.g. "扫码" gives "用于扫码、拍照、录制视频等场景。".
            requestWithRationaleOverlay(
                    activity = activity,
                    title = Res.getString(R.string.permission_camera_title),
                    description = "用于${functionName}、拍照、录制视频等场景。",
                    perms = perms,
                    denyKey = "相机存储",
                    deniedTip = "请在手机系统权限开启对应相册及摄像头权限"
            ) {
                NetManager.save("开启识别权限")
                callback()
            }
        }
    }

    /**
     * Works like the camera request but uses the "存储" key. The callback is optional, so the method
     * can also be called just to obtain the permission.
     */
    fun requireStorePermission(functionName: String, callback: (() -> Unit)? = null) {
        val perms =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // From Android 13 storage access is split into separate video, image and audio
                    // permissions.
                    arrayOf(
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO
                    )
                } else {
                    arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
        val activity = ActivityManager.currentActivity as? FragmentActivity ?: return
        if (!isGranted(perms)) {
            val denied = permissionDenyList["存储"]
            if (denied == 1) {
                showTips(activity, "请在手机系统权限开启文件管理存储权限")
                return
            }
        }

        if (isGranted(perms)) {
            callback?.invoke()
        } else {
            requestWithRationaleOverlay(
                    activity = activity,
                    title = Res.getString(R.string.permission_storage_title),
                    description = "用于${functionName}、查看相册、保存图片及视频到本地等场景。",
                    perms = perms,
                    denyKey = "存储",
                    deniedTip = "请在手机系统权限开启文件管理存储权限"
            ) {
                callback?.invoke()
            }
        }
    }

    /**
     * The right button opens the system settings page, where a previously refused permission has
     * to be enabled by hand.
     */
    fun showTips(
            activity: FragmentActivity,
            content: String = "请在手机系统权限开启对应权限"
    ) {
        CommonTipsDialog()
                .setTitle("权限获取")
                .setContent(content)
                .setRightText("设置")
                .setRightCallback { activity.openSetting() }
                .show(activity)
    }
}
