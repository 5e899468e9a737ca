/*
 * Holds one selectable processing option: its value, label id, shown label text and demo URL.
 */
package com.jm.qsy.ui.wm.compose

data class WmProcessPickOption(
    val value: String,
    val labelId: WmProcessPickLabelId,
    val displayLabel: String,
    val demoUrl: String,
)
