/*
 * Turns watermark-processing type strings into display text: event-tracker labels, stable type
 * keys, workspace tab titles and record titles. The title methods first try a main title from the
 * remote pick-label configuration in appInfo.dataDictionary, reached through a rateKey. When that
 * yields nothing, they fall back to built-in string resources. Pro tasks carry a sub-mode, either
 * decoded from the processType string through WmProcessPickResult or passed in separately as
 * proMode, and that sub-mode picks the Pro-specific text.
 */
package com.jm.qsy.bean.wm

import android.content.Context
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.constant.appInfo

object WmProcessTypeLabels {
    /**
     * The methods below compare these raw task type strings against trimmed input, so surrounding
     * whitespace still matches.
     */
    const val LOGO = "VIDEO_LOGO_ERASE"
    const val MOVING = "VIDEO_MOVING_ERASE"
    const val SUBTITLE = "VIDEO_SUBTITLE_ERASE"
    const val VIDEO_PRO = "VIDEO_PRO"

    /**
     * These Pro sub-mode values are matched exactly, and any other value gets no dedicated text.
     */
    private const val LABEL_PROCESS_MODE_FULL_ERASE = "FULL_ERASE"
    private const val LABEL_PROCESS_MODE_SHORT_VIDEO = "SHORT_VIDEO"
    private const val LABEL_PROCESS_MODE_REGION_ERASE = "REGION_ERASE"

    /**
     * 非 Ghostcut 且类型为 [LOGO] 或 [SUBTITLE] 时支持旧版 source 同步。
     */
    fun supportsLegacySourceProcessSync(processType: String): Boolean =
        !WmApiModelHolder.isGhostcut() &&
            (processType.trim() == LOGO || processType.trim() == SUBTITLE)

    /** 事件上报用的任务类型标签；未知类型原样返回，空白时用 unknown 文案。 */
    fun trackerLabel(processType: String?): String {
        // Strings come from the application instance rather than a passed Context, so
        // MyApp.instance must already be set.
        val app = MyApp.instance
        return when (processType?.trim()) {
            LOGO -> app.getString(R.string.wm_event_tracker_logo)
            MOVING -> app.getString(R.string.wm_event_tracker_moving)
            SUBTITLE -> app.getString(R.string.wm_event_tracker_subtitle)
            else -> processType.orEmpty().ifBlank {
                app.getString(R.string.wm_event_tracker_unknown)
            }
        }
    }

    /**
     * 工作区处理前/处理后标签页标题；处理前优先取下拉配置主标题。
     */
    fun workspaceModeTabTitle(
        ctx: Context,
        processType: String,
        afterProcessed: Boolean,
    ): String {
        // The configured pick-label title overrides only the before-processing tab. The
        // after-processing tab always uses built-in resources.
        if (!afterProcessed) {
            titleFromPickLabels(processType)?.let { return it }
        }
        // A processType that decodes as Pro is handled here by its sub-mode. Anything else falls
        // through to the plain type checks below.
        val pick = WmProcessPickResult.decode(processType)
        if (pick.isPro) {
            pick.proMode?.let { mode ->
                when (mode) {
                    LABEL_PROCESS_MODE_SHORT_VIDEO ->
                        return if (afterProcessed) {
                            ctx.getString(R.string.wm_workspace_after_pro_short_tab)
                        } else {
                            ctx.getString(R.string.wm_process_mode_name_pro_short)
                        }
                    LABEL_PROCESS_MODE_FULL_ERASE ->
                        return if (afterProcessed) {
                            ctx.getString(R.string.wm_workspace_after_pro_full_tab)
                        } else {
                            ctx.getString(R.string.wm_process_mode_name_pro_full)
                        }
                    LABEL_PROCESS_MODE_REGION_ERASE ->
                        return if (afterProcessed) {
                            ctx.getString(R.string.wm_workspace_after_pro_region_tab)
                        } else {
                            ctx.getString(R.string.wm_process_mode_name_pro_region)
                        }
                    else -> Unit
                }
            }
            // A Pro type whose proMode is null or unrecognized gets the generic Pro record title
            // for both tabs.
            return if (afterProcessed) {
                ctx.getString(R.string.wm_record_title_pro)
            } else {
                ctx.getString(R.string.wm_record_title_pro)
            }
        }
        // Any non-Pro type other than SUBTITLE or MOVING, including LOGO, unknown or blank values,
        // gets the logo titles.
        val t = processType.trim()
        return when {
            t == SUBTITLE ->
                if (afterProcessed) {
                    ctx.getString(R.string.wm_workspace_after_subtitle_tab)
                } else {
                    ctx.getString(R.string.wm_process_mode_name_subtitle)
                }
            t == MOVING ->
                if (afterProcessed) {
                    ctx.getString(R.string.wm_workspace_after_moving_tab)
                } else {
                    ctx.getString(R.string.wm_process_mode_name_moving)
                }
            else ->
                if (afterProcessed) {
                    ctx.getString(R.string.wm_workspace_after_logo_tab)
                } else {
                    ctx.getString(R.string.wm_process_mode_name_logo)
                }
        }
    }

    /**
     * 按 rateKey 取下拉配置 label，格式化后返回主标题；无配置、无 label 或主标题为空白则 null。
     */
    fun pickLabelMainTitleForRateKey(rateKey: String): String? {
        // Returns null when the dictionary has no pick-label map or that map has no label for the
        // key, so callers fall back to resources.
        val pickMap = appInfo.dataDictionary.wmProcessPickLabels ?: return null
        val label = pickMap.labelForKey(rateKey) ?: return null
        val display = WmProcessRateResolver.formatPickLabel(label, rateKey)
        // The first of the split display lines is the main title. A blank main title becomes null,
        // which again triggers the fallback.
        return WmProcessPickLabels.splitDisplayLines(display).first.takeIf { it.isNotBlank() }
    }

    /** 有 proMode 时编码为 `VIDEO_PRO` 的选择结果，否则返回去掉首尾空白的 processType。 */
    private fun rawProcessTypeForLabels(processType: String?, proMode: String? = null): String {
        // A non-blank proMode replaces processType entirely. For example, processType LOGO with
        // proMode " FULL_ERASE " encodes a VIDEO_PRO pick result with mode FULL_ERASE.
        val pm = proMode?.trim().orEmpty()
        if (pm.isNotEmpty()) {
            return WmProcessPickResult.encode(WmProcessPickResult(VIDEO_PRO, "pro", pm))
        }
        return processType?.trim().orEmpty()
    }

    /** 从下拉配置解析主标题；无可用类型则 null。 */
    private fun titleFromPickLabels(processType: String?, proMode: String? = null): String? {
        val raw = rawProcessTypeForLabels(processType, proMode)
        // Empty input skips the configuration lookup and yields null.
        if (raw.isEmpty()) return null
        return mainTitleFromPickLabels(raw)
    }

    /**
     * type 串 → rateKey → 下拉主标题（无下拉配置则 null）。
     */
    private fun mainTitleFromPickLabels(processType: String): String? {
        val rateKey = WmProcessRateResolver.rateKeyForProcessType(processType)
        return pickLabelMainTitleForRateKey(rateKey)
    }

    /**
     * 仅区分三条基础任务 `type`，其余原样返回，空白时为 `UNKNOWN`。
     */
    fun processTypeKey(processType: String?): String = when (processType?.trim()) {
        LOGO -> LOGO
        MOVING -> MOVING
        SUBTITLE -> SUBTITLE
        else -> processType.orEmpty().ifBlank { "UNKNOWN" }
    }

    /**
     * Pro 模式记录标题；优先取下拉配置主标题。
     * @param proMode REGION_ERASE / FULL_ERASE / SHORT_VIDEO，其它值无内置文案。
     */
    fun proRecordTitle(ctx: Context, proMode: String?): String? {
        val mode = proMode?.trim().orEmpty()
        if (mode.isEmpty()) return null
        // A configured pick label wins over the built-in mode titles. An unlisted non-blank mode
        // with no configured label returns null.
        titleFromPickLabels(VIDEO_PRO, mode)?.let { return it }
        return when (mode) {
            LABEL_PROCESS_MODE_REGION_ERASE -> ctx.getString(R.string.wm_record_title_pro_region)
            LABEL_PROCESS_MODE_FULL_ERASE -> ctx.getString(R.string.wm_record_title_pro_full)
            LABEL_PROCESS_MODE_SHORT_VIDEO -> ctx.getString(R.string.wm_record_title_pro_short)
            else -> null
        }
    }

    /**
     * The fallback runs in this order: configured pick label, then the Pro title by mode, then the
     * built-in title by type. An unrecognized proMode with no label therefore drops through to the
     * processType switch.
     */
    fun recordTitle(ctx: Context, processType: String?, proMode: String? = null): String {
        titleFromPickLabels(processType, proMode)?.let { return it }
        proRecordTitle(ctx, proMode)?.let { return it }
        return when (processType?.trim()) {
            LOGO -> ctx.getString(R.string.wm_record_title_logo)
            MOVING -> ctx.getString(R.string.wm_record_title_moving)
            SUBTITLE -> ctx.getString(R.string.wm_record_title_subtitle)
            // Reached for VIDEO_PRO when proMode is absent or unrecognized. Any other unknown type
            // falls back to the logo title.
            VIDEO_PRO -> ctx.getString(R.string.wm_record_title_pro)
            else -> ctx.getString(R.string.wm_record_title_logo)
        }
    }
}
