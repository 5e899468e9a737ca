/*
 * Carries the profile-page summary: membership flag and texts, balance and locked balance, a list
 * of MineBean entries, an optional member detail, and optional period-subscription, pay-per-use
 * and hint data. For the last four properties Gson reads either the camelCase key or its
 * snake_case alternate, and writes the camelCase key. The equals, hashCode and toString overrides
 * cover all eleven properties; equals and hashCode read them in the same order, so equal objects
 * hash equally.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmMinePeriodSubscription

import com.google.gson.annotations.SerializedName

data class MineData (
    var memberStatus:Boolean,
    var expireDate:String?,
    var numberDesc:String?,
    var amountDesc:String?,
    var balance:Double,
    var lockBalance:Double,
    var dynamicList:List<MineBean>?,
    @SerializedName(value = "memberDetail", alternate = ["member_detail"])
    var memberDetail: MineMemberDetailSummary? = null,
    @SerializedName(value = "wmPeriodSubscriptions", alternate = ["wm_period_subscriptions"])
    val wmPeriodSubscriptions: List<WmMinePeriodSubscription>? = null,
    @SerializedName(value = "wmPayPerUseLines", alternate = ["wm_pay_per_use_lines"])
    val wmPayPerUseLines: List<String>? = null,
    @SerializedName(value = "wmConsumeHint", alternate = ["wm_consume_hint"])
    val wmConsumeHint: String? = null,
    ) {
    /**
     * True only for a strictly positive lockBalance: 0.0, negative values and NaN all give false,
     * while 0.01 gives true.
     */
    fun getShowUnusableBalance():Boolean{
        return if (lockBalance > 0) true else false
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MineData) return false

        if (memberStatus != other.memberStatus) return false
        if (expireDate != other.expireDate) return false
        if (numberDesc != other.numberDesc) return false
        if (amountDesc != other.amountDesc) return false
        // compareTo instead of == makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // how Double.hashCode treats those values below.
        if (balance.compareTo(other.balance) != 0) return false
        if (lockBalance.compareTo(other.lockBalance) != 0) return false
        if (dynamicList != other.dynamicList) return false
        if (memberDetail != other.memberDetail) return false
        if (wmPeriodSubscriptions != other.wmPeriodSubscriptions) return false
        if (wmPayPerUseLines != other.wmPayPerUseLines) return false
        if (wmConsumeHint != other.wmConsumeHint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = memberStatus.hashCode()
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        result = 31 * result + (numberDesc?.hashCode() ?: 0)
        result = 31 * result + (amountDesc?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + lockBalance.hashCode()
        // A null list adds 0 while an empty list adds 1, the List hash of no elements, so a null
        // and an empty dynamicList hash differently as well as comparing unequal.
        result = 31 * result + (dynamicList?.hashCode() ?: 0)
        result = 31 * result + (memberDetail?.hashCode() ?: 0)
        result = 31 * result + (wmPeriodSubscriptions?.hashCode() ?: 0)
        result = 31 * result + (wmPayPerUseLines?.hashCode() ?: 0)
        result = 31 * result + (wmConsumeHint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MineData(memberStatus=$memberStatus, expireDate=$expireDate, numberDesc=$numberDesc, amountDesc=$amountDesc, balance=$balance, lockBalance=$lockBalance, dynamicList=$dynamicList, memberDetail=$memberDetail, wmPeriodSubscriptions=$wmPeriodSubscriptions, wmPayPerUseLines=$wmPayPerUseLines, wmConsumeHint=$wmConsumeHint)"
    }


}
