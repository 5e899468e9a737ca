/*
 * Streams a video file into an OkHttp request body in 8 KB chunks. After each chunk it passes the
 * running byte count to wmUploadVideoGhostcutDirectPostProgress, and it calls that function once
 * more with totalBytes when the file is exhausted. The caller supplies the throttle interval, the
 * main-thread Handler and a LongRef that every progress call shares, so the last-post timestamp
 * carries across chunks.
 */
package com.jm.qsy.http

import android.os.Handler

import java.io.File
import java.io.FileInputStream

import kotlin.jvm.internal.Ref

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

/** 鬼剪直传：按块写入 sink 并回调进度（与 [wmUploadVideoServerMultipart] 内读文件逻辑一致）。 */
internal class GhostcutCountingRequestBody(
    private val file: File,
    private val totalBytes: Long,
    private val lastProgressPostAt: Ref.LongRef,
    private val throttleMs: Long,
    private val main: Handler,
    private val onProgress: (Long, Long) -> Unit,
) : RequestBody() {

    /**
     * The declared length comes from the file itself, not from totalBytes, so the two differ if
     * the caller passes another total.
     */
    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = "video/*".toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        var written = 0L
        FileInputStream(file).use { ins ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = ins.read(buffer)
                if (read == -1) break
                sink.write(buffer, 0, read)
                written += read
                wmUploadVideoGhostcutDirectPostProgress(
                    totalBytes,
                    lastProgressPostAt,
                    throttleMs,
                    main,
                    onProgress,
                    written,
                )
            }
        }
        wmUploadVideoGhostcutDirectPostProgress(
            totalBytes,
            lastProgressPostAt,
            throttleMs,
            main,
            onProgress,
            totalBytes,
        )
    }
}
