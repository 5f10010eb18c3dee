package com.priritia.sonkwoandroid.wish

import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.wish.activity.WishActivityV2
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/**
 * Wish list from its link (/users/{id}/wish_lists): another user's wish list shows the games
 * that user wished for, with the sku details the search gives.
 */
@RunWith(StartRunner::class)
class WishListPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The wish only names sku 301. The title the page shows comes from the skus entry, so both
        // collections are needed.
        server = EngagePages.start(
            """{"collections":{
                 "wishes":[{"id":"1","skuId":"301","userId":"8","addedPrice":"4800"}],
                 "skus":[{"id":"301","skuNames":{"chs":"Hollow Knight"},"status":"0","cate":"0","area":"abroad",
                          "salePrice":"48.00","listPrice":"48.00"}]}}"""
        )
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    @Test
    fun anotherUsersWishListShowsTheirGames() {
        // The user id in the link (8) is the userId of the seeded wish.
        val page = EngagePages.open("https://www.obnotro.cn/users/8/wish_lists")
        assertTrue(page is WishActivityV2)
        EngagePages.waitOn(page, "the wished game") { ScreenDump.text(page).contains("Hollow Knight") }
        ScreenDump.write(page)
        // The list was asked for the user taken from the link, not the signed-in one.
        assertNotNull(server.takeRequest("/userWish/page/8"))
    }
}
