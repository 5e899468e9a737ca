package com.jm.qsy.constant

import com.jm.qsy.MyApp
import java.io.File

object Constant {
    /** 涂抹蒙版等临时图片目录（以分隔符结尾，拼接文件名即用）；应用启动时清空 */
    val makingCacheDir: String
        get() = MyApp.instance.cacheDir.absolutePath + File.separator + "making" + File.separator

    /** 隐私政策（与默认 appInfo 配置的 privateAgree 一致） */
    const val privateAgreeUrl = "http://cdn.example/dun/agreement/privateAgree.html"

    /** 微信 H5 支付页的 Referer（须为商户登记的域名） */
    const val WECHAT_MWEB_PAGE_REFERER = "https://api.example"
}
