/*
 * Coroutine timers and date helpers. countDown and interval launch on the main dispatcher inside
 * the caller's scope and return the Job, so cancelling either the Job or the scope stops them.
 * Formatting and the same-day check use the default locale and time zone.
 */
package com.common.frame.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间工具
 */
object TimeUtil {
    const val DATE_FORMAT_DATE = "yyyy-MM-dd"

    /**
     * 倒计时：每秒回调剩余秒数 total, total-1 … 1，结束后回调 onFinish。
     * Runs on the main thread and stops with scope.
     */
    fun countDown(
        total: Int,
        onTick: (Int) -> Unit = {},
        onFinish: () -> Unit = {},
        scope: CoroutineScope
    ): Job = scope.launch(Dispatchers.Main) {
        // Example: total 3 ticks 3, 2, 1 one second apart, and finish runs one second after the
        // last tick, about 3 s in all. A total of 0 or less skips the loop and calls onFinish at
        // once.
        for (second in total downTo 1) {
            onTick(second)
            delay(1000)
        }
        onFinish()
    }

    /**
     * 每隔 period 毫秒回调一次，直到 Job 取消或 scope 结束
     */
    fun interval(period: Long, onTick: () -> Unit = {}, scope: CoroutineScope): Job =
        scope.launch(Dispatchers.Main) {
            // The first tick comes after one full period, not immediately. Cancellation during
            // delay also ends the loop.
            while (isActive) {
                delay(period)
                onTick()
            }
        }

    fun isToday(time: Long): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        // Both the year and the day of the year must match in the default time zone. A time one
        // year earlier on the same date is therefore not today.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    fun getCurrentTimeInString(format: String): String = getTime(System.currentTimeMillis(), format)

    /**
     * A new SimpleDateFormat per call means no formatter instance is shared between calls. An
     * invalid pattern throws IllegalArgumentException.
     */
    fun getTime(time: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(time))
}
