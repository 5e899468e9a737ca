/*
 * Holds string settings; downloadjs is read as comma-separated entries.
 */
package com.jm.qsy.bean

data class PhotoConfigBean(
    var p1: String,
    var p1js: String,
    var p2: String,
    var p2js: String,
    var downloadjs: String
) {
    /**
     * Re-split on every read; no list is stored.
     */
    val downloadJsList: List<String>
        get() {
            return try {
                downloadjs.split(",")
            } catch (e: Exception) {
                emptyList()
            }
        }
}
