/*
 * Accepts a trimmed string only if it passes a loose http/https regex and its URI path, which
 * excludes query and fragment, ends in an extension from a fixed set.
 */
package com.jm.qsy.bean.wm

import java.net.URI

/** 视频链接格式校验：http(s) 链接，且路径以视频扩展名结尾 */
object WmVideoLinkValidator {

    private val URL_PATTERN = Regex(
        "^https?://[^\\s/$.?#][^\\s]*$",
        RegexOption.IGNORE_CASE
    )

    private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "webm", "m3u8")

    fun isValidVideoLink(raw: String): Boolean {
        val s = raw.trim()
        if (s.length < 12) return false
        if (!URL_PATTERN.matches(s)) return false
        return hasVideoExtension(s)
    }

    private fun hasVideoExtension(url: String): Boolean {
        val path = try {
            URI(url).path.orEmpty().lowercase()
        } catch (e: Exception) {
            return false
        }
        val dot = path.lastIndexOf('.')
        // With no dot, or a trailing dot as in "/clip.", there is no extension, so the link is
        // rejected.
        if (dot < 0 || dot >= path.length - 1) return false
        val ext = path.substring(dot + 1)
        return ext in VIDEO_EXTENSIONS
    }
}
