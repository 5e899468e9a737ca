/*
 * Runs one of two deferred actions chosen by index: resizing a dialog's list, or opening the VIP
 * screen for an activity with a retention context.
 */
package com.jm.qsy.ui.wm;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jm.qsy.bean.wm.WmVipRetentionContext;

/**
 * 合并分发：
 *   0 → adjustListHeight
 *   其他 → VIP 导航
 */
public final class WmDispatchRunnable implements Runnable {
    public final int index;
    /**
     * Both fields are Object and are cast in run. For index 0 they must be the dialog and a
     * RecyclerView; otherwise they must be the Activity and a WmVipRetentionContext.
     */
    public final Object first;
    public final Object second;
    public WmDispatchRunnable(Object first, Object second, int index) { this.index = index; this.first = first; this.second = second; }
    @Override public final void run() {
        switch (index) {
            case 0: WmBatchVideoListDialog.adjustListHeight((WmBatchVideoListDialog) first, (RecyclerView) second); break;
            default: WmVipNavigator.openVipForActivity((Activity) first, (WmVipRetentionContext) second); break;
        }
    }
}
