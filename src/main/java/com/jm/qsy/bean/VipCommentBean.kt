package com.jm.qsy.bean

/**
 * 会员页评价（/paylist/android 的 comment 字段）；应用不读取其字段。
 */
class VipCommentBean
