/*
 * Describes one list entry as an icon id or icon string, a label, an optional link, colour and
 * description. @Parcelize generates the Parcelable code for the six constructor properties, so
 * entries can be written to and read from a Parcel. equals and hashCode cover the same six fields,
 * and a null field adds 0 to the hash.
 */
package com.jm.qsy.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class MineBean(
    var iconId:Int = -1,
    var useWord:String = "",
    var wordUrl:String? = null,
    var icon:String? = null,
    var color:String? = null,
    var desc:String? = null,
): Parcelable {
    /**
     * Returns false only when useWord exactly matches one of the two literal labels; any other
     * value, including the empty default, returns true.
     */
    fun getShowLine():Boolean{
        if (useWord == "意见反馈" || useWord=="联系客服") {
            return false
        }
        return true
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MineBean) return false

        if (iconId != other.iconId) return false
        if (useWord != other.useWord) return false
        if (wordUrl != other.wordUrl) return false
        if (icon != other.icon) return false
        if (color != other.color) return false
        if (desc != other.desc) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconId.hashCode()
        result = 31 * result + useWord.hashCode()
        result = 31 * result + (wordUrl?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MineBean(iconId=$iconId, useWord=$useWord, wordUrl=$wordUrl, icon=$icon, color=$color, desc=$desc)"
    }


}
