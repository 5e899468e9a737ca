/*
 * Stateless listener that passes the clicked view to VipActivity.toggleSelected and needs no
 * activity reference.
 */
package com.jm.qsy.ui.vip;

import android.view.View;

/**
 * 单一行为：仅 toggleSelected。
 */
public final class VipSimpleClickListener implements View.OnClickListener {
    @Override public final void onClick(View v) { VipActivity.toggleSelected(v); }
}
