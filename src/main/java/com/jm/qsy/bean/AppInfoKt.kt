@file:JvmName("AppInfoKt")

package com.jm.qsy.bean

/**
 * Normalized capabilities read from [DataDictionary]; any unrecognized value
 * falls back to the default.
 */
fun DataDictionary.resolvedUiMode(): String =
    when (uiMode?.trim()?.lowercase()) {
        "legacy" -> "legacy"
        else -> "v2"
    }

/**
 * A null flag counts as false; only an explicit true enables it.
 */
fun DataDictionary.resolvedLnkimp(): Boolean = lnkimp == true

/**
 * Same rule: null means false.
 */
fun DataDictionary.resolvedBatchlink(): Boolean = batchlink == true

/**
 * " Pro " resolves to "pro"; null or any other value gives "basic".
 */
fun DataDictionary.resolvedWmProcessPack(): String =
    when (wmProcessPack?.trim()?.lowercase()) {
        "pro" -> "pro"
        else -> "basic"
    }

/**
 * Resolves the backend from `apiModel` (values: "aliyun" | "ghostcut"),
 * defaulting to "aliyun".
 */
fun DataDictionary.resolvedApiModel(): String =
    when (apiModel?.trim()?.lowercase()) {
        "ghostcut" -> "ghostcut"
        else -> "aliyun"
    }

/** 以参数形式调用的同名写法 */
@JvmName("resolvedUiModeOf")
fun resolvedUiMode(dd: DataDictionary): String = dd.resolvedUiMode()

@JvmName("resolvedLnkimpOf")
fun resolvedLnkimp(dd: DataDictionary): Boolean = dd.resolvedLnkimp()

@JvmName("resolvedBatchlinkOf")
fun resolvedBatchlink(dd: DataDictionary): Boolean = dd.resolvedBatchlink()
