/*
 * Decides whether an action may go ahead for a logged-out user and routes to OauthActivity. login
 * and preLogin act on a given Activity or Fragment. tipsLogin shows a toast, then navigates from
 * the current FragmentActivity after 2.5 s, throttled through mLastClickMills. loadingDialog is
 * process-wide state built against ActivityManager.currentActivity.
 */
package com.jm.qsy.manager

import android.annotation.SuppressLint
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.common.frame.extension.navigateTo
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.widget.LoadingDialog
import com.hjq.toast.ToastUtils
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isLogin
import com.jm.qsy.ui.login.OauthActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object RouteManager {


    // 正在加载的弹窗
    @SuppressLint("StaticFieldLeak")
    var loadingDialog: LoadingDialog? = null


    private fun dismissDialog(){
        loadingDialog?.dismiss()
        loadingDialog = null
    }
    private fun loadLoadingDialog(): LoadingDialog? {
        val context = ActivityManager.currentActivity ?: return null
        return LoadingDialog(context).also {
            it.setCancelable(false)
        }
    }


    /**
     * 判断是否登录，跳转到登陆页面
     */
    fun login(context: LifecycleOwner? = ActivityManager.currentActivity as? FragmentActivity): Boolean {
        if (isLogin) {
            return true
        }
        // A null owner, or one that is neither an Activity nor a Fragment, matches neither branch,
        // so nothing navigates but false is still returned.
        if (context is Activity){
            context.navigateTo(OauthActivity::class.java)
        }else if (context is Fragment){
            context.navigateTo(OauthActivity::class.java)
        }
        return false
    }



    /**
     * 预登陆
     * @param context LifecycleOwner?
     * @param callback Function0<Unit>?
     */
    fun preLogin(
        context: LifecycleOwner? = ActivityManager.currentActivity as? FragmentActivity,
        callback: (() -> Unit)? = null
    ) {
        // When the flag is set and the user is logged out, only the login redirect happens and
        // callback is skipped; in every other case, including a logged-out user with the flag off,
        // callback runs.
        if (appInfo.dataDictionary.prelogin && !isLogin) {
            login(context)
        } else {
            callback?.invoke()
        }
    }

    // 上次提示登录的时间，用于 2.5 秒内防重复
    var mLastClickMills = 0L

    /**
     * 尝试进行登录跳转
     */
    fun tipsLogin() {
        try {
            val curMills = System.currentTimeMillis()
            // Example: a call at 10000 ms after one at 8000 ms gives 2000 < 2500 and is ignored.
            // The stamp is updated before the activity check, so a null activity still uses up the
            // window.
            if (curMills -  mLastClickMills >= 2500L){
                mLastClickMills = curMills

                val activity = ActivityManager.currentActivity as? FragmentActivity
                activity?.let {
                    ToastUtils.show("请先登录")
                    it.lifecycleScope.launch {
                        delay(2500)
                        activity.navigateTo(OauthActivity::class.java)
                    }

                }
            }

        }catch (e:Exception){
            e.printStackTrace()
        }


    }






}
