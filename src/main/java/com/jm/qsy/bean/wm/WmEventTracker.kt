/*
 * Builds analytics event titles for the watermark-removal flow and sends each one, with an
 * optional mode string, through NetManager.save. The helper methods compose titles shaped like
 * "wm-<page>-<category>-<action>", and all of them end in track. processTypeMode and
 * confirmRegionProcess build a pipe-separated mode from the process type key, its label and any
 * extra text. No state is held, so the calls can be made in any order.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.http.NetManager

/**
 * 去水印埋点：直接调用 [NetManager.save]。
 */
object WmEventTracker {

    fun track(title: String, mode: String = "") {
        NetManager.save(title, mode)
    }

    /** 去除首尾空白，超出 [maxLen] 时截断并追加省略号 */
    fun clip(text: String?, maxLen: Int = 120): String {
        // A null text becomes an empty string, and trimming happens before the length check.
        val t = text?.trim().orEmpty()
        // For example, with maxLen 3, "abcdef" becomes "abc…", so the result can be one character
        // longer than maxLen.
        return if (t.length <= maxLen) t else t.take(maxLen) + "…"
    }

    /** 进入页面 */
    fun pageEnter(page: String, mode: String = "") =
        track("wm-$page-进入", mode)

    /** 使用功能 */
    fun use(page: String, action: String, mode: String = "") =
        track("wm-$page-使用-$action", mode)

    fun click(page: String, action: String, mode: String = "") =
        track("wm-$page-点击-$action", mode)

    /** 弹框 */
    fun dialog(page: String, action: String, mode: String = "") =
        track("wm-$page-弹框-$action", mode)

    /** 上传 */
    fun upload(page: String, action: String, mode: String = "") =
        track("wm-$page-上传-$action", mode)

    /** 处理 */
    fun process(page: String, action: String, mode: String = "") =
        track("wm-$page-处理-$action", mode)

    /** 结果 */
    fun result(page: String, action: String, mode: String = "") =
        track("wm-$page-结果-$action", mode)

    /** 会员引导 */
    fun vip(action: String, mode: String = "") =
        track("wm-会员引导-$action", mode)

    /** 处理类型映射后的中文名 */
    fun processTypeLabel(pt: String?): String = WmProcessTypeLabels.trackerLabel(pt)

    /**
     * 去水印任务 processType → 统一 mode。
     * 格式：`pt=<逻辑名>|label=<中文>`，[extra] 非空时以 `|` 追加在后。
     */
    fun processTypeMode(processType: String?, extra: String = ""): String {
        val base = "pt=${WmProcessTypeLabels.processTypeKey(processType)}|label=${processTypeLabel(processType)}"
        // Stripping a leading pipe makes the extras "|a=1" and "a=1" both produce base + "|a=1",
        // with no doubled separator.
        val suffix = extra.trim().removePrefix("|")
        return if (suffix.isEmpty()) base else "$base|$suffix"
    }

    /** 确认处理：[regionPresetLabel] 为中文 */
    fun confirmRegionProcess(processType: String?, presetKey: String, mode: String = "") {
        // An empty key yields "未知", and an unrecognised key is passed through unchanged.
        val regionCn = regionPresetLabel(presetKey)
        val x = mode.trim()
        // The pipe added here is stripped again below, so the extra that is passed on is just the
        // trimmed mode.
        val extra = if (x.isEmpty()) "" else "|$x"
        process("选区页", "确认并处理-$regionCn", processTypeMode(processType, extra.removePrefix("|")))
    }

    /**
     * This reads the page name from string resources through MyApp.instance, so the application
     * instance must already exist.
     */
    fun pageGhostcutRegion(): String =
        MyApp.instance.getString(R.string.wm_event_page_ghostcut_region)

    /** 区域预设 key → 中文 */
    fun regionPresetLabel(presetKey: String): String = when (presetKey.trim()) {
        "TOP" -> "顶部标志"
        "BOTTOM" -> "底部标志"
        "MULTI_LOGO" -> "多处标志"
        "CUSTOM" -> "手动框线"
        "" -> "未知"
        else -> presetKey
    }

    fun pageGhostcutReerase(): String =
        MyApp.instance.getString(R.string.wm_event_page_ghostcut_reerase)

    /** 视频链接导入 */
    fun clickHomeVideoLinkImport() =
        click("首页", "视频链接导入")

    fun clickHomeBatchUpload() =
        click("首页", "批量上传")

    fun clickHomeUpload() =
        click("首页", "上传")

    /** 工作台：点击「立即处理」 */
    fun clickWorkspaceProcessNow(mode: String = "") =
        process("工作台", "点击立即处理", mode)

    /** 消除记录 / 视频详情：保存 */
    fun clickRecordSave(mode: String = "") =
        click("记录", "保存", mode)

    /** 消除记录 / 视频详情：分享 */
    fun clickRecordShare(mode: String = "") =
        click("记录", "分享", mode)

    /**
     * 按 [processType] 上报各类型上传点击（字幕/移动水印字幕消除/视频logo水印去除）。
     */
    fun clickTypedWatermarkUpload(page: String, processType: String?) {
        // The value is trimmed, so " VIDEO_LOGO_ERASE " still matches; a null or unmatched type
        // sends no event.
        when (processType?.trim()) {
            "VIDEO_SUBTITLE_ERASE" -> click(page, "字幕水印上传")
            "VIDEO_MOVING_ERASE" -> click(page, "移动水印字幕消除上传")
            "VIDEO_LOGO_ERASE" -> click(page, "logo水印上传")
        }
    }
}
