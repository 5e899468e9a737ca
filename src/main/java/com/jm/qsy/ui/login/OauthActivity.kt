/*
 * Runs one-tap login with the phone's own number through the quick-login SDK held in
 * MyApp.quickLogin. initView shows a loading state, installs the SDK screen styling with a custom
 * bottom view, then prefetches the number; on success onePass obtains a token pair that goes to
 * viewModel.oauth, and any prefetch or token error falls back to LoginActivity. The SDK click
 * listener copies the privacy checkbox state into isChecked. When consent is missing,
 * TransparentLoginActivity shows a tips dialog and posts "wechatLogin" or "oauthLogin" back, which
 * onReceiveEvent handles by ticking the SDK checkbox and resuming the interrupted action.
 */
package com.jm.qsy.ui.login

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.common.frame.bean.MessageEvent
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.lifecycle.ActivityManager
import com.common.frame.listener.BindEventListener
import com.common.frame.utils.Res
import com.common.frame.widget.LoadingDialog
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.constant.Constant
import com.jm.qsy.constant.loginShowDialog
import com.jm.qsy.databinding.ActivityOauthBinding
import com.jm.qsy.http.NetManager
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.LoginListener
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * 本机号码一键登录
 */
@BindEventListener
class OauthActivity : BaseLoginActivity<LoginViewModel, ActivityOauthBinding>() {

    var mobile: String? = null
    /**
     * Mirrors the SDK privacy checkbox and gates the WeChat and QQ buttons; the click listener
     * updates it, and onReceiveEvent forces it to true after the user agrees in the tips dialog.
     */
    var isChecked: Boolean = false
    /**
     * Created lazily by showLoading(Activity) and hidden by dismissLoad; it is separate from the
     * base class showLoading()/dismissLoading() pair used in initView.
     */
    private var loadDialog: LoadingDialog? = null
    /**
     * The SDK login button captured in onDisagreePrivacy, so that onReceiveEvent can click it
     * again once consent is given.
     */
    private var loginView: View? = null


    /**
     * Builds the custom bottom view with the other-number, WeChat and QQ entries and hands it to
     * the SDK with the page styling; initView calls this before prefetchMobileNumber.
     */
    private fun setUnifyUiConfig() {
        val inflater = LayoutInflater.from(this)
        val view: View = inflater.inflate(R.layout.view_oauth, null)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)  //控件相对手机居中
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) //控件相对手机底部
        view.layoutParams = layoutParams

        // Leaving for another number closes both screens: quitActivity closes the SDK login page
        // and finish closes this activity.
        view.findViewById<View>(R.id.tvOtherNumber).setSingleClick {
            navigateTo(LoginActivity::class.java)
            MyApp.quickLogin?.quitActivity()
            finish()
        }
        // Without consent, WeChat goes through a tips dialog whose confirm posts "wechatLogin"
        // back here so login continues, while QQ only shows a toast.
        view.findViewById<View>(R.id.btnWechat).setSingleClick {
            if (isChecked) {
                wechatLogin()
            } else {
                navigateTo(TransparentLoginActivity::class.java, Bundle().apply {
                    putString("type", "wechatLoginTips")
                })
            }
        }
        view.findViewById<View>(R.id.btnQQ).setSingleClick {
            if (isChecked) {
                // The QQ flow itself runs in TransparentLoginActivity's qqLogin.
                navigateTo(TransparentLoginActivity::class.java, Bundle().apply {
                    putString("type", "qqLogin")
                })
            } else {
                ToastUtils.show("请阅读并勾选同意下方协议")
            }
        }

        MyApp.quickLogin?.setUnifyUiConfig(
            UnifyUiConfig.Builder()
                //构建状态栏
                .setStatusBarColor(Color.parseColor("#ffffff"))
                .setStatusBarDarkColor(true)
                //构建logo
                .setLogoIconName(Res.getString(R.string.app_name))
                .setLogoWidth(57)
                .setLogoHeight(57)
                .setLogoIconDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_logo))
                .setLogoTopYOffset(90)
                //构建电话
                .setMaskNumberColor(Color.BLACK)
                .setMaskNumberSize(25)
                .setMaskNumberTypeface(Typeface.SERIF)
                .setMaskNumberTopYOffset(190)
                //构建slogan
                .setSloganSize(13)
                .setSloganColor(Color.parseColor("#9A9A9A"))
                .setSloganTopYOffset(240)
                //构建登录
                .setLoginBtnText("一键登录")
                .setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnBackgroundRes("shape_theme_co10")
                .setLoginBtnWidth(310)
                .setLoginBtnHeight(48)
                .setLoginBtnTextSize(13)
                .setLoginBtnBottomYOffset(395)

                .setPrivacyTextStart("我已阅读并同意")
                .setProtocolText("《隐私政策》")
                .setProtocolLink(Constant.privateAgreeUrl)
                .setProtocol2Text("《用户协议》")
                //用户协议链接
                .setProtocol2Link("https://agreement.example/userAgree.html")
                .setPrivacyTextEnd("")
                .setPrivacyTextColor(Color.parseColor("#959599"))
                .setPrivacyProtocolColor(com.common.frame.extension.getColor(R.color.color_theme))
                .setPrivacySize(13)
                .setPrivacyBottomYOffset(30)
                .setPrivacyMarginLeft(20)
                .setPrivacyMarginRight(20)
                .setPrivacyTextMarginLeft(10)
                .setCheckBoxGravity(Gravity.TOP)
                .setPrivacyTextGravityCenter(false)
                .setPrivacyTextLayoutGravity(Gravity.CENTER)
                //选择框宽高
                .setPrivacyCheckBoxWidth(20)
                .setPrivacyCheckBoxHeight(20)
                .setHidePrivacyCheckBox(false)
                .setPrivacyState(false)
                //设置选择框图片
                .setCheckedImageName("ic_pay_type_select")
                .setUnCheckedImageName("ic_pay_type_normal")
                .addCustomView(view, "relative", 0, null)
                .setClickEventListener { viewType, code ->
                    when (viewType) {
                        //点击底部协议
                        1 -> {
                            // View type 1 is a tap on the bottom protocol text, which is only
                            // recorded through NetManager.save.
                            NetManager.save("点击登录页面底部协议")
                        }

                        // For view types 2 and 4, code 1 means checked, so a code of 0 sets
                        // isChecked to false.
                        2 -> isChecked = code == 1

                        4 -> {
                            isChecked = code == 1
                            if (code == 1) {
                                // The loading dialog attaches to ActivityManager.currentActivity
                                // rather than to this activity, and nothing is shown if there is
                                // none.
                                ActivityManager.currentActivity?.let { showLoading(it) }
                            }
                        }
                    }
                }
                .setLoginListener(object : LoginListener() {
                    // Runs when login is pressed without consent; the button is kept and a tips
                    // dialog opens, whose confirm posts "oauthLogin" so the button is clicked
                    // again.
                    override fun onDisagreePrivacy(
                        privacyTv: TextView?,
                        btnLogin: Button?
                    ): Boolean {
                        loginView = btnLogin
                        navigateTo(TransparentLoginActivity::class.java, Bundle().apply {
                            putString("type", "showLoginTips")
                        })
                        return true
                    }
                })
                .build(this)
        )
    }

    /**
     * Any exception from dismiss is ignored, so callers such as onDestroy and the failure paths
     * carry on.
     */
    fun dismissLoad() {
        try {
            if (loadDialog?.isShowing == true) {
                loadDialog?.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * "login" sets the shared loginShowDialog flag and closes both the SDK page and this activity.
     * "loginFail" casts result to String, so a non-String result would throw ClassCastException;
     * it then hides loadDialog and shows an alert only for a non-blank message.
     */
    override fun handleEvent(action: String, result: Any) {
        if (action == "login") {
            loginShowDialog = true
            MyApp.quickLogin?.quitActivity()
            finish()
            return
        }
        if (action == "loginFail") {
            val message = result as String
            dismissLoad()
            if (!message.isBlank()) {
                AlertDialog.Builder(this@OauthActivity)
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show()
            }
        }
    }

    /**
     * Both codes set consent to true in isChecked and in the SDK checkbox before resuming, so the
     * resumed action passes the consent checks.
     */
    override fun onReceiveEvent(event: MessageEvent) {
        super.onReceiveEvent(event)
        when (event.code) {
            "wechatLogin" -> {
                isChecked = true
                MyApp.quickLogin?.setPrivacyState(true)
                wechatLogin()
            }

            "oauthLogin" -> {
                isChecked = true
                MyApp.quickLogin?.setPrivacyState(true)
                // If onDisagreePrivacy never ran, loginView is null and nothing is clicked.
                loginView?.performClick()
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_oauth

    override fun fitsSystemWindows(): Boolean = false

    override fun showTitleBar(): Boolean = false

    override fun initListener() {

    }

    override fun initData() {

    }

    /**
     * The order matters: the base loading state is shown, the SDK page is configured, and then the
     * number is prefetched.
     */
    override fun initView() {
        showLoading()
        setUnifyUiConfig()
        MyApp.quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(YDToken: String, mobileNumber: String) {
                // The base loading state ends once the number is known, and onePass then requests
                // the token.
                dismissLoading()
                MyApp.quickLogin?.onePass(object : QuickLoginTokenListener() {
                    override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                        viewModel.oauth(YDToken, accessCode)
                    }

                    // On a token failure, loadDialog is hidden and the app falls back to the
                    // regular LoginActivity, closing the SDK page and this activity.
                    override fun onGetTokenError(YDToken: String, msg: String) {
                        dismissLoad()
                        ToastUtils.show("一键登录获取token失败")
                        navigateTo(LoginActivity::class.java)
                        MyApp.quickLogin?.quitActivity()
                        finish()
                    }

                    override fun onCancelGetToken() {
                        // Cancelling finishes only this activity, and onDestroy then also calls
                        // quitActivity.
                        finish()
                    }

                })
            }

            // Handles a prefetch failure the same way as a token error, but it hides the base
            // loading state rather than loadDialog.
            override fun onGetMobileNumberError(YDToken: String, msg: String) {
                ToastUtils.show("一键登录拉取失败")
                navigateTo(LoginActivity::class.java)
                dismissLoading()
                MyApp.quickLogin?.quitActivity()
                finish()
            }
        })
    }

    /**
     * One LoadingDialog is reused and stays bound to the first activity passed in, so later calls
     * with a different activity still show the original dialog.
     */
    fun showLoading(activity: Activity) {
        if (loadDialog == null) {
            loadDialog = LoadingDialog(activity)
        }
        loadDialog?.show()
        loadDialog?.setTips("登录中...")
    }

    /**
     * Every finish path reaches this method, so the SDK page is quit and the dialog is hidden even
     * where the path did not call quitActivity itself.
     */
    override fun onDestroy() {
        dismissLoad()
        MyApp.quickLogin?.quitActivity()
        super.onDestroy()
    }


}
