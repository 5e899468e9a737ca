/*
 * Gives every TTAppDownloadListener callback an empty body, so an open subclass can override only
 * the download events it needs. Used as-is, it ignores idle, active, paused, failed, finished and
 * installed events.
 */
package com.jm.qsy.ad

import com.bytedance.sdk.openadsdk.TTAppDownloadListener

open class AdAppDownloadListener : TTAppDownloadListener {
    override fun onIdle() {

    }

    override fun onDownloadActive(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) {

    }

    override fun onDownloadPaused(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) {

    }

    override fun onDownloadFailed(
        totalBytes: Long,
        currBytes: Long,
        fileName: String,
        appName: String
    ) {

    }

    override fun onDownloadFinished(
        totalBytes: Long,
        fileName: String,
        appName: String
    ) {

    }

    override fun onInstalled(
        fileName: String,
        appName: String
    ) {

    }
}
