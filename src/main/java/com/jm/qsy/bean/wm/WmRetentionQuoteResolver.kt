/*
 * Asks the network layer for a retention quote, trying the video branch first. Video needs a
 * non-blank process type; otherwise the image branch is tried, and null comes back when neither
 * applies.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.http.NetManager
import java.math.RoundingMode
import kotlin.ranges.coerceAtLeast

object WmRetentionQuoteResolver {

    private const val SCENE_VIDEO = "VIDEO"
    private const val SCENE_IMAGE = "IMAGE"

    suspend fun fetch(ctx: WmVipRetentionContext): WmRetentionQuoteDto? {
        if (ctx.isVideo()) {
            val proc = ctx.processType
            if (!proc.isNullOrBlank()) {
                // Billed minutes round up and are at least 1, so a needed total of 1.2 minutes
                // bills 2 and 0 bills 1.
                val minutes = WmQuotaEvaluator.totalMinutesNeeded(ctx.durationsSec)
                    .setScale(0, RoundingMode.CEILING)
                    .toInt()
                    .coerceAtLeast(1)
                // A zero or negative summed duration is sent as null.
                val totalSec = ctx.durationsSec.sum().takeIf { it > 0 }
                return NetManager.wmRetentionQuoteSuspend(
                    scene = SCENE_VIDEO,
                    processType = proc,
                    billingMinutes = minutes,
                    durationSec = totalSec,
                )
            }
        }
        if (ctx.isImage()) {
            return NetManager.wmRetentionQuoteSuspend(
                scene = SCENE_IMAGE,
                processType = "IMAGE_WATERMARK",
                imageCount = ctx.imageCount.coerceAtLeast(1),
            )
        }
        return null
    }
}
