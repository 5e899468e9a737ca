/*
 * Copies a raw payment result map into memo, result and resultStatus by matching each key to the
 * property's name; unknown keys are ignored and missing ones leave that field null.
 */
package com.jm.qsy.pay

class PayResult() {
    var resultStatus: String? = null
    var memo: String? = null
    var result: String? = null

    constructor(rawResult: Map<String, String>) : this() {
        // 逐个取出键值对
        for (entry in rawResult.entries) {
            val k = entry.key
            val v = entry.value

            when (k) {
                this::memo.name -> memo = v
                this::result.name -> result = v
                this::resultStatus.name -> resultStatus = v
            }
        }
    }
}
