/*
 * Routes push-notification clicks to screens and uploads the push device token with retries. A
 * click's custom string is parsed as JSON in a main-thread coroutine, and its pushType chooses
 * either a single-record screen or the main screen's record tab. An empty, unparseable or unknown
 * payload falls back to the record tab. The token is stored in umPid and uploaded on the app IO
 * scope. lastUploadedToken is set only on success, which lets ensureUmengPidUploaded skip a token
 * that is already uploaded.
 */
package com.jm.qsy.push

import android.content.Context
import android.content.Intent
import android.util.Log

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jm.qsy.MyApp
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.constant.umPid
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.record.RecordActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WM 视频处理推送的统一解析与页面跳转。
 */
object WmPushRouter {

    private const val TAG = "WmPushRouter"
    private const val PUSH_TYPE_SINGLE = "wm_video_single"
    private const val PUSH_TYPE_BATCH = "wm_batch"

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later clicks can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 通知点击时的 custom 处理：在主线程协程中解析并跳转，内容为空或解析失败时打开记录页。
     */
    fun handleCustomPayload(context: Context, custom: String?) {
        val raw = custom?.trim().orEmpty()
        if (raw.isEmpty()) {
            openRecordTab(context)
            return
        }
        scope.launch {
            try {
                val json = JsonParser.parseString(raw).asJsonObject
                route(context, json)
            } catch (t: Throwable) {
                Log.w(TAG, "parse push custom failed: $raw", t)
                openRecordTab(context)
            }
        }
    }

    private fun route(context: Context, json: JsonObject) {
        // A pushType that Gson cannot read as a string throws here, and the catch in
        // handleCustomPayload turns that into the record-tab fallback.
        when (json.get("pushType")?.asString?.trim()) {
            PUSH_TYPE_SINGLE -> openSingleRecord(context, json)
            PUSH_TYPE_BATCH -> openRecordTab(context)
            else -> openRecordTab(context)
        }
    }

    private fun openSingleRecord(context: Context, json: JsonObject) {
        // A missing sourceId becomes 0, so it falls back to the record tab; sourceId 42 gives the
        // id "wm_42".
        val sourceId = json.get("sourceId")?.asLong ?: 0
        if (sourceId <= 0) {
            openRecordTab(context)
            return
        }
        // A missing status becomes an empty string, and it is sent both inside the bean and as its
        // own extra.
        val status = json.get("status")?.asString?.trim().orEmpty()
        val data = ParseBean(
            "wm_$sourceId",
            null,
            null,
            null,
            null,
            "",
            System.currentTimeMillis(),
        )
        data.wmProcessStatus = status
        data.wmTaskNo = json.get("taskNo")?.asString
        context.startActivity(
            Intent(context, RecordActivity::class.java).apply {
                putExtra("data", data)
                putExtra("wmProcessStatus", status)
                // NEW_TASK is needed because the context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
        )
    }

    fun openRecordTab(context: Context) {
        context.startActivity(
            Intent(context, MainActivity::class.java).apply {
                putExtra("tabName", "record")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
        )
    }

    /** 缓存 umengPid 并向服务端上报（请求 + 重试）。 */
    fun onDeviceTokenReady(deviceToken: String) {
        val token = deviceToken.trim()
        if (token.isEmpty()) return
        // umPid is cached before any attempt, so it is kept even if every upload fails.
        umPid = token
        uploadUmengPidWithRetries(token)
    }

    /**
     * token 尚未成功上报时补传。
     */
    fun ensureUmengPidUploaded(token: String) {
        val trimmed = token.trim()
        if (trimmed.isEmpty()) return
        // A token whose retries all failed never matches here, so it gets uploaded again.
        if (trimmed == lastUploadedToken) return
        uploadUmengPidWithRetries(trimmed)
    }

    private var uploadJob: Job? = null

    /**
     * Written from the IO coroutine and read from callers' threads.
     */
    @Volatile
    private var lastUploadedToken: String? = null

    private fun uploadUmengPidWithRetries(token: String) {
        // Only the newest token's retries run, and a cancelled job never sets lastUploadedToken.
        uploadJob?.cancel()
        uploadJob = MyApp.appIoScope.launch {
            // Delays 0, 3, 10 and 20 seconds give four attempts spread over about 33 seconds.
            UPLOAD_RETRY_DELAYS_MS.forEachIndexed { index, delayMs ->
                if (index > 0) delay(delayMs)
                // Any thrown error becomes null and counts as a failed attempt.
                val resp = runCatching {
                    withContext(Dispatchers.IO) {
                        NetManager.umPid(token)
                    }
                }.getOrNull()
                if (resp != null && (resp.code == 0 || resp.code == 200)) {
                    lastUploadedToken = token
                    Log.i(TAG, "umengPid uploaded attempt=${index + 1}")
                    return@launch
                }
                Log.w(TAG, "umengPid upload failed attempt=${index + 1}")
            }
            // Only the last 8 characters of the token are logged.
            Log.w(TAG, "umengPid upload give up tokenTail=${token.takeLast(8)}")
        }
    }

    private val UPLOAD_RETRY_DELAYS_MS = listOf(0L, 3_000L, 10_000L, 20_000L)
}
