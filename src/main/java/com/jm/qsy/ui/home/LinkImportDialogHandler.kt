package com.jm.qsy.ui.home

/**
 * Submits the link entered in the link-import dialog opened after a process type was chosen.
 */
internal class LinkImportDialogHandler(
    private val fragment: HomeWatermarkV2Fragment,
) : (String) -> Unit {
    /**
     * Forwarded unchanged; the process type was stored before this dialog opened.
     */
    override fun invoke(url: String) { fragment.submitLinkImport(url) }
}
