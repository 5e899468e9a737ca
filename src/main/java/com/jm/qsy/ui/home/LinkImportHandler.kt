package com.jm.qsy.ui.home

/**
 * Submits the link entered in the link-import dialog.
 */
internal class LinkImportHandler(
    private val fragment: HomeWatermarkV2Fragment,
) : (String) -> Unit {
    /**
     * The URL is forwarded unchanged, with no trimming or emptiness check here.
     */
    override fun invoke(url: String) { fragment.submitLinkImport(url) }
}
