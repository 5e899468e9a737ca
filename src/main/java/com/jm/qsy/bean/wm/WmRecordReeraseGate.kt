/*
 * Decides whether a record may be re-erased, and whether a refusal comes from age, using a
 * seven-day window measured from the record's timestamp.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.ParseBean
import java.util.concurrent.TimeUnit

/** 记录重新去水印的资格判断。 */
object WmRecordReeraseGate {

    private const val RETENTION_DAYS = 7L

    fun canShowReerase(record: ParseBean): Boolean {
        if (!record.isWmVideoRecord()) return false
        if (!record.wmReerasable) return false
        val status = record.wmProcessStatus?.trim()?.uppercase()
        if (status !in setOf("SUCCEEDED", "SUCCESS", "FINISHED")) return false
        val ts = record.timestamp
        // A zero or negative timestamp means the age is unknown, so the record is refused.
        if (ts <= 0L) return false
        val ageMs = System.currentTimeMillis() - ts
        // The two checks meet at exactly seven days: at that age this returns false and
        // isReeraseExpired returns true.
        return ageMs < TimeUnit.DAYS.toMillis(RETENTION_DAYS)
    }

    fun isReeraseExpired(record: ParseBean): Boolean {
        if (!record.isWmVideoRecord()) return true
        val ts = record.timestamp
        if (ts <= 0L) return true
        val ageMs = System.currentTimeMillis() - ts
        return ageMs >= TimeUnit.DAYS.toMillis(RETENTION_DAYS)
    }
}
