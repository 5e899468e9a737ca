/*
 * Phone-and-code login screen whose buttons validate input and then hand off to LoginViewModel or
 * to the login helpers in BaseLoginActivity. Every login path first checks viewModel.isChecked.
 * When the agreement is not yet accepted, it shows the consent dialog and logs in only after the
 * user continues. Results come back through the base class's handleEvent.
 */
package com.jm.qsy.ui.login

import com.common.frame.extension.setSingleClick
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.constant.Constant
import com.jm.qsy.databinding.ActivityLoginBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.web.WebActivity

/**
 * 登录
 */
@BindEventListener
class LoginActivity : BaseLoginActivity<LoginViewModel, ActivityLoginBinding>() {
    override fun layoutId(): Int {
        return R.layout.activity_login
    }

    override fun showTitleBar(): Boolean {
        return false
    }

    override fun fitsSystemWindows(): Boolean {
        return false
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initListener() {
        // Requests a code only for a non-blank trimmed phone; the countdown starts later, when
        // handleEvent receives "loginCode".
        binding.tvGetCode.setSingleClick {
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isBlank()) {
                ToastUtils.show("请先输入账号")
                return@setSingleClick
            }
            viewModel.getLoginCode(phone)
        }
        // Checks run in the order phone, code, consent, so a blank phone is reported even when the
        // code is also blank.
        binding.tvLogin.setSingleClick {
            val code = binding.etCode.text.toString().trim()
            val phone = binding.etPhone.text.toString().trim()
            if (phone.isBlank()) {
                ToastUtils.show("请先输入账号")
                return@setSingleClick
            }
            if (code.isBlank()) {
                ToastUtils.show("请先输入验证码")
                return@setSingleClick
            }
            if (viewModel.isChecked.get() == false) {
                showLoginTipsDialog {
                    viewModel.login(phone, code)
                }
                // Returning here means login runs once, from the dialog's continue callback,
                // instead of also running right away.
                return@setSingleClick
            }
            viewModel.login(phone, code)
        }
        // Same consent check as the login button, placed in front of the WeChat authorization.
        binding.ivWechat.setSingleClick {
            if (viewModel.isChecked.get() == false) {
                showLoginTipsDialog {
                    wechatLogin()
                }
                return@setSingleClick
            }
            wechatLogin()

        }
        binding.ivQQ.setSingleClick {
            if (viewModel.isChecked.get() == false) {
                showLoginTipsDialog {
                    qqLogin()
                }
                return@setSingleClick
            }
            qqLogin()
        }
        // Each agreement link logs the click through NetManager.save before opening the page in
        // WebActivity; both links log the same text, so the logs don't tell the two links apart.
        binding.tvPrivacyPolicy.setSingleClick {
            //点击登录页面底部协议
            NetManager.save("点击登录页面底部协议")
            WebActivity.startTo(this, Constant.privateAgreeUrl, "隐私政策")

        }
        binding.tvUserAgreement.setSingleClick {
            //点击登录页面底部协议
            NetManager.save("点击登录页面底部协议")
            WebActivity.startTo(
                this, "https://agreement.example/agreement/userAgree.html", "用户协议"
            )

        }
    }

}
