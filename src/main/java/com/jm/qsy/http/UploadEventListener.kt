/*
 * Posts endCb through the given Handler whenever OkHttp finishes sending a call's request body.
 */
package com.jm.qsy.http

import android.os.Handler
import okhttp3.Call
import okhttp3.EventListener

class UploadEventListener(
    private val main: Handler,
    private val endCb: () -> Unit,
) : EventListener() {
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        main.post { endCb() }
    }
}
