/*
 * Declares ad event callbacks with empty default bodies, so an implementer overrides only the
 * events it handles: reward-video load and close, show, click, close and skip, native-express and
 * feed loads, render success, errors and item selection. Every method is a no-op unless
 * overridden, so calling it on a plain implementation does nothing.
 */
package com.jm.qsy.ad

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

interface AdListener {

    fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {

    }

    fun onError(code: Int, message: String) {

    }

    fun onRewardClose(reward: Boolean) {

    }

    /**
     * 视频广告关闭或者不能播放广告
     */
    fun onAdCloseOrNotCanShowAd() {

    }

    fun onCloseIndividuation() {}

    /**
     * 视频广告展示或者不能播放广告
     */
    fun onAdShowOrNotCanShowAd() {

    }

    /**
     * 视频广告展示
     */
    fun onAdShow() {

    }

    fun onAdClicked(view: View, type: Int) {

    }

    fun onAdClose() {

    }

    /**
     * 开屏广告跳过
     */
    fun onAdSkip() {

    }

    fun onLoadNativeExpressAdSuccess(ad: TTNativeExpressAd) {

    }

    fun onLoadFeedAdSuccess(ad: TTFeedAd) {

    }

    fun onRenderSuccess(view: View, width: Float, height: Float) {

    }

    /**
     * 选中某项时调用
     * @param position 位置
     */
    fun onSelected(position: Int, value: String?, enforce : Boolean){

    }
}
