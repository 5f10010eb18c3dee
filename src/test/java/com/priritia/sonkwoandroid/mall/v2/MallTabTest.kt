package com.priritia.sonkwoandroid.mall.v2

import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/** J5 mall: the main page's mall tab lists on its game page the games the backend holds. */
@RunWith(StartRunner::class)
class MallTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PromotionStart.start(
            """{"collections": {"skus": [
                 {"id":"7","area":"abroad","title":"Star Quest","skuNames":{"chs":"Star Quest"},"cate":"game","status":"sale",
                  "salePrice":"98.00","listPrice":"98.00"}]}}"""
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun mallTabListsTheGamesOfTheBackend() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBottomItemClicked(MainPageType.MALL, main.findViewById<MainBottomBar>(R.id.main_bottom_bar))
        PromotionStart.waitUntil("the game page's games") { ScreenDump.text(main).contains("Star Quest") }

        ScreenDump.write(main)
        assertNotNull("the game page did not ask for its games", server.takeRequest("/product/sku/page"))
    }
}
