/*
 * Renders the process-type picker as a titled radio list whose options come from the app data
 * dictionary and whose highlighted row is derived from the caller's value. Options are rebuilt
 * only when the dictionary fields, the quota revision, the pick-config revision or the API model
 * change, and the effective selection is then worked out again from the rebuilt list. Each row
 * splits its full label into a main line and an optional sub line, and shows a demo link only when
 * the option has a demo URL. Selection and demo taps go out through callbacks, and the separate
 * tracking function sends a fixed dialog event tagged with the current mode.
 */
package com.jm.qsy.ui.wm.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmProcessPickLabels
import com.jm.qsy.bean.wm.WmProcessPickDemoUrls
import com.jm.qsy.bean.wm.WmProcessConsumeRates
import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.constant.appInfo
import com.jm.qsy.startup.WmStartupUiSignals

/** 处理方式：标题后按 5dp 间距排列单选项 */
private val ProcessTypeItemSpacing = 5.dp
/**
 * Inner vertical padding of each option card, added around the row that is at least as tall as the
 * radio.
 */
private val ProcessTypeItemVerticalPadding = 6.dp
private val ProcessTypeRadioSize = 20.dp
private val ProcessTypeRadioTextGap = 4.dp
/**
 * Indent of the sub line so it starts under the main text: the 20dp radio plus the 4dp gap gives
 * 24dp, which is where the main text begins after its start padding.
 */
private val ProcessTypeSubIndent = ProcessTypeRadioSize + ProcessTypeRadioTextGap

/** 处理方式展示上报：处理方式｜展示 */
fun trackProcessTypeScrollShown(currentProcessType: String?) {
    // Sends a dialog event made of two fixed string constants and the mode derived from the given
    // process type, which may be null.
    WmEventTracker.dialog(
        "\u5904\u7406\u65b9\u5f0f",
        "\u5c55\u793a",
        WmEventTracker.processTypeMode(currentProcessType),
    )
}

/**
 * Holds no selection of its own, so the caller must pass the chosen value back through
 * selectedProcessType for the highlight to move after onSelected fires.
 */
@Composable
fun WmProcessTypeScrollBar(
    selectedProcessType: String,
    onSelected: (String) -> Unit,
    onShowEffectDemo: (String) -> Unit,
    modifier: Modifier = Modifier,
    allowEmptyInitial: Boolean = false,
) {
    // Read from appInfo on each composition and also used as remember keys, so a value that
    // differs by equals triggers a rebuild of the options.
    val labels = appInfo.dataDictionary.wmProcessPickLabels
    val order = appInfo.dataDictionary.wmProcessPickOrder
    val demoUrls = appInfo.dataDictionary.wmProcessPickDemoUrls
    val consumeRates = appInfo.dataDictionary.wmProcessConsumeRates
    // 配置、额度或模型变化时重建选项
    val quotaRev = WmProcessPickOptionFilter.quotaRevision
    val pickCfgRev = WmStartupUiSignals.processPickConfigRevision.intValue
    // Runs on every recomposition, before the API model is resolved for use as a key.
    WmProcessRateResolver.refreshFromAppInfo()
    val apiModel = WmApiModelHolder.resolvedApiModel()
    // apiModel and consumeRates are likewise keys only, because the builder receives just the
    // labels, demo URLs and order.
    val pickOptions = remember(
        apiModel, labels, order, demoUrls, consumeRates, quotaRev, pickCfgRev,
    ) {
        buildProcessPickOptions(labels, demoUrls, order)
    }
    // 解析当前生效的选中项
    val effectiveSelected =
        remember(
            selectedProcessType, pickOptions, allowEmptyInitial,
            quotaRev, pickCfgRev, appInfo.dataDictionary.wmDefaultProcessKey,
        ) {
            // The result may be null, and then no row is marked selected. allowEmptyInitial is
            // passed on to the resolver, and the dictionary's default process key is a key here,
            // so a changed default re-resolves the selection.
            resolvePickSelection(selectedProcessType, pickOptions, allowEmptyInitial)
        }
    // In ARGB this is the same colour as selectedPrimary with 0x24 alpha, so the selected card is
    // a light tint of the accent.
    val selectedBg = Color(0x246B4DE6)
    val selectedPrimary = Color(0xFF6B4DE6)
    val normalBg = Color(0xFFF4F4F8)
    val normalText = Color(0xFF333333)

    // selectableGroup marks the column as one radio group for accessibility services, and each row
    // adds Role.RadioButton to match.
    Column(
        modifier = modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.wm_region_process_type_label),
            color = normalText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(bottom = 10.dp),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(ProcessTypeItemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the order returned by the builder and have no per-item key, so when the
            // list changes, rows are recomposed by position.
            pickOptions.forEach { option ->
                WmProcessTypePickListItem(
                    option = option,
                    selected = effectiveSelected != null && option.value == effectiveSelected,
                    selectedBg = selectedBg,
                    selectedPrimary = selectedPrimary,
                    normalBg = normalBg,
                    normalText = normalText,
                    onSelect = { onSelected(option.value) },
                    onShowDemo = { onShowEffectDemo(option.demoUrl) },
                )
            }
        }
    }
}

/** 单个档位；主文案最多 2 行，副文案最多 3 行，超出省略 */
@Composable
private fun WmProcessTypePickListItem(
    option: WmProcessPickOption,
    selected: Boolean,
    selectedBg: Color,
    selectedPrimary: Color,
    normalBg: Color,
    normalText: Color,
    onSelect: () -> Unit,
    onShowDemo: () -> Unit,
) {
    // Computed on each composition because it may read string resources; only the split into lines
    // is cached, keyed on the resulting text.
    val fullLabel = resolvePickFullLabel(option)
    val (mainText, subText) =
        remember(fullLabel) {
            WmProcessPickLabels.splitDisplayLines(fullLabel)
        }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = if (selected) selectedBg else normalBg,
    ) {
        // Padding comes before selectable, so the tap target is the padded content and not the
        // outer 10dp and 6dp band of the card.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 10.dp,
                        vertical = ProcessTypeItemVerticalPadding,
                    ).selectable(
                        selected = selected,
                        onClick = onSelect,
                        role = Role.RadioButton,
                    ),
            verticalArrangement = Arrangement.Top,
        ) {
            // The minimum height equals the radio size, so even a short single line gets a full
            // 20dp row.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = ProcessTypeRadioSize),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the radio calls the same onSelect as the selectable column around it.
                RadioButton(
                    selected = selected,
                    onClick = onSelect,
                    modifier = Modifier.size(ProcessTypeRadioSize),
                    colors =
                        RadioButtonDefaults.colors(
                            selectedColor = selectedPrimary,
                            unselectedColor = Color(0xFFBDBDBD),
                        ),
                )
                // Weight 1 gives the main text all the width left after the radio and the optional
                // demo link, so the link keeps its natural size while this text wraps or ends in
                // an ellipsis after two lines. Setting the line height equal to the font size,
                // with trimming at both ends, removes extra space so one line centres against the
                // 20dp radio.
                Text(
                    text = mainText,
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(start = ProcessTypeRadioTextGap),
                    color = if (selected) selectedPrimary else normalText,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    style =
                        MaterialTheme.typography.bodyMedium.copy(
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            lineHeightStyle =
                                LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.Both,
                                ),
                        ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // An empty or whitespace-only URL hides the link, so onShowDemo can only be
                // reached for options with a non-blank URL.
                if (option.demoUrl.isNotBlank()) {
                    val demoLabel = stringResource(R.string.wm_pick_process_effect_demo)
                    // A remembered interaction source with a null indication gives a tap target
                    // that shows no ripple.
                    val demoInteractionSource = remember { MutableInteractionSource() }
                    Text(
                        text = demoLabel,
                        color = selectedPrimary,
                        style = MaterialTheme.typography.bodySmall.copy(
                            fontSize = 12.sp,
                            lineHeight = 12.sp,
                        ),
                        modifier =
                            Modifier
                                .clickable(
                                    interactionSource = demoInteractionSource,
                                    indication = null,
                                    onClick = onShowDemo,
                                ).padding(start = 4.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
            }
            // The sub text can be null, and this line appears only when the split gives non-blank
            // text.
            if (!subText.isNullOrBlank()) {
                Text(
                    text = subText,
                    color = WmProcessPickSubTextColor,
                    style =
                        MaterialTheme.typography.bodySmall.copy(
                            fontSize = 11.sp,
                            lineHeight = 11.sp,
                            lineHeightStyle =
                                LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Top,
                                    trim = LineHeightStyle.Trim.Both,
                                ),
                        ),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = ProcessTypeSubIndent, top = 2.dp),
                )
            }
        }
    }
}

/** 档位全文：优先 displayLabel，否则按 labelId 取字符串资源 */
@Composable
private fun resolvePickFullLabel(option: WmProcessPickOption): String {
    // A whitespace-only displayLabel counts as absent and falls through to the resource mapping.
    if (option.displayLabel.isNotBlank()) return option.displayLabel
    // With no else branch, this when must cover every label id, so adding an id fails compilation
    // until it is mapped here.
    return when (option.labelId) {
        WmProcessPickLabelId.PRO_SHORT ->
            stringResource(R.string.wm_pick_process_pro_short)
        WmProcessPickLabelId.PRO_FULL ->
            stringResource(R.string.wm_pick_process_pro_full)
        WmProcessPickLabelId.PRO_REGION ->
            stringResource(R.string.wm_pick_process_pro_region)
        WmProcessPickLabelId.LOGO ->
            stringResource(R.string.wm_pick_process_logo)
        WmProcessPickLabelId.SUBTITLE ->
            stringResource(R.string.wm_pick_process_subtitle)
        WmProcessPickLabelId.MOVING ->
            stringResource(R.string.wm_ghostcut_moving_pick)
    }
}
