package com.jm.qsy.ui.wm

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Validates the entered link on the activity's [lifecycleScope]. */
internal class LinkImportUrlHandler(
    private val activity: WmWorkspaceActivity,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Validation suspends, so it runs in a coroutine that is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            activity.validateAndContinueLinkImport(url)
        }
    }
}
