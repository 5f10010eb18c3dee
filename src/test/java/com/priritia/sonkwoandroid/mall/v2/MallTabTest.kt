package com.priritia.sonkwoandroid.mall.v2

import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/** Mall: the main page's mall tab lists on its game page the games the backend holds. */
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

    /** Picking "price ascending" in the game page's sorting asks the backend for its games by rising price. */
    @Test
    fun priceAscendingAsksForTheGamesByRisingPrice() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MallPages.open(main)
        PromotionStart.waitUntil("the game page's games") { ScreenDump.text(main).contains("Star Quest") }
        // the game page's own toolbar (the other pages of the mall tab have one too)
        val game = MallPages.shown(main, SkuTypeOption.GAME).requireView()
        LinkedScreens.withText(game, "推荐排序")!!.performClick()
        PromotionStart.waitUntil("the sorting options") { LinkedScreens.withText(game, "价格升序") != null }
        LinkedScreens.withText(game, "价格升序")!!.performClick()
        PromotionStart.waitUntil("the games asked by rising price") {
            server.requests().any {
                it.path.startsWith("/product/sku/page") && runCatching { it.bodyJson().asJsonObject["salePriceSort"].asString }.getOrNull() == "0"
            }
        }
        ScreenDump.write(main)
    }
}
