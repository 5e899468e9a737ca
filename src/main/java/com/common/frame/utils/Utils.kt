/*
 * Holds the Application passed to init and hands it out to the other utilities; init also passes
 * it to ActivityManager.init. Reading app before init throws NullPointerException.
 */
package com.common.frame.utils

import android.app.Application
import com.common.frame.lifecycle.ActivityManager

/**
 * 全局 Application，须在 Application.onCreate 中 init
 */
object Utils {
    private var application: Application? = null

    val app: Application
        @JvmName("app")
        get() = application!!

    fun getApp(): Application = app

    fun init(app: Application) {
        application = app
        ActivityManager.init(app)
    }
}
