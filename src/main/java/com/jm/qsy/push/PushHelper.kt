/*
 * Sets up Umeng analytics, sharing keys and U-Push, then registers the device for a push token and
 * passes it to WmPushRouter. preInit runs first; init configures the SDK, installs the message and
 * click handlers once, and starts registration. registerPushToken and scheduleRegisterRetry loop
 * through the failure callback until onSuccess fires or the delay table runs out. Shared flags
 * allow one registration in flight at a time and stop new attempts after success, while
 * ensureTokenRegistered restarts an exhausted cycle and resends the stored Umeng PID.
 */
package com.jm.qsy.push

import android.content.Context
import android.util.Log
import com.jm.qsy.MyApp
import com.jm.qsy.constant.umPid
import com.jm.qsy.util.AppUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * U-Push 初始化与 token 注册。以 [UPushRegisterCallback.onSuccess] 回调为注册成功，失败按退避重试。
 */
object PushHelper {
    private const val TAG = "PushHelper"

    /** register 失败退避（ms）。 */
    private val REGISTER_RETRY_DELAYS_MS = longArrayOf(5_000, 15_000, 30_000)

    /** register 的 onSuccess 回调后置为 true。 */
    @Volatile
    private var registerSucceeded: Boolean = false

    /**
     * Set when a register call starts and cleared by either callback, so overlapping attempts are
     * refused.
     */
    @Volatile
    private var registerInFlight: Boolean = false
    /**
     * Attempts in the current cycle; when attempt n fails, the retry waits
     * REGISTER_RETRY_DELAYS_MS[n-1], so attempts 1 to 3 retry after 5, 15 and 30 s and attempt 4
     * gives up.
     */
    private var registerAttempt: Int = 0
    /**
     * The pending delayed retry, replaced on each schedule and cancelled on success.
     */
    private var registerRetryJob: Job? = null

    /**
     * Application context saved by init or ensureTokenRegistered; registerPushToken does nothing
     * while it is null.
     */
    private var appContext: Context? = null

    /**
     * Keeps the handlers from being installed again when init runs more than once.
     */
    @Volatile
    private var handlersConfigured: Boolean = false

    /**
     * 初始化 UMConfigure、分享平台、PushAgent 回调，并发起 token 注册。
     */
    fun init(context: Context) {
        val app = context.applicationContext
        appContext = app
        UMConfigure.init(
            app,
            "YOUR_UMENG_APP_KEY",
            AppUtil.getChannel(),
            UMConfigure.DEVICE_TYPE_PHONE,
            "YOUR_UMENG_MESSAGE_SECRET"
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        initPlatformKeys()
        val pushAgent = PushAgent.getInstance(app)
        if (!handlersConfigured) {
            pushAdvancedFunction(app, pushAgent)
            handlersConfigured = true
        }
        registerDeviceChannel(app)
        // 每次 init 都发起 register，token 由 onSuccess 回调下发。
        registerPushToken()
    }

    /**
     * Application 早期调用：先 PushAgent.setup 再 UMConfigure.preInit。
     */
    fun preInit(context: Context?) {
        PushAgent.setup(context, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET")
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", AppUtil.getChannel())
    }

    private fun initPlatformKeys() {
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setWXFileProvider("com.jm.qsy.fileProvider")
        PlatformConfig.setQQZone("", "")
        PlatformConfig.setQQFileProvider("com.jm.qsy.fileProvider")
    }

    private fun registerDeviceChannel(context: Context) {
    }

    /**
     * 确保已发起 token 注册，并在已有 Umeng PID 时补传。
     */
    fun ensureTokenRegistered(context: Context) {
        // Storing the context here lets registration start even if init has not run yet.
        appContext = context.applicationContext
        if (!registerSucceeded) {
            // Example: after four failed attempts registerAttempt is 4, so it is reset to 0 and
            // the next attempt is number 1 with the 5 s delay again.
            if (!registerInFlight && registerAttempt >= REGISTER_RETRY_DELAYS_MS.size) {
                // 重试次数用尽后重置，允许再次注册。
                registerAttempt = 0
            }
            if (!registerInFlight) {
                registerPushToken()
            }
        }
        // A blank PID skips the upload.
        val pid = umPid.trim()
        if (pid.isNotEmpty()) {
            WmPushRouter.ensureUmengPidUploaded(pid)
        }
    }

    /**
     * 配置通知显示数量、资源包名，以及消息与通知点击回调。
     */
    private fun pushAdvancedFunction(context: Context, pushAgent: PushAgent) {
        pushAgent.displayNotificationNumber = 0
        pushAgent.setResourcePackageName(context.packageName)
        // Both message handlers call super first so the SDK's default display still happens, then
        // only log the raw payload.
        pushAgent.messageHandler = object : UmengMessageHandler() {
            override fun dealWithCustomMessage(ctx: Context, msg: UMessage) {
                super.dealWithCustomMessage(ctx, msg)
                Log.i(TAG, "custom receiver: ${msg.raw}")
            }

            override fun dealWithNotificationMessage(ctx: Context, msg: UMessage) {
                super.dealWithNotificationMessage(ctx, msg)
                Log.i(TAG, "notification receiver: ${msg.raw}")
            }
        }
        // All three click types run the SDK default first and then pass msg.custom to the same
        // router used by the vendor-channel activity.
        pushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dealWithCustomAction(ctx: Context, msg: UMessage) {
                super.dealWithCustomAction(ctx, msg)
                Log.i(TAG, "click custom: ${msg.custom}")
                WmPushRouter.handleCustomPayload(ctx, msg.custom)
            }

            override fun launchApp(ctx: Context, msg: UMessage) {
                super.launchApp(ctx, msg)
                Log.i(TAG, "click launchApp: ${msg.raw}")
                WmPushRouter.handleCustomPayload(ctx, msg.custom)
            }

            override fun openActivity(ctx: Context, msg: UMessage) {
                super.openActivity(ctx, msg)
                Log.i(TAG, "click openActivity: ${msg.raw}")
                WmPushRouter.handleCustomPayload(ctx, msg.custom)
            }
        }
    }

    private fun registerPushToken() {
        // Returns silently until a context has been stored.
        val ctx = appContext ?: return
        if (registerSucceeded) return
        if (registerInFlight) return
        registerInFlight = true
        // Captured locally so each callback logs the attempt it belongs to, even if
        // registerAttempt is later reset.
        val attempt = registerAttempt + 1
        registerAttempt = attempt
        Log.i(TAG, "register push attempt=$attempt")
        val pushAgent = PushAgent.getInstance(ctx)
        pushAgent.setPackageListenerEnable(false)
        pushAgent.register(object : UPushRegisterCallback {
            override fun onFailure(errCode: String, errDesc: String) {
                // Cleared before scheduling because the retry's registerPushToken call returns
                // early while the flag is set.
                registerInFlight = false
                Log.e(TAG, "register failure attempt=$attempt code:$errCode desc:$errDesc")
                // 按退避重试。
                scheduleRegisterRetry()
            }

            override fun onSuccess(deviceToken: String) {
                registerInFlight = false
                registerSucceeded = true
                // Cancels a retry still waiting from an earlier failure.
                registerRetryJob?.cancel()
                Log.i(TAG, "deviceToken --> $deviceToken")
                WmPushRouter.onDeviceTokenReady(deviceToken)
            }
        })
    }

    /** 失败退避重试，token 已就绪时不再重试。 */
    private fun scheduleRegisterRetry() {
        if (registerSucceeded) return
        // registerAttempt already counts the failed attempt, so subtracting one gives that
        // attempt's delay index.
        val index = registerAttempt - 1
        if (index >= REGISTER_RETRY_DELAYS_MS.size) {
            Log.w(TAG, "register give up after $registerAttempt attempts")
            return
        }
        val delayMs = REGISTER_RETRY_DELAYS_MS[index]
        Log.i(TAG, "register retry scheduled in ${delayMs}ms")
        // Only one delayed retry is kept at a time.
        registerRetryJob?.cancel()
        registerRetryJob = MyApp.appIoScope.launch {
            delay(delayMs)
            // registerPushToken rechecks the success and in-flight flags after the delay, so a
            // success or another attempt during the wait prevents a duplicate register call.
            registerPushToken()
        }
    }
}
