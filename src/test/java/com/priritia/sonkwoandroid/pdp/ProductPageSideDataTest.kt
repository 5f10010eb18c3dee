package com.priritia.sonkwoandroid.pdp

import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.pdp.PdpPages.openLink
import com.priritia.sonkwoandroid.pdp.PdpPages.tap
import com.priritia.sonkwoandroid.pdp.PdpPages.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * What a game's product page shows beside its price once the side requests are answered:
 * Steam games like it, the promoter's commission, the points a purchase earns, the sku's theme,
 * the Steam price history, the caller's hardware against the game; and a lucky bag's exchanges.
 * The screen is tall so the whole detail list is laid out.
 */
@RunWith(StartRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ProductPageSideDataTest {

    private lateinit var server: StubServer
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Fixed once per instance, so every timestamp in the seeded data shares one base.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // The server's address is unknown until it has started, so the theme test reseeds with the
        // real host.
        server = PdpPages.serve(collections(imageHost = ""))
    }

    /** The test's data; the theme image lies on [imageHost] (the stand-in's address, known once it runs). */
    private fun collections(imageHost: String, steamOwns: String = "[]") =
            """{
                 "sku_details":[
                   {"id":"42","productId":"420","cate":"game","kind":"0","keyType":"0","name":"Star Harbor","status":"0",
                    "salePrice":"64.00","listPrice":"128.00","supportCashPay":"true","supportPointsPay":"false",
                    "activation":"Activate the key on Steam","publishTime":"${now - 100 * day}"},
                   {"id":"77","productId":"770","cate":"game","kind":"0","keyType":"7","saleKind":"1","name":"Mystery Bag","status":"0",
                    "salePrice":"19.90","listPrice":"19.90","supportCashPay":"true","supportPointsPay":"false"}],
                 "steam_similar_games":[
                   {"id":"61","similarTo":"42","area":"native","cate":"game","status":"sale","skuNames":{"chs":"Moon Harbor"},
                    "salePrice":"30.00","listPrice":"30.00","supportCashPay":"true"},
                   {"id":"62","similarTo":"99","area":"native","cate":"game","status":"sale","skuNames":{"chs":"Other Game"}}],
                 "cps_scales":[{"id":"42","scale":"0.05"}],
                 "cps_invite_codes":[{"id":"r1","userId":"7","rcode":"PROMO7"}],
                 "reward_points":[{"id":"42","rewardPoint":"320"}],
                 "sku_themes":[{"id":"42","appImg":"$imageHost/files/theme-bar.png"}],
                 "steam_player_infos":[{"id":"42","lowestPrice":"48.00"}],
                 "sku_price_history":[{"id":"native-42",
                    "obnotroPrice":[{"time":"${now - 30 * day}","price":"9999"},{"time":"${now - 10 * day}","price":"5000"}]}],
                 "hardware_configs":[{"id":"h1","userId":"7","cpuName":"Ryzen 5","videoName":"RTX 3060","memoryName":"16G","total":"3"}],
                 "lucky_bag_configs":[
                   {"id":"77","skuId":"77","productId":"770","isExchangeable":"true",
                    "luckyBagConfigSkuDetails":[{"skuId":"5","area":"native","prefix":"A","probability":"10%","name":"Hidden Gem","keyType":"0"}]}],
                 "lucky_bag_exchanges":[{"id":"77","successCount":"1","successExchange":[
                    {"firstAccountId":"8","firstSku":{"id":"6","area":"native","name":"Ruby Key"},
                     "secondAccountId":"9","secondSku":{"id":"5","area":"native","name":"Lost Relic"}}]}],
                 "steam_owns":$steamOwns,
                 "users":[{"id":"8","nickName":"Alice"},{"id":"9","nickName":"Bruno"}]}"""

    @After
    fun tearDown() = PdpPages.stop(server)

    /**
     * Waits until every one of the texts appears in the same screen dump.
     */
    private fun shown(page: ProductDetailActivity, what: String, vararg texts: String) =
        waitUntil(page, what) { ScreenDump.text(page).let { s -> texts.all { s.contains(it) } } }

    @Test
    fun steamGamesLikeTheGameAreShown() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        shown(page, "the similar games", "相似游戏", "Moon Harbor")
        // Similar game 62 is listed against sku 99, so it must not show on sku 42's page.
        assertTrue(!ScreenDump.text(page).contains("Other Game"))
    }

    @Test
    fun thePromotersCommissionOnThePriceIsShown() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        // 5% of 64.00; the caller has a promoter code, so the button makes a link rather than registering
        shown(page, "the commission row", "当前分销佣金:", "3.20", "创建推广链接")
    }

    @Test
    fun thePointsAPurchaseEarnsAreShown() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        // 320 comes from sku 42's reward_points row.
        shown(page, "the points back", "最高返320果豆")
    }

    @Test
    fun theSkusThemeImageIsLoadedForThePriceBar() {
        // Reseeded after start so that the theme image URL points at the running server.
        PdpPages.reseed(server, collections(imageHost = server.baseUrl()))
        val page = openLink("https://www.obnotro.cn/sku/42")
        // requests() doesn't block, so the main looper keeps turning while the image load waits for the layout
        waitUntil(page, "the theme image asked for") { server.requests().any { it.path.startsWith("/files/theme-bar.png") } }
    }

    @Test
    fun theSteamLowTapOpensThePriceHistory() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        shown(page, "the Steam panel", "Steam史低价格", "48.00")
        page.tap("Steam史低价格")
        // The lowest store point is 5000 cents, ¥50.00. The 9999 point is higher and is not shown
        // as the minimum.
        shown(page, "the price history", "历史价格", "最低：¥50.00")
        // The dialog opens on the half-year range, which asks for 180 days.
        assertEquals("180", server.takeRequest("/sku/native-42/price/history")?.query?.get("days"))
    }

    @Test
    fun theCallersHardwareRunsTheGameSmoothly() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        shown(page, "the hardware match", "流畅运行")
        // The hardware request carries the sku, and the seeded hardware row belongs to user 7.
        assertEquals("42", server.takeRequest("/user/hardware/userInfo")?.query?.get("skuId"))
    }

    @Test
    fun aGameTheCallerOwnsOnSteamShowsTheSteamTip() {
        // This row ties user 7 to sku 42, which turns on the Steam-owned tip.
        PdpPages.reseed(server, collections(imageHost = "", steamOwns = """[{"id":"o1","userId":"7","skuId":"42"}]"""))
        val page = openLink("https://www.obnotro.cn/sku/42")
        shown(page, "the Steam tip", page.getString(R.string.has_own_in_steam))
        // The Steam ownership check names the sku as "<area>-<skuId>".
        assertEquals("/user/steam/obnotroSku/native-42/exist", server.takeRequest("/user/steam/obnotroSku/native-42/exist")?.path)
    }

    @Test
    fun aLuckyBagListsItsRecentExchanges() {
        val page = openLink("https://www.obnotro.cn/lucky_bag/77")
        // Nicknames are masked to their first and last letters around four stars: Alice becomes
        // A****e and Bruno becomes B****o.
        shown(page, "the exchanges", "A****e", "B****o", "Ruby Key", "Lost Relic")
    }
}
