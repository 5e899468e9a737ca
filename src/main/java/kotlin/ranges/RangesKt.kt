/*
 * Forwards to standard range helpers: clamping Dp, Int, Long and Float values, reversing and
 * stepping an IntRange, and testing Long membership.
 */
package kotlin.ranges

import androidx.compose.ui.unit.Dp

public fun Dp.OooO00o(maximumValue: Dp): Dp = this.coerceAtMost(maximumValue)

public fun Int.OooO0O0(range: IntRange): Int = this.coerceIn(range)

public fun Long.OooO0OO(range: LongRange): Long = this.coerceIn(range)

public fun Float.OooO0Oo(range: ClosedFloatingPointRange<Float>): Float = this.coerceIn(range)

public fun IntRange.OooO0o(): IntProgression = this.reversed()

public fun IntRange.OooO0o0(value: Long): Boolean = this.contains(value)

/**
 * The receiver is the step, so 2.OooO0oO(0..6) gives 0, 2, 4, 6.
 */
public fun Int.OooO0oO(range: IntRange): IntProgression = range.step(this)
