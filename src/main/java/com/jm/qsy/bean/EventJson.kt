package com.jm.qsy.bean

/**
 * H5 页面通过 JS 接口 getEventData() 取得的埋点公共参数，以 Gson 序列化后返回。
 */
data class EventJson(
    val traceId: String,
    val androidId: String,
    val userId: String,
    val companyCode: String,
    val userPhone: String,
    val eventName: String,
    val eventType: String,
    val eventTag: String,
    val eventPosition: String,
    val eventPageName: String,
    val eventPageUrl: String,
    val networkType: String,
    val apiVersion: String,
    val appVersion: String,
    val actionTime: String,
    val itemCode: String,
    val headerInfo: String,
    val cookie: String,
    val cartNo: String,
    val channelName: String,
    val productId: String,
    val deviceCode: String,
    val imei: String,
    val afid: String,
    val oaid: String,
    val brand: String,
    val seriesNumber: String,
    val packageName: String,
    val androidOaid: String,
)
