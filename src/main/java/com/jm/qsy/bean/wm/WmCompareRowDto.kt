package com.jm.qsy.bean.wm

/**
 * 应用内 VIP 版本对照表的一行。
 */
data class WmCompareRowDto(
    val processType: String? = null,
    val periodMetricCode: String? = null,
    val rowTitle: String? = null,
    /** 免费版列说明。 */
    val freeSummary: String? = null,
    /** VIP PRO 列展示内容。 */
    val proMonthlyDisplay: String? = null,
    /** VIP MAX 列展示内容。 */
    val maxMonthlyDisplay: String? = null
)
