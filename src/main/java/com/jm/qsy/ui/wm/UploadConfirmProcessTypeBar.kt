package com.jm.qsy.ui.wm

import androidx.compose.runtime.Composable

import com.jm.qsy.ui.wm.compose.WmProcessTypeScrollBar

@Composable
internal fun WmGhostcutRegionActivity.UploadConfirmProcessTypeBar() {
    // Read so the bar recomposes when the batch pick revision changes.
    batchPickUiRevision.intValue
    // The handlers and allowEmptySelection are re-evaluated on each recomposition, so revision
    // bumps refresh the empty-pick rule.
    WmProcessTypeScrollBar(
        selectedProcessType = processTypeComposeState.value,
        onSelected = processTypeSelectedHandler(),
        onShowEffectDemo = effectDemoUrlHandler(),
        allowEmptyInitial = shouldAllowEmptyProcessTypePick(),
    )
}
