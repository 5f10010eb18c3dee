package com.priritia.sonkwoandroid.mall.v2

import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.home.view.MainBottomBar
import com.priritia.sonkwoandroid.kit.MainPageType
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * J5 mall: the mall tab's virtual goods page shows the backend's categories as tabs after "全部"
 * and asks for the virtual goods.
 */
@RunWith(StartRunner::class)
class MallVirtualPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PromotionStart.start(
            """{"documents":{"search_config":{"categoryConfigs":[{"id":"c1","recommendName":"Gift Cards"}],"tagConfigs":[]}},
                "collections": {"skus": [
                 {"id":"8","area":"abroad","skuNames":{"chs":"Wallet Card 50"},"cate":"virtuality","status":"sale",
                  "salePrice":"50.00","listPrice":"50.00"}]}}"""
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun virtualPageShowsTheCategoriesAndTheVirtualGoods() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBottomItemClicked(MainPageType.MALL, main.findViewById<MainBottomBar>(R.id.main_bottom_bar))
        PromotionStart.waitUntil("the virtual page's title") { LinkedScreens.withText(main.window.decorView, "点卡") != null }
        LinkedScreens.withText(main.window.decorView, "点卡")!!.performClick()
        PromotionStart.waitUntil("the virtual goods under their categories") {
            ScreenDump.text(main).let { it.contains("Gift Cards") && it.contains("Wallet Card 50") }
        }
        ScreenDump.write(main)
        PromotionStart.waitUntil("the virtual goods asked for") {
            server.requests().any { it.path.startsWith("/product/sku/page") && it.query["cates"] == "virtuality" }
        }
    }
}
