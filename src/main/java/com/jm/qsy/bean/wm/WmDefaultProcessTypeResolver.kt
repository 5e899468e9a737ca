/*
 * Chooses the starting process type for pick screens from three sources in order: the locally
 * saved choice, then the server dictionary's default pick key mapped to its option value, then the
 * caller's code. Pick keys are matched against options built from that same dictionary's labels,
 * demo URLs and order.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.constant.appInfo
import com.jm.qsy.ui.wm.compose.buildProcessPickOptions
import com.jm.qsy.ui.wm.compose.normalizeProcessTypeForPick
import com.jm.qsy.ui.wm.compose.pickKeyForOption

/**
 * 水印相关页面 **默认/初始** 处理类型：**首选**本地上次选择；
 * 再回退服务端项目字典 [com.jm.qsy.bean.DataDictionary.wmDefaultProcessKey]；再发起页/跳转传入的编码。
 */
object WmDefaultProcessTypeResolver {
    fun serverDefaultPickKey(): String? =
        appInfo.dataDictionary.wmDefaultProcessKey?.trim()?.takeIf { it.isNotEmpty() }

    fun hasServerDefault(): Boolean = serverDefaultPickKey() != null

    fun reorderPickOrder(pickOrder: List<String>?): List<String> =
        WmProcessPickOptionFilter.effectivePickOrder(pickOrder)

    fun encodedProcessTypeForPickKey(pickKey: String): String? {
        val key = pickKey.trim()
        if (key.isEmpty()) return null
        val dictionary = appInfo.dataDictionary
        val options = buildProcessPickOptions(
            dictionary.wmProcessPickLabels,
            dictionary.wmProcessPickDemoUrls,
            dictionary.wmProcessPickOrder
        )
        // Returns null when no option's pick key equals the trimmed key, which lets
        // resolveInitialForPick fall through to the caller's code.
        return options.firstOrNull { pickKeyForOption(it) == key }?.value
    }

    /**
     * 打开某个「选处理类型」界面时用的编码：**优先**本地上次选择，**其次**服务端默认·项目字典；
     * 再回退调用链上的 [currentFromCaller]。
     */
    fun resolveInitialForPick(currentFromCaller: String?, lastLocal: String): String? {
        val local = lastLocal.trim()
        if (local.isNotEmpty()) {
            return normalizeProcessTypeForPick(local)
        }
        // A server key that maps to no option is skipped rather than returned.
        serverDefaultPickKey()?.let { sk ->
            encodedProcessTypeForPickKey(sk)?.let { return it }
        }
        return currentFromCaller?.trim()?.takeIf { it.isNotEmpty() }?.let { normalizeProcessTypeForPick(it) }
    }
}
