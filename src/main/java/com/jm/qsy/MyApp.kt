/*
 * Runs app startup in two stages. onCreate sets the shared instance, the player manager,
 * utilities, push pre-initialization and crash reporting. init later fills device identifiers,
 * registers WeChat, starts ads, push and quick login, requests the OAID, configures playback,
 * clears the making cache and loads startup dictionary values into the watermark holders. The
 * companion object shares the scope, handles and splash flags app-wide, and wxApi and quickLogin
 * stay null until init runs.
 */
package com.jm.qsy

import android.app.Application
import com.common.frame.utils.DeviceUtil
import com.common.frame.utils.FileUtil
import com.common.frame.utils.Utils
import com.jm.qsy.ad.AdManager
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmStartupWmConfig
import com.jm.qsy.constant.*
import com.jm.qsy.push.PushHelper
import com.jm.qsy.util.AppUtil
import com.netease.nis.quicklogin.QuickLogin
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class MyApp : Application() {

    companion object {
        /**
         * SupervisorJob keeps one failing child coroutine from cancelling the other jobs launched
         * in this scope.
         */
        val appIoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: MyApp

        var wxApi: IWXAPI? = null

        var quickLogin: QuickLogin? = null

        var canShowSplashAd = true

        var isColdStart = true
    }

    fun init(){
        // Android ID and IMEI are captured once, while the first-start flag is still set, and the
        // flag is cleared before they are read.
        if (isFirstStartApp) {
            isFirstStartApp = false
            androidId = DeviceUtil.getAndroidID()
            imei = AppUtil.iMEI
        }
        // The MAC address is read again on any start where the stored value is blank.
        if (mac.isBlank()) {
            mac = DeviceUtil.getMacAddressByNetworkInterface()
        }
        wxApi = WXAPIFactory.createWXAPI(this, "wx5200f5d5ef686fd4", true)
        wxApi?.registerApp("wx5200f5d5ef686fd4")
        AdManager.init(this)
        initUM()

        // 一键登录
        quickLogin = QuickLogin.getInstance(this, "a480a4e009494c8eb543c05be61048a9")
        try {
            UMConfigure.getOaid(this) { oaid ->
                oaid?.let {
                    // The lambda parameter named oaid shadows the top-level property, so the
                    // property is written through its fully qualified name; the value arrives in
                    // the callback, possibly after init has returned.
                    com.jm.qsy.constant.oaid = it
                }
            }
        } catch (e: Exception) {
        }
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setShowType(4)

        FileUtil.deleteDir(Constant.makingCacheDir)
        resetPictureRemoveWatermarkCount()
        WmApiModelHolder.updateFromStartup(appInfo.dataDictionary.apiModel)
        WmStartupWmConfig.updateFromStartup(
            appInfo.dataDictionary.autoxf,
            appInfo.dataDictionary.ghostImageSrcLangs
        )
    }

    private fun initUM() {
        // In the main process push initialization runs on a new background thread; in any other
        // process it runs synchronously on the calling thread.
        if (UMUtils.isMainProgress(this)) {
            Thread {
                PushHelper.init(applicationContext)
            }.start()
        } else {
            PushHelper.init(applicationContext)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Installed here so the player factory is configured from process start; init sets the
        // same manager again.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        Utils.init(this)
        PushHelper.preInit(this) // 友盟预初始化
        CrashReport.initCrashReport(applicationContext, "", false)
    }
}
