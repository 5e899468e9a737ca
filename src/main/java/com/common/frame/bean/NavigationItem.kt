/*
 * Navigation tab entry with two icons, a label and a red-dot flag.
 */
package com.common.frame.bean

data class NavigationItem (
    val selectIcon: Int,
    val normalIcon: Int,
    val text:String,
    var showRedDot: Boolean = false,
    var NextChoiceRandom: Int = 0


)
