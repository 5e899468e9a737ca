/*
 * Each companion method forwards to a single standard-library collection extension for searching,
 * joining, mutating, set intersection, min or max, conversion or windowing, and no state is kept
 * between calls. The mutating bridges change the collection passed in, while the others return new
 * lists, sets or arrays. Mask arguments work as they do in the array bridges: each set bit selects
 * the default for its parameter.
 */
package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet
import com.jm.qsy.bean.wm.`WmPeriodPlanQueueFormatter$buildBlock$$inlined$compareBy$2`
import java.util.EnumSet
import java.util.TreeSet
import kotlin.sequences.Sequence

/**
 * Static bridges to the collection extensions. Calls to a `$default` variant pass a [mask]
 * whose bits mark the parameters left at their default values.
 */
class CollectionsKt private constructor() : CollectionsKt___CollectionsKt() {
  companion object {
    @JvmStatic
    fun OooO(list: ArrayList<Any?>): List<Any?> {
      // Keeps the first occurrence of each element in its original order: [3, 1, 3] gives [3, 1].
      return CollectionsKt___CollectionsKt.distinct(list)
    }

    @JvmStatic
    fun OooO00o(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
      CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
    }

    @JvmStatic
    fun OooO0O0(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
      CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
    }

    @JvmStatic
    fun OooO0OO(collection: MutableCollection<Any?>, elements: Array<Any?>) {
      CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
    }

    /** Binary search over indices 0 until [toIndex] using [comparison]. */
    @JvmStatic
    fun OooO0Oo(list: List<Any?>, toIndex: Int, comparison: (Any?) -> Int): Int {
      // comparison returns negative, zero or positive for an element below, at or above the
      // target, and the range must be sorted to match.
      return CollectionsKt__CollectionsKt.binarySearch(list, 0, toIndex, comparison)
    }

    @JvmStatic
    fun OooO0o(list: List<Any?>, comparison: (Any?) -> Int): Int {
      // Mask 3 defaults fromIndex and toIndex, so the whole list is searched.
      return CollectionsKt__CollectionsKt.`binarySearch$default`(list, 0, 0, comparison, 3, null)
    }

    @JvmStatic
    fun <T : Comparable<T>> OooO0o0(list: List<T?>, element: T?): Int {
      // Mask 6 searches the whole list, comparing by natural order with null ordered first.
      return CollectionsKt__CollectionsKt.`binarySearch$default`(list, element, 0, 0, 6, null)
    }

    /** Splits into chunks of four. */
    @JvmStatic
    fun OooO0oO(iterable: Iterable<Any?>): List<List<Any?>> {
      // The last chunk holds the remainder: 10 elements give chunks of 4, 4 and 2.
      return CollectionsKt___CollectionsKt.chunked(iterable, 4)
    }

    @JvmStatic
    fun OooO0oo(iterable: Iterable<Any?>): Int {
      // Returns the size for a Collection and 10 for any other Iterable, for use as a capacity
      // hint.
      return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10)
    }

    @JvmStatic
    fun OooOO0(count: Int, list: List<Any?>): List<Any?> {
      // A negative count throws IllegalArgumentException, and a count past the end gives an empty
      // list.
      return CollectionsKt___CollectionsKt.drop(list, count)
    }

    @JvmStatic
    fun OooOO0O(list: List<Any?>): List<Any?> {
      // An empty list gives an empty list rather than throwing.
      return CollectionsKt___CollectionsKt.dropLast(list, 1)
    }

    @JvmStatic
    fun <E : Enum<E>> OooOO0o(set: EnumSet<E>, other: Iterable<E>): Set<E> {
      return CollectionsKt___CollectionsKt.intersect(set, other)
    }

    @JvmStatic
    fun OooOOO(iterable: Iterable<Any?>, separator: String?, prefix: String?, postfix: String?, transform: ((Any?) -> CharSequence)?, mask: Int): String {
      // limit 0 and truncated null apply only while mask bits 8 and 16 are clear. When those bits
      // are set, there is no limit and the default truncation marker is used.
      return CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, 0, null, transform, mask, null)
    }

    @JvmStatic
    fun OooOOO0(iterable: Iterable<Any?>, builder: StringBuilder, separator: String?, transform: ((Any?) -> CharSequence)?, mask: Int): Appendable {
      return CollectionsKt___CollectionsKt.`joinTo$default`(iterable, builder, separator, null, null, 0, null, transform, mask,
        null)
    }

    @JvmStatic
    fun <T : Comparable<T>> OooOOOO(list: List<T>): T? {
      // Both this and OooOOOo return null for an empty list.
      return CollectionsKt___CollectionsKt.maxOrNull(list)
    }

    @JvmStatic
    fun <T : Comparable<T>> OooOOOo(list: ArrayList<T>): T? {
      return CollectionsKt___CollectionsKt.minOrNull(list)
    }

    @JvmStatic
    fun OooOOo(list: List<Any?>, element: Any?): List<Any?> {
      // Removes only the first equal element: [a, b, a] minus a gives [b, a].
      return CollectionsKt___CollectionsKt.minus(list, element)
    }

    @JvmStatic
    fun OooOOo0(list: ArrayList<Any?>, comparator: `WmPeriodPlanQueueFormatter$buildBlock$$inlined$compareBy$2`): Any? {
      // Returns the first smallest element under the comparator, or null when the list is empty.
      return CollectionsKt___CollectionsKt.minWithOrNull(list, comparator)
    }

    @JvmStatic
    fun OooOOoo(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
      CollectionsKt__MutableCollectionsKt.removeAll(collection, elements)
    }

    @JvmStatic
    fun OooOo(builder: PersistentSet.Builder<Any?>, elements: Iterable<Any?>) {
      // Mutates the builder so it keeps only the elements also found in elements.
      CollectionsKt__MutableCollectionsKt.retainAll(builder, elements)
    }

    @JvmStatic
    fun OooOo0(collection: MutableCollection<Any?>, elements: Array<Any?>) {
      CollectionsKt__MutableCollectionsKt.removeAll(collection, elements)
    }

    @JvmStatic
    fun OooOo00(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
      CollectionsKt__MutableCollectionsKt.removeAll(collection, elements)
    }

    @JvmStatic
    fun OooOo0O(list: MutableList<Any?>, predicate: (Any?) -> Boolean) {
      // Removes in place every element for which predicate returns true.
      CollectionsKt__MutableCollectionsKt.removeAll(list, predicate)
    }

    @JvmStatic
    fun OooOo0o(list: ArrayList<Any?>) {
      // An empty list is left as it is rather than throwing.
      CollectionsKt__MutableCollectionsKt.removeLastOrNull(list)
    }

    @JvmStatic
    fun OooOoO(list: List<Int>): IntArray {
      return CollectionsKt___CollectionsKt.toIntArray(list)
    }

    @JvmStatic
    fun <T : Comparable<T>> OooOoO0(list: List<T>): List<T> {
      return CollectionsKt___CollectionsKt.sorted(list)
    }

    @JvmStatic
    fun OooOoOO(list: ArrayList<Long>): LongArray {
      return CollectionsKt___CollectionsKt.toLongArray(list)
    }

    /** Pairs [list] with [other]; note the argument order is swapped relative to the call. */
    @JvmStatic
    fun OooOoo(other: ArrayList<Any?>, list: List<Any?>): List<Pair<Any?, Any?>> {
      // The result is as long as the shorter of the two lists.
      return CollectionsKt___CollectionsKt.zip(list, other)
    }

    /** Applies [transform] to each window of two consecutive elements. */
    @JvmStatic
    fun OooOoo0(set: TreeSet<Any?>, transform: (List<Any?>) -> Any?) {
      // Mask 6 keeps step 1 and drops partial windows, so the sorted set {1, 3, 7} yields [1, 3]
      // and [3, 7], and a one-element set yields none.
      CollectionsKt___CollectionsKt.`windowed$default`(set, 2, 0, false, transform, 6, null)
    }
  }
}
