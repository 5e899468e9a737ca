/*
 * Hashes UTF-8 text with MD5 and renders the 16 digest bytes as 32 lowercase hex characters.
 */
package com.common.frame.utils

import java.security.MessageDigest

object MD5Util {
    /**
     * 32 位小写 MD5
     */
    fun toMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it) }
}
