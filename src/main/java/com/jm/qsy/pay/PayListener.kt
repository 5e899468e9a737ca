/*
 * Base callback for payment outcomes in which every default only writes a debug log, so callers
 * subclass it and override just the events they handle. awakenPlat logs plat 1 under the WeChat
 * label and any other value as Alipay.
 */
package com.jm.qsy.pay

import com.common.frame.extension.debugLog

open class PayListener {
    open fun paySuccess() {
        "pay : paySuccess".debugLog()
    }

    open fun payFail(msg: String) {
        ("pay : payFail = $msg").debugLog()
    }

    open fun payError(throwable: Throwable) {
        ("pay : payError = $throwable").debugLog()
    }

    open fun paying() {
        "pay : paying".debugLog()
    }

    open fun onPayCancel() {
        "pay : onPayCancel".debugLog()
    }

    open fun checkResulting() {
        "pay : checkResulting".debugLog()
    }


    open fun awakenPlat(plat: Int, awakenState: Boolean) {

        "plat : ${if (plat == 1) "微信" else "支付宝"} , awakenState = $awakenState".debugLog()

    }
}
