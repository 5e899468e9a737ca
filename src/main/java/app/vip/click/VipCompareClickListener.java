/*
 * Forwards a view click to one of two static WmVipCompareAdapter handlers, chosen by kind: 0 calls
 * the pro-tier handler and any other value calls the max-tier one.
 */
package app.vip.click;

import android.view.View;

import com.jm.qsy.adapter.wm.WmVipCompareAdapter;

public final class VipCompareClickListener implements View.OnClickListener {

    public final WmVipCompareAdapter adapter;

    public final int kind;

    public VipCompareClickListener(WmVipCompareAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The adapter and the view are passed through unchanged.
        switch (this.kind) {
            case 0:
                WmVipCompareAdapter.onProTierClick(this.adapter, view);
                return;
            default:
                WmVipCompareAdapter.onMaxTierClick(this.adapter, view);
        }
    }
}
