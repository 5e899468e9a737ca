/*
 * Holds one activity entry's icon, name, url and description.
 */
package com.jm.qsy.bean

data class Activity(
    val icon: String,
    val name: String,
    val url: String,
    val desc: String
)
