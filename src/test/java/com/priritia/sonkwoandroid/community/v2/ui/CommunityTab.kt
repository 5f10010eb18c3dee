package com.priritia.sonkwoandroid.community.v2.ui

import com.obnotro.base.http.BackendInterceptor
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import org.robolectric.Robolectric
import stubserver.StubServer

/** Test support: the backend stand-in with a test's data, and the main page turned to its community tab. */
internal class CommunityTab(seed: String) {
    val server: StubServer = StubServer.start(seed).also { System.setProperty(BackendInterceptor.PROPERTY, it.baseUrl()) }

    fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        it.onBottomItemClicked(MainPageType.COMMUNITY, it.findViewById<MainBottomBar>(R.id.main_bottom_bar))
    }

    fun close() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }
}
