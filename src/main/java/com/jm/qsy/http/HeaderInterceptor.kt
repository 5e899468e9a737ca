/*
 * Adds device, user, version and signature headers to each request passing through this OkHttp
 * interceptor, then forwards the rebuilt request down the chain. The signature is an MD5 of the
 * device id and the current millisecond timestamp plus a fixed salt, and user fields come from the
 * stored login info.
 */
package com.jm.qsy.http

import android.text.TextUtils
import com.common.frame.utils.MD5Util
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.isLogin
import com.jm.qsy.constant.userInfo
import com.jm.qsy.util.AppUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // A null androidId is signed as an empty udid, while the u_udid header below is then left
        // out.
        val udid = androidId.orEmpty()
        val mls = System.currentTimeMillis()
        // 签名：udid 与时间戳加盐后取 MD5
        val md5 = MD5Util.toMD5("udid=" + udid + "&timestamp=" + mls + "YOUR_SIGN_SALT")
        // If toMD5 yields null, the sign is empty and addHeader drops the u_sign header.
        val sign = md5.orEmpty()

        val r = chain.request()
        val request = r.newBuilder()

        addHeader(request, "u_udid", androidId)
        addHeader(request, "e_efrom", "funcs")

        //是否已登录
        if (isLogin && userInfo.userId.isNotBlank()) {
            addHeader(request, "u_userId", userInfo.userId)
        } else {
            // Logged-out users, or users with a blank id, send user id 0 instead of having no
            // header.
            addHeader(request, "u_userId", "0")
        }
        addHeader(request, "u_sysos", "android")
        addHeader(request, "v_version", AppUtil.appVersionName)
        // The header and the signature use the same mls value.
        addHeader(request, "u_timestamp", mls.toString())
        addHeader(request, "u_sign", sign)

        val token = userInfo.token
        if (token.isNotBlank()) {
            addHeader(request, "u_token", token)
            // The same token is sent under two header names.
            addHeader(request, "token", token)
        }

        val relationId = userInfo.relationId
        if (!relationId.isNullOrBlank()) {
            addHeader(request, "u_relationId", relationId)
        }

        return chain.proceed(request.build())
    }

    private fun addHeader(builder: Request.Builder?, key: String, value: String?) {
        // Null or empty values are skipped, so optional fields never add blank headers.
        if (builder != null && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            builder.addHeader(key, value!!)
        }
    }

}
