package com.priritia.sonkwoandroid.mall.seckil.v2

import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.mall.PromotionStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Flash sale: the site's /rush_buy link opens the flash-sale hall, which lists the running
 * sessions the backend holds with their games; a session without a sku is left out.
 */
@RunWith(StartRunner::class)
class SecKilHallPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Not signed in. The native site's hall lists the sessions without a user.
        server = PromotionStart.start(
            PromotionStart.flashSale(
                "native",
                """"id":"e1","purchaseLimit":"1","sku":{"skuId":"11","secKillPrice":"9.90","soldOut":"false"}""",
                """"id":"e2","sku":{"skuId":"","secKillPrice":"1.00"}"""
            )
        )
    }

    @After
    fun tearDown() = PromotionStart.stop(server)

    @Test
    fun rushBuyLinkShowsTheRunningSessionsWithTheirGames() {
        val hall = PromotionStart.openLink("https://www.obnotro.cn/rush_buy", SecKilHallActivityV2::class.java)
        PromotionStart.waitUntil("the sessions") { ScreenDump.text(hall).let { it.contains("Hades") && it.contains("¥9.90") } }

        val shown = ScreenDump.write(hall)
        assertTrue("the session's price", shown.contains("¥9.90"))
        // the native site's hall asks for its sessions, then for the games of the sessions that have one
        assertNotNull(server.takeRequest("/seckill/event/list"))
        // The sku is asked for by area-prefixed id, here "native-11", and only for e1's sku.
        assertEquals("native-11", server.takeRequest("/sku").query["id"])
    }
}
