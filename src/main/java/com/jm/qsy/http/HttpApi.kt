/*
 * Declares the Retrofit suspend endpoints for the backend: startup info, video parsing, login
 * variants, payment, feedback, user info, and the wm watermark-removal task, image, source, quota
 * and billing calls. Retrofit generates the implementation, and each method must be called from a
 * coroutine. Callers build any RequestBody or multipart part themselves. Responses use three
 * envelopes: HttpResponse for the older endpoints, PicHttpResponse for the two visual task calls
 * and WmHttpResponse for the wm calls. Paths start with "/", so Retrofit resolves them from the
 * host root of the base URL and drops any path the base URL has.
 */
package com.jm.qsy.http

import com.common.frame.bean.HttpResponse
import com.google.gson.JsonObject
import com.jm.qsy.bean.AppInfo
import com.jm.qsy.bean.MineData
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.PayData
import com.jm.qsy.bean.PicHttpResponse
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.UserBean
import com.jm.qsy.bean.wm.WmChargeLogListPayload
import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmImageListPayload
import com.jm.qsy.bean.wm.WmQuotaCheckPayload
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmRetentionQuoteDto
import com.jm.qsy.bean.wm.WmSourceListPayload
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.bean.wm.WmTaskCreateData
import com.jm.qsy.bean.wm.WmTaskStatusPayload
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 接口
 */
interface HttpApi {

    /**
     * 获取APP信息
     */
    @POST("/start/up")
    suspend fun getAppInfo(
        @Query("udid") udid: String,
        @Query("channel") channel: String,
        @Query("sysOs") sysOs: String,
        @Query("productVersion") productVersion: String,
        @Query("sysVersion") sysVersion: String,
        @Query("deviceBrand") deviceBrand: String,
        @Query("deviceModel") deviceModel: String,
        @Query("androidid") androidid: String,
        @Query("imei") imei: String,
        @Query("mac") mac: String,
        @Query("umengPid") umengPid: String,
        @Query("oaid") oaid: String,
        @Query("efrom") efrom: String,
        @Query("openvp") openVpn: Boolean
    ): HttpResponse<AppInfo>

    /**
     * 解析
     */
    @POST("/parse/video")
    suspend fun parse(@Query("url") url: String?): HttpResponse<ParseBean>

    /**
     * 解析
     */
    @POST("/parse/free")
    suspend fun parseFree(@Query("udid") udid: String): HttpResponse<Any>

    /**
     * 保存事件
     */
    @POST("/event/save")
    suspend fun save(@Body body: RequestBody): HttpResponse<Any>

    /**
     * 统计友盟id
     */
    @POST("/start/umengpid")
    suspend fun umengpid(@Query("umengPid") umengPid: String): HttpResponse<Any>

    /**
     * 意见反馈
     */
    @POST("/lmessage/leaveMessage")
    suspend fun feedback(
        @Query("userId") userId: String,
        @Query("udid") udid: String,
        @Query("content") content: String
    ): HttpResponse<Any>

    /**
     * 获取支付配置
     */
    @GET("/paylist/android")
    suspend fun getPayList(): HttpResponse<PayData>

    /**
     * 获取验证码
     */
    @POST("/user/vcode")
    suspend fun getCode(@Query("p") phone: String): HttpResponse<Any>

    /**
     * 取消注册
     */
    @POST("/user/cancel")
    suspend fun cancel(): HttpResponse<Any>

    /**
     * 取消注册
     */
    @POST("/user/cancel")
    suspend fun userCancel(): HttpResponse<Any>

    /**
     * 登录
     */
    @POST("/user/vlogin")
    suspend fun login(
        @Query("udid") udid: String,
        @Query("p") phone: String,
        @Query("code") code: String,
        @Query("sysOs") sysOs: String
    ): HttpResponse<UserBean>

    /**
     * Sends both token values as query parameters and returns the same UserBean envelope as the
     * phone login.
     */
    @POST("/user/oneclick")
    suspend fun oauth(
        @Query("token") token: String,
        @Query("accessToken") accessToken: String
    ): HttpResponse<UserBean>

    /**
     * Only the code is sent. Like the other login calls, it returns a UserBean.
     */
    @POST("/user/wxlogin")
    suspend fun wxLogin(@Query("code") code: String): HttpResponse<UserBean>

    /**
     * The query keys openid and access_token differ from the Kotlin parameter names, so callers
     * must not rename the annotation values.
     */
    @POST("/user/qqlogin")
    suspend fun qqLogin(@Query("openid") openId: String, @Query("access_token") accessToken: String): HttpResponse<UserBean>

    /**
     * 支付宝下单
     */
    @POST("/auto/dkqsy/apppay")
    suspend fun aliPay(@Query("paymentId") paymentId: String): HttpResponse<String>

    /**
     * 图片去水印
     */
    @POST("/api/tasks/visual/external/watermark-remove")
    suspend fun removePicWatermark(@Body body: RequestBody): PicHttpResponse<PictureWatermarkBean>

    /**
     * 图片AI消除笔
     */
    @POST("/api/tasks/visual/watermark")
    suspend fun erasePen(@Body body: RequestBody): PicHttpResponse<PictureWatermarkBean>

    /**
     * 图片AI去水印（上传单个文件）
     */
    @Multipart
    @POST("/wm/image/ai-remover")
    suspend fun wmImageAiRemover(@Part file: MultipartBody.Part): HttpResponse<PictureWatermarkBean>

    /**
     * 图片手动去水印（原图 + 蒙版）
     */
    @Multipart
    @POST("/wm/image/manual-remover")
    suspend fun wmImageManualRemover(
        @Part imageFile: MultipartBody.Part,
        @Part maskFile: MultipartBody.Part,
        @Part("wmImageRecordId") wmImageRecordId: RequestBody? = null
    ): HttpResponse<PictureWatermarkBean>

    /**
     * 水印去除对接
     */
    @POST("/wm/task")
    suspend fun wmCreateTask(@Body body: RequestBody):
            WmHttpResponse<WmTaskCreateData>

    /**
     * 图片水印任务
     */
    @POST("/wm/image/process")
    suspend fun wmImageProcess(@Body body: RequestBody):
            WmHttpResponse<WmTaskCreateData>

    /**
     * Returns the same WmTaskCreateData as wmCreateTask, so callers can handle a re-erase result
     * the same way as a new task.
     */
    @POST("/wm/task/reerase")
    suspend fun wmReeraseTask(@Body body: RequestBody):
            WmHttpResponse<WmTaskCreateData>


    /**
     * Retrofit URL-encodes taskNo before putting it in the path, so it should be passed exactly as
     * received.
     */
    @GET("/wm/task/{taskNo}")
    suspend fun wmGetTask(@Path("taskNo") taskNo: String):
            WmHttpResponse<WmTaskStatusPayload>

    /**
     * Takes no parameters. The records returned depend only on the request itself, including its
     * headers.
     */
    @GET("/wm/image/records")
    suspend fun wmImageRecords():
            WmHttpResponse<WmImageListPayload>

    /**
     * A call with no argument sends limit=80. Any other value is passed through unchecked.
     */
    @GET("/wm/charge-logs")
    suspend fun wmChargeLogs(@Query("limit") limit: Int = 80):
            WmHttpResponse<WmChargeLogListPayload>

    /**
     * Has no body or parameters and returns an untyped JsonObject, so callers must read the fields
     * themselves.
     */
    @POST("/wm/billing/account/mergeFromDevice")
    suspend fun wmBillingMergeFromDevice(): WmHttpResponse<JsonObject>

    /**
     * The storefront payload is also an untyped JsonObject.
     */
    @GET("/wm/billing/storefront")
    suspend fun wmBillingStorefront(): WmHttpResponse<JsonObject>

    /**
     * The order comes back as a JsonObject. wmGetBillingOrder and wmPreparePay take an orderNo as
     * a path value.
     */
    @POST("/wm/billing/order")
    suspend fun wmCreateBillingOrder(@Body body: RequestBody): WmHttpResponse<JsonObject>

    /**
     * orderNo is URL-encoded into the path, for example order "A/1" becomes "A%2F1".
     */
    @GET("/wm/billing/order/{orderNo}")
    suspend fun wmGetBillingOrder(@Path("orderNo") orderNo: String): WmHttpResponse<JsonObject>

    /**
     * Needs both the order number in the path and a caller-built body. Leaving out either one
     * fails to match the method signature.
     */
    @POST("/wm/billing/order/{orderNo}/preparePay")
    suspend fun wmPreparePay(
        @Path("orderNo") orderNo: String,
        @Body body: RequestBody
    ): WmHttpResponse<JsonObject>

    /** 水印对接：用户素材 */
    @POST("/wm/source/link")
    suspend fun wmSourceLink(@Body body: RequestBody):
            WmHttpResponse<WmSourceUploadData>

    /**
     * Lists sources with no paging parameters. Each entry can be removed through wmSourceDelete by
     * its Long id.
     */
    @GET("/wm/source/list")
    suspend fun wmSourceList(): WmHttpResponse<WmSourceListPayload>

    /** 素材记录上删除（参数路径 id） */
    @DELETE("/wm/source/{id}")
    suspend fun wmSourceDelete(@Path("id") id: Long): WmHttpResponse<JsonObject>

    /**
     * Uploads exactly one multipart part. The fully qualified okhttp3.MultipartBody.Part is the
     * same type as the imported one used elsewhere.
     */
    @Multipart
    @POST("/wm/source/upload")
    suspend fun wmSourceUpload(@Part file: okhttp3.MultipartBody.Part): WmHttpResponse<WmSourceUploadData>

    /**
     * Reads the current quota with no parameters. wmQuotaCheck posts a caller-built body to check
     * against it.
     */
    @GET("/wm/quota")
    suspend fun wmQuota(): WmHttpResponse<WmQuotaPayload>

    /**
     * Only scene is required. Retrofit leaves out null query values, so wmRetentionQuote("s",
     * imageCount = 3) sends only scene=s&imageCount=3.
     */
    @GET("/wm/billing/retention-quote")
    suspend fun wmRetentionQuote(
        @Query("scene") scene: String,
        @Query("processType") processType: String? = null,
        @Query("billingMinutes") billingMinutes: Int? = null,
        @Query("durationSec") durationSec: Int? = null,
        @Query("imageCount") imageCount: Int? = null
    ): WmHttpResponse<WmRetentionQuoteDto>

    /**
     * The body format is up to the caller. The result is parsed into WmQuotaCheckPayload inside
     * the wm envelope.
     */
    @POST("/wm/quota/check")
    suspend fun wmQuotaCheck(@Body body: RequestBody): WmHttpResponse<WmQuotaCheckPayload>

    /**
     * 获取用户信息
     */
    @POST("/user/myInfo")
    suspend fun myInfo(@Query("sysOs") sysOs: String, @Query("mineUi") mineUi: String): HttpResponse<MineData>

}
