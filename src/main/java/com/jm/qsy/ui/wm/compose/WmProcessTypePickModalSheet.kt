/*
 * Shows a modal bottom sheet where the user picks one watermark-removal process type from a radio
 * list, then confirms or cancels. WmProcessTypePickModalSheet reads labels, order, demo URLs and
 * consume rates from appInfo.dataDictionary and refreshes the rate resolver. It rebuilds the
 * option list whenever those values or the revision counters change. The choice is held in local
 * state, seeded from the initial type. Each row's text comes from resolvePickLabel and is drawn by
 * WmProcessPickOptionLabel, and confirm hands the chosen option value to onConfirm.
 */
package com.jm.qsy.ui.wm.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmProcessPickLabels
import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.constant.appInfo
import com.jm.qsy.startup.WmStartupUiSignals

/** 选项标签：首行主文案 + 效果按钮，次行（若有）弱化显示 */
@Composable
private fun WmProcessPickOptionLabel(
    raw: String,
    onShowEffectDemo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The split is cached per raw string, so splitDisplayLines runs again only when the label text
    // changes. The result is destructured into the primary line and a second line that may be
    // null.
    val split = remember(raw) { WmProcessPickLabels.splitDisplayLines(raw) }
    val (primary, subLine) = split
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // weight(1f) gives the primary text the width the effect button leaves, so long text
            // wraps beside the button instead of crowding it.
            Text(
                text = primary,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
            // This button only calls onShowEffectDemo. It does not touch the selection state.
            TextButton(onClick = onShowEffectDemo) {
                Text(
                    text = stringResource(R.string.effect_btn),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
        // The second line is drawn only when it is non-null and non-blank, so a one-line label
        // gets no empty Text under it.
        if (!subLine.isNullOrBlank()) {
            Text(
                text = subLine,
                color = WmProcessPickSubTextColor,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * A non-blank displayLabel on the option takes priority. Otherwise labelId is mapped to a bundled
 * string, which is why this must be composable: stringResource needs composition. The when has no
 * else branch, so every WmProcessPickLabelId value must have a case here.
 */
@Composable
private fun resolvePickLabel(option: WmProcessPickOption): String {
    return if (option.displayLabel.isNotBlank()) {
        option.displayLabel
    } else {
        when (option.labelId) {
            WmProcessPickLabelId.PRO_SHORT -> stringResource(R.string.wm_pick_process_pro_short)
            WmProcessPickLabelId.PRO_FULL -> stringResource(R.string.wm_pick_process_pro_full)
            WmProcessPickLabelId.PRO_REGION -> stringResource(R.string.wm_pick_process_pro_region)
            WmProcessPickLabelId.LOGO -> stringResource(R.string.wm_pick_process_logo)
            WmProcessPickLabelId.SUBTITLE -> stringResource(R.string.wm_pick_process_subtitle)
            WmProcessPickLabelId.MOVING -> stringResource(R.string.wm_ghostcut_moving_pick)
        }
    }
}

/**
 * 底部弹层：水印去除类型。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WmProcessTypePickModalSheet(
    initialProcessType: String,
    onDismiss: () -> Unit,
    onConfirm: (processType: String) -> Unit,
    onShowEffectDemo: (demoUrl: String) -> Unit,
) {
    // These dictionary values are read on every recomposition and serve as keys for the options
    // below. A new value for any of them makes the list rebuild.
    val labels = appInfo.dataDictionary.wmProcessPickLabels
    val pickOrder = appInfo.dataDictionary.wmProcessPickOrder
    val demoMap = appInfo.dataDictionary.wmProcessPickDemoUrls
    val consumeRates = appInfo.dataDictionary.wmProcessConsumeRates
    val quotaRevision = WmProcessPickOptionFilter.quotaRevision
    // Reading intValue in composition subscribes this sheet to the config revision, so bumping it
    // recomposes the sheet and, as a remember key, forces new options.
    val processPickConfigRev = WmStartupUiSignals.processPickConfigRevision.intValue
    // This runs on every recomposition and before the remember block. Refreshed rates are
    // therefore in place before the option list may be rebuilt.
    WmProcessRateResolver.refreshFromAppInfo()
    // consumeRates is a key even though buildProcessPickOptions does not take it, so a rate change
    // alone still rebuilds the list. The current resolvedApiModel() result is a key too.
    val options = remember(
        WmApiModelHolder.resolvedApiModel(),
        labels,
        pickOrder,
        demoMap,
        consumeRates,
        quotaRevision,
        processPickConfigRev,
    ) { buildProcessPickOptions(labels, demoMap, pickOrder) }
    // Trimming keeps surrounding whitespace in the incoming type from breaking the match against
    // option values.
    val trimmedInitial = initialProcessType.trim()
    // Keyed on both options and the trimmed initial type, so a rebuilt list or a new initial type
    // resets the choice to resolvePickSelection's result. Any unconfirmed pick is dropped.
    var selected by remember(options, trimmedInitial) {
        mutableStateOf(resolvePickSelection(trimmedInitial, options))
    }
    val sheetShape = remember { RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp) }
    // skipPartiallyExpanded opens the sheet at full height. The empty dragHandle below removes the
    // handle.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = sheetShape,
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 0.dp,
        scrimColor = Color.Black.copy(alpha = 0.45f),
        dragHandle = {},
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
        ) {
            Text(
                text = stringResource(R.string.wm_sheet_process_title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(Modifier.height(16.dp))
            // selectableGroup marks the rows as one radio group for accessibility services.
            Column(modifier = Modifier.selectableGroup()) {
                options.forEach { opt ->
                    val isSelected = opt.value == selected
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp),
                        shape = RoundedCornerShape(14.dp),
                        color = if (isSelected) {
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.14f)
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f)
                        },
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Both the radio and the label set selected to opt.value, so tapping
                            // either one picks the row. The label's selectable modifier carries
                            // Role.RadioButton for accessibility.
                            RadioButton(
                                selected = isSelected,
                                onClick = { selected = opt.value },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = MaterialTheme.colorScheme.primary,
                                    unselectedColor = MaterialTheme.colorScheme.outline,
                                ),
                            )
                            WmProcessPickOptionLabel(
                                raw = resolvePickLabel(opt),
                                onShowEffectDemo = { onShowEffectDemo(opt.demoUrl) },
                                modifier = Modifier
                                    .weight(1f)
                                    .selectable(
                                        selected = isSelected,
                                        role = Role.RadioButton,
                                        onClick = { selected = opt.value },
                                    ),
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Cancel calls onDismiss, the same callback used when the sheet is dismissed by
                // scrim tap or swipe.
                TextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.common_cancel))
                }
                // The button is enabled only when selected is non-null and non-blank, and the let
                // skips a null value anyway. It passes only the value to onConfirm and does not
                // call onDismiss itself.
                Button(
                    onClick = { selected?.let { onConfirm(it) } },
                    enabled = !selected.isNullOrBlank(),
                    modifier = Modifier.weight(1f),
                ) {
                    Text(stringResource(R.string.common_confirm))
                }
            }
        }
    }
}
