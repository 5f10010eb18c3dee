package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.constans.UserBean
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.signIn
import com.priritia.sonkwoandroid.cart.LinkedScreens
import com.priritia.sonkwoandroid.pdp.PdpPages.identify
import com.priritia.sonkwoandroid.pdp.PdpPages.openLink
import com.priritia.sonkwoandroid.pdp.PdpPages.tap
import com.priritia.sonkwoandroid.pdp.PdpPages.textView
import com.priritia.sonkwoandroid.pdp.PdpPages.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * From a link given to the app: /sku/{id} and /lucky_bag/{id} open the product page, which shows
 * what the backend says about the sku (price, the caller's purchases and wish list, a lucky bag's
 * contents) and adds a game to the cart; a DLC goes to the cart alone once its base game is owned.
 */
@RunWith(StartRunner::class)
class ProductPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = PdpPages.serve(
            """{
                 "sku_details":[
                   {"id":"42","productId":"420","cate":"game","kind":"0","keyType":"0","name":"Star Harbor","status":"0",
                    "salePrice":"64.00","listPrice":"128.00","supportCashPay":"true","supportPointsPay":"false"},
                   {"id":"43","productId":"430","cate":"game","kind":"1","keyType":"0","name":"Harbor Expansion","status":"0",
                    "salePrice":"18.00","listPrice":"18.00","supportCashPay":"true","supportPointsPay":"false",
                    "product":{"baseRequired":"true"},"skus":[{"id":"42","kind":"0","status":"0","region":"cn","name":"Star Harbor"}]},
                   {"id":"77","productId":"770","cate":"game","kind":"0","keyType":"7","saleKind":"1","name":"Mystery Bag","status":"0",
                    "salePrice":"19.90","listPrice":"19.90","supportCashPay":"true","supportPointsPay":"false"}],
                 "lucky_bag_configs":[
                   {"id":"77","skuId":"77","productId":"770","notice":"<p>one key per bag</p>",
                    "luckyBagConfigSkuDetails":[{"skuId":"5","area":"native","prefix":"A","probability":"10%","name":"Hidden Gem","keyType":"0"}]}],
                 "sku_counts":[{"id":"c1","skuId":"42","userId":"7","purchasedQuantity":"1","remainingQuantity":"4","cartQuantity":"0"}],
                 "wishes":[{"id":"w1","skuId":"42","userId":"7"}],
                 "sku_owns":[{"id":"o1","skuId":"42","userId":"7","own":"true","type":"1"}]}"""
        )
    }

    @After
    fun tearDown() = PdpPages.stop(server)

    @Test
    fun gameLinkShowsPriceOwnershipAndWishAndAddsToCart() {
        val page = openLink("https://www.obnotro.cn/sku/42")
        // The price alone is not enough; the wait also needs hasOwn, which comes from user 7's
        // sku_owns row.
        waitUntil(page, "the game's price") { ScreenDump.text(page).contains("¥64.00") && page.viewModel.pdpBizData.hasOwn }
        waitUntil(page, "the wish mark") { page.textView("心愿单")?.isSelected == true }
        // The remaining-purchase request names the game's id in its path.
        assertEquals("42", server.takeRequest("/game/42/purchase/remaining")?.path?.substringAfter("/game/")?.substringBefore("/"))

        page.tap("加入购物车")
        waitUntil(page, "the cart line") { server.items("cart_skus").any { it.getAsJsonObject("sku").get("id").asString == "42" } }
        // The single cart line is filed under user 7.
        assertEquals("7", server.items("cart_skus").single().get("userId").asString)
        // the cart shows the line with the sku's name and price
        val cart = LinkedScreens.await(LinkedScreens.start(LinkedScreens.route("https://www.obnotro.cn/cart")), "Star Harbor", "64.00")
        // A line marked 失效 would mean the cart rejected the sku, so the cart text must not contain
        // it.
        assertTrue(cart, cart.contains("Star Harbor") && cart.contains("64.00") && !cart.contains("失效"))
    }

    @Test
    fun aDlcWhoseBaseGameTheCallerOwnsGoesToTheCartAlone() {
        val page = openLink("https://www.obnotro.cn/sku/43")
        waitUntil(page, "the DLC's bottom bar") { page.textView("加入购物车") != null }
        page.tap("加入购物车")
        waitUntil(page, "the cart line") { server.items("cart_skus").isNotEmpty() }
        // DLC 43's product requires a base game, and its skus list names 42 as that game, so the
        // app asks whether 42 is owned.
        assertEquals("the base game's ownership was asked", "/sku/42/allOwn", server.takeRequest("/sku/42/allOwn")?.path)
        // Because 42 is owned, only the DLC itself goes in and the base game is not added with it.
        assertEquals(listOf("43"), server.items("cart_skus").map { it.getAsJsonObject("sku").get("id").asString })
    }

    /**
     * A user not yet identified (signed in as the login page leaves it, no purchase counts yet): the add and the wish
     * mark show 请先实名认证 and open the identity page; once identified there, the add and the wish are made.
     */
    @Test
    fun anUnidentifiedUsersAddAndWishWaitForTheIdentityPage() {
        // limitBuyNum 3 is the value the counts wait expects as the remaining quota, since this
        // data has no sku_counts row.
        val unidentified = """{"users":[{"id":"7","nickname":"seven","identified":false}],
            "sku_details":[{"id":"42","productId":"420","cate":"game","kind":"0","keyType":"0","name":"Star Harbor","status":"0",
              "salePrice":"64.00","listPrice":"128.00","supportCashPay":"true","supportPointsPay":"false","limitBuyNum":"3"}]}"""
        PdpPages.reseed(server, unidentified)
        signIn(user = UserBean().apply { id = 7; nickname = "seven" })
        val page = openLink("https://www.obnotro.cn/sku/42")
        // the purchase counts of a user with none recorded: none bought, the sku's limit left
        waitUntil(page, "the counts") { page.viewModel.pdpBizData.skuCountUIData.userRemainingPurchasableCount == 3 }

        page.tap("加入购物车")
        // Completes the identity page, after which the held add to cart goes through.
        identify(page)
        waitUntil(page, "the cart line") { server.items("cart_skus").isNotEmpty() }
        assertEquals("42", server.items("cart_skus").single().getAsJsonObject("sku").get("id").asString)

        // again not identified, for the wish mark
        PdpPages.reseed(server, unidentified)
        signIn(user = UserBean().apply { id = 7; nickname = "seven" })
        page.tap("心愿单")
        identify(page)
        waitUntil(page, "the wish") { server.items("wishes").any { it.get("skuId").asString == "42" } }
    }

    @Test
    fun luckyBagLinkShowsTheBagsContentsAndPrice() {
        val page = openLink("https://www.obnotro.cn/lucky_bag/77")
        // Checking "19.9" matches both 19.9 and 19.90, so the test does not depend on trailing
        // zeros.
        waitUntil(page, "the bag's contents and price") { ScreenDump.text(page).let { it.contains("Hidden Gem") && it.contains("19.9") } }
        // The bag's config is fetched by the bag's sku id, 77.
        assertEquals("77", server.takeRequest("/lucky/bag/config/77")?.path?.substringAfterLast("/"))
    }
}
