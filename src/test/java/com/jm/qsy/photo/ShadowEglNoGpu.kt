package com.jm.qsy.photo

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The test host has no GPU (no EGL library to ask), so the cropper's texture-size probe gives the
 * 2048 px that the cropper itself falls back to on a device whose EGL can't answer.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
class ShadowEglNoGpu {
    @Implementation
    fun getMaxTextureSize(): Int = 2048
}
