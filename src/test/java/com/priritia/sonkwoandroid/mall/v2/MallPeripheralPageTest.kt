package com.priritia.sonkwoandroid.mall.v2

import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.launchThroughConsent
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Mall: when the launch's static config turns the peripheral page on, the mall tab offers it
 * and it lists the physical goods the backend holds.
 */
@RunWith(StartRunner::class)
class MallPeripheralPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // mall_top_tab_peripheral_show turns the peripheral page on; the only sku is of cate
        // "physical".
        server = PromotionStart.start(
            """{"documents":{"server_status":{"status":"normal","mall_top_tab_peripheral_show":"true"}},
                "collections":{"skus":[{"id":"61","area":"native","cate":"physical","status":"sale","key_type":"",
                  "sale_price":"59.0","list_price":"59.0","sku_names":{"chs":"Hades Figure","default":"Hades Figure"},
                  "sku_covers":{"default":""}}]}}"""
        )
    }

    @After
    fun tearDown() {
        // the config is process-wide: the peripheral page off again for the next tests
        AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse(showMallPhysicalTab = "false"))
        PromotionStart.stop(server)
    }

    @Test
    fun peripheralPageListsTheBackendsGoods() {
        val main = launchThroughConsent().get()
        MallPages.open(main)
        // the launch's config turns the peripheral page on: the tab's pages are made again with it
        PromotionStart.waitUntil("the peripheral page's title") { LinkedScreens.withText(main.window.decorView, "周边") != null }
        // The game page is waited for again after the rebuild, so the title tap below hits the new
        // pages.
        MallPages.shown(main, SkuTypeOption.GAME)
        val peripheral = MallPages.switchTo(main, "周边", SkuTypeOption.ROUND)
        PromotionStart.waitUntil("the peripheral goods") { LinkedScreens.withText(peripheral, "Hades Figure") != null }
        ScreenDump.write(main)
        // The peripheral page limits its search to cate "physical".
        assertEquals("physical", server.takeRequest("/api/search/skus.json").query["q[where][cate]"])
    }

}
