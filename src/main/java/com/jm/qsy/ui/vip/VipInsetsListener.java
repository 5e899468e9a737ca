/*
 * Serves VipActivity as both a child-click listener on an adapter and a window-insets listener.
 * Each callback goes to a static VipActivity method along with the activity.
 */
package com.jm.qsy.ui.vip;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import adapter.listener.ItemChildClickListener;

/**
 * 子项点击与窗口 inset 处理均转交 VipActivity。
 */
public final class VipInsetsListener implements OnApplyWindowInsetsListener, ItemChildClickListener {
    public final VipActivity activity;
    public VipInsetsListener(VipActivity activity) { this.activity = activity; }
    @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) { VipActivity.onPayItemClick(activity, adapter, view, position); }
    /**
     * Returns whatever applyBottomInsets returns, so that method decides whether the insets are
     * consumed or passed on.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) { return VipActivity.applyBottomInsets(activity, v, insets); }
}
