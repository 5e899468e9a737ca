/*
 * Holds app-wide settings, login state, device ids, flags and counters as top-level properties
 * backed by DataStoreConfig's property and jsonProperty delegates. Each property has a default
 * value that is used until something is written. Some helpers keep a comma-separated set of tip
 * keys in one string property, logout resets the account fields, and the daily picture counter is
 * reset by comparing its stored timestamp with today.
 */
package com.jm.qsy.constant

import com.common.frame.cache.DataStoreConfig.jsonProperty
import com.common.frame.cache.DataStoreConfig.property
import com.common.frame.extension.postEvent
import com.common.frame.utils.TimeUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jm.qsy.bean.AppInfo
import com.jm.qsy.bean.UserBean

/**
 * A single lazy Gson instance, which is also used to parse the default appInfo below.
 */
val gson: Gson by lazy { Gson() }
var userId: String by property("0")
var oaid: String by property("")
var umPid : String by property("")
var loginMode: String by property("")
var isFirstStart: Boolean by property(true)
var isShowAgreement: Boolean by property(false)
var isMember: Boolean by property(false)

/** 默认应用配置，未从接口获取到配置时使用 */
var appInfo by property(gson.fromJson("{\"dataDictionary\":{\"userAgree\":\"https://agreement-api.example/dkqsy/agreement/userAgree.html\",\"paymentAgree\":\"https://agreement-api.example/dkqsy/agreement/memberAgree.html\",\"shareContent\":\"\u9690\u79c1\u76fe\u5185\u5bb9\",\"privateAgree\":\"http://cdn.example/dun/agreement/privateAgree.html\",\"shareTitle\":\"\u9690\u79c1\u76fe\u6807\u9898\",\"shareUrl\":\"https://sj.qq.com/myapp/detail.htm?apkName=com.example.ls&amp;info=YOUR_APP_INFO_ID\",\"showad\":false,\"appDomainUrl\":\"https://app-api.example/\",\"useHelp\":\"http://cdn.example/dun/dist/usehelp.html\",\"memberlock\":\"https://app-api.example/dun/dist/memberlock.html?paymentId=\",\"uiMode\":\"v2\",\"lnkimp\":false,\"batchlink\":false},\"startPopPage\":true,\"branners\":{\"array\":[{\"img\":\"https://promo.example/adsimg/1.jpg\",\"name\":\"\u5bfb\u8ff9-\u624b\u673a\u5b9a\u4f4d\u627e\u4eba\",\"type\":\"url\",\"target\":\"https://promo.example/dist/down1.html\"},{\"img\":\"http://cdn.example/phone/usericon/bsq.png\",\"name\":\"\u804a\u5929\u4ea4\u53cb\u8bed\u97f3\u53d8\u58f0\u53d8\u97f3\u8f6f\u4ef6\",\"type\":\"url\",\"target\":\"https://a.app.qq.com/o/simple.jsp?pkgname=com.example.ls&amp;channel=YOUR_CHANNEL_ID&amp;fromcase=60001\"}],\"brand\":\"HUAWEI\"}}", AppInfo::class.java))
/**
 * Has no stored value of its own and returns the current androidId on every read.
 */
val appUdid : String get() = androidId
var userInfo:UserBean by property(UserBean())
/**
 * Recomputed on every read. It is true only when the config's showad flag is on, personalisation
 * is not closed and the user is not a member. The default config sets showad to false.
 */
val canShowAd get() = (appInfo.dataDictionary.showad && !isCloseIndividuation && !isMember)


var isLogin: Boolean by property(false)
var wmBatchHiddenByMemberDetail: Boolean by property(false)
var wmUsageDetailHiddenByMemberDetail: Boolean by property(false)
var wmUsageDetailHiddenOwnerUserId: String by property("")
var isCloseIndividuation: Boolean by property(false)
var loginShowDialog: Boolean by property(false)
var isFirstStartApp : Boolean by property(true)
var androidId  : String by property("")
var mac  : String by property("")
var imei : String by property("")

/**
 * getParameterized returns an untyped TypeToken, so the cast gives jsonProperty a typed token for
 * the map. javaObjectType makes the values boxed Integers, which can be null.
 */
@Suppress("UNCHECKED_CAST")
private val permissionDenyListType = TypeToken.getParameterized(
    Map::class.java, String::class.java, Int::class.javaObjectType
) as TypeToken<MutableMap<String, Int?>>
/**
 * Stored as JSON and defaults to an empty map.
 */
var permissionDenyList  :  MutableMap<String, Int?> by jsonProperty(permissionDenyListType, mutableMapOf<String, Int?>())
var showVideoTeachDialog :  Boolean by property(false)
var isShowNewUser :  Boolean by property(true)
var picKey :String by property("")
var ghostcutAppKey :String by property("")
var showPictureWatermarkTips :  Boolean by property(true)

/** 是否展示选区擦除的确认提示 */
var showWmRegionConfirmTip: Boolean by property(true)

/** 是否展示全屏擦除的确认提示 */
var showWmProFullEraseConfirmTip: Boolean by property(true)

/**
 * 已展示过消耗提示的水印任务 key（逗号分隔）。
 */
var wmProcessConsumeTipShownKeysCsv: String by property("")

/**
 * Blank keys are ignored. If the key is already present, nothing is written. For example, "a,b"
 * plus "c" becomes "a,b,c", because the set keeps insertion order.
 */
fun markWmProcessConsumeTipShown(rateKey: String) {
    if (rateKey.isBlank()) return
    val set = parseRateKeyCsv(wmProcessConsumeTipShownKeysCsv).toMutableSet()
    if (!set.add(rateKey)) return
    wmProcessConsumeTipShownKeysCsv = set.joinToString(",")
}

/**
 * Returns false for a blank key, so no tip is shown for it. Otherwise it returns true until
 * markWmProcessConsumeTipShown has stored the key.
 */
fun shouldShowWmProcessConsumeTip(rateKey: String): Boolean {
    if (rateKey.isBlank()) return false
    return rateKey !in parseRateKeyCsv(wmProcessConsumeTipShownKeysCsv)
}

/**
 * Pieces are trimmed and empty ones are dropped. An empty string gives an empty set, and " a, ,b"
 * gives {a, b}.
 */
private fun parseRateKeyCsv(csv: String): Set<String> {
    return csv.split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
}
var lastWmProcessType: String by property("")
var wmBatchApplySameProcessType: String by property("")

/**
 * 是否已展示录屏保存说明。
 */
var wmRecordVideoSaveDisclaimerShown: Boolean by property(false)

/** 是否已尝试请求通知权限 */
var wmNotificationPermissionPromptAttempted: Boolean by property(false)
var picFreeCount : Int by property(0)
var pictureRemoveWatermarkCount : Int by property(0)
var startAppTime: Long by property(0L)

/**
 * Puts the account fields back to their defaults, with userId set to "0" as in its declaration.
 * The event is posted after all the writes, so listeners see the cleared state.
 */
fun logout() {
    userId = "0"
    loginMode = ""
    isMember = false
    userInfo = UserBean()
    isLogin = false
    postEvent("wmAccountChanged")
}

/**
 * If startAppTime is not today, the count is reset and the stamp moves to now. Within the same day
 * the count is kept.
 */
fun resetPictureRemoveWatermarkCount() {
    val isToday = TimeUtil.isToday(startAppTime)
    if (!isToday){
        pictureRemoveWatermarkCount =0
        startAppTime = System.currentTimeMillis()
    }
}
