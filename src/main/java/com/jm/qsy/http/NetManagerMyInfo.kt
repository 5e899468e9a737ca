/*
 * Requests profile info for the given mineUi, always sending android as the platform.
 */
package com.jm.qsy.http

suspend fun myInfo(mineUi: String) = NetManager.apiService.myInfo("android", mineUi)
