package com.common.frame.bean

/**
 * 网络请求异常
 *
 * code is the numeric code; a string code from the wm API is kept in wmBizCode and, when it is a
 * number, also in code.
 */
class ResponseThrowable : Exception {
    var code: Int? = null
    var msg: String = ""
    var wmBizCode: String? = null

    constructor(code: Int, message: String) : super(message) {
        this.code = code
        this.msg = message
    }

    constructor(
        throwable: Throwable? = null,
        message: String,
        code: String? = null,
        wmBizCode: String? = null,
    ) : super(message, throwable) {
        this.msg = message
        this.code = code?.trim()?.toIntOrNull()
        this.wmBizCode = wmBizCode ?: code
    }

    constructor(getException: Throwable?, msg: String, code: String? = null) :
            this(getException, msg, code, null)
}
