/*
 * Click handler for a list item's delete action that passes the item to the activity's deleteItem.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem

internal class WmWorkspaceActivityItemDeleteClick(private val activity: WmWorkspaceActivity) : (WmWorkspaceItem) -> Unit {
    override fun invoke(item: WmWorkspaceItem) {
        activity.deleteItem(item)
    }
}
