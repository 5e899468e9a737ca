/*
 * Holds one set of app settings as a single record: links and text for the site, downloads,
 * sharing, inviting, agreements and help, switches for display and payment, photo limits, and
 * options for the processing-method picker. Nothing here computes anything. Callers read the
 * fields and can reassign the var ones in place, so any holder of a shared instance sees those
 * changes.
 */
package com.jm.qsy.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.jm.qsy.bean.wm.WmGhostImageSrcLang
import com.jm.qsy.bean.wm.WmProcessConsumeRates
import com.jm.qsy.bean.wm.WmProcessPickConsumeTips
import com.jm.qsy.bean.wm.WmProcessPickDemoUrls
import com.jm.qsy.bean.wm.WmProcessPickLabels

/**
 * Only note and the fields from uiMode onward default to null, so every constructor call must
 * supply all the others. As a data class, its equals, hashCode and copy cover every constructor
 * field, including the var ones. Changing a var after the object is stored in a hash set or used
 * as a map key therefore changes its hash. wmDefaultProcessKey and wmProcessPickOrder both hold
 * plain string keys, and nothing here checks that the default key appears in the order.
 */
@StabilityInferred(parameters = 0)
data class DataDictionary(  val appDomainUrl: String,        //官网
 val downloadUrl: String,         //下载
 val memberlock: String,
 val paymentAgree: String,           //付费协议
 val privateAgree: String,           //隐私政策

 val shareUrl: String,               //分享地址
 val shareTitle: String,             //分享标题
 val shareContent: String,           //分享文本
 val talklock: String,
 val useHelp: String,           //使用帮助
 val invited_url: String,            //邀请地址
 val invited_title: String,          //邀请标题
 val invited_content: String,        //邀请描述
 val showtip: String,                //提示信息
 val showad: Boolean,                //展示广告
 var showzhf: Boolean,
 var showfs: Boolean,
 var showfx: Boolean,
 val userAgree: String,              //用户协议
 val kfurl: String,                  //客服
 val xlappid: String,
 val fshideUrl: String,
 val fshelpUrl: String,
 val helpnt: String,                 //首页帮助

 val cjwtUrl: String,
 val phonelock: String,
 val sdkUrl: String,                  //sdk地址


 val rules: String,
 var openmemberpop: Boolean,
 var ruleshow: Boolean,
 var stime: Long,
 var note: MutableList<Note>?  = null,

 var rulepop: Boolean,
 var payButton: String?,
 var countdown: String,
 var payDesc1: String?,
 var payDesc2: String?,

 var clickDesc: String,
 var counttime: String,
 var stResultDesc: String,
 var unlockurl: String,
 var paymentId: String,              //订单id

 var comment:String,
 var myshareContent: String,          //分享弹窗描述
 var myshareTitle:String,            //分享弹窗标题
 var myshareUrl: String,              //分享弹窗地址
 var help:String?,
 var ssys:String?,
 var kw: List<String>?,
 var isads:Int,

 var showhelp:Boolean,
 var verify:Int,
 var button: Button?,
 var photoconfig: PhotoConfigBean?,
 var showjl:Boolean,
 var showqnqsy:Boolean,
 var showpic:Boolean,

 var prelogin:Boolean,
 var autotips:Boolean,

 var wxpay:Boolean,               //支付开关
 var alipay:Boolean,             //支付开关
 var autoAgreedkqsy:String,
 var picxyz:String?,
 var mark:String?,

 var videojc:String,
 var picfree:Int,
 var picslimit:Int,
 var picsdesc:String,

    val uiMode: String? = null,
    val lnkimp: Boolean? = null,
    val batchlink: Boolean? = null,
    val apiModel: String? = null,
    val ghostcutkey: String? = null,
    val autoxf: String? = null,
    val ghostImageSrcLangs: List<WmGhostImageSrcLang>? = null,
    val wmProcessPack: String? = null,
    /** 处理方式选择器上展示的文案。 */
    val wmProcessPickLabels: WmProcessPickLabels? = null,
    /** 处理方式选择器的展示顺序（key 列表）。 */
    val wmProcessPickOrder: List<String>? = null,
    /** 默认处理方式 key。 */
    val wmDefaultProcessKey: String? = null,
    val wmProcessPickDemoUrls: WmProcessPickDemoUrls? = null,
    val wmProcessConsumeRates: WmProcessConsumeRates? = null,
    val wmProcessPickConsumeTips: WmProcessPickConsumeTips? = null,
    val wmProcessConsumeRateHint: String? = null,
    )
