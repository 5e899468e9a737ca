/*
 * Turns server error codes and raw messages into user-facing Chinese text, and decides whether an
 * error should lead to a VIP-upgrade offer. bizCodeOf picks the business code from a
 * ResponseThrowable. userMessage tests the raw message and the code against an ordered list of
 * keyword rules. shouldOfferVipUpgrade runs its own keyword checks and then falls back to
 * userMessage's output.
 */
package com.jm.qsy.bean.wm

import com.common.frame.bean.ResponseThrowable

/**
 * API 常见业务码 → 可读说明。
 */
object WmApiMessages {

    /**
     * Uses the trimmed wmBizCode when it is non-empty; otherwise uses code as text, or null when
     * neither is present.
     */
    fun bizCodeOf(e: ResponseThrowable): String? =
        e.wmBizCode?.trim()?.takeIf { it.isNotEmpty() } ?: e.code?.toString()

    /**
     * The first matching rule wins. For example, raw "logo_minutes low" maps to the logo message,
     * raw "Timeout" with code "E9" returns "Timeout", and both blank give the generic retry text.
     */
    fun userMessage(code: String?, rawMessage: String?): String {
        val raw = rawMessage?.trim().orEmpty()
        val biz = code?.trim().orEmpty()
        // 不含英文字母的服务端提示视为已可读，直接展示
        if (raw.isNotBlank() && !raw.any { it in 'a'..'z' || it in 'A'..'Z' }) {
            return raw
        }
        val mapped = when {
            // The daily-detail codes map to null here so they cannot hit the DURATION rule below;
            // they fall through to the raw text or the code.
            biz == "WM_DETAIL_DAY_COUNT" || biz == "WM_DETAIL_DAY_DURATION" ->
                null
            raw.contains("duration_exceeds", ignoreCase = true) || biz.contains("DURATION", ignoreCase = true) ->
                "视频时长超出免费体验限制，请升级会员或购买时长包"
            raw.contains("image_count_insufficient", ignoreCase = true) ->
                "图片处理次数不足，请前往会员中心购买"
            raw.contains("quota_denied", ignoreCase = true) || biz == "WM_QUOTA_EXCEEDED" ->
                "额度不足，请前往会员中心"
            raw.contains("logo_minutes", ignoreCase = true) ->
                "标志消除剩余时长不足，请前往会员中心充值"
            raw.contains("subtitle_minutes", ignoreCase = true) ->
                "字幕消除剩余时长不足，请前往会员中心充值"
            raw.contains("wm_quota_denied", ignoreCase = true) ->
                "额度不足，请前往会员中心"
            raw.contains("NO_PERMISSION", ignoreCase = true) || biz.contains("401", ignoreCase = true) ->
                "无权限使用该功能，请升级会员"
            raw.contains("udid_mismatch", ignoreCase = true) || raw.contains("user_mismatch", ignoreCase = true) ->
                "登录状态异常，请重新登录后再试"
            raw.contains("missing_header_u_udid", ignoreCase = true) ->
                "设备标识缺失，请重启应用"
            raw.contains("wm_pic_x_api_key", ignoreCase = true) ->
                "图片服务未配置，请稍后再试或联系客服"
            raw.contains("invalid_process_type", ignoreCase = true) ->
                "处理方式无效"
            biz == "GHOSTCUT_NOT_CONFIGURED" ||
                raw.contains("GHOSTCUT_NOT_CONFIGURED", ignoreCase = true) ->
                "视频处理服务未配置，请稍后再试或联系客服"
            raw.contains("input_oss_url_mismatch", ignoreCase = true) ->
                "素材与任务地址不一致，请重新上传"
            raw.contains("source_not_found", ignoreCase = true) ->
                "素材不存在或已删除"
            // Text that reaches these checks contains Latin letters, because letter-free text has
            // already returned above.
            biz == "WM_TASK_IN_PROGRESS" ||
                raw.contains("正在处理中", ignoreCase = false) ||
                raw.contains("重复提交", ignoreCase = false) ->
                "该视频正在处理中，请稍后在记录中查看，无需重复提交"
            else -> null
        }
        // The fallback order is mapped text, then the raw server text, then the code wrapped in a
        // failure message, then a generic message.
        if (mapped != null) return mapped
        if (raw.isNotBlank()) return raw
        if (biz.isNotBlank()) return "操作失败（$biz）"
        return "操作失败，请稍后重试"
    }

    /** 是否提示升级会员。 */
    fun shouldOfferVipUpgrade(code: String?, rawMessage: String?): Boolean {
        val biz = code?.trim().orEmpty()
        // Daily-detail limits never lead to an upgrade offer.
        if (biz == "WM_DETAIL_DAY_COUNT" || biz == "WM_DETAIL_DAY_DURATION") return false
        val raw = rawMessage?.trim().orEmpty()
        // When the server text is already readable, the quota-exceeded and duration-exceeded codes
        // suppress the offer.
        if (raw.isNotBlank() && !raw.any { it in 'a'..'z' || it in 'A'..'Z' }) {
            if (biz.equals("WM_QUOTA_EXCEEDED", ignoreCase = true) ||
                biz.equals("WM_DURATION_EXCEEDED", ignoreCase = true)
            ) return false
        }
        // Joining and lowercasing makes the keyword match case-insensitive. For example, code
        // "WM_QUOTA_EXCEEDED" contains "quota", so the result is true.
        val hay = "${code.orEmpty()} ${rawMessage.orEmpty()}".lowercase()
        if (hay.isBlank()) return false
        if (listOf(
                "image_count_insufficient",
                "duration_exceeds",
                "quota_denied",
                "wm_quota_denied",
                "wm_quota_exceeded",
                "logo_minutes",
                "subtitle_minutes",
                "no_permission",
                "free_trial",
                "insufficient",
                "forbidden",
                "quota",
                "trial",
            ).any { hay.contains(it) }
        ) return true
        // This catches cases without keywords. For example, code "401" has no listed keyword, but
        // userMessage returns the no-permission text, which contains "无权限", so the result is true.
        val msg = userMessage(code, rawMessage)
        return msg.contains("会员中心") ||
                msg.contains("升级会员") ||
                msg.contains("开通") ||
                msg.contains("充值") ||
                msg.contains("购买") ||
                msg.contains("无权限") ||
                msg.contains("权限不足")
    }

    const val CODE_VIDEO_DURATION_EXCEEDED = "WM_VIDEO_DURATION_EXCEEDED"
    const val CODE_DETAIL_DAY_COUNT = "WM_DETAIL_DAY_COUNT"
    const val CODE_DETAIL_DAY_DURATION = "WM_DETAIL_DAY_DURATION"
}
