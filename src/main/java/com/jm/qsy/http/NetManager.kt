/*
 * Serves as the app's network layer: it lazily builds a shared Gson and Retrofit services, then
 * exposes calls either as suspend lambdas for NetLaunchManager or as suspend functions routed
 * through wmRequest. Many members delegate to same-named package-level functions in
 * com.jm.qsy.http. Video upload first asks for a form-upload policy and posts the file straight to
 * the storage host, with progress throttled onto the main thread, then registers the resulting
 * public URL with the API. If no policy comes back, it falls back to one multipart POST to
 * BASE_URL. BASE_URL is shared mutable state, so it must be set before the first request. Response
 * envelopes carrying a code are parsed by helpers that throw ResponseThrowable with wmBizCode.
 */
package com.jm.qsy.http

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Base64
import com.common.frame.bean.HttpResponse
import com.common.frame.bean.ResponseThrowable
import com.common.frame.net.NetLaunchManager
import com.common.frame.net.RetrofitHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.jm.qsy.MyApp
import com.jm.qsy.bean.AdEventBean
import com.jm.qsy.bean.AppInfo
import com.jm.qsy.bean.EventBean
import com.jm.qsy.bean.MineData
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.PayData
import com.jm.qsy.bean.PicHttpResponse
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.UserBean
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmChargeLogListPayload
import com.jm.qsy.bean.wm.WmGhostcutVeUploadPolicy
import com.jm.qsy.bean.wm.WmImageListPayload
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmQsyUploadPolicy
import com.jm.qsy.bean.wm.WmQuotaCheckPayload
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmRetentionQuoteDto
import com.jm.qsy.bean.wm.WmSourceListPayload
import com.jm.qsy.bean.wm.WmSourceProcessData
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmTaskCreateData
import com.jm.qsy.bean.wm.WmTaskStatusPayload
import com.jm.qsy.bean.wm.callbackForUpload
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.userInfo
import com.jm.qsy.util.WmImageOrientationNormalizer
import com.jm.qsy.util.WmQsyOssDirectUploader
import com.jm.qsy.util.WmVideoUploadConstraints
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

/**
 * Process-wide singleton; its only mutable state is BASE_URL plus the lazily created gson,
 * apiService and picService.
 */
object NetManager {
    /** 接口地址：取系统属性 qsy.baseUrl（测试与启动命令设置）；也是 [hostUrl] 换用的主机 */
    var BASE_URL: String = System.getProperty("qsy.baseUrl", "")

    private const val WM_QSY_DIRECT_UPLOAD_VERSION_CODE = 210

    private const val WM_QSY_UPLOAD_VERSION_CODE = 205

    /**
     * Serializes null fields as JSON null and leaves characters such as < > & = unescaped; the
     * instance is created on first use and shared by every request body and envelope parser here.
     */
    internal val gson: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .create()
    }

    /**
     * Bound to BASE_URL at first access and sends the extra dev headers; most endpoints in this
     * object go through it.
     */
    internal val apiService: HttpApi by lazy {
        RetrofitHelper.createJsonApiWithDevHeaders(HttpApi::class.java, HeaderInterceptor(), BASE_URL)
    }
    internal val picService: HttpApi by lazy {
        val baseUrl = hostUrl("https://pic.example/")
        RetrofitHelper.createNoDevHeadersFormApi(
            HttpApi::class.java,
            HeaderInterceptor(),
            baseUrl
        )
    }


    /**
     * Called directly as a suspend function, unlike the factories below that return deferred
     * suspend lambdas.
     */
    suspend fun umPid(deviceToken: String): HttpResponse<Any> = apiService.umengpid(deviceToken)

    /**
     * The UI mode is resolved when myInfo() is called, not when the returned lambda runs, so a
     * dictionary change in between is not seen.
     */
    fun myInfo(): suspend () -> HttpResponse<MineData> {
        val mode = resolvedUiMode(appInfo.dataDictionary)
        return { com.jm.qsy.http.myInfo(mode) }
    }

    /**
     * Each factory from here returns an unexecuted suspend lambda, so nothing is sent until a
     * launcher such as NetLaunchManager invokes it.
     */
    fun getPayList(): suspend () -> HttpResponse<PayData> = { apiService.getPayList() }

    fun aliPay(paymentId: String): suspend () -> HttpResponse<String> = { apiService.aliPay(paymentId) }

    /**
     * The phone number is Base64-encoded eagerly with the DEFAULT flag, which wraps long output
     * and ends it with a newline, and is sent in that form.
     */
    fun login(phone: String, code: String): suspend () -> HttpResponse<UserBean> {
        val encodedPhone = Base64.encodeToString(phone.toByteArray(), Base64.DEFAULT)
        return { com.jm.qsy.http.login(encodedPhone, code) }
    }
    fun wxLogin(code: String): suspend () -> HttpResponse<UserBean> = { apiService.wxLogin(code) }
    fun qqLogin(openId: String, accessToken: String): suspend () -> HttpResponse<UserBean> =
        { apiService.qqLogin(openId, accessToken) }

    fun getAppInfo(): suspend () -> HttpResponse<AppInfo> = { com.jm.qsy.http.getAppInfo() }

    fun parse(url: String?): suspend () -> HttpResponse<ParseBean> = { apiService.parse(url) }

    /**
     * Runs myInfo through NetLaunchManager with a null second argument. A non-null result is
     * handed to the package-level getMyInfo function value; a null result is dropped.
     */
    fun getMyInfo() {
        NetLaunchManager.request(myInfo(), null) { it?.let(com.jm.qsy.http.getMyInfo) }
    }

    /**
     * Shortcut for a page-view event: empty url and etype 0.
     */
    fun save(title:String, mode: String = ""){
        save("",0, title, mode)
    }
    /**
     * etype 0 maps to "view" and any other value maps to "click", so 1 and -1 both give "click".
     * The bean takes userInfo.userId at call time and two trailing empty strings. The body is
     * posted fire-and-forget through launchRequest.
     */
    fun save(url:String = "",etypeInt:Int = 0, title:String, mode: String = "") {
        var etype = if (etypeInt == 0) "view" else "click"
        val eventBean = EventBean(userInfo.userId, url,etype, title, mode, "", "")
        // If serialization throws, the stack trace is printed and an empty string is posted as the
        // body.
        var postData = try {
            gson.toJson(eventBean)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        var requestData = postData.toRequestBody("application/json;charset=UTF-8".toMediaType())
        NetLaunchManager.launchRequest({ apiService.save(requestData) })
    }
    /**
     * Ad event whose type is fixed to "view". The arguments are passed to AdEventBean with mode
     * before power. A serialization failure posts an empty body without logging.
     */
    fun saveAd(title:String, innerMedia:String="", outerMedia:String="", referer:String="", power:String="", mode: String = "") {
        val eventBean = AdEventBean(userInfo.userId, title,innerMedia,outerMedia,referer,mode,power, "view")
        var postData = try {
            gson.toJson(eventBean)
        } catch (e: Exception) {
            ""
        }
        var requestData = postData.toRequestBody("application/json;charset=UTF-8".toMediaType())
        NetLaunchManager.launchRequest({ com.jm.qsy.http.saveAd(requestData) })
    }

    fun feedback(content: String): suspend () -> HttpResponse<Any> = { feedbackRequest(content) }

    /**
     * The mode is checked once, when the lambda is built: an empty mode selects the Pic path and
     * any other value selects the Ai path.
     */
    fun removePicWatermark(file: File): suspend () -> PicHttpResponse<PictureWatermarkBean> {
        if (resolvedUiMode(appInfo.dataDictionary) == "") {
            return { removePicWatermarkPic(file) }
        }
        return { removePicWatermarkAi(file) }
    }

    /**
     * With an empty mode, url, maskingPath and wmImageRecordId go to erasePenUpload. Otherwise the
     * multipart is built immediately, and wmImageRecordId is not used.
     */
    fun erasePen(url: String, maskingPath: String, wmImageRecordId: Long? = null): suspend () -> PicHttpResponse<PictureWatermarkBean> {
        if (resolvedUiMode(appInfo.dataDictionary) == "") {
            return { erasePenUpload(url, maskingPath, wmImageRecordId) }
        }
        // 本地图片（如指定区域擦除的原图）以 image_file 上传，服务端取不到手机上的路径
        val localImage = File(url)
        // If url names an existing local file, it is attached as image_file; otherwise the string
        // is sent as image_url. The mask is attached as a file either way. return_type 1 and sync
        // 1 are fixed form values.
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .apply { if (localImage.isFile) addFormDataPart("image_file", localImage.name, localImage.asRequestBody("image/*".toMediaTypeOrNull())) else addFormDataPart("image_url", url) }
            .addFormDataPart(
                "mask_file",
                "mask_file",
                File(maskingPath).asRequestBody("image/*".toMediaTypeOrNull())
            )
            .addFormDataPart("return_type", "1")
            .addFormDataPart("sync", "1")
            .build()

        return { erasePenRequest(multipartBody) }
    }
    fun parseFree(): suspend () -> HttpResponse<Any> = { com.jm.qsy.http.parseFree() }
    /**
     * The account is Base64-encoded with the DEFAULT flag, the same way as the phone number in
     * login.
     */
    fun getCode(account: String): suspend () -> HttpResponse<Any> {
        val encodedAccount = Base64.encodeToString(account.toByteArray(), Base64.DEFAULT)
        return { apiService.getCode(encodedAccount) }
    }

    fun oauth(token: String, accessToken: String): suspend () -> HttpResponse<UserBean> =
        { apiService.oauth(token, accessToken) }

    fun userCancel(): suspend () -> HttpResponse<Any> = { apiService.userCancel() }

    // region WM 视频处理（/wm/*）
    /** 素材源列表。 */
    suspend fun wmSourceListSuspend(): WmSourceListPayload? = wmRequest { apiService.wmSourceList() }

    /** 中转图编辑 - 图片列表。 */
    suspend fun wmImageRecordsSuspend(): WmImageListPayload? = wmRequest { apiService.wmImageRecords() }

    /**
     * 中转图编辑 - AI 消除水印。
     * @param srcLang 源语言；空串时不传。
     */
    suspend fun wmImageAiRemoverGhostcutSuspend(
        file: File,
        srcLang: String = "",
    ): PictureWatermarkBean? = withContext(Dispatchers.IO) {
        // Runs the package-level implementation on the IO dispatcher; a null from it is returned
        // as null.
        com.jm.qsy.http.wmImageAiRemoverGhostcutSuspend(file, srcLang)
    }

    /** 图片素材发起处理；[srcLang] 去空白后非空才提交。 */
    suspend fun wmImageProcessSuspend(sourceId: Long, srcLang: String? = null): WmTaskCreateData? {
        val payload = JsonObject().apply {
            addProperty("sourceId", sourceId)
            val lang = srcLang?.trim().orEmpty()
            if (lang.isNotEmpty()) addProperty("srcLang", lang)
        }
        // The JSON tree is serialized with toString and posted as a UTF-8 JSON body; the other wm
        // JSON builders in this object do the same.
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmImageProcess(body) }
    }


    /** 发起处理任务。 */
    suspend fun wmCreateTaskSuspend(
        processType: String,
        inputOssUrl: String,
        durationSec: Int? = null,
        sourceId: Long? = null,
        subtitleRegion: WmSubtitleRegion? = null,
        inpaintMasks: List<WmInpaintMask>? = null,
        batchNo: String? = null,
        eraseEngine: String? = null,
        proMode: String? = null,
    ): WmTaskCreateData? {
        // sourceId is added only when it is above 0, so 0 is omitted. durationSec is added
        // whenever it is non-null, including 0 or negative values. batchNo and eraseEngine are
        // trimmed, and blank values are omitted.
        val payload = JsonObject().apply {
            addProperty("processType", processType)
            addProperty("inputOssUrl", inputOssUrl)
            if (durationSec != null) addProperty("durationSec", durationSec)
            if (sourceId != null && sourceId > 0) addProperty("sourceId", sourceId)
            if (subtitleRegion != null) add("subtitleRegion", subtitleRegion.toJsonObject())
            if (!inpaintMasks.isNullOrEmpty()) {
                // with(WmInpaintMask) brings the companion's toJsonArray extension into scope; an
                // empty or null mask list omits the field entirely.
                add("inpaintMasks", with(WmInpaintMask) { inpaintMasks.toJsonArray() })
            }
            batchNo?.trim()?.takeIf { it.isNotEmpty() }?.let { addProperty("batchNo", it) }
            eraseEngine?.trim()?.takeIf { it.isNotEmpty() }?.let { addProperty("eraseEngine", it) }
            proMode?.trim()?.takeIf { it.isNotEmpty() }?.let { addProperty("", it) }
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmCreateTask(body) }
    }

    /** 查询任务状态。 */
    suspend fun wmGetTaskSuspend(taskNo: String): WmTaskStatusPayload? =
        wmRequest { apiService.wmGetTask(taskNo) }

    /** 基于原任务按新的涂抹区域重新消除。 */
    suspend fun wmReeraseTaskSuspend(originalTaskNo: String, inpaintMasks: List<WmInpaintMask>): WmTaskCreateData? {
        // Unlike create, the masks field is always present here, even for an empty list, and the
        // task number is trimmed.
        val payload = JsonObject().apply {
            addProperty("originalTaskNo", originalTaskNo.trim())
            add("inpaintMasks", with(WmInpaintMask) { inpaintMasks.toJsonArray() })
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmReeraseTask(body) }
    }

    // endregion

    /** 挽留价报价。 */
    suspend fun wmRetentionQuoteSuspend(
        scene: String,
        processType: String? = null,
        billingMinutes: Int? = null,
        durationSec: Int? = null,
        imageCount: Int? = null
    ): WmRetentionQuoteDto? {
        // All optional arguments are forwarded unchanged to the Retrofit method, so null handling
        // is decided by HttpApi.
        return wmRequest {
            apiService.wmRetentionQuote(scene, processType, billingMinutes, durationSec, imageCount)
        }
    }

    // region WM 充值
    /** 充值套餐列表。 */
    suspend fun wmBillingStorefrontSuspend(): JsonObject? = wmRequest { apiService.wmBillingStorefront() }

    /** 创建充值订单。 */
    suspend fun wmCreateBillingOrderSuspend(
        catalogId: Int,
        quantity: BigDecimal? = null,
        useRetentionPricing: Boolean = false,
        expectedAmountFen: Int? = null,
    ): JsonObject? {
        // quantity goes through toPlainString, so BigDecimal("1E+2") is sent as "100" rather than
        // in exponent form. useRetentionPricing is written only when true. expectedAmountFen is
        // written only when it is positive.
        val payload = JsonObject().apply {
            addProperty("catalogId", catalogId)
            if (quantity != null) addProperty("quantity", quantity.toPlainString())
            if (useRetentionPricing) addProperty("useRetentionPricing", true)
            if (expectedAmountFen != null && expectedAmountFen > 0) addProperty("expectedAmountFen", expectedAmountFen)
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmCreateBillingOrder(body) }
    }

    suspend fun wmGetBillingOrderSuspend(orderNo: String): JsonObject? =
        wmRequest { apiService.wmGetBillingOrder(orderNo) }

    /**
     * orderNo is passed to the API separately, and only the payment options go in the body.
     */
    suspend fun wmPreparePaySuspend(
        orderNo: String,
        channel: String,
        returnUrl: String? = null,
        wapUrl: String? = null,
        wxMerchant: String? = null,
    ): JsonObject? {
        // channel is always written. returnUrl and wxMerchant are written whenever they are
        // non-null, without trimming, so an empty string is still sent.
        val payload = JsonObject().apply {
            addProperty("channel", channel)
            if (returnUrl != null) addProperty("returnUrl", returnUrl)
            if (wapUrl != null) addProperty("", wapUrl)
            if (wxMerchant != null) addProperty("wxMerchant", wxMerchant)
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmPreparePay(orderNo, body) }
    }

    /**
     * Defaults to the 80 most recent entries unless the caller passes another limit.
     */
    suspend fun wmChargeLogsSuspend(limit: Int = 80): WmChargeLogListPayload? =
        wmRequest { apiService.wmChargeLogs(limit) }

    /** 登录后合并设备侧的充值数据，结束后在主线程回调 [onDone]。 */
    fun wmMergeBillingFromDeviceAfterLogin(onDone: () -> Unit) {
        // Starts a fresh main-dispatcher scope that no screen owns, so leaving a screen does not
        // cancel the merge.
        CoroutineScope(Dispatchers.Main).launch {
            com.jm.qsy.http.wmMergeBillingFromDeviceAfterLogin(onDone)
        }
    }
    // endregion

    // region WM 素材与额度
    /** 额度信息。 */
    suspend fun wmQuotaSuspend(): WmQuotaPayload? = wmRequest { apiService.wmQuota() }

    /** 按套餐 + 时长预校验。 */
    suspend fun wmQuotaCheckSuspend(processType: String, durationSec: Int?): WmQuotaCheckPayload? {
        // durationSec is included whenever it is non-null, so 0 is sent as 0.
        val payload = JsonObject().apply {
            addProperty("processType", processType)
            if (durationSec != null) addProperty("durationSec", durationSec)
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmQuotaCheck(body) }
    }

    /** 以链接登记素材。 */
    suspend fun wmSourceLinkSuspend(
        url: String,
        durationSec: Int? = null,
        batchNo: String? = null,
    ): WmSourceUploadData? {
        // The URL is trimmed. A duration of 0 or less is omitted, and a blank batchNo is omitted.
        val payload = JsonObject().apply {
            addProperty("url", url.trim())
            if (durationSec != null && durationSec > 0) addProperty("durationSec", durationSec)
            batchNo?.trim()?.takeIf { it.isNotEmpty() }?.let { addProperty("batchNo", it) }
        }
        val body = payload.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return wmRequest { apiService.wmSourceLink(body) }
    }

    /** 删除素材。 */
    suspend fun wmSourceDeleteSuspend(id: Long) {
        // The returned payload is discarded; only completion or an exception from wmRequest
        // reaches the caller.
        wmRequest { apiService.wmSourceDelete(id) }
    }

    /** 对已登记的素材发起处理，在 IO 线程执行。 */
    suspend fun wmSourceProcessSuspend(
        sourceId: Long,
        processType: String,
        durationSec: Int? = null,
        subtitleRegion: WmSubtitleRegion? = null,
    ): WmSourceProcessData? = withContext(Dispatchers.IO) {
        // A null result becomes ResponseThrowable with code WM_EMPTY_BODY, so callers never get
        // null back from this function.
        com.jm.qsy.http.wmSourceProcessSuspend(sourceId, processType, durationSec, subtitleRegion)
            ?: throw ResponseThrowable(null, "网络异常，请稍后重试！", wmBizCode = "WM_EMPTY_BODY")
    }

    /**
     * 上传视频并登记素材，返回 [WmSourceUploadData]。
     * [onProgress] 回调已上传字节数与总字节数。
     */
    suspend fun wmUploadVideoWithProgress(
        file: File,
        coverFile: File? = null,
        durationSec: Int? = null,
        batchNo: String? = null,
        onProgress: (uploaded: Long, total: Long) -> Unit,
        onRequestBodyEnd: (() -> Unit)? = null,
    ): WmSourceUploadData? = withContext(Dispatchers.IO) {
        // A missing path or a directory is rejected before any network call, with the same
        // WM_EMPTY_BODY code used for empty responses.
        if (!file.exists() || !file.isFile) {
            throw ResponseThrowable(null, "网络异常，请稍后重试！", wmBizCode = "WM_EMPTY_BODY")
        }
        // The direct policy-based upload is tried first, and its non-null result is returned from
        // withContext. It returns null only when no policy is issued, and only then does the
        // server multipart upload below run. An exception from the direct path propagates and does
        // not fall back.
        wmUploadVideoGhostcutDirect(
            file = file,
            coverFile = coverFile,
            durationSec = durationSec,
            batchNo = batchNo,
            onProgress = onProgress,
            onRequestBodyEnd = onRequestBodyEnd,
        )?.let { return@withContext it }
        wmUploadVideoServerMultipart(
            file = file,
            coverFile = coverFile,
            durationSec = durationSec,
            batchNo = batchNo,
            onProgress = onProgress,
            onRequestBodyEnd = onRequestBodyEnd,
        )
    }

    /**
     * Streams the video in one multipart POST to BASE_URL and reports progress per chunk; the
     * blocking execute relies on the IO dispatcher.
     */
    internal suspend fun wmUploadVideoServerMultipart(
        file: File,
        coverFile: File? = null,
        durationSec: Int? = null,
        batchNo: String? = null,
        onProgress: (uploaded: Long, total: Long) -> Unit,
        onRequestBodyEnd: (() -> Unit)? = null,
    ): WmSourceUploadData? = withContext(Dispatchers.IO) {
        if (!file.exists() || !file.isFile) {
            throw ResponseThrowable(null, "网络异常，请稍后重试！", wmBizCode = "WM_EMPTY_BODY")
        }
        val main = Handler(Looper.getMainLooper())
        // The total is clamped to at least 1, so a 0-byte file reports total 1 and progress 0
        // never exceeds it.
        val total = file.length().coerceAtLeast(1L)
        val fileRequestBody = object : RequestBody() {
            override fun contentType() = "video/mp4".toMediaTypeOrNull()

            // The declared length is the real file size, even though the progress total may have
            // been raised to 1.
            override fun contentLength() = file.length()

            // Copies the file in 8192-byte reads. For a 10000-byte file, it posts (8192, 10000)
            // and then (10000, 10000). Every chunk posts a main-thread message, with no
            // throttling.
            override fun writeTo(sink: BufferedSink) {
                try {
                    file.source().use { source ->
                        val buffer = Buffer()
                        var uploaded = 0L
                        while (true) {
                            val read = source.read(buffer, 8192L)
                            if (read == -1L) break
                            sink.write(buffer, read)
                            uploaded += read
                            // uploaded is clamped to total, so a file that grows during the copy
                            // still never reports more than the length read at the start.
                            val progress = uploaded.coerceAtMost(total)
                            main.post { onProgress(progress, total) }
                        }
                    }
                } finally {
                    // The finally block posts onRequestBodyEnd whether the copy finished or threw,
                    // so the UI is told the send phase is over in both cases.
                    onRequestBodyEnd?.let { end -> main.post { end() } }
                }
            }
        }

        // batchNo must be non-blank after trimming and durationSec must be positive. The cover is
        // attached only if the file exists and is non-empty.
        val multipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, fileRequestBody)
            .apply {
                batchNo?.trim()?.takeIf { it.isNotEmpty() }?.let { bn ->
                    addFormDataPart("batchNo", bn)
                }
                if (durationSec != null && durationSec > 0) {
                    addFormDataPart("durationSec", durationSec.toString())
                }
                if (coverFile != null && coverFile.exists() && coverFile.length() > 0) {
                    addFormDataPart("cover", coverFile.name, coverFile.asRequestBody("image/jpeg".toMediaType()))
                }
            }
            .build()

        // Derives from the shared client, keeping the HeaderInterceptor, with 120-second read and
        // write timeouts and a 125-second overall call limit.
        val uploadClient = RetrofitHelper.okHttpClient(HeaderInterceptor())
            .newBuilder()
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .callTimeout(125, TimeUnit.SECONDS)
            .build()

        val reqUrl = BASE_URL.trimEnd('/') + "/wm/source/upload"
        val request = Request.Builder()
            .url(reqUrl)
            .post(multipart)
            .build()

        // The body is read fully before the status check. A non-2xx status becomes wmBizCode
        // WM_HTTP_<code>, such as WM_HTTP_413. A 2xx response still goes through envelope code
        // checking in parseWmSourceUploadJson.
        uploadClient.newCall(request).execute().use { r ->
            val text = r.body?.string().orEmpty()
            if (!r.isSuccessful) {
                throw ResponseThrowable(null, "网络异常，请稍后重试！", wmBizCode = "WM_HTTP_${r.code}")
            }
            parseWmSourceUploadJson(text)
        }
    }

    /** 取上传凭证后直传 OSS，再登记素材；无凭证时返回 null。 */
    internal suspend fun wmUploadVideoQsyDirect(
        file: File,
        coverFile: File? = null,
        durationSec: Int? = null,
        batchNo: String? = null,
        onProgress: (uploaded: Long, total: Long) -> Unit,
        onRequestBodyEnd: (() -> Unit)? = null,
    ): WmSourceUploadData? {
        // The duration is checked against the policy's limit before any bytes are uploaded, so an
        // over-long video fails fast with WM_VIDEO_DURATION_EXCEEDED.
        val policy = fetchWmQsyUploadPolicy(file, "video") ?: return null
        ensureGlobalVideoDurationBeforeUpload(
            durationSec,
            policy.maxVideoDurationSec,
            policy.maxVideoDurationExceededMessage,
        )
        // Uploads with the application context and the policy's credentials; registration below
        // runs only after this returns without throwing.
        WmQsyOssDirectUploader.uploadFile(
            MyApp.instance,
            file,
            policy,
            "video/mp4",
            onProgress,
            onRequestBodyEnd,
        )
        // A blank file name is registered as "upload.mp4".
        return wmRegisterQsyUploadMultipart(
            policy = policy,
            displayName = file.name.ifBlank { "upload.mp4" },
            coverFile = coverFile,
            durationSec = durationSec,
            batchNo = batchNo,
        )
    }

    /** 按上传策略以表单直传视频，再登记素材；无策略时返回 null。 */
    internal suspend fun wmUploadVideoGhostcutDirect(
            file: File,
            coverFile: File?,
            durationSec: Int?,
            batchNo: String?,
            onProgress: (uploaded: Long, total: Long) -> Unit,
            onRequestBodyEnd: (() -> Unit)?,
    ): WmSourceUploadData? {
        // lastPostAt is shared by every postProgress call for this upload; it starts at 0, so the
        // first chunk is always posted.
        val main = Handler(Looper.getMainLooper())
        val total = file.length().coerceAtLeast(1L)
        var lastPostAt = 0L
        val throttleMs = 200L

        // 到达末尾或距上次投递超过 throttleMs 时，才把进度投递到主线程
        fun postProgress(bytesRead: Long) {
            val clamped = bytesRead.coerceIn(0L, total)
            val now = SystemClock.uptimeMillis()
            val final = clamped >= total
            if (final || now - lastPostAt >= throttleMs) {
                lastPostAt = now
                main.post { onProgress(clamped, total) }
            }
        }

        // The policy is requested for 7200 seconds. A null policy returns null, which makes
        // wmUploadVideoWithProgress fall back to the server multipart upload.
        val policy = fetchWmGhostcutVeUploadPolicySuspend(expireSeconds = 7200) ?: return null
        val host = policy.host?.trim().orEmpty()
        val dir = policy.dir?.trim().orEmpty()
        val accessId = policy.accessId?.trim().orEmpty()
        val policyB64 = policy.policy?.trim().orEmpty()
        val signature = policy.signature?.trim().orEmpty()
        val callback = policy.callbackForUpload().orEmpty()
        val urlPrefix = policy.urlPrefix?.trim().orEmpty()
        // An issued policy with any blank field throws instead of returning null, so this case
        // does not fall back to the server upload.
        if (host.isEmpty() || dir.isEmpty() || accessId.isEmpty() || policyB64.isEmpty() ||
            signature.isEmpty() || callback.isEmpty() || urlPrefix.isEmpty()
        ) {
            throw ResponseThrowable(null, "上传凭证字段不完整")
        }
        val uploadFileName = sanitizeGhostcutMaterialFileName(file.name)
        // dir and the file name are joined with no separator, so dir "u/1/" and "a.mp4" give the
        // key "u/1/a.mp4".
        val ossKey = "$dir$uploadFileName"
        // Unlike the server upload, this body has no finally block; the end of the send is
        // reported through the EventListener below.
        val countingBody = object : RequestBody() {
            override fun contentType() = "video/mp4".toMediaTypeOrNull()

            override fun contentLength() = file.length()

            override fun writeTo(sink: BufferedSink) {
                file.source().use { source ->
                    val buffer = Buffer()
                    var uploaded = 0L
                    while (true) {
                        val read = source.read(buffer, 8192L)
                        if (read == -1L) break
                        sink.write(buffer, read)
                        uploaded += read
                        postProgress(uploaded)
                    }
                }
            }
        }
        // Credential fields come first and the file part comes last, because an object-storage
        // form upload expects every field before the file. success_action_status 200 asks the
        // storage host for a 200 reply.
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", ossKey)
            .addFormDataPart("OSSAccessKeyId", accessId)
            .addFormDataPart("policy", policyB64)
            .addFormDataPart("signature", signature)
            .addFormDataPart("callback", callback)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart("file", uploadFileName, countingBody)
            .build()
        // A standalone client with no HeaderInterceptor, so no app headers reach the storage host.
        // The 35-minute write and 40-minute call limits allow large videos on slow links.
        val client = OkHttpClient.Builder()
            .writeTimeout(35, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .callTimeout(40, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.SECONDS)
            .apply {
                // The callback is posted both when the request body finishes and when writing the
                // request fails, so the UI can leave its sending state either way.
                if (onRequestBodyEnd != null) {
                    eventListener(object : EventListener() {
                        override fun requestBodyEnd(call: Call, byteCount: Long) {
                            main.post { onRequestBodyEnd() }
                        }

                        override fun requestFailed(call: Call, ioe: IOException) {
                            main.post { onRequestBodyEnd() }
                        }
                    })
                }
            }
            .build()
        val request = Request.Builder().url(host).post(multipart).build()
        // A non-2xx reply throws a ResponseThrowable whose message carries the HTTP status.
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw ResponseThrowable(null, "${response.code})")
            }
            if (!text.contains("", ignoreCase = true)) {
                throw ResponseThrowable(null, "")
            }
        }
        val publicUrl = normalizeGhostcutUrlPrefix(urlPrefix, uploadFileName)
        // The original name is shown to users when present, and the sanitized upload name is used
        // otherwise.
        val displayName = file.name.ifBlank { uploadFileName }
        return wmRegisterGhostcutMaterialMultipart(
            publicUrl = publicUrl,
            displayName = displayName,
            coverFile = coverFile,
            durationSec = durationSec,
            batchNo = batchNo,
        )
    }

    /** 按图片上传策略以表单直传图片，再登记素材；无策略时返回 null。 */
    internal suspend fun wmUploadImageGhostcutDirect(file: File): WmSourceUploadData? {
        // Same flow as the video form upload, but it requests an image-type policy and reports no
        // progress.
        val policy = fetchWmGhostcutVeUploadPolicySuspend(7200, "image") ?: return null
        val host = policy.host?.trim().orEmpty()
        val dir = policy.dir?.trim().orEmpty()
        val accessId = policy.accessId?.trim().orEmpty()
        val policyB64 = policy.policy?.trim().orEmpty()
        val signature = policy.signature?.trim().orEmpty()
        val callback = policy.callbackForUpload().orEmpty()
        val urlPrefix = policy.urlPrefix?.trim().orEmpty()
        if (host.isEmpty() || dir.isEmpty() || accessId.isEmpty() || policyB64.isEmpty() ||
            signature.isEmpty() || callback.isEmpty() || urlPrefix.isEmpty()
        ) {
            throw ResponseThrowable(null, "上传凭证字段不完整")
        }
        // The bytes come from the orientation normalizer's file, while the key and part name come
        // from the original file's name.
        val uploadFile = WmImageOrientationNormalizer.fileForUpload(file)
        val uploadFileName = sanitizeGhostcutImageFileName(file.name)
        val ossKey = "$dir$uploadFileName"
        val uploadBody = uploadFile.asRequestBody("image/*".toMediaTypeOrNull())
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("key", ossKey)
            .addFormDataPart("OSSAccessKeyId", accessId)
            .addFormDataPart("policy", policyB64)
            .addFormDataPart("signature", signature)
            .addFormDataPart("callback", callback)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart("file", uploadFileName, uploadBody)
            .build()
        // Shorter limits than for video: 10 minutes to write and 15 minutes for the whole call.
        val client = OkHttpClient.Builder()
            .writeTimeout(10, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .callTimeout(15, TimeUnit.MINUTES)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder().url(host).post(multipart).build()
        client.newCall(request).execute().use { response ->
            val text = response.body?.string().orEmpty()
            if (!response.isSuccessful) {
                throw ResponseThrowable(null, "${response.code})")
            }
            if (!text.contains("", ignoreCase = true)) {
                throw ResponseThrowable(null, "")
            }
        }
        val publicUrl = normalizeGhostcutUrlPrefix(urlPrefix, uploadFileName)
        val displayName = file.name.ifBlank { uploadFileName }
        // Images are registered without cover, duration or batch number.
        return wmRegisterGhostcutMaterialMultipart(
            publicUrl = publicUrl,
            displayName = displayName,
            coverFile = null,
            durationSec = null,
            batchNo = null,
        )
    }
    // endregion

    /** 时长为正且超出全局上限时抛出 WM_VIDEO_DURATION_EXCEEDED。 */
    private fun ensureGlobalVideoDurationBeforeUpload(
        durationSec: Int?,
        maxSec: Int?,
        exceededMessage: String?,
    ) {
        // A missing, zero or negative duration skips the check. A null from
        // globalDurationViolation means the duration is within the limit.
        if (durationSec == null || durationSec <= 0) return
        val violation = WmVideoUploadConstraints.globalDurationViolation(
            durationSec,
            maxSec,
            exceededMessage,
        ) ?: return
        throw ResponseThrowable(
            null,
            violation.message,
            wmBizCode = "WM_VIDEO_DURATION_EXCEEDED",
        )
    }

    /**
     * Runs only when the UI mode is empty and the duration is positive. It fetches quota first, so
     * it costs one request. A null quota passes null limits on to the constraint check.
     */
    internal suspend fun ensureGlobalVideoDurationBeforeUploadForQuota(durationSec: Int?) {
        if (resolvedUiMode(appInfo.dataDictionary) != "") return
        if (durationSec == null || durationSec <= 0) return
        val quota = wmQuotaSuspend()
        ensureGlobalVideoDurationBeforeUpload(
            durationSec,
            quota?.maxVideoDurationSec,
            quota?.maxVideoDurationExceededMessage,
        )
    }

    /**
     * Moves the package-level policy request onto the IO dispatcher; a null result means no policy
     * was issued.
     */
    private suspend fun fetchWmGhostcutVeUploadPolicySuspend(
        expireSeconds: Int,
        materialFileType: String = "video",
    ): WmGhostcutVeUploadPolicy? = withContext(Dispatchers.IO) {
        com.jm.qsy.http.fetchWmGhostcutVeUploadPolicySuspend(expireSeconds, materialFileType)
    }

    /**
     * Same IO wrapper for the Qsy policy, which is requested with the file and a kind that
     * defaults to "video".
     */
    private suspend fun fetchWmQsyUploadPolicy(
        file: File,
        kind: String = "video",
    ): WmQsyUploadPolicy? = withContext(Dispatchers.IO) {
        com.jm.qsy.http.fetchWmQsyUploadPolicy(file, kind)
    }

    /** 接口占位地址换用 [BASE_URL] 的协议与主机（未设置时原样返回） */
    internal fun hostUrl(url: String): String =
        if (BASE_URL.isEmpty()) url else BASE_URL.trimEnd('/') + url.toHttpUrl().encodedPath

    /**
     * Compares the trimmed code without case, so " wm_video_duration_exceeded " matches and a null
     * code does not.
     */
    internal fun isGlobalVideoDurationUploadError(e: ResponseThrowable): Boolean {
        return e.wmBizCode?.trim().orEmpty().equals("WM_VIDEO_DURATION_EXCEEDED", ignoreCase = true)
    }

    /**
     * Produces the public URL used for registration from the policy prefix and the sanitized
     * upload name.
     */
    private fun normalizeGhostcutUrlPrefix(prefixRaw: String, fileName: String): String {
        var p = prefixRaw.trim().trimEnd(*charArrayOf())
        val leaf = fileName.trim().trimStart(*charArrayOf())
        return "$p/$leaf"
    }

    internal fun parseWmGhostcutUploadPolicyJson(json: String): WmGhostcutVeUploadPolicy? {
        // Gson returns null for empty input, and that yields null here. The code is read as a
        // string, so JSON 0 and "0" both pass as success.
        val root = gson.fromJson(json, JsonObject::class.java) ?: return null
        val code = root.get("code")?.asString?.trim().orEmpty()
        if (code != "0" && !code.equals("", ignoreCase = true)) {
            // A failing code throws with a user message from WmApiMessages and the code as
            // wmBizCode, so {"code":"E1"} carries wmBizCode "E1".
            throw ResponseThrowable(
                null,
                WmApiMessages.userMessage(code, root.get("message")?.asString.orEmpty()),
                wmBizCode = code.takeIf { it.isNotEmpty() },
            )
        }
        // data must be a JSON object. If it is absent, the result is null, which callers read as
        // no policy being issued.
        val dataEl = root.getAsJsonObject("data") ?: return null
        return gson.fromJson(dataEl, WmGhostcutVeUploadPolicy::class.java)
    }

    internal fun parseWmProcessJson(json: String): WmSourceProcessData? {
        val root = gson.fromJson(json, JsonObject::class.java) ?: return null
        val code = root.get("code")?.asString?.trim().orEmpty()
        if (code != "0" && !code.equals("", ignoreCase = true)) {
            throw ResponseThrowable(
                null,
                WmApiMessages.userMessage(code, root.get("message")?.asString.orEmpty()),
                wmBizCode = code.takeIf { it.isNotEmpty() },
            )
        }
        // Unlike the policy parser, any JSON element is accepted as data; a JSON null there yields
        // a null result.
        val dataEl = root.get("data") ?: return null
        return gson.fromJson(dataEl, WmSourceProcessData::class.java)
    }

    /**
     * Used by both the server multipart upload and the register calls, so every upload path
     * reports business errors the same way.
     */
    internal fun parseWmSourceUploadJson(json: String): WmSourceUploadData? {
        val root = gson.fromJson(json, JsonObject::class.java) ?: return null
        val code = root.get("code")?.asString?.trim().orEmpty()
        if (code != "0" && !code.equals("", ignoreCase = true)) {
            throw ResponseThrowable(
                null,
                WmApiMessages.userMessage(code, root.get("message")?.asString.orEmpty()),
                wmBizCode = code.takeIf { it.isNotEmpty() },
            )
        }
        val dataEl = root.get("data") ?: return null
        return gson.fromJson(dataEl, WmSourceUploadData::class.java)
    }

    private fun sanitizeGhostcutImageFileName(raw: String): String {
        // Uses "image.jpg" rather than "video.mp4" as the fallback when the name has no usable
        // part.
        val base = sanitizeGhostcutMaterialFileName(raw, "image.jpg")
        val lower = base.lowercase()
        return if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith("") ||
            lower.endsWith(".bmp")
        ) base else "$base.jpg"
    }

    private fun sanitizeGhostcutMaterialFileName(raw: String, defaultName: String = "video.mp4"): String {
        // Drops everything up to the last "/" and falls back to the default name when nothing is
        // left, so "/a/b/" becomes "video.mp4". The result is capped at 96 characters.
        val noPath = raw.substringAfterLast('/').ifBlank { defaultName }
        return noPath.replace("".toRegex(), "_").take(96).ifBlank { defaultName }
    }

    private suspend fun wmRegisterGhostcutMaterialMultipart(
        publicUrl: String,
        displayName: String?,
        coverFile: File?,
        durationSec: Int?,
        batchNo: String?,
    ): WmSourceUploadData? {
        // publicUrl is trimmed and always sent. displayName and batchNo must be non-blank after
        // trimming, durationSec must be positive, and the cover must exist with a non-zero size.
        val multipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("publicUrl", publicUrl.trim())
        displayName?.trim()?.takeIf { it.isNotEmpty() }?.let { multipart.addFormDataPart("displayName", it) }
        if (durationSec != null && durationSec > 0) {
            multipart.addFormDataPart("durationSec", durationSec.toString())
        }
        batchNo?.trim()?.takeIf { it.isNotEmpty() }?.let { multipart.addFormDataPart("batchNo", it) }
        if (coverFile != null && coverFile.exists() && coverFile.length() > 0) {
            multipart.addFormDataPart(
                "cover",
                coverFile.name.ifBlank { "cover.jpg" },
                coverFile.asRequestBody("image/jpeg".toMediaTypeOrNull()),
            )
        }
        // Uses the shared client with the HeaderInterceptor, so registration carries app headers,
        // unlike the bare upload to the storage host.
        val registerClient = RetrofitHelper.okHttpClient(HeaderInterceptor()).newBuilder()
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .callTimeout(125, TimeUnit.SECONDS)
            .build()
        val reqUrl = hostUrl("https://api.example/wm/source/register-ghostcut-material")
        val request = Request.Builder()
            .url(reqUrl)
            .post(multipart.build())
            .build()
        // A non-2xx status throws with the status in the message; otherwise the envelope parser
        // decides between data, null and a business error.
        registerClient.newCall(request).execute().use { r ->
            val text = r.body?.string().orEmpty()
            if (!r.isSuccessful) {
                throw ResponseThrowable(null, "${r.code})")
            }
            return parseWmSourceUploadJson(text)
        }
    }

    private suspend fun wmRegisterQsyUploadMultipart(
        policy: WmQsyUploadPolicy,
        displayName: String?,
        coverFile: File?,
        durationSec: Int?,
        batchNo: String?,
    ): WmSourceUploadData? {
        val key = policy.objectKey?.trim().orEmpty()
        // The external public URL is preferred, and the internal one is used only when the
        // external URL is blank after trimming.
        val publicUrl = policy.publicUrlExternal?.trim().orEmpty()
            .ifEmpty { policy.publicUrlInternal?.trim().orEmpty() }
        // Both the object key and a public URL are required before anything is sent.
        if (key.isEmpty() || publicUrl.isEmpty()) {
            throw ResponseThrowable(null, "上传凭证缺少地址")
        }
        // Sends the same optional fields, under the same rules, as the other register call, plus
        // objectKey.
        val multipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("objectKey", key)
            .addFormDataPart("publicUrl", publicUrl)
        displayName?.trim()?.takeIf { it.isNotEmpty() }?.let { multipart.addFormDataPart("displayName", it) }
        if (durationSec != null && durationSec > 0) {
            multipart.addFormDataPart("durationSec", durationSec.toString())
        }
        batchNo?.trim()?.takeIf { it.isNotEmpty() }?.let { multipart.addFormDataPart("batchNo", it) }
        if (coverFile != null && coverFile.exists() && coverFile.length() > 0) {
            multipart.addFormDataPart(
                "cover",
                coverFile.name.ifBlank { "cover.jpg" },
                coverFile.asRequestBody("image/jpeg".toMediaTypeOrNull()),
            )
        }
        val registerClient = RetrofitHelper.okHttpClient(HeaderInterceptor()).newBuilder()
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .callTimeout(125, TimeUnit.SECONDS)
            .build()
        val reqUrl = ""
        val request = Request.Builder()
            .url(reqUrl)
            .post(multipart.build())
            .build()
        registerClient.newCall(request).execute().use { r ->
            val text = r.body?.string().orEmpty()
            if (!r.isSuccessful) {
                throw ResponseThrowable(null, "${r.code})")
            }
            return parseWmSourceUploadJson(text)
        }
    }

    /** 读取网络地址、file:// 或本地路径的图片字节；读取不到时返回空数组。 */
    internal fun readErasePenImageBytes(source: String): ByteArray {
        val raw = source.trim()
        // A blank source gives an empty array without any I/O.
        if (raw.isEmpty()) return ByteArray(0)
        // A remote image is fetched with a fresh client that has no app headers. A non-2xx reply
        // or a missing body gives an empty array. The call blocks, so it must run off the main
        // thread.
        if (raw.startsWith("http://", ignoreCase = true) || raw.startsWith("https://", ignoreCase = true)) {
            val client = OkHttpClient()
            return client.newCall(Request.Builder().url(raw).get().build()).execute().use { response ->
                if (!response.isSuccessful) return ByteArray(0)
                response.body?.bytes() ?: ByteArray(0)
            }
        }
        val filePath = if (raw.startsWith("file://", ignoreCase = true)) {
            Uri.parse(raw).path?.trim().orEmpty().ifBlank { raw.removePrefix("file://") }
        } else {
            raw
        }
        val file = File(filePath)
        // A missing, non-regular or unreadable file gives an empty array instead of an exception.
        if (!file.isFile || !file.canRead()) return ByteArray(0)
        // Reads the bounded, orientation-normalized version of the file rather than the raw file,
        // and loads it fully into memory.
        return WmImageOrientationNormalizer.fileForUploadBounded(file).readBytes()
    }
}
