/*
 * Holds one app configuration record as a data class, so equals, hashCode and copy cover every
 * constructor field.
 */
package com.jm.qsy.bean

/**
 * Only activity has a default (null); every other field must be supplied.
 */
data class AppInfo(
    val activity: Activity? = null,
    val dataDictionary: DataDictionary,
    val memberPayId: Int,
    val paymendId: String,
    var selectType: String,
    val talkPayId: Int,
    val bdcontent: String,
    val upgrade: Upgrade,
    var branners: BannerData, //    广告展示
    var startPopPage: Boolean, //    开屏广告
    var startIcon: Boolean,
    var vippop: Boolean, //    vip弹窗
    var tip: Int,
    var phonetip: String,
    var phonelg: String
)
