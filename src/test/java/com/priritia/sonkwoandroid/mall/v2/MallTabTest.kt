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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/** The game page's games: a paid one, one at its history low, a free one (the page lists no free game unasked). */
internal const val GAMES = """{"documents":{"mall_game_filters":{}},"collections":{"skus":[
    {"id":"7","area":"abroad","skuNames":{"chs":"Amber Fields"},"cate":"game","status":"0","supportCashPay":"true",
     "salePrice":"98.00","listPrice":"98.00"},
    {"id":"8","area":"abroad","skuNames":{"chs":"Birch Harbor"},"cate":"game","status":"0","supportCashPay":"true",
     "salePrice":"12.00","listPrice":"40.00",
     "priceStatus":"1"},
    {"id":"9","area":"abroad","skuNames":{"chs":"Cinder Path"},"cate":"game","status":"0","salePrice":"0.00","isFree":true}]}}"""

/** Mall: the main page's mall tab lists on its game page the games the backend holds with their prices, free ones left out. */
@RunWith(StartRunner::class)
class MallTabTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // GAMES is shared with MallFilterTest, so a change to it changes both tests.
        server = PromotionStart.start(GAMES)
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun mallTabListsTheGamesOfTheBackend() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is opened here directly, not through MallPages.open, so the wait below is the
        // only wait for the game page.
        main.onBottomItemClicked(MainPageType.MALL, main.findViewById<MainBottomBar>(R.id.main_bottom_bar))
        PromotionStart.waitUntil("the game page's games") {
            // The price is matched with its quotes, as a whole text of the dump, so for example
            // ¥112.00 would not count.
            ScreenDump.text(main).let { it.contains("Birch Harbor") && it.contains("Amber Fields") && it.contains("\"¥12.00\"") }
        }

        val shown = ScreenDump.write(main)
        // The dump is the failure message, so a failed check shows the whole screen; Cinder Path
        // is the free game.
        assertTrue(shown, shown.contains("Amber Fields") && shown.contains("\"¥12.00\"") && !shown.contains("Cinder Path"))
        // The game page must have asked the paging endpoint for its games.
        assertNotNull("the game page did not ask for its games", server.takeRequest("/product/sku/page"))
    }

    /** Picking "price ascending" in the game page's sorting lists its games by rising price. */
    @Test
    fun priceAscendingListsTheGamesByRisingPrice() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MallPages.open(main)
        PromotionStart.waitUntil("the game page's games") { ScreenDump.text(main).contains("Birch Harbor") }
        // the game page's own toolbar (the other pages of the mall tab have one too)
        val game = MallPages.shown(main, SkuTypeOption.GAME).requireView()
        LinkedScreens.withText(game, "推荐排序")!!.performClick()
        PromotionStart.waitUntil("the sorting options") { LinkedScreens.withText(game, "价格升序") != null }
        LinkedScreens.withText(game, "价格升序")!!.performClick()
        PromotionStart.waitUntil("the games by rising price") {
            // indexOf gives -1 for a missing name; the check passes only when both names show and
            // Birch (12.00) comes before Amber (98.00).
            ScreenDump.text(main).let { it.indexOf("Birch Harbor") in 0 until it.indexOf("Amber Fields") }
        }
        ScreenDump.write(main)
    }
}
