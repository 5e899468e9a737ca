package com.jm.qsy

import com.jm.qsy.http.NetManager
import com.jm.qsy.stub.server.StubServer

/** The backend stand-in, started once per test JVM; the app's hosts point at it before its first request. */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also { NetManager.BASE_URL = it.baseUrl() }
    }
}
