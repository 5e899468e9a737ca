/*
 * Runs server calls that return HttpResponse and sorts each outcome into a success, error,
 * forced-logout or completion callback. The launch functions each start a fresh coroutine on the
 * main dispatcher. They all funnel into launchRequestSuspend, which runs the call on the IO
 * dispatcher under a timeout. It then branches on the response code or on the exception type.
 * Codes 100 and 666 show the server message and post a "logout" event on MessageBus instead of
 * calling either data callback. The synchronous helpers apply the same code rules but throw
 * ResponseThrowable for codes they do not accept.
 */
package com.common.frame.net

import app.device.MessageBus
import com.common.frame.bean.HttpResponse
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.hjq.toast.ToastUtils
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

object NetLaunchManager {

    fun <T> launchRequest(
        block: suspend () -> HttpResponse<T>,
        success: (T) -> Unit = {},
        error: (responeThrowable: ResponseThrowable) -> Unit = {}
    ) {
        // Each call builds a new scope, and nothing here keeps or cancels it, so the request runs
        // to the end even if the caller goes away.
        CoroutineScope(Dispatchers.Main).launch {
            // Only non-null data reaches the success callback
            launchRequestSuspend(block, { data -> data?.let(success) }, error)
        }
    }

    fun <T> launchRequestOrNull(
        block: suspend () -> HttpResponse<T>,
        success: (T?) -> Unit = {},
        error: (responeThrowable: ResponseThrowable) -> Unit = {}
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            launchRequestSuspend(block, success, error)
        }
    }

    /**
     * Callbacks run on the main dispatcher, because withContext returns there after the IO work.
     * With the default timeoutMs of 15000, a call still running after 15 seconds ends in
     * TimeoutCancellationException and is reported through error.
     */
    suspend fun <T> launchRequestSuspend(
        block: suspend () -> HttpResponse<T>,
        success: (T?) -> Unit = {},
        error: (responeThrowable: ResponseThrowable) -> Unit = {},
        response: ((HttpResponse<T>) -> Unit)? = null,
        complete: () -> Unit = {},
        timeoutMs: Long = 15000L
    ) {
        runCatching {
            withContext(Dispatchers.IO) {
                withTimeout(timeoutMs) { block() }
            }
        }.onSuccess { it ->
            response?.invoke(it)
            // Both 0 and 200 count as success. For example, a response with code 0 and null data
            // still calls success(null), while code 404 reaches error as ResponseThrowable(404,
            // message).
            when (it.code) {
                0 -> {
                    success(it.data)
                }

                200 -> {
                    success(it.data)
                }

                // Neither success nor error is called for this code; complete still runs
                // afterwards.
                100 -> {
                    ToastUtils.show(it.message)
                    MessageBus.getDefault().post(
                        MessageEvent("logout")
                    )
                }

                666 -> {
                    ToastUtils.show(it.message)
                    MessageBus.getDefault().post(
                        MessageEvent("logout")
                    )
                }

                else -> {
                    error(ResponseThrowable(it.code, it.message))
                }
            }
            complete()
        }.onFailure {
            // Ordinary cancellation is rethrown so the coroutine can end normally. A timeout is
            // also a CancellationException, so it is excluded here and reported as an error
            // instead.
            if (it is CancellationException && it !is TimeoutCancellationException) throw it
            when (it) {
                is ConnectException -> {
                    error(ResponseThrowable(message = "网络异常", throwable = it))
                }

                is UnknownHostException -> {
                    error(ResponseThrowable(message = "网络异常", throwable = it))
                }

                is TimeoutCancellationException -> {
                    error(ResponseThrowable(message = "网络异常", throwable = it))
                }

                is HttpException -> {
                    // An HTTP status failure such as 500 keeps its status code and Retrofit's
                    // message.
                    error(ResponseThrowable(it.code(), it.message()))
                }

                else -> {
                    // A throwable without a message is reported with an empty string.
                    error(ResponseThrowable(message = it.message ?: "", throwable = it))
                }
            }
            complete()
        }
    }

    /**
     * Like launchRequestOrNull, with the error callback before success; a null error is ignored.
     */
    @JvmName("requestWithError")
    fun <T> request(
        block: suspend () -> HttpResponse<T>,
        error: ((responeThrowable: ResponseThrowable) -> Unit)?,
        success: (T?) -> Unit = {}
    ) {
        // JvmName avoids a JVM signature clash with the extension request below, whose suspend
        // receiver erases to the same three function parameters.
        launchRequestOrNull(block, success, error ?: {})
    }

    /**
     * apply hands back the same response. Code 200 passes through and 100 or 666 trigger logout
     * but are still returned. Any other code, including 0, throws.
     */
    fun <T> HttpResponse<T>.response() = apply {
        if (code != 200) {
            when (code) {
                100 -> {
                    ToastUtils.show(message)
                    MessageBus.getDefault().post(
                        MessageEvent("logout")
                    )
                }

                666 -> {
                    ToastUtils.show(message)
                    MessageBus.getDefault().post(
                        MessageEvent("logout")
                    )
                }

                else -> throw ResponseThrowable(code, message)
            }
        }
    }

    /**
     * Runs on the caller's context with no dispatcher switch or timeout. It returns the response
     * for 200, 100 and 666 and throws ResponseThrowable for every other code.
     */
    suspend fun <T> request(call: suspend () -> HttpResponse<T>): HttpResponse<T> {
        val response = call()
        when (response.code) {
            200 -> {
                return response
            }

            100 -> {
                ToastUtils.show(response.message)
                MessageBus.getDefault().post(
                    MessageEvent("logout")
                )
            }

            666 -> {
                ToastUtils.show(response.message)
                MessageBus.getDefault().post(
                    MessageEvent("logout")
                )
            }

            else -> throw ResponseThrowable(response.code, response.message)
        }
        return response
    }

    fun <T> (suspend () -> HttpResponse<T>).request(
        error: (responeThrowable: ResponseThrowable) -> Unit = {},
        success: (T?) -> Unit = {}
    ) {
        // Goes through launchRequest, so null data skips success even though success accepts T?.
        launchRequest(this, success, error)
    }
}
