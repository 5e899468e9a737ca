package ks.adapter;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

/**
 * 快手 Feed 广告渲染监听器
 * 职责：处理 Feed 广告渲染成功/失败回调，绑定渲染视图并通知加载结果
 */
public final class FeedRenderListener implements KsFeedAd.AdRenderListener {

    // Feed 广告包装对象，持有快手 Feed 广告及其渲染视图
    public final BannerAdLoader owner;

    /**
     * 构造方法
     *
     * @param owner Feed 广告包装对象
     */
    public FeedRenderListener(BannerAdLoader owner) {
        this.owner = owner;
    }

    /**
     * 广告渲染失败回调
     * 通知加载器处理渲染失败逻辑
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    public void onAdRenderFailed(int code, String message) {
        // Render failures go through the same failure path as load failures.
        owner.helper.loader.notifyAdFailed(code, message);
    }

    /**
     * 广告渲染成功回调
     * 1. 获取上下文（从弱引用或视图中获取）
     * 2. 生成 Feed 广告最终渲染视图
     * 3. 通知加载器渲染成功
     *
     * @param componentView 广告渲染的基础组件视图
     */
    @Override
    public void onAdRenderSuccess(View componentView) {
        // 1. 获取上下文（优先从弱引用获取，失败则从视图中提取）
        Context context = (Context) owner.helper.contextRef.get();
        // The weak reference may have been cleared. Falling back to the rendered view's context
        // still lets the feed view be built.
        if (context == null && componentView != null) {
            context = componentView.getContext();
        }

        // 2. 生成 Feed 广告最终渲染视图
        KsFeedAd ksFeedAd = owner.feedAd;
        // If the ad or a context is missing, feedView is left as it was, yet success is still
        // reported below.
        if (ksFeedAd != null && context != null) {
            owner.feedView = ksFeedAd.getFeedView(context);
        }

        // 3. 通知加载器广告加载成功
        owner.helper.loader.notifyAdSuccess(owner, owner.mGMAd);
    }
}
