/*
 * Requests an SMS code, reads it back from the test server, and checks that a wrong code is
 * refused while the right one returns a non-empty token.
 */
package com.jm.qsy.http

import com.jm.qsy.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginApiTest {
    private val server = TestServer.server

    @Test
    fun smsCodeLogsInAndWrongCodeIsRefused() = runBlocking {
        val phone = "13800001111"
        assertEquals(200, NetManager.getCode(phone)().code)
        val code = server.lastSmsCode(phone)
        // The wrong code is "000000" unless that is the real code, in which case it is "111111",
        // so it never equals the code sent.
        assertNotEquals(200, NetManager.login(phone, "000000".takeIf { it != code } ?: "111111")().code)
        val user = NetManager.login(phone, code)()
        assertEquals(200, user.code)
        assertTrue(user.data!!.token.isNotEmpty())
    }
}
