/*
 * Every field is nullable and defaults to null, so any may be absent.
 */
package com.jm.qsy.bean

class Upgrade(
    var isMust: Boolean? = null,
    var updateUrl: String? = null,
    var updateTitle: String? = null,
    var updateDesc: String? = null
)
