/*
 * Generic JSON bean that pairs an action name with an untyped result.
 */
package com.common.frame.bean

/**
 * 通用JsonBean
 */
data class Data constructor(
    val action: String,
    val result: Any
) {
    override fun toString(): String {
        return "Data(action=$action, result=$result)"
    }
}
