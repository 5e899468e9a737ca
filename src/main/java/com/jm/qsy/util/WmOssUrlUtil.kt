package com.jm.qsy.util

/**
 * OSS 资源 URL 工具。
 */
object WmOssUrlUtil {

    /**
     * 将 OSS 内网端点替换为对应地域的外网端点。
     * 目前仅处理深圳：
     *   - `oss-cn-shenzhen-internal.aliyuncs.com` → `oss-cn-shenzhen.aliyuncs.com`
     *
     * 空白 URL 返回 null；非 http(s) 的 URL 原样返回（去除首尾空白）。
     */
    fun toExternalPublicUrl(url: String?): String? {
        val trimmed = url?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        // Only http(s) URLs are rewritten; any other non-blank string, such as a bare object key,
        // is returned trimmed.
        if (!trimmed.startsWith("http://") &&
            !trimmed.startsWith("https://")
        ) {
            return trimmed
        }
        // Every occurrence is replaced, including any inside the path or query.
        return trimmed.replace(
            "oss-cn-shenzhen-internal.aliyuncs.com",
            "oss-cn-shenzhen.aliyuncs.com"
        )
    }
}
