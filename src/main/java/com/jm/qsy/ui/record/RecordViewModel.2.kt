package com.jm.qsy.ui.record

import com.jm.qsy.bean.ParseBean

/** 仅在内存中按多字段匹配 */
fun List<ParseBean>.findBestMatchFromServer(seed: ParseBean): ParseBean? {
    // Keys are tried in priority order: id, then parseUrl, videoUrl, image. The first key that
    // matches wins, even if a later key would pick another item.
    firstOrNull { it.id == seed.id }?.let { return it }
    val pu = seed.parseUrl.trim()
    // Blank keys are skipped, so an empty seed field never matches another empty field.
    if (pu.isNotEmpty()) {
        firstOrNull { it.parseUrl.trim() == pu }?.let { return it }
    }
    val vu = seed.videoUrl?.trim().orEmpty()
    if (vu.isNotEmpty()) {
        firstOrNull { it.videoUrl?.trim() == vu }?.let { return it }
    }
    val img = seed.image?.trim().orEmpty()
    if (img.isNotEmpty()) {
        firstOrNull { it.image?.trim() == img }?.let { return it }
    }
    return null
}

/** 与远程列表比对用的多字段集合，统一过滤逻辑 */
private data class RemoteCoverage(
    val ids: Set<String>,
    val parseUrls: Set<String>,
    val videoUrls: Set<String>,
    val imageUrls: Set<String>,
)

/**
 * One matching non-blank field is enough. Only id is compared as is, without trimming or a blank
 * check.
 */
private fun ParseBean.isCoveredBy(c: RemoteCoverage): Boolean {
    if (id in c.ids) return true
    val pu = parseUrl.trim().takeIf { it.isNotEmpty() }
    if (pu != null && pu in c.parseUrls) return true
    val vu = videoUrl?.trim()?.takeIf { it.isNotEmpty() }
    if (vu != null && vu in c.videoUrls) return true
    val img = image?.trim()?.takeIf { it.isNotEmpty() }
    if (img != null && img in c.imageUrls) return true
    return false
}

/**
 * Blank or null URLs are left out of the sets, as isCoveredBy skips them too.
 */
private fun List<ParseBean>.toIdParseUrlCoverage(): RemoteCoverage {
    val ids = mutableSetOf<String>()
    val urls = mutableSetOf<String>()
    val videos = mutableSetOf<String>()
    val images = mutableSetOf<String>()
    forEach { bean ->
        ids.add(bean.id)
        bean.parseUrl.trim().takeIf { it.isNotEmpty() }?.let { urls.add(it) }
        bean.videoUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { videos.add(it) }
        bean.image?.trim()?.takeIf { it.isNotEmpty() }?.let { images.add(it) }
    }
    return RemoteCoverage(ids, urls, videos, images)
}
