/*
 * Three static bridges add key-value pairs to a persistent map builder, differing only in where
 * the pairs come from. For a repeated key, the later pair wins, as with ordinary putAll.
 */
package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import kotlin.sequences.Sequence

/**
 * Static bridges to the map `putAll` extensions.
 */
class MapsKt private constructor() : MapsKt___MapsKt() {
  companion object {
    @JvmStatic
    fun OooO00o(builder: PersistentMap.Builder<Any?, Any?>, pairs: Iterable<kotlin.Pair<Any?, Any?>>) {
      kotlin.collections.MapsKt__MapsKt.putAll(builder, pairs)
    }

    @JvmStatic
    fun OooO0O0(builder: PersistentMap.Builder<Any?, Any?>, pairs: Sequence<kotlin.Pair<Any?, Any?>>) {
      // The sequence is consumed once, in order.
      kotlin.collections.MapsKt__MapsKt.putAll(builder, pairs)
    }

    @JvmStatic
    fun OooO0OO(builder: PersistentMap.Builder<Any?, Any?>, pairs: Array<kotlin.Pair<Any?, Any?>>) {
      kotlin.collections.MapsKt__MapsKt.putAll(builder, pairs)
    }
  }
}
