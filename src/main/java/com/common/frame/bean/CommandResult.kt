/*
 * Holds a command's result code with its success and error messages.
 */
package com.common.frame.bean

data class CommandResult(
    var result: Int,
    var successMsg: String,
    var errorMsg: String
)
