/*
 * Loads startup data for the splash screen in a coroutine bound to the view model's lifetime.
 */
package com.jm.qsy.ui.splash

import androidx.lifecycle.viewModelScope
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.jm.qsy.constant.appInfo
import com.jm.qsy.startup.pullStartUpWithRetries
import com.jm.qsy.startup.refreshWmSessionIfLoggedInAfterColdStart
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel() {

    fun getAppInfo() {
        // The steps run in order. The retrying startup pull finishes, then the session refresh,
        // and only then is appInfo read and posted as "appInfo".
        viewModelScope.launch {
            pullStartUpWithRetries()
            refreshWmSessionIfLoggedInAfterColdStart()
            dataEvent.value = Data("appInfo", appInfo.dataDictionary.showad)
        }
    }
}
