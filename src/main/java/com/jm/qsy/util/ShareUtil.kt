/*
 * Shares images, video, text and links through the Umeng social SDK from whatever activity
 * ActivityManager reports as current, doing nothing when there is none. Methods without a platform
 * argument open a share panel limited to the two WEIXIN targets. Methods taking a SHARE_MEDIA skip
 * the panel and send straight to that platform with share(). Image and web shares attach the app
 * logo as a thumbnail.
 */
package com.jm.qsy.util

import android.graphics.Bitmap
import com.common.frame.extension.getString
import com.common.frame.lifecycle.ActivityManager
import com.jm.qsy.R
import com.jm.qsy.constant.appInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

object ShareUtil {

    /**
     * 分享圖片網址
     */
    fun shareImage(url: String) {
        val activity = ActivityManager.getCurrentActivity()
        if (activity != null) {
            // The URL itself is the shared image; the logo is only its thumbnail.
            val umImage = UMImage(activity, url).apply {
                this.setThumb(UMImage(activity, R.mipmap.ic_logo))
            }
            ShareAction(activity).withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    /**
     * 分享圖片
     */
    fun shareBitmap(bitmap: Bitmap) {
        val activity = ActivityManager.getCurrentActivity()
        if (activity != null) {
            val umImage = UMImage(activity, bitmap).apply {
                this.setThumb(UMImage(activity, R.mipmap.ic_logo))
            }
            ShareAction(activity).withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    /**
     * Same image setup as the one-argument shareBitmap, but it skips the panel and shares directly
     * to shareType.
     */
    fun shareBitmap(shareType: SHARE_MEDIA, bitmap: Bitmap) {
        val activity = ActivityManager.getCurrentActivity()
        if (activity != null) {
            val umImage = UMImage(activity, bitmap).apply {
                this.setThumb(UMImage(activity, R.mipmap.ic_logo))
            }
            ShareAction(activity).withMedia(umImage)
                .setPlatform(shareType).share()
        }
    }

    /**
     * 分享視頻
     */
    fun shareVideo(url: String) {
        val activity = ActivityManager.getCurrentActivity()
        if (activity != null) {
            // Title and description come from string resources, and no thumbnail is set on the
            // video.
            val umVideo = UMVideo(url).apply {
                this.title = getString(R.string.wm_record_share_title)
                this.description = getString(R.string.wm_record_share_desc)
            }
            ShareAction(activity).withMedia(umVideo)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    fun shareText(content:String) {
        val activity = ActivityManager.getCurrentActivity()
        if (activity != null) {
            // Shares plain text only, with no media or thumbnail.
            ShareAction(activity).withText(content)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open()
        }
    }

    /**
     * The default title and description are read from appInfo.dataDictionary on each call, so they
     * reflect its contents at call time. shareType picks the platform directly, without a panel.
     */
    fun shareWeb(
        shareType: SHARE_MEDIA,
        url: String,
        title: String = appInfo.dataDictionary.shareTitle,
        desc: String = appInfo.dataDictionary.shareContent
    ) {
        val activity = ActivityManager.getCurrentActivity()
        if (activity != null) {
            val umWeb = UMWeb(url).apply {
                this.title = title
                this.setThumb(UMImage(activity, R.mipmap.ic_logo))
                this.description = desc
            }
            ShareAction(activity).withMedia(umWeb)
                .setPlatform(shareType).share()
        }
    }
}
