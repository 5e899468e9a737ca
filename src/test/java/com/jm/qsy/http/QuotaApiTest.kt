/*
 * Compares the server's quota answers for a device with the app's local quota rules. The first
 * test reads the quota and runs the local precheck and the server check for a 30 s and a 120 s
 * video. The second clears the device id and expects the request to fail with a business code
 * carried on ResponseThrowable.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.TestServer
import com.jm.qsy.bean.wm.WmCycleMembership
import com.jm.qsy.bean.wm.WmQuotaEvaluator
import com.jm.qsy.constant.androidId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuotaApiTest {
    private val server = TestServer.server

    /** A new device gets the free trial; the app's local precheck and the server's check agree on it. */
    @Test
    fun newDeviceQuotaAndCheckAgreeWithLocalRules() = runBlocking {
        androidId = "dev-quota"
        val q = NetManager.wmQuotaSuspend()!!
        assertFalse(WmCycleMembership.isEffectiveCycleMember(q))
        // A new device starts with one free video logo erase.
        assertEquals(1, q.freeTrial!!.videoLogoErase!!.successRemaining)
        // The local precheck allows a 30 s video and rejects a 120 s one. The server checks below
        // must return the same two answers.
        assertTrue(WmQuotaEvaluator.videoUploadPrecheckByUserTier(q, "VIDEO_LOGO_ERASE", listOf(30)))
        assertFalse(WmQuotaEvaluator.videoUploadPrecheckByUserTier(q, "VIDEO_LOGO_ERASE", listOf(120)))

        val ok = NetManager.wmQuotaCheckSuspend("VIDEO_LOGO_ERASE", 30)!!
        assertEquals(true, ok.allowed)
        assertEquals("FREE_TRIAL", ok.videoBillingMode)
        val tooLong = NetManager.wmQuotaCheckSuspend("VIDEO_LOGO_ERASE", 120)!!
        assertEquals(false, tooLong.allowed)
        // The 120 s denial is reported as the free trial's duration limit.
        assertEquals("WM_FREE_TRIAL_DURATION_EXCEEDED", tooLong.effectiveDenyCode())
    }

    @Test
    fun requestWithoutDeviceOrTokenIsRefused() = runBlocking {
        // With the device id empty and no login token, the request has no identity to send.
        androidId = ""
        try {
            NetManager.wmQuotaSuspend()
            // This line runs only if the call did not throw, and it fails the test.
            fail("quota without identity")
        } catch (e: ResponseThrowable) {
            assertEquals("WM_MISSING_UDID", e.wmBizCode)
        }
    }
}
