/*
 * Opens a share sheet on the current activity that offers WeChat chat and Moments, sharing a web
 * link that carries the user's invite code, with title, description and app-logo thumbnail.
 */
package com.jm.qsy.manager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.common.frame.lifecycle.ActivityManager
import com.jm.qsy.R
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.userInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch

/**
 * Dialog/UI 管理器
 */
object DialogManager {

    /** 分享给好友 */
    fun shareToFriend() {
        val activity = ActivityManager.currentActivity ?: return
        // Every "inviteCode=" in the configured URL gets the user's code appended, e.g.
        // "…?inviteCode=" with code "AB12" becomes "…?inviteCode=AB12"; if the template already
        // has a value after "=", the code is put in front of it.
        val url = appInfo.dataDictionary.shareUrl
            .replace("inviteCode=", "inviteCode=${userInfo.inviteCode}")
        val umWeb = UMWeb(url).apply {
            setTitle(appInfo.dataDictionary.shareTitle)
            setThumb(UMImage(activity, R.mipmap.ic_logo))
            setDescription(appInfo.dataDictionary.shareContent)
        }
        // Only the two WeChat targets appear in the share sheet.
        ShareAction(activity).withMedia(umWeb)
            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
            .open()
    }

    /** 显示会员弹窗 */
    fun showMemberDialog() {
        val activity = ActivityManager.currentActivity
        if (activity is FragmentActivity) {
            activity.lifecycleScope.launch {
            }
        }
    }
}
