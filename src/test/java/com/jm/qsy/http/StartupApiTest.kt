/*
 * Checks that the startup info returned by getAppInfo follows the server's uiMode flag: "legacy"
 * while it is set, and "v2" with lnkimp on once it is reset.
 */
package com.jm.qsy.http

import com.jm.qsy.TestServer
import com.jm.qsy.bean.resolvedLnkimp
import com.jm.qsy.bean.resolvedUiMode
import com.jm.qsy.constant.androidId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupApiTest {
    private val server = TestServer.server

    @Test
    fun startupConfigFollowsServerFlags() = runBlocking {
        androidId = "dev-startup"
        server.config("uiMode", "legacy")
        // try/finally puts uiMode back to "v2" even if an assertion fails, so later tests on the
        // same server see v2.
        try {
            val legacy = NetManager.getAppInfo()()
            assertEquals(200, legacy.code)
            assertEquals("legacy", legacy.data!!.dataDictionary.resolvedUiMode())
        } finally {
            server.config("uiMode", "v2")
        }
        val v2 = NetManager.getAppInfo()().data!!.dataDictionary
        assertEquals("v2", v2.resolvedUiMode())
        // Under the v2 config, resolvedLnkimp comes back true.
        assertTrue(v2.resolvedLnkimp())
    }
}
