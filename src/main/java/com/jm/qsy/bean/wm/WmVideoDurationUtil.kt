/*
 * Reads a video's duration from its metadata on the IO dispatcher, in whole seconds rounded down.
 * It returns null on any failure.
 */
package com.jm.qsy.bean.wm

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WmVideoDurationUtil {

    /**
     * 用 [MediaMetadataRetriever] 读取视频时长（秒），失败返回 null。
     */
    suspend fun readDurationSec(url: String): Int? = withContext(Dispatchers.IO) {
        runCatching {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(url, HashMap<String, String>())
                // A missing or non-numeric value becomes 0 and then null; 999 ms also gives null,
                // while 61500 ms gives 61.
                val ms = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    ?.toLongOrNull()
                    ?: 0L
                (ms / 1000L).toInt().takeIf { it > 0 }
            } finally {
                // 释放失败时忽略
                try {
                    // Runs in finally, so the retriever is freed even when setDataSource throws.
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }.getOrNull()
    }
}
