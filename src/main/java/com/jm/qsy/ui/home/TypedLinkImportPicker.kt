package com.jm.qsy.ui.home

import com.jm.qsy.ui.wm.WmLinkImportDialog

/**
 * Stores the chosen process type and opens the link-import dialog if the fragment is attached.
 */
internal class TypedLinkImportPicker(
    private val fragment: HomeWatermarkV2Fragment,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        fragment.viewModel.wmProcessType.value = picked
        // The type stays stored even when the fragment is detached, but then no dialog opens.
        val act = fragment.activity ?: return
        WmLinkImportDialog.show(act, LinkImportDialogHandler(fragment))
    }
}
