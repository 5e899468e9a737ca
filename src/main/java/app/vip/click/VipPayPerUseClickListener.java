/*
 * Click listener for the minus and plus actions on one pay-per-use item. The constructor that is
 * called picks the action, because kind is never a parameter. The constructor that takes position
 * first sets kind 0, which means minus. The constructor that takes the adapter first sets kind 1,
 * which means plus.
 */
package app.vip.click;

import android.view.View;

import com.jm.qsy.adapter.wm.WmVipPayPerUseAdapter;
import com.jm.qsy.bean.wm.WmPayPerUseSkuDto;

public final class VipPayPerUseClickListener implements View.OnClickListener {

    public final WmVipPayPerUseAdapter adapter;

    public final WmPayPerUseSkuDto item;

    public final int position;

    public final int index;
    public final int kind;

    /**
     * Passing position before the adapter selects this constructor, so the listener handles minus.
     */
    public VipPayPerUseClickListener(int position, WmVipPayPerUseAdapter adapter, WmPayPerUseSkuDto item, int index) {
        this.kind = 0;
        this.position = position;
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WmPayPerUseSkuDto sku = this.item;
                int first = this.index;
                WmVipPayPerUseAdapter.onMinusClick(this.position, this.adapter, sku, first, view);
                return;
            default:
                // Both handlers receive position, adapter, item and index in the same order, so
                // only the target method differs.
                first = this.position;
                int second = this.index;
                WmVipPayPerUseAdapter.onPlusClick(first, this.adapter, this.item, second, view);
        }
    }

    public VipPayPerUseClickListener(WmVipPayPerUseAdapter adapter, WmPayPerUseSkuDto item, int position, int index) {
        this.kind = 1;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.index = index;
    }
}
