/*
 * Builds batch numbers as "WB" plus a hyphen-free random UUID, 34 characters in total.
 */
package com.jm.qsy.bean.wm

import java.util.UUID

object WmBatchNo {
    fun newId(): String =
        "WB" + UUID.randomUUID().toString().replace("-", "")
}
