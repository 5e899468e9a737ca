/*
 * Keeps the startup settings in process-wide state and uses them to decide which repair engine to
 * use and which prompts to show. These settings are the repair-engine list (autoxf) and the
 * source-frame language options. updateFromStartup must run first. Until then the token list is
 * empty, so resolveAutoRepairEngine returns the requested engine and both should* checks return
 * false. autoxf is split on '/', and each part is trimmed and lowercased. Most decisions also
 * depend on WmApiModelHolder.isGhostcut().
 */
package com.jm.qsy.bean.wm

/**
 * 视频去水印启动配置。
 * - autoxf：修复阶段引擎，可单选如 `ghost` / `picwish`，也可多选如 `ghost/picwish`。
 * - ghostImageSrcLangs：去字幕抽帧源帧语言选项。
 */
object WmStartupWmConfig {
    private var autoxfRaw: String? = null
    private var ghostImageSrcLangs: List<WmGhostImageSrcLang> = emptyList()

    fun updateFromStartup(autoxf: String?, langs: List<WmGhostImageSrcLang>?) {
        // A blank or whitespace-only value becomes null, which later produces an empty token list.
        autoxfRaw = autoxf?.trim()?.takeIf { it.isNotEmpty() }
        // Languages whose resolvedCode() is empty are dropped, so the picker only sees usable
        // codes.
        ghostImageSrcLangs = (langs ?: emptyList()).filter { it.resolvedCode().isNotEmpty() }
    }

    fun autoxfTokens(): List<String> {
        // For example, " Ghost / PicWish/ " becomes ["ghost", "picwish"]; the empty trailing part
        // is filtered out.
        return autoxfRaw?.split('/')
            ?.map { it.trim().lowercase() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()
    }

    fun hasGhostAutoxf(): Boolean = autoxfTokens().contains("ghost")

    fun hasPicwishAutoxf(): Boolean = autoxfTokens().contains("picwish")

    fun ghostImageSrcLangOptions(): List<WmGhostImageSrcLang> = ghostImageSrcLangs

    /** 单选 → 固定；多选 → 请求值在列表中则用之，否则优先 ghost，再否则列表首项 */
    fun resolveAutoRepairEngine(requested: String): String {
        // A blank request falls back to "ghost".
        val e = requested.trim().lowercase().ifBlank { "ghost" }
        if (!WmApiModelHolder.isGhostcut()) return e
        val tokens = autoxfTokens()
        if (tokens.isEmpty()) return e
        // A single configured engine overrides the request. For example, tokens ["picwish"] with
        // request "ghost" returns "picwish".
        if (tokens.size == 1) return tokens.first()
        if (e in tokens) return e
        // For example, tokens ["picwish", "ghost"] with request "x" returns "ghost"; tokens
        // ["picwish", "foo"] returns "picwish".
        return if ("ghost" in tokens) "ghost" else tokens.first()
    }

    /** ghostcut 且含 ghost、引擎非 picwish 时，需先绘制去字幕区域 */
    fun shouldAskManualEraseBaseImage(autoRepairEngine: String?): Boolean =
        WmApiModelHolder.isGhostcut() &&
            hasGhostAutoxf() &&
            !autoRepairEngine.equals("picwish", ignoreCase = true)

    /** ghostcut + ghost 且返回语言列表非空时展示语言选择 */
    fun shouldShowGhostImageSrcLangPicker(autoRepairEngine: String): Boolean =
        WmApiModelHolder.isGhostcut() &&
            autoRepairEngine.equals("ghost", ignoreCase = true) &&
            hasGhostAutoxf() &&
            ghostImageSrcLangs.isNotEmpty()
}
