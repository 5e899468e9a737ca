/*
 * Runs the launch flow. When the activity is the task root, it checks whether the agreement was
 * accepted and shows AgreementDialog if not. After acceptance it initializes the app and requests
 * app info. The "appInfo" result then either continues at once or first shows a splash ad. jump
 * opens the guide or the main screen and finishes the splash.
 */
package com.jm.qsy.ui.splash

import com.common.frame.base.BaseActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.ad.AdListener
import com.jm.qsy.ad.AdManager
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isFirstStart
import com.jm.qsy.constant.isShowAgreement
import com.jm.qsy.constant.logout
import com.jm.qsy.databinding.ActivitySplashBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.guide.GuideActivity
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.widget.AgreementDialog

@BindEventListener
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_splash
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {
        // If the activity is launched onto an existing task instead of starting it, it closes at
        // once so the startup flow does not run a second time.
        if (!isTaskRoot) {
            finish()
            return
        }
        showAgreementDialog()
    }

    override fun initData() {

    }

    /**
     * The view model's load posts the "appInfo" result that handleEvent acts on. The two
     * NetManager calls return nothing that this class reads.
     */
    private fun getAppInfo() {
        viewModel.getAppInfo()

        NetManager.getMyInfo()
        NetManager.save("",0,"启动","启动")
    }

    private fun loadAd() {
        // jump runs from this single callback, both when the ad is closed and when no ad can be
        // shown.
        AdManager.loadSplashAd(this, binding.layoutAd, object : AdListener {
            override fun onAdCloseOrNotCanShowAd() {
                jump()
            }
        })
    }

    //显示同意协议弹窗
    private fun showAgreementDialog() {
        if (isShowAgreement) {
            MyApp.instance.init()
            getAppInfo()
        } else {
            val agreementDialog = AgreementDialog()
            // Declining finishes the activity. Accepting stores the flag so later launches skip
            // the dialog. In this path app info is requested only when an "adLoad" event reaches
            // onReceiveEvent.
            agreementDialog.listener = {
                if (it) {
                    ToastUtils.show("同意")
                    isShowAgreement = true
                    MyApp.instance.init()
                } else {
                    finish()
                }
            }
            agreementDialog.show(this, "agree")
        }
    }

    override fun handleEvent(action: String, result: Any) {
        when (action) {
            "appInfo" -> {

                // An isads value of 2 skips the ad. Any other value loads the splash ad before
                // moving on.
                if(appInfo.dataDictionary.isads == 2){
                    jump()
                }else{
                    loadAd()
                }

            }
        }
    }

    override fun onReceiveEvent(event: MessageEvent) {
        when (event.code) {
            "adLoad" -> {
                getAppInfo()
            }
            "logout" -> {
                logout()
            }
        }
    }

    fun jump() {
        //第一次安装启动页
        if (isFirstStart) {
            navigateTo(GuideActivity::class.java)
        } else {
            navigateTo(MainActivity::class.java)
        }
        // The flag is cleared after navigating, so the guide is shown only on the first start.
        isFirstStart = false
        finish()
    }
}
