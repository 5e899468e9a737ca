/*
 * Invisible helper screen that OauthActivity opens with a "type" extra. Depending on that extra,
 * it shows a consent tips dialog or starts QQ login. Confirming a tips dialog posts "oauthLogin"
 * or "wechatLogin" on MessageBus for OauthActivity to resume, and either button closes this
 * screen.
 */
package com.jm.qsy.ui.login

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.common.frame.bean.MessageEvent
import com.common.frame.lifecycle.ActivityManager
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.constant.loginShowDialog
import com.jm.qsy.databinding.ActivityTransparentLoginBinding
import app.device.MessageBus

class TransparentLoginActivity : BaseLoginActivity<LoginViewModel, ActivityTransparentLoginBinding>() {

    /**
     * Read lazily from the intent extras; a missing or unknown value makes initView do nothing.
     */
    private val type: String? by lazy {
        intent.extras?.get("type") as? String
    }

    private var isFirst: Boolean = true


    override fun layoutId(): Int = R.layout.activity_transparent_login

    override fun fitsSystemWindows(): Boolean = false

    override fun showTitleBar(): Boolean  = false

    override fun handleEvent(action: String, result: Any) {
        if (action == "login") {
            loginShowDialog = true
            MyApp.quickLogin?.quitActivity()
            // A successful login here also closes OauthActivity by name, because the flow started
            // there.
            ActivityManager.finishActivity("OauthActivity")
            finish()
            return
        } else if (action == "loginFail") {
            val message = result as String
            if (!message.isBlank())
                AlertDialog.Builder(this@TransparentLoginActivity)
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show()
        }
    }

    override fun initData() {
        // The root layout is hidden, so only the dialogs appear above the screen underneath.
        layoutRoot.visibility = View.GONE
    }

    override fun initView() {
        when (type) {
            "showLoginTips" ->
                showLoginTipsDialog({
                    finish()
                }, {
                    MessageBus.getDefault().post(MessageEvent("oauthLogin"))
                    finish()
                })

            "wechatLoginTips" ->
                showLoginTipsDialog({
                    finish()
                }, {
                    MessageBus.getDefault().post(MessageEvent("wechatLogin"))
                    finish()
                })
            "qqLogin" -> qqLogin()
        }

    }
}
