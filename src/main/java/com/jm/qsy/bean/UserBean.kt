package com.jm.qsy.bean

/**
 * 登录接口返回的用户信息（/user/vlogin、/user/oneclick、/user/wxlogin、/user/qqlogin），登录后存入 userInfo。
 * 未登录时为 UserBean()：userId 与 token 为空串。
 */
data class UserBean(
    var userId: String = "",
    var token: String = "",
    var relationId: String? = null,
    var inviteCode: String = "",
    var userName: String = "",
    var headImage: String = "",
)
