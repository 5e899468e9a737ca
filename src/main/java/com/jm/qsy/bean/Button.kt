/*
 * Data class of two mutable strings; equality and copy cover title and url.
 */
package com.jm.qsy.bean

data class Button(
    var title: String,
    var url: String
)
