package com.jm.qsy.manager

import android.app.Activity
import app.ads.bridge.ListenerBridge
import callback.ResultCallback
import com.common.frame.base.getImageWidthHeight
import com.common.frame.extension.getColor
import com.common.frame.lifecycle.ActivityManager
import com.jm.qsy.R
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import selection.SelectionModel
import selectorstyle.ProviderGroup

/**
 * Description: 图片处理工具类
 *
 */
object PictureManager {
    /**
     * Built once, on first use of PictureManager, and shared by every caller. The theme color is
     * read only then, so later changes to it are not picked up.
     */
    val pictureSelectorStyle: ProviderGroup = run {

        val style = ProviderGroup()

        val color = getColor(R.color.color_theme)


        // 标题栏
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.OooO0OO = com.common.frame.R.mipmap.ic_back_white
        titleBarStyle.OooO0Oo = com.common.frame.R.mipmap.ic_back_white
        style.titleBarStyle = titleBarStyle


        //完成按钮
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.OooOo00 = color
        selectMainStyle.OooOo = color
        selectMainStyle.OooOO0o = color
        selectMainStyle.OooOOOO = true
        selectMainStyle.OooOOOo = true
        style.selectMainStyle = selectMainStyle


        //底部导航
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.OooO0oO = color
        bottomNavBarStyle.OooO = color
        bottomNavBarStyle.OooOO0o = color
        bottomNavBarStyle.OooOOOo = color
        style.bottomNavBarStyle = bottomNavBarStyle
        style
    }

    // WM 批量视频最大选择数量 20
    const val WM_BATCH_VIDEO_MAX_SELECT: Int = 20

    fun openAlbum(
        functionName: String = "查看相册",
        activity: Activity? = ActivityManager.currentActivity,
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        PermissionManager.requireStorePermission(functionName) {
            // The activity default is read when the call is made, before the permission prompt. If
            // it is null, the grant does nothing and the callback never runs.
            val context = activity ?: return@requireStorePermission
            val bridge = ListenerBridge(context)
            val selector = SelectionModel(bridge, 1, 1)
            // PictureSelectionConfig.o00000Oo is a static field, so each call replaces the value
            // for the whole process. openCamera and openVideo never set it, so they get whatever
            // an earlier call left there.
            PictureSelectionConfig.o00000Oo = GlideEngine.createGlideEngine() // 设置加载引擎
            selector.setSelectionMode(1) // 单选 多选
            val config = selector.config
            config.OooOooo = false
            // These MIME types are added to whatever config.OoooO0 already holds.
            config.OoooO0.addAll(listOf("image/jpeg", "image/png", "image/jpg"))
            selector.forResult(object : ResultCallback {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Only the first item is delivered. An empty result leaves the callback
                    // uncalled, just like a cancel.
                    if (result.isNotEmpty()) {
                        callback?.invoke(result[0])
                    }
                }

                // A cancel does not reach the caller, so the caller cannot tell it apart from an
                // empty result.
                override fun onCancel() {
                }
            })
        }
    }

    fun openCamera(
        functionName: String = "拍摄",
        activity: Activity? = ActivityManager.currentActivity,
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        PermissionManager.requireCameraPermission(functionName) {
            val context: Activity = activity ?: return@requireCameraPermission
            val listenerBridge = ListenerBridge.fromContext(context)
            val selector = SelectionModel(listenerBridge, 1, 0)
            selector.forResult(object : ResultCallback {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        // OooOOoo and OooOo00 on result[0] are overwritten with the measured size.
                        // The callback runs only from inside this lambda, so it waits for the
                        // measurement.
                        getImageWidthHeight(context, result[0].OooO0Oo) {
                            result[0].OooOOoo = it.width
                            result[0].OooOo00 = it.height
                            callback?.invoke(result[0])
                        }

                    }
                }

                override fun onCancel() {
                }
            })
        }
    }

    fun openMultipleAlbum(
        functionName: String = "查看相册",
        activity: Activity? = ActivityManager.currentActivity,
        num: Int = 9,
        callback: ((ArrayList<LocalMedia>) -> Unit)? = null
    ) {
        PermissionManager.requireStorePermission(functionName) {
            val context = activity ?: return@requireStorePermission
            val bridge = ListenerBridge(context)
            val selector = SelectionModel(bridge, 1, 1)
            PictureSelectionConfig.o00000Oo = GlideEngine.createGlideEngine() // 设置加载引擎
            selector.setSelectionMode(2) // 单选 多选
            val config = selector.config
            config.OooOooo = false
            config.OoooO0.addAll(listOf("image/jpeg", "image/png", "image/jpg"))
            // When config.OooOO0O equals 1, the limit is forced to 1 and num is ignored. Otherwise
            // num is passed on unchecked.
            config.OooOO0o = if (config.OooOO0O == 1) 1 else num
            selector.forResult(object : ResultCallback {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The list is passed on even when empty, whereas selectVideo skips the
                    // callback for an empty result.
                    callback?.invoke(result)
                }

                override fun onCancel() {
                }
            })
        }
    }

    /*视频*/
    /**
     * 录像
     */
    fun openVideo(
        functionName: String = "录像",
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        PermissionManager.requireCameraPermission(functionName) {
            // Unlike the other methods, this reads the current activity only after permission is
            // granted.
            val activity = ActivityManager.currentActivity
            if (activity != null) {
                val listenerBridge = ListenerBridge.fromContext(activity)
                val selector = SelectionModel(listenerBridge, 2, 0)
                selector.forResult(object : ResultCallback {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            callback?.invoke(result[0])
                        }
                    }

                    override fun onCancel() {}
                })
            }
        }
    }

    fun selectSingleVideo(
        functionName: String = "选择视频",
        activity: Activity? = ActivityManager.currentActivity,
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        PermissionManager.requireStorePermission(functionName) {
            val context: Activity = activity ?: return@requireStorePermission
            val bridge = ListenerBridge(context)
            val selector = SelectionModel(bridge, 2, 1)
            selector.setSelectionMode(1)
            PictureSelectionConfig.o00000Oo = GlideEngine.createGlideEngine() // 设置加载引擎
            val config = selector.config
            val num = if (config.OooOO0O == 1) 1 else 1
            config.OooOO0o = num
            selector.forResult(object : ResultCallback {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        callback?.invoke(result[0])
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    fun selectVideo(
        functionName: String = "选择视频",
        activity: Activity? = ActivityManager.currentActivity,
        num: Int = WM_BATCH_VIDEO_MAX_SELECT,
        callback: ((ArrayList<LocalMedia>) -> Unit)? = null,
    ) {
        PermissionManager.requireStorePermission(functionName) {
            val context: Activity = activity ?: return@requireStorePermission

            val bridge = ListenerBridge(context)
            val selector = SelectionModel(bridge, 2, 1)
            selector.setSelectionMode(2)
            PictureSelectionConfig.o00000Oo = GlideEngine.createGlideEngine() // 设置加载引擎
            val config = selector.config
            val maxNum = if (config.OooOO0O == 1) 1 else num
            config.OooOO0o = maxNum//最大选择数量
            selector.forResult(object : ResultCallback {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // A non-empty list is delivered whole, up to maxNum items, which is 20 by
                    // default.
                    if (result.isNotEmpty()) {
                        callback?.invoke(result)
                    }
                }

                override fun onCancel() {}
            })
        }
    }

}
