/*
 * Shared login-screen behaviour for activities whose view model is a LoginViewModel. It reacts to
 * the view model's action events, shows the agreement consent dialog and starts the WeChat
 * authorization request. Control leaves through wechatLogin and comes back as a "wxCode"
 * MessageEvent in onReceiveEvent, which passes the code to viewModel.wxLogin. The result then
 * arrives as a "login" or "loginFail" action in handleEvent. The code countdown only shows if the
 * layout has a view with id tvGetCode.
 */
package com.jm.qsy.ui.login

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.appendClickable
import com.common.frame.utils.TimeUtil
import com.common.frame.widget.CommonTipsDialog
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.constant.Constant
import com.jm.qsy.constant.loginShowDialog
import com.jm.qsy.ui.web.WebActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

abstract class BaseLoginActivity<VM : LoginViewModel, VB : ViewDataBinding> :
    BaseActivity<VM, VB>() {

    /**
     * Looked up on each access rather than cached, so it is null in layouts without this id and
     * every ?. call on it then does nothing.
     */
    val tvGetCode: TextView?
        get() = findViewById(R.id.tvGetCode)

    override fun handleEvent(action: String, result: Any) {
        when (action) {
            //发送验证码按钮倒计时
            "loginCode" -> {
                tvGetCode?.isEnabled = false
                // Counts down from 60 on lifecycleScope, showing each tick as a label such as
                // "59s". The finish block re-enables the button and restores its original label,
                // so the button stays disabled for the whole countdown.
                TimeUtil.countDown(60, {
                    tvGetCode?.text = "${it}s"
                }, {
                    tvGetCode?.isEnabled = true
                    tvGetCode?.text = "获取验证码"
                }, lifecycleScope)
            }
            "login" -> {
                loginShowDialog = true
                finish()
            }
            "loginFail" -> {
                // result must be a String for this action, or the cast throws.
                AlertDialog.Builder(this).setMessage(result as String).setPositiveButton("确定", null).show()
            }
            else -> {}
        }
    }

    override fun onReceiveEvent(event: MessageEvent) {
        if ("wxCode" == event.code) {
            // The cast throws if the event data is not a String; an empty code is dropped, so no
            // WeChat login request is made for it.
            val code = event.data as String
            if (!TextUtils.isEmpty(code)) {
                viewModel.wxLogin(code)
            }
        }
    }

    /**
     * The continue button first marks the agreement as accepted in viewModel.isChecked and then
     * runs callback, so later clicks no longer need the dialog. leftCallback is optional and runs
     * only on cancel.
     */
    fun showLoginTipsDialog(leftCallback: (() -> Unit)? = null, callback: () -> Unit) {
        val dialog = CommonTipsDialog()
        val builder = SpannableStringBuilder()
        builder.append("我已阅读并同意")
        builder.appendClickable("《隐私政策》", R.color.color_theme) {
            WebActivity.startTo(this, Constant.privateAgreeUrl, "隐私政策")
        }
        builder.append("及")
        builder.appendClickable("《用户协议》", R.color.color_theme) {
            WebActivity.startTo(
                this, "https://agreement.example/agreement/userAgree.html", "用户协议"
            )
        }
        dialog.setSpanned(SpannedString(builder)).setLeftText("取消").setRightText("继续")
            .setLeftCallback {
                leftCallback?.invoke()
            }.setRightCallback {
                viewModel.isChecked.set(true)
                callback.invoke()
            }.show(this)

    }

    fun wechatLogin() {
        val umShareAPI = UMShareAPI.get(this)
        // The authorization request is sent only when the WeChat app is installed; otherwise the
        // user just sees a toast.
        if (umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            req.transaction = "login"
            MyApp.wxApi?.sendReq(req)
        } else {
            ToastUtils.show("检测到您未安装微信,无法登录")

        }
    }

    fun qqLogin() {
    }

}
