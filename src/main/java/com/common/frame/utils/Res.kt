/*
 * Resolves string and colour resources against the Application held by Utils, so callers need no
 * Context of their own. Utils.init must run first.
 */
package com.common.frame.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 资源读取
 */
object Res {
    fun getString(@StringRes id: Int): String = Utils.getApp().getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)
}
