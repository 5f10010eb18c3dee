package com.priritia.sonkwoandroid.home

import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.router.bean.SkuRoutingParamBean
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.pdp.ProductDetailActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Home feed from the start: the main page's home tab shows the recommend feed the layout names,
 * its banner and its flash-sale strip with the strip's games; a game tapped in the strip opens its
 * product page.
 */
@RunWith(StartRunner::class)
class HomeFeedScreenTest {

    private lateinit var pages: HomePages

    @Before
    fun setUp() {
        // Layout 2 names a banner slot (501) and a flash-sale slot (503). The banner has two
        // pictures and the strip two games, which the counts below rely on.
        pages = HomePages(
            """{"collections":{
                 "cube_layouts":[{"id":"2","theme":{
                   "Home_Banner_App":[{"kind":"Home_Banner_App","pack_id":"501"}],
                   "configuration":[{"kind":"FlashSale_App","pack_id":"503"}]}}],
                 "cube_slots":[
                   {"id":"501","kind":"Home_Banner_App","theme":{"custom_pictures_and_links":[
                     {"text":"https://img.example/b1.png","link":"https://www.obnotro.cn/rush_buy"},
                     {"text":"https://img.example/b2.png","link":"https://www.obnotro.cn/store/search"}]}},
                   {"id":"503","kind":"FlashSale_App","theme":{
                     "custom_text_and_links":[{"text":{"chs":"周末特惠"}}],
                     "game_sku":[{"itemable_id":"11","area":"abroad"},{"itemable_id":"12","area":"abroad"}]},
                    "skus":[
                     {"id":"11","area":"abroad","skuNames":{"chs":"Elden Ring"},"status":"sale","cate":"game",
                      "supportCashPay":true,"salePrice":"198.00","listPrice":"298.00"},
                     {"id":"12","area":"abroad","skuNames":{"chs":"Hades"},"status":"sale","cate":"game",
                      "supportCashPay":true,"salePrice":"58.00","listPrice":"80.00"}]}]}}"""
        )
    }

    @After
    fun tearDown() = pages.stop()

    @Test
    fun homeTabShowsTheBannerAndTheFlashSaleStripAndATappedGameOpensItsPage() {
        val main = pages.openMain().get()
        // Waits for the strip's title and both games. The returned text becomes the failure
        // message if one is missing.
        val shown = main.waitToShow("周末特惠", "Elden Ring", "Hades")
        ScreenDump.write(main)
        assertTrue(shown, shown.contains("周末特惠") && shown.contains("Elden Ring") && shown.contains("Hades"))
        // the feed asked for the layout's slots by id, banner and strip on the first page
        assertTrue(pages.server.requests().any { it.path == "/store/custom/cube/501,503" })
        // Two pictures in slot 501 give two banner pages.
        assertEquals(2, main.findViewById<BannerViewPager<*>>(R.id.home_stagger_banner).data.size)

        val strip = main.findViewById<RecyclerView>(R.id.flash_rcv_one)
        // One row per game_sku entry, for games 11 and 12.
        assertEquals(2, strip.adapter?.itemCount)
        // The first row is game 11, whose id the started page must carry.
        strip.getChildAt(0).performClick()
        // the router's interceptors run off the main thread before the page is started
        EngagePages.waitUntil("the product page") { shadowOf(main).peekNextStartedActivity() != null }
        // Unlike the peek in the wait, this call removes the intent from the queue.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, started?.component?.className)
        // The product page gets the sku as a serialized routing bean under key_sku_info.
        assertEquals("11", (started.getSerializableExtra("key_sku_info") as SkuRoutingParamBean).skuId)
    }
}
