/*
 * Decides export rights from a billing string: only three paid codes, matched after trimming and
 * uppercasing, grant it, and null grants nothing.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.ParseBean
import java.util.Locale

/**
 * 统一使用 billing 字符串判定是否具备导出/下载权。
 */
object WmProcessBillingEntitlement {

    fun recordGrantsExport(record: ParseBean): Boolean = isPaidUsageBilling(record.wmProcessBilling)

    fun isPaidUsageBilling(billing: String?): Boolean {
        val b = billing?.trim()?.uppercase(Locale.ROOT) ?: return false
        return b == "DETAIL_DAY" || b == "PAID_MINUTES" || b == "PAID_IMAGE"
    }
}
