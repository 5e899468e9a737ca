/*
 * Maps a fixed index from 0 to 7 onto one of VipActivity's static click handlers, so one listener
 * class covers the columns, the tier and cycle tabs, and the two payment buttons. The activity and
 * index are fixed at construction.
 */
package com.jm.qsy.ui.vip;

import android.view.View;

/**
 * 按 index 分发 VipActivity 的点击处理。
 */
public final class VipIndexClickListener implements View.OnClickListener {
    public final int index;
    public final VipActivity activity;
    public VipIndexClickListener(VipActivity activity, int index) { this.index = index; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (index) {
            case 0: VipActivity.onProColumnClick(activity, v); break;
            case 1: VipActivity.onMaxColumnClick(activity, v); break;
            case 2: VipActivity.onCycleTabClick(activity, v); break;
            case 3: VipActivity.onPerUseTabClick(activity, v); break;
            case 4: VipActivity.onProTierTabClick(activity, v); break;
            case 5: VipActivity.onMaxTierClick(activity, v); break;
            case 6: VipActivity.onWechatPayClick(activity, v); break;
            // Index 7, and any value outside 0 to 6, falls through to onAliPayClick.
            default: VipActivity.onAliPayClick(activity, v); break;
        }
    }
}
