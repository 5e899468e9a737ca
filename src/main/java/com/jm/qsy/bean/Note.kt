/*
 * Holds one note's display fields; labelList re-splits the comma-separated lable on every read.
 */
package com.jm.qsy.bean

data class Note(
    var icon: String,
    var date:String,
    var uname:String,
    var title:String, var content:String,var lable:String) {
    val labelList: MutableList<String>
        get() = lable.split(",").toMutableList()
}
