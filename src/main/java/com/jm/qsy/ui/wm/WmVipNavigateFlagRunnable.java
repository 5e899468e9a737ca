/*
 * Captures every argument for WmVipNavigator.showUpgradeDialogInternal so the call can run later
 * as a Runnable. The fields are final, so run sees exactly the values given at construction.
 */
package com.jm.qsy.ui.wm;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

/**
 * 转交 WmVipNavigator.showUpgradeDialogInternal 的 Runnable。
 */
public final class WmVipNavigateFlagRunnable implements Runnable {
    public final Activity activity;
    public final String text1;
    public final String text2;
    public final boolean flag;
    public final String text3;
    public final LifecycleOwner owner;
    public final Function0 callback;
    public final Function0 fallback;

    public WmVipNavigateFlagRunnable(Activity activity, String text1, String text2, boolean flag, String text3, LifecycleOwner owner, Function0 callback, Function0 fallback) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.flag = flag;
        this.text3 = text3;
        this.owner = owner;
        this.callback = callback;
        this.fallback = fallback;
    }

    @Override public final void run() {
        // The two Function0 values pass through unchanged, callback before fallback, matching the
        // constructor's order; swapping them here would swap the two actions the call receives.
        Function0 actualCallback = callback;
        Function0 actualFallback = fallback;
        WmVipNavigator.showUpgradeDialogInternal(activity, text1, text2, flag, text3, owner, actualCallback, actualFallback);
    }
}
