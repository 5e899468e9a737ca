/*
 * Turns a charge log item into display text for the type and amount columns. typeLabel tries its
 * sources in a fixed order: a rate-key title built from remark via WmProcessTypeLabels, a readable
 * changeTypeLabel, the remark table, the scene table, a remapped changeTypeLabel, and finally a
 * fixed fallback. Each private mapper returns null to hand control to the next source.
 * looksLikeInternalCode decides whether a string is raw code to hide or text to show. amountLabel
 * only trims the amount and, for PAY_TOPUP, rewrites the top-up wording.
 */
package com.jm.qsy.bean.wm

/** 扣费明细展示文案：有中文优先用中文，仅内部码时做映射。 */
object WmChargeLogDisplay {
    private fun looksLikeInternalCode(s: String): Boolean {
        // Empty input counts as not code, so callers check for empty strings on their own.
        if (s.isEmpty()) return false
        // A space, the middle dot, a full-width colon or these Chinese words mark readable text,
        // so "Pro 视频消除消耗" is not treated as code.
        if (s.contains(' ') || s.contains('·') || s.contains('：') || s.contains("分钟") || s.contains("张")) {
            return false
        }
        // Only ASCII letters, digits, underscore and dot count as code, as in "video_logo_paid";
        // any Chinese character makes the string display text.
        return s.matches(Regex("^[A-Za-z0-9_.]+$"))
    }

    private fun rateKeyForChargeRemark(remark: String): String? {
        val lower = remark.lowercase()
        // Substring checks run in this order and the first match wins, so
        // "video_pro_short_reerase_paid" gives proShortVideo, while "member_detail_pro_video"
        // matches none and gives null.
        return when {
            lower.contains("pro_short") -> "proShortVideo"
            lower.contains("pro_full") -> "proFullErase"
            lower.contains("pro_region") -> "proRegionErase"
            lower.contains("moving") -> "moving"
            lower.contains("subtitle") -> "subtitle"
            lower.contains("logo") -> "logo"
            else -> null
        }
    }

    private fun labelTitleFromRemark(remark: String): String? {
        if (remark.isEmpty()) return null
        val rateKey = rateKeyForChargeRemark(remark) ?: return null
        val base = WmProcessTypeLabels.pickLabelMainTitleForRateKey(rateKey) ?: return null
        // The check runs on the whole remark, so "video_pro_region_reerase_paid" becomes the
        // region title followed by 补擦.
        return if (remark.lowercase().contains("reerase")) "${base}补擦" else base
    }

    /** remark 内部码映射为展示文案 */
    private fun mapRemark(remark: String): String? {
        // These codes and an empty remark never produce a label here, which leaves the choice to
        // scene or changeTypeLabel.
        if (remark.isEmpty() || remark == "wm_pay" || remark == "wm_monthly_grant") return null
        // Matching is on the lowercased value, so "IMAGE_PAID" maps the same as "image_paid".
        when (remark.lowercase()) {
            "member_detail_image" -> return "会员明细·图片去水印"
            "member_detail_video_unified", "video_unified_paid" -> return "视频去水印消耗"
            "video_unified_free" -> return "免费体验·视频去水印"
            "image_paid" -> return "图片去水印消耗"
            "image_free" -> return "免费体验·图片去水印"
            "member_detail_subtitle", "video_subtitle_paid" -> return "视频字幕消除消耗"
            "member_detail_logo", "video_logo_paid" -> return "视频标志消除消耗"
            "member_detail_moving", "video_moving_paid" -> return "移除水印字幕消除消耗"
            "member_detail_pro_short", "video_pro_short_paid" -> return "短视频专用消除消耗"
            "member_detail_pro_full" -> return "全部擦除消耗"
            "video_pro_short_free" -> return "免费体验·短视频专用消除"
            "video_pro_full_free" -> return "免费体验·全部擦除"
            "video_pro_full_paid" -> return "全部擦除消耗"
            "video_pro_full_reerase_paid" -> return "全部擦除补擦消耗"
            "member_detail_pro_video" -> return "Pro 视频消除消耗"
            "image_manual_paid" -> return "图片手动消除消耗"
            "image_manual_free" -> return "免费体验·手动擦除"
            "member_detail_pro_region" -> return "指定区域擦除消耗"
            "video_logo_free" -> return "免费体验·视频标志消除"
            "video_subtitle_free" -> return "免费体验·视频字幕消除"
            "video_moving_free" -> return "免费体验·移除水印字幕消除"
            "video_pro_short_reerase_paid" -> return "短视频专用补擦消耗"
            "video_pro_region_reerase_paid" -> return "指定区域擦除补擦消耗"
            "image_ai_paid" -> return "图片去水印消耗"
            "image_ai_free" -> return "免费体验·图片去水印"
            "video_pro_region_free" -> return "免费体验·指定区域擦除"
            "video_pro_region_paid" -> return "指定区域擦除消耗"
        }
        // An unknown remark that looks like code is hidden as null; unknown readable text is shown
        // unchanged.
        return if (looksLikeInternalCode(remark)) null else remark
    }

    /** scene 内部码映射为展示文案 */
    private fun mapScene(scene: String): String? {
        val u = scene.uppercase()
        when (u) {
            "CONSUME_VIDEO" -> return "视频处理消耗"
            "CONSUME_IMAGE_AI" -> return "图片去水印消耗"
            "CONSUME_IMAGE_MANUAL" -> return "图片手动消除消耗"
            "FREE_TRIAL_CONSUME" -> return "免费体验消耗"
            "FREE_TRIAL_MANUAL" -> return "免费体验·手动擦除"
            "PAY_TOPUP" -> return "额度充值"
            "ROLLBACK" -> return "额度回滚"
            "ADJUST" -> return "人工调整"
            "DEVICE_ATTACH" -> return "设备归户"
            "MONTHLY_GRANT" -> return "周期会员月度额度重置"
        }
        // The code test uses the scene in its original case; an empty or code-like unknown scene
        // gives null.
        if (u.isEmpty() || looksLikeInternalCode(scene)) return null
        return scene
    }

    /** 主类型行：labelMain > 非内部码的 changeTypeLabel > remark > scene > changeTypeLabel 映射 > fallback */
    fun typeLabel(item: WmChargeLogItem): String {
        val remark = item.remark?.trim().orEmpty()
        // This runs first, so any remark that contains a rate-key substring wins over backend text
        // whenever WmProcessTypeLabels returns a title.
        labelTitleFromRemark(remark)?.let { return it }

        val scene = item.scene?.trim().orEmpty()
        val raw = item.changeTypeLabel?.trim().orEmpty()

        // 后端已返回中文文案 → 直接用（仅做充值文案规范化）
        if (raw.isNotEmpty() && !looksLikeInternalCode(raw)) {
            return normalizeTopupTypeLabel(raw)
        }

        mapRemark(remark)?.let { return it }
        mapScene(scene)?.let { return it }

        // raw 本身也可能是内部码，再按 remark 映射试一次
        if (raw.isNotEmpty()) {
            // This is reached only when raw is code-like and remark and scene gave nothing. An
            // unknown code makes mapRemark return null, so the raw code itself is shown, for
            // example "XYZ_CODE".
            return normalizeTopupTypeLabel(mapRemark(raw) ?: raw)
        }

        // This is reached only when remark, scene and changeTypeLabel all give nothing usable.
        return "额度变动"
    }

    /** 充值记录文案统一为视频语义 */
    private fun normalizeTopupTypeLabel(label: String): String = when (label) {
        "标志时长充值" -> "视频时长充值"
        "标志与字幕时长充值" -> "视频与字幕时长充值"
        else -> label
    }

    /** 金额列：PAY_TOPUP 时将「标志 +」替换为「视频 +」 */
    private fun normalizeTopupAmountLabel(item: WmChargeLogItem, raw: String): String {
        // The scene compare ignores case but does not trim; a null scene yields null, which is not
        // true, so raw is returned unchanged.
        if (item.scene?.equals("PAY_TOPUP", ignoreCase = true) != true) return raw
        return raw.replace("标志 +", "视频 +")
    }

    /** 金额列：amountLabel 去空白后规范化 */
    fun amountLabel(item: WmChargeLogItem): String {
        // A null amountLabel becomes an empty string.
        return normalizeTopupAmountLabel(item, item.amountLabel?.trim().orEmpty())
    }
}
