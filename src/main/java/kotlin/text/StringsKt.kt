/*
 * Extension and top-level functions that forward one-to-one to Kotlin standard string helpers for
 * comparison, searching, prefix and suffix tests, trimming, replacement, splitting and substring
 * extraction. Several fix an argument, such as the ".xml" suffix, the "Infinity" literal, a '0'
 * pad or the '$', '!' and '.' delimiters. The top-level variants take the subject string as a
 * parameter rather than as a receiver.
 */
package kotlin.text

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentCollection

public fun String.OooO(other: String): Boolean = this.equals(other, ignoreCase = true)

public fun String.OooO00o(substring: String, ignoreCase: Boolean): Boolean = this.contains(substring, ignoreCase)

public fun CharSequence.OooO0O0(char: Char): Boolean = this.contains(char)

public fun CharSequence.OooO0OO(substring: String): Boolean = this.contains(substring)

/**
 * Drops the first character, and an empty string stays empty.
 */
public fun String.OooO0Oo(): String = this.drop(1)

/**
 * The match is case-sensitive, so "A.XML" does not match.
 */
public fun CharSequence.OooO0o(): Boolean = this.endsWith(".xml")

public fun String.OooO0o0(suffix: String): Boolean = this.endsWith(suffix, true)

public fun CharSequence.OooO0oO(char: Char): Boolean = this.endsWith(char)

public fun String.OooO0oo(suffix: String): Boolean = this.endsWith(suffix)

// Bit 2 of the mask selects the default start index.
public fun CharSequence.OooOO0(char: Char, startIndex: Int, defaultsMask: Int): Int =
    this.indexOf(char, if ((defaultsMask and 2) != 0) 0 else startIndex, false)

// Bit 2 of the mask selects the default start index.
public fun OooOO0O(str: String, startIndex: Int, defaultsMask: Int, sequence: CharSequence): Int =
    sequence.indexOf(str, if ((defaultsMask and 2) != 0) 0 else startIndex, false)

// Bit 2 of the mask selects the default start index (the last index).
public fun CharSequence.OooOO0o(char: Char, startIndex: Int, defaultsMask: Int): Int =
    this.lastIndexOf(char, if ((defaultsMask and 2) != 0) lastIndex else startIndex, false)

/**
 * Splits on CRLF, LF and CR line breaks.
 */
public fun String.OooOOO(): List<String> = this.lines()

public fun CharSequence.OooOOO0(str: String): Int = this.lastIndexOf(str)

/**
 * OooOOOO(4, "7") gives "0007", and a string already four or more characters long comes back
 * unchanged.
 */
public fun OooOOOO(length: Int, s: String): String = s.padStart(length, '0')

/**
 * Compares length characters of s, starting at offset, with the start of "Infinity" ignoring case,
 * so OooOOOo(0, 3, "inf") is true. A region outside either string yields false.
 */
public fun OooOOOo(offset: Int, length: Int, s: String): Boolean =
    s.regionMatches(offset, "Infinity", 0, length, true)

public fun String.OooOOo(prefix: String): String = this.removePrefix(prefix)

public fun String.OooOOo0(offset: Int, other: String, otherOffset: Int, length: Int): Boolean =
    this.regionMatches(offset, other, otherOffset, length, false)

public fun String.OooOOoo(suffix: String): String = this.removeSuffix(suffix)

public fun String.OooOo(startIndex: Int, endIndex: Int, replacement: CharSequence): CharSequence =
    this.replaceRange(startIndex, endIndex, replacement)

/**
 * A count of zero gives an empty string, and a negative count throws.
 */
public fun OooOo0(n: Int, s: String): String = s.repeat(n)

/**
 * Quotes are stripped only when both ends carry one, so a lone quote character is returned as is.
 */
public fun String.OooOo00(): String = this.removeSurrounding("\"")

public fun String.OooOo0O(oldChar: Char, newChar: Char): String = this.replace(oldChar, newChar)

public fun String.OooOo0o(oldValue: String, newValue: String): String = this.replace(oldValue, newValue)

/**
 * Empty pieces are kept, so "a,,b" split on "," gives three parts.
 */
public fun CharSequence.OooOoO(vararg delimiters: String): List<String> = this.split(*delimiters)

public fun CharSequence.OooOoO0(vararg delimiters: Char): List<String> = this.split(*delimiters)

/**
 * Returns false instead of throwing when startIndex lies outside s.
 */
public fun OooOoOO(startIndex: Int, s: String, prefix: String): Boolean =
    s.startsWith(prefix, startIndex, ignoreCase = true)

public fun OooOoo(startIndex: Int, s: String, prefix: String): Boolean =
    s.startsWith(prefix, startIndex, ignoreCase = false)

public fun String.OooOoo0(prefix: String): Boolean = this.startsWith(prefix, ignoreCase = true)

public fun CharSequence.OooOooO(char: Char): Boolean = this.startsWith(char)

public fun String.OooOooo(prefix: String): Boolean = this.startsWith(prefix)

public fun String.Oooo(): String = this.trimMargin()

public fun String.Oooo0(delimiter: Char): String = this.substringAfterLast(delimiter)

/**
 * Cuts after the first '$', so "A$B$C" gives "B$C". Without a '$' the whole string is returned.
 */
public fun String.Oooo000(): String = this.substringAfter('$')

public fun String.Oooo00O(delimiter: String): String = this.substringAfter(delimiter)

/**
 * "a.b.txt" gives "txt", and a string with no dot gives an empty result.
 */
public fun String.Oooo00o(): String = this.substringAfterLast('.', "")

public fun String.Oooo0O0(): String = this.substringBefore('!')

public fun String.Oooo0OO(delimiter: String): String = this.substringBefore(delimiter)

/**
 * A string shorter than eight characters comes back whole.
 */
public fun String.Oooo0o(): String = this.takeLast(8)

/**
 * "a.b.txt" gives "a.b", and with no dot the whole string is returned.
 */
public fun String.Oooo0o0(): String = this.substringBeforeLast(".")

/**
 * Appends every character, in order, to the given builder.
 */
public fun CharSequence.Oooo0oO(destination: PersistentCollection.Builder<Char>) {
    this.toCollection(destination)
}

public fun String.Oooo0oo(): CharSequence = this.trimEnd()
