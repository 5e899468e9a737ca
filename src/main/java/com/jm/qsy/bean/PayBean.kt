/*
 * Holds one purchasable membership tier: its price strings, display flags and period, plus a
 * payKind that marks single per-use add-on tiers.
 */
package com.jm.qsy.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a tier can be passed
 * in an Intent or Bundle.
 */
@Parcelize
data class PayBean(
    var id: String,
    var name: String,
    var money: String,
    var message: String,
    var describ: String,
    var attr: String,
    var button: String,
    var defaultshow: Int,
    var warn: Boolean,
    var apppay: Boolean,
    var trialAmount: String,
    var strmoney: String,
    var subsbutton: String,
    var period: Int,
    /** [PayData.PAY_KIND_PER_USE] 表示单次叠加档位 */
    @SerializedName("payKind")
    var payKind: Int = 0,
) : Parcelable
