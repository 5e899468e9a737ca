/*
 * Holds the payment screen data and splits its tiers into recurring and per-use groups, preferring
 * the separate per-use list over payKind tags.
 */
package com.jm.qsy.bean

import com.google.gson.annotations.SerializedName

data class PayData(
    val memberList: List<PayBean>,
    val payButton: String,
    var comment: List<List<VipCommentBean>>,
    /** 单次叠加套餐列表 */
    @SerializedName("perUseMemberList") val perUseMemberList: List<PayBean>? = null,
) {
    companion object {
        const val PAY_KIND_PER_USE = 1
    }

    /**
     * 周期档位与单次叠加档位。
     * 优先使用 [perUseMemberList]；为空时按 [PayBean.payKind] 拆分单叠。
     */
    fun v2CycleAndPerUse(): Pair<List<PayBean>, List<PayBean>> {
        val explicit = perUseMemberList.orEmpty()
        // Here memberList is returned unfiltered as the cycle tiers.
        if (explicit.isNotEmpty()) return memberList to explicit
        val perUse = memberList.filter { it.payKind == PAY_KIND_PER_USE }
        if (perUse.isNotEmpty()) {
            // Example: payKinds 0, 1, 0 yield cycle tiers one and three and per-use tier two.
            return memberList.filter { it.payKind != PAY_KIND_PER_USE } to perUse
        }
        return memberList to emptyList()
    }
}
