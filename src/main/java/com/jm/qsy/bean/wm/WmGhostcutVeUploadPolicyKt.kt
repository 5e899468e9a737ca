package com.jm.qsy.bean.wm

/**
 * 上传用 callback：取 [WmGhostcutVeUploadPolicy.callback]，为空时用 [WmGhostcutVeUploadPolicy.base64CallbackBody]
 */
fun WmGhostcutVeUploadPolicy.callbackForUpload(): String? =
    callback?.trim()?.takeIf { it.isNotEmpty() }
        ?: base64CallbackBody?.trim()?.takeIf { it.isNotEmpty() }
