/*
 * Forwards a click on a list row to one of two static handlers on WmWorkspaceFileAdapter.VH. It
 * passes the adapter, the item reference stored at construction and the clicked view.
 */
package com.jm.qsy.ui.wm;

import android.view.View;

import com.jm.qsy.bean.wm.WmWorkspaceItem;

public final class WorkspaceItemClickListener implements View.OnClickListener {
    // Selects which item click handler this instance forwards to.
    public final int caseIndex;
    public final WmWorkspaceFileAdapter adapter;
    public final WmWorkspaceItem item;

    public WorkspaceItemClickListener(WmWorkspaceFileAdapter adapter, WmWorkspaceItem item, int caseIndex) {
        this.caseIndex = caseIndex;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 selects bind$lambda$1$lambda$0. Any other value, including 1 or a negative
        // number, selects bind$lambda$4$lambda$3.
        switch (caseIndex) {
            case 0 -> WmWorkspaceFileAdapter.VH.bind$lambda$1$lambda$0(adapter, item, v);
            default -> WmWorkspaceFileAdapter.VH.bind$lambda$4$lambda$3(adapter, item, v);
        }
    }
}
