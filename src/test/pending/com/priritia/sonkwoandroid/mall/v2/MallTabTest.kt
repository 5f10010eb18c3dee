package com.priritia.sonkwoandroid.mall.v2

import android.os.Looper
import com.obnotro.base.http.BackendInterceptor
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J5 mall: the mall tab of the main shell shows the game page and asks the backend for its sku list. */
@RunWith(StartRunner::class)
class MallTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start("""{"collections": {"skus": [{"id": 7, "title": "Star Quest", "name": "Star Quest"}]}}""")
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun mallTabShowsTheGamePageAndLoadsItsSkus() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBottomItemClicked(MainPageType.MALL, main.findViewById<MainBottomBar>(R.id.main_bottom_bar))
        shadowOf(Looper.getMainLooper()).idle()

        val page = main.supportFragmentManager.findFragmentByTag(MainPageType.MALL.key)
        assertTrue("the mall tab holds $page", page is MallFragmentV2)
        assertTrue(ScreenDump.text(main).contains("游戏"))
        assertNotNull("the game page did not ask for its skus", server.takeRequest("/product/sku/page"))
    }
}
