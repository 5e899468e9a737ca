/*
 * Runs phone-code, one-tap oauth, QQ and WeChat sign-in for the login screen. Each login call goes
 * through the base request helper. On success it stores the returned user, sets the logged-in flag
 * and login mode, then calls myInfo. myInfo waits for the device billing merge callback, then
 * fetches the profile, updates membership and refreshes the session. Only after that does it post
 * the "login" event, so the screen learns of success once every step is done.
 */
package com.jm.qsy.ui.login

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.common.frame.base.BaseViewModel
import com.common.frame.bean.Data
import com.common.frame.extension.postEvent
import com.hjq.toast.ToastUtils
import com.jm.qsy.bean.UserBean
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.loginMode
import com.jm.qsy.constant.userInfo
import com.jm.qsy.http.NetManager
import com.jm.qsy.startup.refreshWmSessionAfterAccountChange
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {
    var phone = ObservableField<String>()
    var code = ObservableField<String>()
    var isChecked = ObservableField<Boolean>(false)

    /*获取登录验证码*/
    fun getLoginCode(account: String) {
        // The returned value reaches the screen as a "loginCode" data event; a failure only shows
        // a toast.
        request(NetManager.getCode(account), success = {
            dataEvent.setValue(Data("loginCode", it))
        }, error = {
            ToastUtils.show("获取验证码失败,请稍后重试")
        })
    }

    /*登录*/
    fun login(account: String, code: String) {
        request(NetManager.login(account, code),success ={
            userInfo = it
            isLogin = true
            loginMode = "手机号登录"
            myInfo(it)
        },error = {
            if (it.code != -8){
                // Errors other than -8 appear only as a toast; -8 is passed to the screen as
                // "loginFail" with its message.
                toastEvent.postValue(it.msg)
            }else{
                dataEvent.setValue(Data("loginFail",it.msg))
            }
        })
    }

    /*oauth登录*/
    fun oauth(token: String, accessToken: String) {
        request(NetManager.oauth(token,accessToken),success ={
            userInfo = it
            isLogin = true
            loginMode = "手机号登录"
            myInfo(it)
        },error = {
            if (it.code != -8){
                // Here other errors also post an empty "loginFail", so the screen can reset itself
                // as well as show the toast.
                dataEvent.setValue(Data("loginFail",""))
                toastEvent.postValue(it.msg)
            }else{
                dataEvent.setValue(Data("loginFail",it.msg))
            }
        })
    }

    /*qq登录*/
    fun qqLogin(openId:String,accessToken: String) {
        // There is no error handler, so failures get only the request helper's default handling.
        request(NetManager.qqLogin(openId,accessToken),success ={
            userInfo = it
            isLogin = true
            loginMode = "QQ登录"
            myInfo(it)
        })
    }

    /*微信登录*/
    fun wxLogin(code:String) {
        request(NetManager.wxLogin(code),success ={
            userInfo = it
            isLogin = true
            loginMode = "微信登录"
            myInfo(it)
        })
    }

    private fun myInfo(item:UserBean) {
        NetManager.wmMergeBillingFromDeviceAfterLogin {
            // With error tips off, a failed profile fetch is silent and no "login" event is
            // posted.
            request(NetManager.myInfo(), isTipError = false, success = {
                if (isMember != it.memberStatus) {
                    postEvent("memberStatusChange", it.memberStatus)
                }
                isMember = it.memberStatus
                viewModelScope.launch {
                    // Inside the coroutine the session refresh and "wmAccountChanged" come before
                    // the "login" event.
                    refreshWmSessionAfterAccountChange()
                    postEvent("wmAccountChanged")
                    dataEvent.setValue(Data("login", item))
                }
            })
        }
    }

}
