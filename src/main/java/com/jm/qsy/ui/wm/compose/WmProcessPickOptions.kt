/*
 * Builds the list of watermark-removal options a user can pick from, and resolves which option
 * starts selected. buildProcessPickOptions walks the pick order from WmProcessPickOptionFilter and
 * turns each key into an option through optionForPickKey. When no rate labels exist, it falls back
 * to a fixed basic list. Both paths add the moving and pro options only when
 * WmApiModelHolder.isGhostcut() is true. resolvePickSelection then matches a stored initial value,
 * normalized by normalizeProcessTypeForPick, against the built options. pickKeyForOption maps each
 * option back to its order key so that the server's default key can be matched.
 */
package com.jm.qsy.ui.wm.compose

import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmDefaultProcessTypeResolver
import com.jm.qsy.bean.wm.WmProcessPickDemoUrls
import com.jm.qsy.bean.wm.WmProcessPickLabels
import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmProcessRateResolver

/** 各规格内置示例视频 */
private const val DEMO_LOGO_URL = "https://media.example/demo/logodemo.mp4"
private const val DEMO_SUBTITLE_URL = "https://media.example/demo/subdemo.mp4"
private const val DEMO_MOVING_URL = "https://media.example/demo/movedemo.mp4"
private const val DEMO_PRO_FULL_URL = "https://media.example/demo/proFullErase.mp4"
private const val DEMO_PRO_REGION_URL = "https://media.example/demo/proRegionErase.mp4"
private const val DEMO_PRO_SHORT_URL = "https://media.example/demo/proShortVideo.mp4"

/**
 * 从 processRate + processConfig 构建规格选择列表。
 */
fun buildProcessPickOptions(
    /** processRate，null 时使用本地基础兜底 */
    labels: WmProcessPickLabels?,
    /** 示例 URL；缺失时使用内置示例 */
    demoUrls: WmProcessPickDemoUrls?,
    /** processConfig 给出的档位顺序 */
    pickOrder: List<String>?
): List<WmProcessPickOption> {
    // Without labels the pick order is ignored and the fallback list is returned with empty
    // display labels.
    if (labels == null) {
        return legacyBasicOptions(demoUrls)
    }
    val order = WmProcessPickOptionFilter.effectivePickOrder(pickOrder)
    // Read once, so every key in one build sees the same ghostcut state.
    val ghost = WmApiModelHolder.isGhostcut()
    val out = ArrayList<WmProcessPickOption>()
    for (key in order) {
        // Keys that give null are dropped, so the result can be shorter than the order or empty.
        optionForPickKey(key, labels, demoUrls, ghost)?.let { out.add(it) }
    }
    return out
}

/** 无价格标签时的兜底：logo、字幕，ghostcut 时再加 moving */
private fun legacyBasicOptions(
    demoUrls: WmProcessPickDemoUrls?
): List<WmProcessPickOption> {
    // displayLabel stays empty here because there is no processRate text to format.
    val list = mutableListOf(
        WmProcessPickOption(
            value = "VIDEO_LOGO_ERASE",
            labelId = WmProcessPickLabelId.LOGO,
            displayLabel = "",
            demoUrl = demoUrls?.logoOrNull() ?: DEMO_LOGO_URL
        ),
        WmProcessPickOption(
            value = "VIDEO_SUBTITLE_ERASE",
            labelId = WmProcessPickLabelId.SUBTITLE,
            displayLabel = "",
            demoUrl = demoUrls?.subtitleOrNull() ?: DEMO_SUBTITLE_URL
        )
    )
    // In this fallback list, moving is the only extra entry for ghostcut; pro options never
    // appear.
    if (WmApiModelHolder.isGhostcut()) {
        list.add(
            WmProcessPickOption(
                value = "VIDEO_MOVING_ERASE",
                labelId = WmProcessPickLabelId.MOVING,
                displayLabel = "",
                demoUrl = demoUrls?.movingOrNull() ?: DEMO_MOVING_URL
            )
        )
    }
    return list
}

/**
 * pro 编码串解码后重新编码；其余档位映射为基础 value，未知时取 logo。
 */
fun normalizeProcessTypeForPick(raw: String): String {
    // Any string that decodes as pro is re-encoded, so equivalent pro strings compare equal with
    // the values built by optionForPickKey.
    val r = WmProcessPickResult.decode(raw)
    if (r.isPro) return WmProcessPickResult.encode(r)
    // Non-pro input is trimmed: " VIDEO_SUBTITLE_ERASE " gives "VIDEO_SUBTITLE_ERASE", while "" or
    // "foo" gives "VIDEO_LOGO_ERASE".
    return when (raw.trim()) {
        "VIDEO_LOGO_ERASE", "VIDEO_SUBTITLE_ERASE", "VIDEO_MOVING_ERASE" -> raw.trim()
        else -> "VIDEO_LOGO_ERASE"
    }
}

/** 按 processRate + demoUrls 输出 logo/subtitle/moving/pro；key 未知、无标签或非 ghostcut 的档位返回 null */
private fun optionForPickKey(
    key: String,
    labels: WmProcessPickLabels,
    demoUrls: WmProcessPickDemoUrls?,
    ghost: Boolean
): WmProcessPickOption? {
    // Each `?: return null` inside an argument returns from the whole function, so a key whose
    // label is missing produces no option.
    return when (key) {
        "logo" -> WmProcessPickOption(
            value = "VIDEO_LOGO_ERASE",
            labelId = WmProcessPickLabelId.LOGO,
            displayLabel = WmProcessRateResolver.formatPickLabel(labels.logoOrNull() ?: return null, "logo"),
            demoUrl = demoUrls?.logoOrNull() ?: DEMO_LOGO_URL
        )
        "subtitle" -> WmProcessPickOption(
            value = "VIDEO_SUBTITLE_ERASE",
            labelId = WmProcessPickLabelId.SUBTITLE,
            displayLabel = WmProcessRateResolver.formatPickLabel(labels.subtitleOrNull() ?: return null, "subtitle"),
            demoUrl = demoUrls?.subtitleOrNull() ?: DEMO_SUBTITLE_URL
        )
        "moving" -> {
            // Without ghostcut, moving and every pro key are skipped even when labels exist.
            if (!ghost) return null
            WmProcessPickOption(
                value = "VIDEO_MOVING_ERASE",
                labelId = WmProcessPickLabelId.MOVING,
                displayLabel = WmProcessRateResolver.formatPickLabel(labels.movingOrNull() ?: return null, "moving"),
                demoUrl = demoUrls?.movingOrNull() ?: DEMO_MOVING_URL
            )
        }
        "proFullErase" -> {
            if (!ghost) return null
            // The pro value is an encoded triple, so it differs from the plain VIDEO_* values and
            // goes back through WmProcessPickResult.decode in normalizeProcessTypeForPick.
            WmProcessPickOption(
                value = WmProcessPickResult.encode(
                    WmProcessPickResult("VIDEO_PRO", "pro", "FULL_ERASE")
                ),
                labelId = WmProcessPickLabelId.PRO_FULL,
                displayLabel = WmProcessRateResolver.formatPickLabel(labels.proFullEraseOrNull() ?: return null, "proFullErase"),
                demoUrl = demoUrls?.proFullEraseOrNull() ?: DEMO_PRO_FULL_URL
            )
        }
        "proRegionErase" -> {
            if (!ghost) return null
            WmProcessPickOption(
                value = WmProcessPickResult.encode(
                    WmProcessPickResult("VIDEO_PRO", "pro", "REGION_ERASE")
                ),
                labelId = WmProcessPickLabelId.PRO_REGION,
                displayLabel = WmProcessRateResolver.formatPickLabel(labels.proRegionEraseOrNull() ?: return null, "proRegionErase"),
                demoUrl = demoUrls?.proRegionEraseOrNull() ?: DEMO_PRO_REGION_URL
            )
        }
        "proShortVideo" -> {
            if (!ghost) return null
            WmProcessPickOption(
                value = WmProcessPickResult.encode(
                    WmProcessPickResult("VIDEO_PRO", "pro", "SHORT_VIDEO")
                ),
                labelId = WmProcessPickLabelId.PRO_SHORT,
                displayLabel = WmProcessRateResolver.formatPickLabel(labels.proShortVideoOrNull() ?: return null, "proShortVideo"),
                demoUrl = demoUrls?.proShortVideoOrNull() ?: DEMO_PRO_SHORT_URL
            )
        }
        else -> null
    }
}

/** 与 [buildProcessPickOptions] 的 key 一致（供服务端默认 key 匹配） */
fun pickKeyForOption(option: WmProcessPickOption): String = when (option.labelId) {
    // The when is exhaustive over the label ids, so a new id needs a branch here and a matching
    // key in optionForPickKey.
    WmProcessPickLabelId.LOGO -> "logo"
    WmProcessPickLabelId.SUBTITLE -> "subtitle"
    WmProcessPickLabelId.MOVING -> "moving"
    WmProcessPickLabelId.PRO_FULL -> "proFullErase"
    WmProcessPickLabelId.PRO_REGION -> "proRegionErase"
    WmProcessPickLabelId.PRO_SHORT -> "proShortVideo"
}

/**
 * 默认选中的 value：优先 [initial]，其次服务端默认 key，再首项。
 * @param allowEmptyInitial 为 true 且 [initial] 为空或未匹配时返回 null，不注入默认/首项
 */
fun resolvePickSelection(
    initial: String,
    options: List<WmProcessPickOption>,
    allowEmptyInitial: Boolean = false
): String? {
    // A blank initial skips matching entirely.
    val i = initial.trim()
    if (i.isNotEmpty()) {
        // Because of normalization, an unrecognized non-pro initial becomes the logo value and
        // selects the logo option if the list has one.
        val t = normalizeProcessTypeForPick(i)
        options.firstOrNull { it.value == t }?.value?.let { return it }
    }
    // Reached when the initial is blank or matched nothing; the caller then gets null instead of a
    // default.
    if (allowEmptyInitial) {
        return null
    }
    // The server key is compared through pickKeyForOption; for example, "subtitle" selects the
    // VIDEO_SUBTITLE_ERASE option when it is present.
    WmDefaultProcessTypeResolver.serverDefaultPickKey()?.let { key ->
        options.firstOrNull { pickKeyForOption(it) == key }?.value?.let { return it }
    }
    // Returns null only when the options list is empty.
    return options.firstOrNull()?.value
}
