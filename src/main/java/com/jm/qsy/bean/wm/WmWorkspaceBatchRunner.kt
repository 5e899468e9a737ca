/*
 * Runs one batch at a time over workspace video items on the app IO scope. It drops items that
 * already have a processed URL and duplicate source keys, then sends one create request per item
 * with a minimum gap between requests. It then polls the created tasks in groups of up to four
 * until each reaches a terminal status. Listeners get running, per-item and complete callbacks on
 * the main thread, and the isRunning, allDone and hadFailure flags outlive the batch so that late
 * listeners are replayed the last state.
 */
package com.jm.qsy.bean.wm

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.postEvent
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.db.ParseManager
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.wm.WmVipNavigator
import com.jm.qsy.util.WmVideoDurationUtil
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 处理工作台内当前列表中的视频。
 * 创建接口间隔 [BATCH_CREATE_MIN_INTERVAL_MS]，状态轮询 [POLL_MAX_CONCURRENT] 路并发。
 */
object WmWorkspaceBatchRunner {
    /**
     * Every callback is delivered through mainHandler, and sourceKey is the item's sourceId, or
     * its id when sourceId is null.
     */
    interface Listener {
        fun onBatchRunning()
        fun onItemFinished(sourceKey: Long, succeeded: Boolean, processedUrl: String?)
        fun onBatchComplete(anyFail: Boolean)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write lets the posted notification loops iterate while listeners are added or
     * removed from other threads.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()
    /**
     * Guards lastCreateAtMs inside throttleCreate.
     */
    private val createLock = Any()

    /**
     * For example, if the last create was stamped at 10,000 ms and it is now 10,300 ms, the next
     * create waits 500 ms.
     */
    private const val BATCH_CREATE_MIN_INTERVAL_MS = 800L
    private const val POLL_MAX_CONCURRENT = 4

    /**
     * Only runBatch sets this to true, and only finishBatch or resetForNewWorkspaceSession sets it
     * back to false.
     */
    @Volatile
    var isRunning: Boolean = false
        private set

    /**
     * Stays true after a batch ends, so addListener can replay onBatchComplete until the next run
     * or reset.
     */
    @Volatile
    var allDone: Boolean = false
        private set

    @Volatile
    var hadFailure: Boolean = false
        private set

    /**
     * Set by start and read per item in createTask by source key, and cleared by
     * resetForNewWorkspaceSession.
     */
    @Volatile
    private var subtitleRegionsBySourceKey: Map<Long, WmSubtitleRegion>? = null

    @Volatile
    private var inpaintMasksBySourceKey: Map<Long, List<WmInpaintMask>>? = null

    private var batchJob: Job? = null
    /**
     * A value of 0 means the first create of a batch waits only if the device has been up less
     * than 800 ms.
     */
    private var lastCreateAtMs = 0L

    /**
     * Replays the current state: a running batch posts onBatchRunning, a finished one posts
     * onBatchComplete with the last failure flag, and an idle runner posts nothing.
     */
    fun addListener(listener: Listener) {
        listeners += listener
        if (isRunning && !allDone) {
            mainHandler.post { listener.onBatchRunning() }
        } else if (allDone) {
            mainHandler.post { listener.onBatchComplete(hadFailure) }
        }
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun resetForNewWorkspaceSession() {
        batchJob?.cancel()
        batchJob = null
        isRunning = false
        allDone = false
        hadFailure = false
        subtitleRegionsBySourceKey = null
        inpaintMasksBySourceKey = null
    }

    fun isActive(): Boolean = isRunning && !allDone

    fun start(
        processType: String,
        items: List<WmWorkspaceItem>,
        subtitleRegionsBySourceKey: Map<Long, WmSubtitleRegion>? = null,
        inpaintMasksBySourceKey: Map<Long, List<WmInpaintMask>>? = null
    ) {
        // A start call is ignored while a batch is in progress, but a finished batch can be
        // started again.
        if (isRunning && !allDone) return
        batchJob?.cancel()
        // The maps are stored before launching, so createTask in the new job reads these values.
        this.subtitleRegionsBySourceKey = subtitleRegionsBySourceKey
        this.inpaintMasksBySourceKey = inpaintMasksBySourceKey
        batchJob = MyApp.appIoScope.launch {
            runBatch(processType, items)
        }
    }

    private suspend fun runBatch(rawProcessType: String, items: List<WmWorkspaceItem>) {
        isRunning = true
        allDone = false
        hadFailure = false
        lastCreateAtMs = 0L
        notifyRunning()

        // Only items without a processed URL are queued, and skipped items get no per-item
        // callback.
        val queue = items.filter { it.processedVideoUrl.isNullOrBlank() }
        if (queue.isEmpty()) {
            withContext(Dispatchers.Main) {
                ToastUtils.show("当前列表中的视频均已处理完成")
            }
            finishBatch(anyFail = false)
            return
        }

        // Keeps the first item for each source key; two items with sourceId 7 leave one task and
        // show the duplicate toast.
        val dedup = queue.distinctBy { itemSourceKey(it) }
        if (dedup.size < queue.size) {
            withContext(Dispatchers.Main) {
                ToastUtils.show(
                    MyApp.instance.getString(R.string.wm_workspace_batch_skip_duplicate)
                )
            }
        }
        if (dedup.isEmpty()) {
            finishBatch(anyFail = false)
            return
        }

        val tasks = mutableListOf<BatchTask>()
        var hasFailure = false
        // The first non-blank trimmed batchNo, in list order, is shared by every create request,
        // and it is null when no item has one.
        val batchNo = dedup.mapNotNull { it.batchNo?.trim()?.takeIf { bn -> bn.isNotEmpty() } }
            .distinct()
            .firstOrNull()

        for (item in dedup) {
            // Cancelling the batch stops further create requests.
            if (!coroutineContext.isActive) break
            // An item's own process type wins, and a blank one falls back to the type passed to
            // start.
            val itemProcessType = item.processType?.trim().orEmpty().ifEmpty { rawProcessType }
            val task = createTask(itemProcessType, item, batchNo)
            if (task != null) {
                tasks += task
            } else {
                // A failed create is reported at once, before any polling starts.
                hasFailure = true
                notifyItem(item, false, null)
            }
        }

        if (tasks.isEmpty()) {
            finishBatch(anyFail = hasFailure)
            return
        }

        val anyFailFromPoll = pollAllSubmitted(tasks, rawProcessType)
        finishBatch(anyFail = hasFailure || anyFailFromPoll)
    }

    private suspend fun createTask(
        rawProcessType: String,
        item: WmWorkspaceItem,
        batchNo: String? = null
    ): BatchTask? {
        // A pro selection is sent as VIDEO_PRO, and otherwise the decoded type is used.
        val decoded = WmProcessPickResult.decode(rawProcessType)
        val apiProcessType = if (decoded.isPro) "VIDEO_PRO" else decoded.processType
        val url = item.publicUrl.trim()
        // A blank URL fails the item with no toast and no request.
        if (url.isEmpty()) return null
        val sourceKey = item.sourceId ?: item.id
        return try {
            throttleCreate()
            val durationSec = WmVideoDurationUtil.durationSecForWorkspaceItem(item)
            val subtitleRegion = subtitleRegionsBySourceKey?.get(sourceKey)
            val inpaintMasks = inpaintMasksBySourceKey?.get(sourceKey)
            // Errors of the create request itself are rethrown to the handlers below
            val taskNo = runCatching {
                (if (WmApiModelHolder.isGhostcut()) {
                    NetManager.wmCreateTaskSuspend(
                        apiProcessType,
                        url,
                        durationSec,
                        sourceKey,
                        null,
                        inpaintMasks,
                        batchNo,
                        decoded.eraseEngine,
                        decoded.proMode
                    )
                } else {
                    NetManager.wmCreateTaskSuspend(
                        rawProcessType,
                        url,
                        durationSec,
                        sourceKey,
                        subtitleRegion,
                        batchNo = batchNo
                    )
                })?.resolvedTaskNo()
            }.getOrThrow()?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            BatchTask(item = item, taskNo = taskNo)
        } catch (e: ResponseThrowable) {
            withContext(Dispatchers.Main) {
                val code = WmApiMessages.bizCodeOf(e)
                val msg = WmApiMessages.userMessage(code, e.msg)
                if (WmApiMessages.shouldOfferVipUpgrade(code, e.msg)) {
                    WmVipNavigator.toastThenVip(null, msg)
                } else {
                    ToastUtils.show(msg.ifBlank { e.msg.ifBlank { "处理失败" } })
                }
            }
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    data class BatchTask(
        val item: WmWorkspaceItem,
        val taskNo: String
    )

    /**
     * The wait is computed under the lock, but the delay runs outside it so the lock is not held
     * while suspended. When no wait is needed, the current time is stamped right away. Otherwise,
     * for example with 500 ms left, it sleeps and then stamps the time after waking, about 800 ms
     * after the previous create.
     */
    private suspend fun throttleCreate() {
        val delayMs = synchronized(createLock) {
            val now = SystemClock.elapsedRealtime()
            val wait = lastCreateAtMs + BATCH_CREATE_MIN_INTERVAL_MS - now
            if (wait > 0L) {
                wait
            } else {
                lastCreateAtMs = now
                0L
            }
        }
        if (delayMs > 0L) {
            delay(delayMs)
            synchronized(createLock) {
                lastCreateAtMs = SystemClock.elapsedRealtime()
            }
        }
    }

    private suspend fun pollAllSubmitted(
        tasks: List<BatchTask>,
        fallbackProcessType: String
    ): Boolean {
        var anyFail = false
        // Ten tasks poll as groups of 4, 4 and 2, and each group waits for its slowest task before
        // the next group starts.
        for (chunk in tasks.chunked(POLL_MAX_CONCURRENT)) {
            if (!coroutineContext.isActive) return anyFail
            // If one pollOne throws, coroutineScope cancels its siblings and rethrows out of
            // runBatch.
            val results = coroutineScope {
                chunk.map { task ->
                    async { pollOne(fallbackProcessType, task) }
                }.awaitAll()
            }
            if (results.any { !it }) anyFail = true
        }
        return anyFail
    }

    private suspend fun pollOne(
        fallbackProcessType: String,
        task: BatchTask
    ): Boolean {
        // The record title follows the item's own type, or the batch type when the item has none.
        val taskProcessType = task.item.processType?.trim().orEmpty().ifEmpty { fallbackProcessType }
        val resultUrl = pollUntilTerminal(task.taskNo)
        return if (resultUrl != null) {
            insertProcessedRecord(taskProcessType, task.item, resultUrl)
            notifyItem(task.item, true, resultUrl)
            true
        } else {
            notifyItem(task.item, false, null)
            false
        }
    }

    private suspend fun pollUntilTerminal(taskNo: String): String? {
        // A null from awaitTerminal fails the item.
        val detail = WmTaskStatusPoller.awaitTerminal(taskNo) ?: return null
        val st = detail.status?.trim()?.uppercase(Locale.ROOT)
        // Only these three statuses count as success, compared without regard to case, and only
        // when a non-blank result URL is present.
        if (st == "SUCCESS" || st == "SUCCEEDED" || st == "FINISHED") {
            return detail.resultUrl?.trim()?.takeIf { it.isNotEmpty() }
        }
        return null
    }

    /**
     * Setting allDone lets listeners added later receive the final result.
     */
    private fun finishBatch(anyFail: Boolean) {
        isRunning = false
        allDone = true
        hadFailure = anyFail
        notifyComplete(anyFail)
    }

    private fun itemSourceKey(item: WmWorkspaceItem): Long = item.sourceId ?: item.id

    private fun notifyRunning() {
        mainHandler.post {
            listeners.forEach { it.onBatchRunning() }
        }
    }

    private fun notifyItem(item: WmWorkspaceItem, succeeded: Boolean, processedUrl: String?) {
        val key = itemSourceKey(item)
        mainHandler.post {
            listeners.forEach { it.onItemFinished(key, succeeded, processedUrl) }
        }
    }

    private fun notifyComplete(anyFail: Boolean) {
        mainHandler.post {
            listeners.forEach { it.onBatchComplete(anyFail) }
            // The failure toast is shown once, after every listener has been called.
            if (anyFail) {
                ToastUtils.show("部分视频未成功处理，可在记录中查看详情")
            }
        }
    }

    private fun insertProcessedRecord(
        processType: String,
        item: WmWorkspaceItem,
        resultUrl: String
    ) {
        val videoUrl = item.publicUrl.trim()
        val sourceKey = itemSourceKey(item)
        // Only an exact VIDEO_SUBTITLE_ERASE gets the subtitle title, and every other type gets
        // the logo title.
        val type = if (processType == "VIDEO_SUBTITLE_ERASE") {
            MyApp.instance.getString(R.string.wm_record_title_subtitle)
        } else {
            MyApp.instance.getString(R.string.wm_record_title_logo)
        }
        // The record id comes from the source key, so sourceKey 42 gives "wm_42".
        val record = ParseBean(
            "wm_$sourceKey",
            null,
            null,
            resultUrl,
            type,
            videoUrl,
            System.currentTimeMillis()
        ).apply {
            wmProcessStatus = "SUCCEEDED"
        }
        // The insert runs in its own coroutine, so pollOne does not wait for it. Errors are
        // swallowed, and updateRecord is posted even when the insert failed.
        MyApp.appIoScope.launch {
            runCatching { ParseManager.insert(record) }
            withContext(Dispatchers.Main) {
                postEvent(MessageEvent("updateRecord"))
            }
        }
    }
}
