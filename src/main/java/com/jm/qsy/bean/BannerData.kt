/*
 * Mutable list of banners whose fields all have defaults, so it can be built without arguments.
 */
package com.jm.qsy.bean

class BannerData(
    var array: List<BannerBean>? = null,
    var brand: String = "",
    var isLoad: Boolean = false
)
