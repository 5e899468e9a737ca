/*
 * Routes a dialog button click to one of two MineFragment handlers, chosen by the index fixed at
 * construction, so one listener type serves both dialogs.
 */
package com.jm.qsy.ui.mine;

import android.content.DialogInterface;

/**
 * 合并分发：
 *   0 → Lambda_initListener_7
 *   其他 → Lambda_initListener_8
 */
public final class MineDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final MineFragment fragment;
    public MineDialogClickListener(MineFragment fragment, int index) { this.index = index; this.fragment = fragment; }
    @Override public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0: Lambda_initListener_7.onCancelConfirmed(fragment, dialog, which); break;
            // Any index other than 0, including negative values, lands here.
            default: Lambda_initListener_8.onLogoutConfirmed(fragment, dialog, which); break;
        }
    }
}
