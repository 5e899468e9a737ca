/*
 * Routes the inherited code property through status, so code reads 9999 until either one is set.
 */
package com.jm.qsy.bean

import com.common.frame.bean.HttpResponse

class PicHttpResponse<T> : HttpResponse<T>() {

    var status = 9999

    override var code: Int
        get() {
            return status
        }
        set(value) {
            status = value
        }
}
