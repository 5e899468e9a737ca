/*
 * Shows a splash ad in a screen with its toolbar hidden, and closes itself when the ad closes or
 * cannot be shown.
 */
package com.jm.qsy.ui.splash

import com.common.frame.base.BaseActivity
import com.common.frame.base.BaseViewModel
import com.jm.qsy.R
import com.jm.qsy.ad.AdListener
import com.jm.qsy.ad.AdManager
import com.jm.qsy.databinding.ActivitySplashAdBinding

class SplashAdActivity : BaseActivity<BaseViewModel, ActivitySplashAdBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_splash_ad
    }

    override fun initView() {
        hideToolbar()
    }

    override fun initData() {
        loadAd()
    }

    /**
     * Because the activity finishes on every stop, leaving it for any reason ends it instead of
     * keeping it on the back stack.
     */
    override fun onStop() {
        super.onStop()
        finish()
    }

    private fun loadAd(){
        AdManager.loadSplashAd(this,binding.splashContainer,object :AdListener{
            override fun onAdCloseOrNotCanShowAd() {
                finish()
            }
        })
    }
}
