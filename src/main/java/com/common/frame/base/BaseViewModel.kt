/*
 * Base ViewModel that exposes one-shot events for the page and launches its coroutines in
 * viewModelScope, so they are cancelled when the ViewModel is cleared. request runs a suspend call
 * through NetLaunchManager and sends the data to success and a failure to error or a toast.
 * launchUICatch wraps any other work and turns its failures into a ResponseThrowable.
 */
package com.common.frame.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.common.frame.bean.Data
import com.common.frame.bean.HttpResponse
import com.common.frame.bean.ResponseThrowable
import com.common.frame.bean.SingleLiveEvent
import com.common.frame.bean.TipsEvent
import com.common.frame.bean.ToastBean
import com.common.frame.net.NetLaunchManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The page observes these events (BaseActivity / BaseFragment); each is delivered once.
 */
open class BaseViewModel : ViewModel() {

    val showLoadingDialog = SingleLiveEvent<String>()
    val dismissLoadingDialog = SingleLiveEvent<Any>()
    val toastEvent = SingleLiveEvent<String>()
    val dataEvent = SingleLiveEvent<Data>()
    val customToastEvent = SingleLiveEvent<ToastBean>()
    val tipsEvent = SingleLiveEvent<TipsEvent>()
    val finishEvent = SingleLiveEvent<Any>()

    /**
     * 页面 intent 的 extras，在 initData 之前赋值
     */
    var extras: Bundle? = null

    /**
     * 网络请求
     *
     * success gets the response data as it is, null included (requests whose data is empty still
     * succeed). Without an error callback, isTipError shows the message as a toast.
     */
    fun <T> request(
        block: suspend () -> HttpResponse<T>,
        error: ((ResponseThrowable) -> Unit)? = null,
        isTipError: Boolean = true,
        success: (T) -> Unit
    ): Job = viewModelScope.launch {
        NetLaunchManager.launchRequestSuspend(block, { data ->
            @Suppress("UNCHECKED_CAST")
            success(data as T)
        }, {
            // An error callback takes precedence. The toast is shown only when no callback is
            // given and isTipError is true; otherwise the failure is dropped.
            if (error != null) {
                error(it)
            } else if (isTipError) {
                toastEvent.value = it.msg
            }
        })
    }

    /**
     * onFailed always receives the failure, so this form never shows an error toast.
     */
    @JvmName("requestWithCallbacks")
    fun <T> request(
        block: suspend () -> HttpResponse<T>,
        onFailed: (ResponseThrowable) -> Unit,
        onNext: (T) -> Unit
    ): Job = request(block, onFailed, success = onNext)

    /**
     * Extension form with the suspend call as receiver, so a subclass can call request on a lambda
     * that returns an HttpResponse.
     */
    fun <T> (suspend () -> HttpResponse<T>).request(
        error: ((ResponseThrowable) -> Unit)? = null,
        success: (T) -> Unit
    ): Job = request(this, error, success = success)

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * Any exception of tryBlock reaches catchBlock as a ResponseThrowable.
     */
    fun launchUICatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: (ResponseThrowable) -> Unit
    ): Job = viewModelScope.launch {
        try {
            tryBlock()
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the coroutine still ends as cancelled instead of
            // reporting the cancellation to catchBlock.
            if (e is CancellationException) throw e
            // Any other throwable is wrapped with its message, or an empty message when it has
            // none; its code then stays null.
            catchBlock(e as? ResponseThrowable ?: ResponseThrowable(message = e.message ?: "", throwable = e))
        }
    }

    /**
     * Without a catch block, a failure is only printed.
     */
    fun launchUICatch(tryBlock: suspend CoroutineScope.() -> Unit): Job =
        launchUICatch(tryBlock) { it.printStackTrace() }
}
