/*
 * Loads ads from the SDK for splash screens, feeds, single and paged banners, draw feeds,
 * full-screen interstitials and rewarded videos. It mounts the rendered views into caller
 * containers and reports shows, clicks and error codes through NetManager.saveAd. Most loaders
 * first check a show gate and return early through an AdListener callback. Otherwise they build an
 * AdSlot sized from the container, request the ad, and drive the caller's AdListener from the SDK
 * listener callbacks. Rendered feed, draw-feed and banner ads are recorded per page key in adMap
 * and viewMap. The observer registered in init passes destroyed pages to onDestroy, which destroys
 * their ads, and onHideAdView hides every recorded container.
 */
package com.jm.qsy.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTClientBidding
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.common.frame.extension.getSimpleName
import com.common.frame.extension.removeFromParent
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.lifecycle.ActivityStateType
import com.common.frame.utils.ScreenUtil
import com.common.frame.utils.StatusBarUtil
import com.common.frame.widget.LoadingDialog
import com.jm.qsy.bean.BannerItem
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.canShowAd
import com.jm.qsy.constant.isCloseIndividuation
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.userInfo
import com.jm.qsy.http.NetManager
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 穿山甲广告
 */
object AdManager {

    /**
     * Maps a page key (a simple name) to the ads loaded on that page, so onDestroy can destroy
     * them. Entries are added only after a load or render succeeds, and the same key can collect
     * many ads over time.
     */
    private val adMap: MutableMap<String, MutableList<TTClientBidding>> by lazy { mutableMapOf() }
    /**
     * Maps a page key to the containers that received an ad. The same container is appended again
     * on every successful load, so a list can hold one ViewGroup several times.
     */
    private val viewMap: MutableMap<String, MutableList<ViewGroup>> by lazy { mutableMapOf() }

    /**
     * Returns null when there is no activity, so every caller uses dialog?. and a missing activity
     * just means no spinner. The dialog is not cancelable so it cannot be dismissed by the user
     * while loading; the load callbacks dismiss it on show or error.
     */
    private fun loadLoadingDialog(activity: Activity? = ActivityManager.currentActivity): LoadingDialog? {
        return activity?.let { LoadingDialog(it).apply { setCancelable(false) } }
    }

    /**
     * With a null activity nothing is recorded, so the ad will not be destroyed by onDestroy.
     * Otherwise the key is the activity's getSimpleName().
     */
    private fun mapAddAd(activity: Activity?, ad: TTClientBidding) {
        activity?.apply {
            mapAddAd(getSimpleName(), ad)
        }
    }

    /**
     * Same as the ad variant: a null activity skips recording, so onHideAdView will not hide this
     * container.
     */
    private fun mapAddView(activity: Activity?, view: ViewGroup) {
        activity?.apply {
            mapAddView(getSimpleName(), view)
        }
    }

    /**
     * Creates the list the first time a key is seen; duplicates are not filtered.
     */
    private fun mapAddAd(key: String, ad: TTClientBidding) {
        if (adMap[key] == null) {
            adMap[key] = mutableListOf()
        }
        adMap[key]?.add(ad)
    }

    /**
     * Lazily creates the per-key list and appends, allowing the same container to be added more
     * than once.
     */
    private fun mapAddView(key: String, view: ViewGroup) {
        if (viewMap[key] == null) {
            viewMap[key] = mutableListOf()
        }
        viewMap[key]?.add(view)
    }

    //穿山甲广告事件
    const val TAG = "MediationAdManager"
    /**
     * 应用的appid
     */
    const val APP_ID = "YOUR_APP_ID"

    /**
     * banner广告id
     */
    const val BANNER_MAIN = "103501786"

    /**
     * 闪屏广告id
     */
    const val SPLASH_AD_KEY = "103503031"

    /**
     * 图片banner广告id
     */
    const val BANNER_PICTURE = "103503550"

    /**
     * 列表广告id
     */
    const val FEED_RECORD = "103508137"

    /**
     * The SDK is set up and started before the observer is attached. The observer is first removed
     * so that calling init twice does not register the same lazily created observer twice.
     */
    fun init(context: Context) {
        TTAdManagerHolder.init(context)
        TTAdManagerHolder.start()
        ActivityManager.removeObserver(activityObserve)
        ActivityManager.observeForever(activityObserve)
    }

    // 页面销毁时释放该页面加载的广告
    private val activityObserve: Observer<ActivityStateType> by lazy {
        // Only destroy events are handled. They pass ActivityManager.lastFinishActivityName() to
        // onDestroy, so ads are released only when that name matches a key used when recording.
        Observer<ActivityStateType> { type ->
            when (type) {
                ActivityStateType.ACTIVITY_ON_DESTROY -> onDestroy(ActivityManager.lastFinishActivityName())
                else -> {}
            }
        }
    }

    /**
     * 加在开屏广告
     *
     * @param activity  上下文
     * @param viewGroup 容器，可为任何容器
     */
    fun loadSplashAd(activity: Activity, viewGroup: ViewGroup, callback: AdListener) {
        // With ads disabled, the callback fires at once so the caller's splash flow moves on
        // instead of waiting.
        if (!canShowAd) {
            callback.onAdCloseOrNotCanShowAd()
            return
        }

        // Requests an image covering the full screen width and the screen height plus the status
        // bar height.
        val adSlot = AdSlot.Builder()
            .setCodeId(SPLASH_AD_KEY)
            .setImageAcceptedSize(
                ScreenUtil.getScreenWidthInPx(activity),
                ScreenUtil.getScreenHeightInPx(activity) + StatusBarUtil.getStatusBarHeight(
                    activity
                )
            )
            .build()
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)

        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
            // Loading alone shows nothing; the splash is mounted only once rendering succeeds.
            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdClick(ad: CSJSplashAd) {
                        // Both ids come from mediaExtraInfo; a missing key gives null, and
                        // null.toString() in Kotlin yields the text "null", which is what gets
                        // reported.
                        val requestId = ad.mediaExtraInfo["request_id"].toString()
                        val tagId = ad.mediaExtraInfo["tag_id"].toString()
                        NetManager.saveAd("穿山甲广告", SPLASH_AD_KEY, tagId, requestId, "用户点击")
                    }

                    // The mediation resources are destroyed before the caller is told the splash
                    // is over.
                    override fun onSplashAdClose(ad: CSJSplashAd, p1: Int) {
                        ad.mediationManager?.destroy()
                        callback.onAdCloseOrNotCanShowAd()
                    }

                    override fun onSplashAdShow(ad: CSJSplashAd) {
                        val requestId = ad.mediaExtraInfo["request_id"].toString()
                        val tagId = ad.mediaExtraInfo["tag_id"].toString()
                        NetManager.saveAd("穿山甲广告", SPLASH_AD_KEY, tagId, requestId, "")
                    }
                })
                // If the activity is already finishing, the view is not attached and the caller is
                // still notified, so its flow is not left waiting.
                if (!activity.isFinishing) {
                    // The view is detached from any earlier parent first, because Android throws
                    // if addView is given a view that already has a parent.
                    val splashView = ad.splashView
                    splashView?.apply {
                        removeFromParent()
                    }
                    viewGroup.removeAllViews()
                    viewGroup.addView(splashView)
                    viewGroup.visibility = View.VISIBLE
                } else {
                    callback.onAdCloseOrNotCanShowAd()
                }
            }

            // A render failure records the error code and lets the caller's flow continue.
            override fun onSplashRenderFail(ad: CSJSplashAd, p1: CSJAdError) {
                NetManager.saveAd("穿山甲错误码", SPLASH_AD_KEY, p1.code.toString(), mode = "错误码")
                callback.onAdCloseOrNotCanShowAd()
            }

            // A load failure is handled like a render failure: the error code is reported and the
            // caller continues.
            override fun onSplashLoadFail(p0: CSJAdError) {
                NetManager.saveAd("穿山甲错误码", SPLASH_AD_KEY, p0.code.toString(), mode = "错误码")
                callback.onAdCloseOrNotCanShowAd()
            }

        }, 3500)
    }

    /**
     * 信息流广告
     *
     * @param activity  上下文
     * @param adKey     广告位id
     * @param viewGroup 容器
     * @param adHeight  高度，为0时使用容器高度
     */
    fun loadFeedAd(
        activity: Activity?,
        adKey: String,
        viewGroup: ViewGroup,
        adHeight: Int = 0,
        callback: AdListener? = null
    ) {
        // Unlike the other gates, this one signals onCloseIndividuation and also clears and hides
        // the container.
        if (!canShowAd) {
            viewGroup.removeAllViews()
            viewGroup.visibility = View.GONE
            callback?.onCloseIndividuation()
            return
        }
        // Runs after the container is laid out so its width and height are known. A zero width
        // falls back to the screen width.
        viewGroup.post {
            val adWidth = if (viewGroup.width == 0) ScreenUtil.getScreenWidth() else viewGroup.width
            // An explicit height wins. With adHeight 0 and a container 300 px tall, the request
            // asks for 300 px. A zero-height container still yields 0.
            val adHeight = if (adHeight == 0) viewGroup.height else adHeight
            val adSlot = AdSlot.Builder()
                .setCodeId(adKey)
                .setImageAcceptedSize(adWidth, adHeight)
                .setAdCount(1)
                .build()
            TTAdManagerHolder.get().createAdNative(activity)
                .loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
                    override fun onFeedAdLoad(mutableList: MutableList<TTFeedAd>) {
                        // An empty result returns silently: no callback fires and the container is
                        // left untouched.
                        if (mutableList.isEmpty())
                            return
                        val ad = mutableList[0]
                        // The dislike dialog is attached to ActivityManager.currentActivity rather
                        // than the activity passed in. Choosing a reason notifies the caller
                        // first, then clears and hides the container.
                        ad.setDislikeCallback(
                            ActivityManager.currentActivity,
                            getDislikeCallback(object : AdListener {
                                override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                                    callback?.onSelected(p0, p1, p2)
                                    //关闭信息流广告
                                    viewGroup.removeAllViews()
                                    viewGroup.visibility = View.GONE
                                }
                            })
                        )
                        val mediationManager = ad.mediationManager
                        // Only express ads get a render listener and a render() call. For any
                        // other ad, nothing is mounted, recorded or reported.
                        if (mediationManager.isExpress) {
                            ad.setExpressRenderListener(object : MediationExpressRenderListener {
                                override fun onAdClick() {

                                }

                                override fun onAdShow() {
                                    callback?.onAdShow()
                                }

                                override fun onRenderFail(p0: View?, p1: String, p2: Int) {}

                                override fun onRenderSuccess(
                                    p0: View?,
                                    p1: Float,
                                    p2: Float,
                                    p3: Boolean
                                ) {
                                    // On render success, the show is reported, the view is moved
                                    // into the container, the ad and container are recorded for
                                    // cleanup, and the caller gets the ad.
                                    val requestId = ad.mediaExtraInfo["request_id"].toString()
                                    val tagId = ad.mediaExtraInfo["tag_id"].toString()
                                    NetManager.saveAd("穿山甲广告", adKey, tagId, requestId, "")
                                    val adView = ad.adView
                                    adView.removeFromParent()
                                    viewGroup.removeAllViews()
                                    viewGroup.addView(adView)
                                    viewGroup.visibility = View.VISIBLE
                                    // Recording happens only after a successful render, so
                                    // onDestroy never sees an ad that failed to render.
                                    mapAddAd(activity, ad)
                                    mapAddView(activity, viewGroup)
                                    callback?.onLoadFeedAdSuccess(ad)
                                }
                            })
                            ad.render() //调用render方法开始渲染广告
                        }
                    }

                    // The error code is reported and forwarded. The container keeps whatever it
                    // showed before.
                    override fun onError(p0: Int, p1: String) {
                        NetManager.saveAd("穿山甲错误码", adKey, p0.toString(), mode = "错误码")
                        callback?.onError(p0, p1)
                    }
                })
        }
    }

    /**
     * 按宽高比 6.4:1 计算 banner 请求高度，不低于 50dp
     */
    private fun bannerAdRequestHeightPx(context: Context, widthPx: Int): Int {
        // Example: width 1080 gives 168 after truncating 168.75. With 50dp equal to 150 px, 168 is
        // kept. Width 640 gives 100, which is raised to 150.
        val fromWidth = (widthPx / 6.4).toInt()
        val minH = ScreenUtil.dip2px(context, 50f)
        return fromWidth.coerceAtLeast(minH)
    }

    /**
     * 将 [TTNativeExpressAd] 的 expressView 挂到容器中。
     */
    private fun mountBannerExpressAd(container: ViewGroup, expressAdView: View?) {
        // A null view returns before the container is cleared, so earlier content stays visible.
        // Otherwise the view is detached from its old parent so it can be added again.
        expressAdView?.apply {
            (parent as? ViewGroup)?.removeView(this)
        } ?: return
        container.removeAllViews()
        // Width fills the container and height wraps the content. The real height is applied later
        // by fitBannerContainerToContent.
        val matchMatch = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A FrameLayout takes the params directly in addView. Other containers get them set on the
        // view before adding.
        when (container) {
            is FrameLayout -> container.addView(expressAdView, matchMatch)
            else -> {
                expressAdView.layoutParams = matchMatch
                container.addView(expressAdView)
            }
        }
    }

    /**
     * 渲染完成后按真实高度适配容器高度，无高度时使用 WRAP_CONTENT。
     */
    private fun fitBannerContainerToContent(container: ViewGroup, renderedHeight: Float) {
        // Height comes from the rendered height when positive (truncated, so 168.7 becomes 168),
        // otherwise from the first child's current height, otherwise 0.
        val inner = when {
            renderedHeight > 0f -> renderedHeight.toInt()
            container.childCount > 0 -> container.getChildAt(0).height
            else -> 0
        }
        // A container without layout params is left unchanged.
        val lp = container.layoutParams ?: return
        // A computed height of 0 falls back to WRAP_CONTENT, so the container sizes itself to the
        // ad instead of collapsing.
        val targetH = if (inner > 0) inner else ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = targetH
        container.layoutParams = lp
        container.requestLayout()
    }

    private fun bindAdListener(
        activity: Activity?,
        adKey: String,
        ad: TTNativeExpressAd?,
        callback: AdListener,
    ) {
        // Clicks and render successes are reported to NetManager. Render success is also forwarded
        // to the callback so the caller can size the container. Show and render-fail events are
        // ignored here.
        ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                val requestId = ad.mediaExtraInfo["request_id"].toString()
                val tagId = ad.mediaExtraInfo["tag_id"].toString()
                NetManager.saveAd("穿山甲广告", adKey, tagId, requestId, "用户点击")
            }

            override fun onAdShow(view: View?, type: Int) {}

            override fun onRenderFail(view: View, p1: String, p2: Int) {}

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                val requestId = ad.mediaExtraInfo["request_id"].toString()
                val tagId = ad.mediaExtraInfo["tag_id"].toString()
                NetManager.saveAd("穿山甲广告", adKey, tagId, requestId, "")
                callback.onRenderSuccess(view, width, height)
            }
        })
        //广告关闭回调
        ad?.setDislikeCallback(activity, getDislikeCallback(callback))
        // Download-type ads get an AdAppDownloadListener subclass with no overrides.
        if (ad?.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(object : AdAppDownloadListener() {})
        }
    }

    /**
     * 将广告关闭回调包装为 [TTAdDislike.DislikeInteractionCallback]。
     *
     * @param callback 外部传入的广告监听器
     * @return [TTAdDislike.DislikeInteractionCallback] 实例
     */
    private fun getDislikeCallback(callback: AdListener): TTAdDislike.DislikeInteractionCallback {
        // Only onSelected is forwarded. Cancel and show are ignored, so dismissing the dialog
        // without choosing a reason leaves the ad in place.
        return object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                callback.onSelected(p0, p1, p2) //用户选择不喜欢原因后，移除广告展示
            }

            override fun onCancel() {}
            override fun onShow() {}
        }
    }

    /**
     * 单个banner广告
     */
    fun loadBannerAd(
        activity: Activity?,
        adKey: String,
        viewGroup: ViewGroup,
        callback: AdListener? = null,
    ) {
        // With ads disabled the container is hidden without any callback.
        if (!canShowAd) {
            viewGroup.visibility = View.GONE
            return
        }

        viewGroup.post {
            val context = viewGroup.context
            // A container not yet measured (width 0 or less) falls back to the screen width. The
            // height then follows the 6.4:1 rule.
            val adWidth = viewGroup.width.takeIf { it > 0 } ?: ScreenUtil.getScreenWidth(context)
            val adHeight = bannerAdRequestHeightPx(context, adWidth)
            val adSlot = AdSlot.Builder()
                .setCodeId(adKey)
                .setImageAcceptedSize(adWidth, adHeight)
                .build()
            TTAdManagerHolder.get().createAdNative(activity)
                .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                    // A failed load hides the container and reports the error code. The caller is
                    // not told.
                    override fun onError(p0: Int, p1: String) {
                        viewGroup.visibility = View.GONE
                        NetManager.saveAd("穿山甲错误码", adKey, p0.toString(), mode = "错误码")
                    }

                    // Only the first ad in the list is used. Listeners are bound before the view
                    // is mounted, so the first render event is not missed.
                    override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>) {
                        if (list.isEmpty())
                            return

                        bindAdListener(activity, adKey, list[0], object : AdListener {
                            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                                // After rendering, the container's height is set to the ad's
                                // rendered height.
                                fitBannerContainerToContent(viewGroup, height)
                            }

                            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                viewGroup.visibility = View.GONE
                                //关闭广告
                                viewGroup.removeAllViews()
                            }
                        })
                        // Both maps are keyed by the container's context simple name here, not by
                        // the activity argument.
                        mapAddAd(viewGroup.context.getSimpleName(), list[0])
                        mapAddView(viewGroup.context.getSimpleName(), viewGroup)
                        // The caller is notified before the view is mounted. The container is made
                        // visible, and its final height comes later from onRenderSuccess.
                        callback?.onLoadNativeExpressAdSuccess(list[0])
                        viewGroup.visibility = View.VISIBLE
                        mountBannerExpressAd(viewGroup, list[0].expressAdView)
                    }
                })
        }
    }

    /**
     * 多个banner广告
     *
     * @param activity   上下文
     * @param adKey      banner的id
     * @param bannerView 广告容器
     * @param bannerList 广告需要渲染的条目
     */
    fun loadBannerAd(
        activity: Activity? = ActivityManager.currentActivity,
        adKey: String,
        bannerView: BannerViewPager<BannerItem>,
        bannerList: MutableList<out BannerItem>,
        callback: AdListener? = null
    ) {
        // With ads disabled the caller gets onAdClose and the pager is hidden.
        if (!canShowAd) {
            callback?.onAdClose()
            bannerView.visibility = View.GONE
            return
        }
        // After layout, one request is sent per banner item, each sized to the pager's current
        // width and height. Each response fills the item at the index that sent the request.
        bannerView.post {
            bannerList.forEachIndexed { index, banner ->
                val adSlot = AdSlot.Builder()
                    .setCodeId(adKey)
                    .setImageAcceptedSize(bannerView.width, bannerView.height)
                    .build()
                TTAdManagerHolder.get().createAdNative(activity)
                    .loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(p0: Int, p1: String) {
                            NetManager.saveAd("穿山甲错误码", adKey, p0.toString(), mode = "错误码")
                        }

                        override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>) {
                            if (list.isEmpty())
                                return

                            bindAdListener(activity, adKey, list[0], object : AdListener {
                                override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                    // Removes the item at the pager's current position, then
                                    // refreshes the pager. Emptying the list signals onAdClose.
                                    val current = bannerView.currentItem
                                    bannerList.removeAt(current)
                                    bannerView.refreshData(bannerList)

                                    if (bannerList.isEmpty()) {
                                        callback?.onAdClose()        //关闭回调
                                    }
                                }

                                override fun onRenderSuccess(view: View, width: Float, height: Float) {}
                            })
                            // The ad is keyed by the pager's context name, and the view by the
                            // activity argument. A null activity therefore records the ad but not
                            // the pager.
                            mapAddAd(bannerView.context.getSimpleName(), list[0])
                            mapAddView(activity, bannerView)
                            // The item is given the express view, and the whole adapter is redrawn
                            // so the new page shows it.
                            banner.isAdd = false
                            banner.adView = list[0].expressAdView
                            bannerView.visibility = View.VISIBLE
                            bannerView.adapter.notifyDataSetChanged()
                            callback?.onLoadNativeExpressAdSuccess(list[0])
                            // 最后一条加载完成后开启轮播
                            if (index == bannerList.size - 1) {
                                (activity as? FragmentActivity)?.lifecycleScope?.launch {
                                    // Starts when the response for the last index arrives, which
                                    // may come before earlier ones. The size is read when the
                                    // callback runs. Example: three items means index 2 triggers.
                                    // This happens only for a FragmentActivity, and lifecycleScope
                                    // cancels the delay if that activity is destroyed.
                                    delay(1000)
                                    bannerView.setAutoPlay(true)
                                    bannerView.startLoop()
                                    bannerView.setInterval(3500)
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Draw信息流广告
     *
     * @param adKey     广告位id
     * @param viewGroup 广告容器
     * @param show      是否立即渲染
     */
    fun loadDrawFeedAd(
        activity: Activity? = ActivityManager.currentActivity,
        adKey: String,
        viewGroup: ViewGroup,
        show: Boolean = true,
        callback: AdListener? = null
    ) {
        // With ads disabled the container is cleared and hidden, and onAdCloseOrNotCanShowAd lets
        // the caller continue.
        if (!canShowAd) {
            viewGroup.removeAllViews()
            viewGroup.visibility = View.GONE
            callback?.onAdCloseOrNotCanShowAd()
            return
        }
        viewGroup.post {
            // Width falls back to the screen width when the container has none yet. Height is the
            // container's height with no fallback.
            val adWidth = if (viewGroup.width == 0) ScreenUtil.getScreenWidth() else viewGroup.width
            val adHeight = viewGroup.height
            val adSlot = AdSlot.Builder()
                .setCodeId(adKey)
                .setImageAcceptedSize(adWidth, adHeight)
                .setAdCount(1)
                .build()
            TTAdSdk.getAdManager().createAdNative(activity)
                .loadDrawFeedAd(adSlot, object : TTAdNative.DrawFeedAdListener {
                    override fun onDrawFeedAdLoad(p0: MutableList<TTDrawFeedAd>?) {
                        // A null or empty result returns with no callback.
                        if (p0.isNullOrEmpty())
                            return
                        val ttDrawFeedAd = p0[0]
                        val mediationManager = ttDrawFeedAd.mediationManager
                        // Only ads with an express mediation manager are handled. With show false,
                        // the render listener is set but render() is not called here, so nothing
                        // is mounted.
                        if (mediationManager != null) {
                            if (mediationManager.isExpress) {
                                setExpressRenderListener(
                                    ttDrawFeedAd,
                                    activity,
                                    adKey,
                                    viewGroup,
                                    callback
                                )
                                if (show) {
                                    ttDrawFeedAd.render()
                                }
                            }
                        }
                    }

                    override fun onError(p0: Int, p1: String) {
                        NetManager.saveAd("穿山甲错误码", adKey, p0.toString(), mode = "错误码")
                        callback?.onError(p0, p1)
                    }
                })
        }
    }

    /**
     * 全屏插屏
     *
     * @param adKey 广告位id
     */
    fun loadInterstitialAd(
        activity: Activity? = ActivityManager.currentActivity,
        adKey: String,
        canShow: Boolean = appInfo.dataDictionary.showad,     //是否可以显示广告
        callback: AdListener? = null,
        showLoading: Boolean = false
    ) {
        // This gate checks the canShow argument, individuation being off, and membership instead
        // of canShowAd. Both "not shown" callbacks fire so callers waiting on either path
        // continue.
        if (!canShow || isCloseIndividuation || isMember) {
            callback?.onAdCloseOrNotCanShowAd()
            //不展示广告时不阻断流程，还需要回调
            callback?.onAdShowOrNotCanShowAd()
            return
        }

        // The loading dialog is shown only when asked, and every outcome dismisses it if it is
        // showing.
        var dialog = if (showLoading) loadLoadingDialog(activity) else null
        dialog?.show()
        val mTTAdNative = TTAdManagerHolder.get().createAdNative(activity)
        // Vertical orientation with a fixed express size.
        val adSlot = AdSlot.Builder()
            .setCodeId(adKey).setOrientation(
                TTAdConstant.VERTICAL
            ).setExpressViewAcceptedSize(350f, 300f).build()

        mTTAdNative.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                // The error is reported and forwarded before the dialog is dismissed.
                override fun onError(code: Int, message: String) {
                    NetManager.saveAd("穿山甲错误码", adKey, code.toString(), mode = "错误码")
                    callback?.onError(code, message)
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }

                override fun onFullScreenVideoCached() {}

                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {

                }

                // The ad is shown as soon as it loads, on the activity passed in. Neither cached
                // callback is used.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        // The dialog is hidden once the ad is visible. onAdShow and
                        // onAdShowOrNotCanShowAd both fire, matching the "not shown" path of the
                        // gate.
                        override fun onAdShow() {
                            if (dialog?.isShowing == true) {
                                dialog?.dismiss()
                            }
                            val requestId = ad.mediaExtraInfo["request_id"].toString()
                            val tagId = ad.mediaExtraInfo["tag_id"].toString()
                            NetManager.saveAd("穿山甲广告", adKey, tagId, requestId, "")
                            callback?.onAdShow()
                            callback?.onAdShowOrNotCanShowAd()
                        }

                        override fun onAdVideoBarClick() {
                        }

                        // Mediation resources are destroyed before the two close callbacks fire.
                        override fun onAdClose() {
                            ad.mediationManager?.destroy()
                            callback?.onAdClose()
                            callback?.onAdCloseOrNotCanShowAd()
                        }

                        override fun onVideoComplete() {
                        }

                        // Skipping only raises onAdSkip.
                        override fun onSkippedVideo() {
                            callback?.onAdSkip()
                        }
                    })
                    ad.showFullScreenVideoAd(activity)
                }
            })
    }

    /**
     * 激励广告
     *
     * @param adKey 广告位id
     */
    fun loadRewardVideoAd(
        activity: Activity? = ActivityManager.currentActivity,
        adKey: String,
        callback: AdListener? = null,
        title: String = ""
    ) {
        // Rewarded video has no show gate, and the loading dialog is always shown when there is an
        // activity.
        var dialog = loadLoadingDialog(activity)
        dialog?.show()
        val mTTAdNative = TTAdManagerHolder.get().createAdNative(activity)
        // The slot carries the user id from userInfo and androidId as media extra, along with a
        // vertical orientation.
        val adSlot = AdSlot.Builder()
            .setCodeId(adKey)
            .setUserID(userInfo.userId)
            .setMediaExtra(androidId)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        mTTAdNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, s: String) {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                NetManager.saveAd("穿山甲错误码", adKey, code.toString(), mode = "错误码")
                callback?.onError(code, s)
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                if (dialog?.isShowing == true) {
                    dialog?.dismiss()
                }
                // The caller receives the ad before the interaction listener is attached and
                // before it is shown.
                callback?.onRewardVideoAdLoad(ad)

                // Starts false and is overwritten by each onRewardArrived. If the user closes
                // before any reward arrives, onRewardClose receives false.
                var rewardVerify = false
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        val requestId = ad.mediaExtraInfo["request_id"].toString()
                        val tagId = ad.mediaExtraInfo["tag_id"].toString()
                        NetManager.saveAd("穿山甲广告", adKey, tagId, requestId, "")
                        callback?.onAdShow()
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                        // The reward result is delivered before the mediation resources are
                        // destroyed.
                        callback?.onRewardClose(rewardVerify)
                        ad.mediationManager?.destroy()
                    }

                    override fun onVideoComplete() {
                    }

                    override fun onVideoError() {
                    }

                    // Verification is ignored here; only onRewardArrived decides the value passed
                    // to onRewardClose.
                    override fun onRewardVerify(
                        verify: Boolean,
                        amount: Int,
                        name: String,
                        errorCode: Int,
                        errorMsg: String
                    ) {
                    }

                    override fun onSkippedVideo() {
                    }

                    override fun onRewardArrived(
                        isValid: Boolean, rewardType: Int,
                        extraInfo: Bundle
                    ) {
                        // The latest isValid wins, so a later invalid arrival clears an earlier
                        // valid one.
                        rewardVerify = isValid
                    }
                })
                ad.showRewardVideoAd(activity)
            }

            override fun onRewardVideoCached() {
            }

            override fun onRewardVideoCached(p0: TTRewardVideoAd) {

            }
        })
    }

    /**
     * Used by loadDrawFeedAd. It mirrors the express feed path of loadFeedAd but sets no dislike
     * callback and does not forward onAdShow.
     */
    private fun setExpressRenderListener(
        ad: TTFeedAd,
        activity: Activity?,
        adKey: String,
        mContainer: ViewGroup,
        callback: AdListener?
    ) {
        ad.setExpressRenderListener(object : MediationExpressRenderListener {
            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float, p3: Boolean) {
                // On render success, the show is reported, the view is moved into the container,
                // both are recorded for onDestroy, and the caller gets the ad.
                val requestId = ad.mediaExtraInfo["request_id"].toString()
                val tagId = ad.mediaExtraInfo["tag_id"].toString()
                NetManager.saveAd("穿山甲广告", adKey, tagId, requestId, "")
                ad.adView.removeFromParent()
                mContainer.removeAllViews()
                mContainer.addView(ad.adView)
                mContainer.visibility = View.VISIBLE
                mapAddAd(activity, ad)
                mapAddView(activity, mContainer)
                callback?.onLoadFeedAdSuccess(ad)
            }

            override fun onAdClick() {}
            override fun onAdShow() {}
            override fun onRenderFail(p0: View?, p1: String, p2: Int) {}
        })
    }

    /**
     * Only the first matching key is handled, and its list is emptied but the key stays in the
     * map. Ads of other types are dropped from the list without destroy(). The page's containers
     * are removed from viewMap.
     */
    @Synchronized
    fun onDestroy(simpleName: String?) {
        // The page's containers are dropped from viewMap even when it has no ads. A null name
        // removes nothing and matches no key, so nothing is destroyed.
        simpleName?.let { viewMap.remove(it) }
        for ((index, list) in adMap) {
            if (simpleName == index) {
                list.forEach {
                    when (it) {
                        is TTNativeExpressAd -> it.destroy()
                        is TTFeedAd -> it.destroy()
                        else -> {}
                    }
                }
                list.clear()
                // Map keys are unique, so once the match is handled no other entry can match.
                break
            }
        }
    }

    /**
     * Hides every recorded container on all pages and then forgets them. The ads in adMap are left
     * alone, and a container shows again only when a later load sets it VISIBLE.
     */
    @Synchronized
    fun onHideAdView() {
        for ((_, list) in viewMap) {
            list.forEach {
                if (it == null) {
                    return@forEach
                }
                it.visibility = View.GONE
            }
            list.clear()
        }
        viewMap.clear()
    }
}
