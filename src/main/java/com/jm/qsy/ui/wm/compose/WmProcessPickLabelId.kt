/*
 * Identifies which processing option a pick label belongs to, among six fixed ids.
 */
package com.jm.qsy.ui.wm.compose

/** 处理选项的标签 id。 */
enum class WmProcessPickLabelId {
    PRO_SHORT,
    PRO_FULL,
    PRO_REGION,
    LOGO,
    SUBTITLE,
    MOVING
}
