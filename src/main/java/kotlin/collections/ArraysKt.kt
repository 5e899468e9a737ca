/*
 * Each companion method forwards to a single standard-library array extension for copying,
 * filling, binary search, sorting, dropping or joining. There is no shared state, and calls need
 * no particular order. A fixed mask pins which defaults apply. Where the caller supplies the mask,
 * the fixed arguments beside it take effect only for the bits left clear.
 */
package kotlin.collections

import androidx.compose.ui.`Actual_jvmKt$tryPopulateReflectively$$inlined$sortedBy$1`

/**
 * Static bridges to the array extensions. Calls to a `$default` variant pass a [mask]
 * whose bits mark the parameters left at their default values.
 */
class ArraysKt private constructor() : ArraysKt___ArraysKt() {
  companion object {
    /** Copies [source] from index 0 up to [endIndex] into [destination] at [destinationOffset]. */
    @JvmStatic
    fun OooO(source: FloatArray, destination: FloatArray, destinationOffset: Int, endIndex: Int, mask: Int): FloatArray {
      // Mask bits count from destination: 2 resets destinationOffset to 0, 4 keeps startIndex at
      // 0, and 8 replaces endIndex with source.size. The destination is returned.
      return ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, endIndex, mask, null)
    }

    /** Binary search for [element] over the whole array. */
    @JvmStatic
    fun OooO00o(array: FloatArray, element: Float): Int {
      // Mask 6 defaults fromIndex and toIndex, so the search spans the whole array, which must be
      // sorted. A miss returns minus the insertion point minus one; for example, 2.5 in [1, 2, 3]
      // gives -3.
      return ArraysKt___ArraysJvmKt.`binarySearch$default`(array, element, 0, 0, 6, null)
    }

    @JvmStatic
    fun OooO0O0(source: CharArray, destination: CharArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
      // Copies the half-open range startIndex until endIndex. A range outside source, or one that
      // overruns destination from destinationOffset, throws instead of copying.
      ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun OooO0OO(source: FloatArray, destination: FloatArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
      ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun OooO0Oo(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
      ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun OooO0o(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
      ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
    }

    @JvmStatic
    fun OooO0o0(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
      ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
    }

    /** Copies the range [startIndex]..[endIndex] of [source] to the start of [destination]. */
    @JvmStatic
    fun OooO0oO(source: ByteArray, startIndex: Int, endIndex: Int, destination: ByteArray) {
      // endIndex is exclusive: startIndex 2 and endIndex 5 copy bytes 2, 3 and 4 into destination
      // indices 0 to 2.
      ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, 0, startIndex, endIndex, 2, null)
    }

    /** Copies all of [source] into [destination] at [destinationOffset]. */
    @JvmStatic
    fun OooO0oo(source: LongArray, destination: LongArray, destinationOffset: Int) {
      // Mask 12 defaults startIndex and endIndex, so destination needs at least destinationOffset
      // plus source.size slots.
      ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, 0, 12, null)
    }

    @JvmStatic
    fun OooOO0(source: IntArray, destination: IntArray, destinationOffset: Int, endIndex: Int, mask: Int): IntArray {
      return ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, endIndex, mask, null)
    }

    @JvmStatic
    fun OooOO0O(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, endIndex: Int, mask: Int): Array<Any?> {
      return ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, 0, endIndex, mask, null)
    }

    /** All elements except the first two. */
    @JvmStatic
    fun OooOO0o(array: Array<Any?>): List<Any?> {
      return ArraysKt___ArraysKt.drop(array, 2)
    }

    /** Fills indices 0 until [toIndex] with [element]. */
    @JvmStatic
    fun OooOOO(array: IntArray, element: Int, toIndex: Int, mask: Int) {
      // The mask decides toIndex: with bit 4 set it becomes array.size; otherwise the fill stops
      // just before the given toIndex.
      ArraysKt___ArraysJvmKt.`fill$default`(array, element, 0, toIndex, mask, null)
    }

    @JvmStatic
    fun OooOOO0(array: FloatArray) {
      // Mask 6 fills the whole array with 0.0.
      ArraysKt___ArraysJvmKt.`fill$default`(array, 0.0F, 0, 0, 6, null)
    }

    @JvmStatic
    fun OooOOOO(array: LongArray) {
      ArraysKt___ArraysJvmKt.`fill$default`(array, -9187201950435737472L, 0, 0, 6, null)
    }

    @JvmStatic
    fun OooOOOo(array: Array<Any?>, element: Any?) {
      ArraysKt___ArraysJvmKt.`fill$default`(array, element, 0, 0, 6, null)
    }

    /** Appends the elements to [builder], wrapped in angle brackets. */
    @JvmStatic
    fun OooOOo(array: Array<Any?>, builder: StringBuilder, transform: ((Any?) -> CharSequence)?) {
      // Mask 50 defaults separator, limit and truncated, so [1, 2] with a null transform appends
      // <1, 2>.
      ArraysKt___ArraysKt.`joinTo$default`(array, builder, null, "<", ">", 0, null, transform, 50, null)
    }

    @JvmStatic
    fun OooOOo0(array: IntArray): Int? {
      // Returns the first element, or null for an empty array instead of throwing.
      return ArraysKt___ArraysKt.getOrNull(array, 0)
    }

    @JvmStatic
    fun OooOOoo(array: Array<Any?>): String {
      // Mask 63 leaves every option at its default, so elements are joined by a comma and space
      // without a length limit.
      return ArraysKt___ArraysKt.`joinToString$default`(array, null, null, null, 0, null, null, 63, null)
    }

    @JvmStatic
    fun OooOo(array: FloatArray, toIndex: Int) {
      // Only indices 0 until toIndex are reordered, largest first. Elements from toIndex on stay
      // where they are.
      ArraysKt___ArraysKt.sortDescending(array, 0, toIndex)
    }

    @JvmStatic
    fun OooOo0(array: FloatArray, toIndex: Int) {
      ArraysKt___ArraysJvmKt.sort(array, 0, toIndex)
    }

    @JvmStatic
    fun OooOo00(toIndex: Int, array: IntArray) {
      // Here and in OooOo0o, toIndex comes before the array, unlike the neighbouring sort bridges.
      ArraysKt___ArraysJvmKt.sort(array, 0, toIndex)
    }

    @JvmStatic
    fun OooOo0O(array: LongArray, toIndex: Int) {
      ArraysKt___ArraysJvmKt.sort(array, 0, toIndex)
    }

    @JvmStatic
    fun OooOo0o(toIndex: Int, array: IntArray) {
      ArraysKt___ArraysKt.sortDescending(array, 0, toIndex)
    }

    @JvmStatic
    fun OooOoO(array: Array<Any?>, comparator: Comparator<Any?>, toIndex: Int) {
      ArraysKt___ArraysJvmKt.sortWith(array, comparator, 0, toIndex)
    }

    @JvmStatic
    fun OooOoO0(array: LongArray, toIndex: Int) {
      ArraysKt___ArraysKt.sortDescending(array, 0, toIndex)
    }

    @JvmStatic
    fun OooOoOO(array: Array<Any?>, comparator: `Actual_jvmKt$tryPopulateReflectively$$inlined$sortedBy$1`): List<Any?> {
      // Unlike the in-place sorts, this returns a new list and leaves array unchanged.
      return ArraysKt___ArraysKt.sortedWith(array, comparator)
    }
  }
}
