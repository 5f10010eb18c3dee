package com.priritia.sonkwoandroid.mall.v2

import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * Mall: the mall tab's virtual goods page shows the backend's categories as tabs after "全部"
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
                 {"id":"8","area":"abroad","skuNames":{"chs":"Wallet Card 50"},"cate":"virtuality","status":"0",
                  "salePrice":"50.00","listPrice":"50.00"}]}}"""
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun virtualPageShowsTheCategoriesAndTheVirtualGoods() {
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MallPages.open(main)
        val virtual = MallPages.switchTo(main, "点卡", SkuTypeOption.VIRTUAL)
        PromotionStart.waitUntil("the virtual goods under their categories") {
            LinkedScreens.withText(virtual, "Gift Cards") != null && LinkedScreens.withText(virtual, "Wallet Card 50") != null
        }
        ScreenDump.write(main)
        assertTrue("the virtual goods were not asked for", server.requests().any {
            it.path.startsWith("/product/sku/page") && runCatching { it.bodyJson().asJsonObject["cates"].toString() }.getOrNull() == "[\"virtuality\"]"
        })
    }
}
