/*
 * Shows a processing-option label that may hold a second line. WmProcessPickLabels splits the raw
 * string into main and sub parts, and these are shown as one Text or as a Column whose sub line
 * uses a muted color.
 */
package com.jm.qsy.ui.wm.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.jm.qsy.bean.wm.WmProcessPickLabels

/** 副文本色。 */
internal val WmProcessPickSubTextColor = Color(WmProcessPickLabels.PICK_SUB_TEXT_COLOR)

@Composable
fun WmProcessPickLabelText(
    raw: String,
    modifier: Modifier = Modifier,
    mainStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    subStyle: TextStyle = MaterialTheme.typography.bodySmall,
    subColor: Color = WmProcessPickSubTextColor,
) {
    // Keyed on raw, so the split runs again only when the label string changes.
    val (main, sub) = remember(raw) { WmProcessPickLabels.splitDisplayLines(raw) }
    // A null, empty or blank sub gives a single Text, and the modifier then goes straight to it.
    if (sub.isNullOrBlank()) {
        Text(text = main, modifier = modifier, style = mainStyle)
    } else {
        Column(modifier = modifier) {
            Text(main, style = mainStyle)
            Text(sub, style = subStyle, color = subColor)
        }
    }
}
