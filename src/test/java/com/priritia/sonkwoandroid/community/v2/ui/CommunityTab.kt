package com.priritia.sonkwoandroid.community.v2.ui

import com.obnotro.base.http.BackendInterceptor
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.community.CommunityPages
import stubserver.StubServer

/** Test support: the backend stand-in with a test's data, and the main page turned to its community tab. */
internal class CommunityTab(seed: String) {
    /**
     * The backend property is set as the object is built, so it is in place before open() starts
     * the main page.
     */
    val server: StubServer = StubServer.start(seed).also { System.setProperty(BackendInterceptor.PROPERTY, it.baseUrl()) }

    fun open(): MainActivity = CommunityPages.openCommunityTab()

    fun close() {
        // Cleared so that later tests do not send requests to this stopped server.
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }
}
