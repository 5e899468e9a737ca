package com.jm.qsy.bean.wm

/**
 * 应用内对照表模板。
 */
data class WmCompareTemplateDto(
    /** PRO 月档 id */
    val proMonthCatalogId: Int? = null,
    /** MAX 月档 id */
    val maxMonthCatalogId: Int? = null,
    val rows: List<WmCompareRowDto> = emptyList()
)
