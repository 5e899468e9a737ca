/*
 * Decides when a parse record lapses: expiry is its timestamp plus seven days, compared with the
 * current clock, formatted as a day string, and used to dim only watermark video or image records.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.ParseBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object WmRecordValidity {

    private const val VALID_DAYS = 7L

    /**
     * SimpleDateFormat is not thread-safe, so each use locks on this shared instance.
     */
    private val DAY_FMT = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    fun expireAtMillis(record: ParseBean): Long =
        record.timestamp + TimeUnit.DAYS.toMillis(VALID_DAYS)

    fun isExpired(record: ParseBean): Boolean =
        System.currentTimeMillis() >= expireAtMillis(record)

    /** 名称旁有效期日期（yyyy-MM-dd） */
    fun formatExpireLine(record: ParseBean): String =
        synchronized(DAY_FMT) { DAY_FMT.format(Date(expireAtMillis(record))) }

    /** 仅水印记录：后端已标 EXPIRED 或已超7天时调暗 */
    fun shouldDimRecord(record: ParseBean): Boolean {
        if (!record.isWmVideoRecord() && !record.isWmImageRecord()) return false
        if (record.wmRecordDisplayStatus.equals("EXPIRED", ignoreCase = true)) return true
        return isExpired(record)
    }
}
