/*
 * Holds the arguments for WmVipNavigator.showManualEraseDialog so that call can run later as a
 * Runnable. All fields are final and set once in the constructor.
 */
package com.jm.qsy.ui.wm;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

/**
 * 转交 WmVipNavigator.showManualEraseDialog 的 Runnable。
 */
public final class WmVipNavigateRunnable implements Runnable {
    public final Activity activity;
    public final String text1;
    public final String text2;
    public final Function0 callback;
    public final Function0 fallback;
    public final LifecycleOwner owner;

    /**
     * The lifecycle owner comes last here, while in WmVipNavigateFlagRunnable it precedes the two
     * functions, so callers of the two constructors must order their arguments differently.
     */
    public WmVipNavigateRunnable(Activity activity, String text1, String text2, Function0 callback, Function0 fallback, LifecycleOwner owner) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.callback = callback;
        this.fallback = fallback;
        this.owner = owner;
    }

    @Override public final void run() {
        Function0 actualCallback = callback;
        Function0 actualFallback = fallback;
        LifecycleOwner actualOwner = owner;
        // Arguments are forwarded in constructor order, with the owner last, matching
        // showManualEraseDialog's parameter order.
        WmVipNavigator.showManualEraseDialog(activity, text1, text2, actualCallback, actualFallback, actualOwner);
    }
}
