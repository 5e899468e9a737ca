/*
 * Response wrapper whose code stays 9999 until it is set.
 */
package com.common.frame.bean

open class HttpResponse<T> {

    open var code: Int = 9999

    var message: String = ""

    var data: T? = null
}
