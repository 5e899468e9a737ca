/*
 * Parses expiry time strings by trying a fixed list of strict SimpleDateFormat patterns in order.
 * The first pattern that consumes the whole trimmed string gives the epoch millis. Offset-bearing
 * and 'Z' forms resolve to an absolute instant, while zone-less forms are read as Shanghai time.
 */
package com.jm.qsy.bean.wm

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * 会员详情 / 周期权益到期时间解析（expireTime、expireAt、periodEnd）。
 * ISO-8601 带时区或 'Z'（UTC）；无时区的 "yyyy-MM-dd HH:mm:ss" / "yyyy-MM-dd" 按 Asia/Shanghai。
 */
object WmMemberDetailTime {

    private val UTC: TimeZone = SimpleTimeZone(0, "UTC")
    private val SHANGHAI: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    /**
     * With isLenient false, out-of-range fields such as month 13 fail instead of rolling over. For
     * XXX patterns the offset in the text decides the instant, and for the literal 'Z' patterns
     * the UTC zone decides it.
     */
    private val CANDIDATES: List<SimpleDateFormat> = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX" to UTC,
        "yyyy-MM-dd'T'HH:mm:ssXXX" to UTC,
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" to UTC,
        "yyyy-MM-dd'T'HH:mm:ss'Z'" to UTC,
        "yyyy-MM-dd'T'HH:mm:ss" to SHANGHAI,
        "yyyy-MM-dd HH:mm:ss" to SHANGHAI,
        "yyyy-MM-dd" to SHANGHAI,
    ).map { (p, tz) -> SimpleDateFormat(p, Locale.US).apply { isLenient = false; timeZone = tz } }

    /** 到期时刻（毫秒）；空串或无法解析时为 null。 */
    fun parseExpireToMillis(raw: String?): Long? {
        val s = raw?.trim().orEmpty()
        if (s.isEmpty()) return null
        for (fmt in CANDIDATES) {
            // SimpleDateFormat 非线程安全，按实例加锁；须整串解析完才算命中
            synchronized(fmt) {
                val pos = ParsePosition(0)
                val d = fmt.parse(s, pos)
                // The full-length check rejects prefix matches. For example, the date-only pattern
                // stops after the day on "2024-05-01 10:00:00", so pos.index is short of the
                // length and the loop moves on.
                if (d != null && pos.index == s.length) return d.time
            }
        }
        return null
    }
}
