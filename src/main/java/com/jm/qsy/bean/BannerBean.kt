/*
 * Mutable holder of four required strings, compared by reference rather than content.
 */
package com.jm.qsy.bean

class BannerBean(
    var img: String,
    var name: String,
    var type: String,
    var target: String
)
