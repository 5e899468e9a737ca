/*
 * Sends a click to WebFragment's retry handler when index is 0 and to its back handler otherwise,
 * so any other index acts as back.
 */
package com.jm.qsy.ui.web;

import android.view.View;

/**
 * 合并分发：
 *   0 → 重试点击
 *   其他 → 返回点击
 */
public final class WebIndexClickListener implements View.OnClickListener {
    public final int index;
    public final WebFragment fragment;
    public WebIndexClickListener(WebFragment fragment, int index) { this.index = index; this.fragment = fragment; }
    @Override public final void onClick(View v) {
        switch (index) {
            case 0: WebFragment.onRetryClick(fragment, v); break;
            default: WebFragment.onBackClick(fragment, v); break;
        }
    }
}
