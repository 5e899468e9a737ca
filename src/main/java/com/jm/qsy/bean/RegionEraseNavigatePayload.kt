/*
 * Groups a watermark bean, an export flag and two strings into one Parcelable value through
 * @Parcelize.
 */
package com.jm.qsy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionEraseNavigatePayload(
    val data: PictureWatermarkBean,
    val exportEntitled: Boolean,
    val resultImageUrl: String,
    val originalPath: String,
) : Parcelable
