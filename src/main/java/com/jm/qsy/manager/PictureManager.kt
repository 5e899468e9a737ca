package com.jm.qsy.manager

import android.app.Activity
import com.common.frame.base.getImageWidthHeight
import com.common.frame.extension.getColor
import com.common.frame.lifecycle.ActivityManager
import com.jm.qsy.R
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/**
 * Description: 图片处理工具类
 *
 */
object PictureManager {
    /**
     * Built once, the first time PictureManager is accessed, and shared by every caller as a
     * single instance; the title bar, select button and bottom bar sub-styles are each attached to
     * it before it is returned.
     */
    val pictureSelectorStyle: PictureSelectorStyle = run {

        val style = PictureSelectorStyle()

        // Resolved a single time during initialization, so the select texts and the four bottom
        // bar text colors all show this one theme color.
        val color = getColor(R.color.color_theme)


        // 标题栏
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleLeftBackResource = com.common.frame.R.mipmap.ic_back_white
        titleBarStyle.previewTitleLeftBackResource = com.common.frame.R.mipmap.ic_back_white
        style.titleBarStyle = titleBarStyle


        //完成按钮
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.selectNormalTextColor = color
        selectMainStyle.selectTextColor = color
        selectMainStyle.previewSelectTextColor = color
        // Both number-style flags are set, one for the album grid and one for the preview screen,
        // so the two screens mark selections the same way.
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = true
        style.selectMainStyle = selectMainStyle


        //底部导航
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomPreviewNormalTextColor = color
        bottomNavBarStyle.bottomPreviewSelectTextColor = color
        bottomNavBarStyle.bottomEditorTextColor = color
        bottomNavBarStyle.bottomOriginalTextColor = color
        style.bottomBarStyle = bottomNavBarStyle
        style
    }

    // WM 批量视频最大选择数量 20
    const val WM_BATCH_VIDEO_MAX_SELECT: Int = 20

    /**
     * Opens the image album for one picture and passes only the first picked item to callback. The
     * default activity is read when openAlbum is called, not when the permission lambda later
     * runs.
     */
    fun openAlbum(
        functionName: String = "查看相册",
        activity: Activity? = ActivityManager.currentActivity,
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        // The selector is built only inside this lambda, so the album opens only if
        // requireStorePermission runs it.
        PermissionManager.requireStorePermission(functionName) {
            // With no activity, the lambda returns early and callback is never invoked, with no
            // error reported to the caller.
            val context = activity ?: return@requireStorePermission
            val bridge = PictureSelector.create(context)
            val selector = bridge.openGallery(SelectMimeType.ofImage())
            // The image engine belongs to this selection only. openCamera and openVideo set none,
            // since the camera shows no album grid.
            selector.setImageEngine(GlideEngine.createGlideEngine()) // 设置加载引擎
            selector.setSelectionMode(1) // 单选 多选
            selector.isDisplayCamera(false)
            // Only these MIME types are listed in the album.
            selector.setQueryOnlyMimeType("image/jpeg", "image/png", "image/jpg")
            selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // An empty result list sends nothing to callback.
                    if (result.isNotEmpty()) {
                        callback?.invoke(result[0])
                    }
                }

                // Cancelling is ignored, so a caller gets no signal and cannot tell a cancel apart
                // from a missing activity.
                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Takes one photo with the camera. Unlike openAlbum, it sets no MIME filter or selection mode
     * before forResult.
     */
    fun openCamera(
        functionName: String = "拍摄",
        activity: Activity? = ActivityManager.currentActivity,
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        // Uses the camera permission rather than the storage one that the album methods request.
        PermissionManager.requireCameraPermission(functionName) {
            val context: Activity = activity ?: return@requireCameraPermission
            val listenerBridge = PictureSelector.create(context)
            val selector = listenerBridge.openCamera(SelectMimeType.ofImage())
            selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        // width and height on result[0] are overwritten with the measured size.
                        // The callback runs only from inside this lambda, so it waits for the
                        // measurement.
                        getImageWidthHeight(context, result[0].realPath) {
                            // For example, if getImageWidthHeight reports 1080 by 1920, those
                            // values replace whatever width and height the result carried, and
                            // only then is callback called.
                            result[0].width = it.width
                            result[0].height = it.height
                            callback?.invoke(result[0])
                        }

                    }
                }

                override fun onCancel() {
                }
            })
        }
    }

    /**
     * Multi-picture album picker. num defaults to 9 and is the only limit the caller controls.
     */
    fun openMultipleAlbum(
        functionName: String = "查看相册",
        activity: Activity? = ActivityManager.currentActivity,
        num: Int = 9,
        callback: ((ArrayList<LocalMedia>) -> Unit)? = null
    ) {
        PermissionManager.requireStorePermission(functionName) {
            val context = activity ?: return@requireStorePermission
            val bridge = PictureSelector.create(context)
            val selector = bridge.openGallery(SelectMimeType.ofImage())
            selector.setImageEngine(GlideEngine.createGlideEngine()) // 设置加载引擎
            selector.setSelectionMode(2) // 单选 多选
            selector.isDisplayCamera(false)
            selector.setQueryOnlyMimeType("image/jpeg", "image/png", "image/jpg")
            // When the selection mode is single (1), the limit is forced to 1 and num is ignored. Otherwise
            // num is passed on unchecked.
            selector.setMaxSelectNum(num)
            selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Unlike the single-item methods, the whole list is handed on without an
                    // emptiness check, so callback may receive an empty list.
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
        // Records a video through the camera. No activity parameter is taken here.
        PermissionManager.requireCameraPermission(functionName) {
            // The current activity is read inside the permission lambda, so it is whichever
            // activity is current when the lambda runs; if there is none, nothing opens and
            // callback is not invoked.
            val activity = ActivityManager.currentActivity
            if (activity != null) {
                val listenerBridge = PictureSelector.create(activity)
                val selector = listenerBridge.openCamera(SelectMimeType.ofVideo())
                selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) {
                            // Only the first recorded item is passed on; an empty result is
                            // dropped.
                            callback?.invoke(result[0])
                        }
                    }

                    override fun onCancel() {}
                })
            }
        }
    }

    /**
     * Picks one video from the gallery. No setQueryOnlyMimeType call is made here, unlike the
     * image album methods.
     */
    fun selectSingleVideo(
        functionName: String = "选择视频",
        activity: Activity? = ActivityManager.currentActivity,
        callback: ((LocalMedia) -> Unit)? = null,
    ) {
        PermissionManager.requireStorePermission(functionName) {
            val context: Activity = activity ?: return@requireStorePermission
            val bridge = PictureSelector.create(context)
            val selector = bridge.openGallery(SelectMimeType.ofVideo())
            selector.setSelectionMode(1)
            selector.setImageEngine(GlideEngine.createGlideEngine()) // 设置加载引擎
            // Fixed at 1 to match selection mode 1 set above, so callers cannot widen it.
            val num = 1
            selector.setMaxSelectNum(num)
            selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        callback?.invoke(result[0])
                    }
                }

                override fun onCancel() {}
            })
        }
    }

    /**
     * Multi-video gallery picker whose limit defaults to WM_BATCH_VIDEO_MAX_SELECT, which is 20,
     * unless the caller passes another num.
     */
    fun selectVideo(
        functionName: String = "选择视频",
        activity: Activity? = ActivityManager.currentActivity,
        num: Int = WM_BATCH_VIDEO_MAX_SELECT,
        callback: ((ArrayList<LocalMedia>) -> Unit)? = null,
    ) {
        PermissionManager.requireStorePermission(functionName) {
            val context: Activity = activity ?: return@requireStorePermission

            val bridge = PictureSelector.create(context)
            val selector = bridge.openGallery(SelectMimeType.ofVideo())
            selector.setSelectionMode(2)
            selector.setImageEngine(GlideEngine.createGlideEngine()) // 设置加载引擎
            // num is passed to setMaxSelectNum unchanged, with no check that it is positive.
            val maxNum = num
            selector.setMaxSelectNum(maxNum)//最大选择数量
            selector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Unlike openMultipleAlbum, an empty selection here skips callback entirely.
                    if (result.isNotEmpty()) {
                        callback?.invoke(result)
                    }
                }

                override fun onCancel() {}
            })
        }
    }

}
