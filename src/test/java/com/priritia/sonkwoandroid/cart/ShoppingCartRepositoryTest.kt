package com.priritia.sonkwoandroid.cart

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.signOut
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.priritia.sonkwoandroid.cart.model.ShoppingCartRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** Cart: a signed-in user adds a game to the cart and the cart list then shows it, beside what was there. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // User u1 owns a game (sku 601, cate 0) and a cate 1 item (501). The cate 0 item of u2
        // (602) must never show for the signed-in user.
        server = StubServer.start(
            """{"tokens":[{"accessToken":"at-cart","refreshToken":"rt-cart","userId":"u1"}],
                "collections":{"cart_skus":[
                  {"id":"1","userId":"u1","cate":"0","sku":{"id":"601"},"price":"58.00","quantity":"1","checked":"true"},
                  {"id":"2","userId":"u1","cate":"1","sku":{"id":"501"},"price":"99.00","quantity":"2","checked":"true"},
                  {"id":"3","userId":"u2","cate":"0","sku":{"id":"602"},"price":"10.00","quantity":"1","checked":"true"}]}}"""
        )
        // Set before HttpClient.initialize, as the app's start does, and cleared in tearDown
        // because system properties outlive the test.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // the app's start sets up the Retrofit stack this way
        val app = RuntimeEnvironment.getApplication()
        // requests carry the installed app's version, which the test manifest does not name
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        HttpClient.initialize(app, emptyList())
        // at-cart belongs to u1 in the seed, so only u1's rows are in play.
        signIn("at-cart")
    }

    @After
    fun tearDown() {
        signOut()
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun addedGameShowsInTheGameCartList() = runBlocking {
        val repository = ShoppingCartRepository()
        repository.cartActionByJava(SiteAreaEnum.NATIVE, CartActionParamsJava.createByAddCartGame(listOf("700")))

        val add = server.takeRequest("/cart")
        assertNotNull("the add reached no backend", add)
        // A game add goes out with cate 0 in the query, the same value the game list filters on
        // below.
        assertEquals("0", add.query["cate"])
        assertEquals("700", add.bodyJson().asJsonObject["cartSkus"].asJsonArray[0].asJsonObject["skuId"].asString)

        // The cate 0 filter drops 501 (cate 1), and the user scope drops 602, which leaves the
        // existing 601 and the added 700.
        val games = CartActionParamsJava(queryCartList = true, skuCateGame = true, queryCartListFilterParamsByJava = listOf("cate" to "0"))
        val list = repository.queryCartSkuListByJava(SiteAreaEnum.NATIVE, games).data?.cartSkuList
        // The existing row comes before the added one. The added game gets a count of 1, matching
        // the seeded 601.
        assertEquals(listOf("601", "700"), list?.map { it.sku?.skuId })
        assertEquals(listOf("1", "1"), list?.map { it.skuCount })
    }
}
