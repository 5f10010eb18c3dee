/*
 * Opens wish lists by link against a StubServer seeded with three wishes and two skus. User 8's
 * list, whose only wish is sku 301, must show that sku's name and make the page ask for
 * /userWish/page/8. On user 7's list, the test enters manage mode, ticks one row, selects all,
 * unticks the same row and deletes. It expects a single DELETE, for the other wish, 302.
 */
package com.priritia.sonkwoandroid.wish

import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.account.AccountStandIn.find
import com.priritia.sonkwoandroid.wish.activity.WishActivityV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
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
        server = EngagePages.start(
            """{"collections":{
                 "wishes":[{"id":"1","skuId":"301","userId":"8","addedPrice":"4800"},
                           {"id":"301","skuId":"301","userId":"7","addedPrice":"4800"},
                           {"id":"302","skuId":"302","userId":"7","addedPrice":"3600"}],
                 "skus":[{"id":"301","skuNames":{"chs":"Hollow Knight"},"status":"0","cate":"0","area":"abroad",
                          "salePrice":"48.00","listPrice":"48.00"},
                         {"id":"302","skuNames":{"chs":"Celeste"},"status":"0","cate":"0","area":"abroad",
                          "salePrice":"36.00","listPrice":"36.00"}]}}"""
        )
    }

    @After
    fun tearDown() {
        EngagePages.stop(server)
    }

    @Test
    fun anotherUsersWishListShowsTheirGames() {
        val page = EngagePages.open("https://www.obnotro.cn/users/8/wish_lists")
        assertTrue(page is WishActivityV2)
        EngagePages.waitOn(page, "the wished game") { ScreenDump.text(page).contains("Hollow Knight") }
        ScreenDump.write(page)
        assertNotNull(server.takeRequest("/userWish/page/8"))
    }

    @Test
    fun aRowUntickedAfterSelectAllIsLeftOutOfTheBulkDelete() {
        val page = EngagePages.open("https://www.obnotro.cn/users/7/wish_lists")
        EngagePages.waitOn(page, "the own wishes") { ScreenDump.text(page).let { it.contains("Hollow Knight") && it.contains("Celeste") } }
        (EngagePages.viewsWithText(page, "管理").single().parent as View).performClick()
        // Idling the main looper runs the work posted by the tap, so manage mode is on screen
        // before any row is ticked.
        shadowOf(Looper.getMainLooper()).idle()
        // Walks up from the game's name to its WishPLPItemView row and taps the row's first
        // clickable image, its tick box.
        fun tickHollowKnight() {
            val row = generateSequence<View>(EngagePages.viewsWithText(page, "Hollow Knight").single()) { it.parent as? View }
                .filterIsInstance<WishPLPItemView>().first()
            row.find(ImageView::class.java).first { it.hasOnClickListeners() }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Ticking once, then selecting all, then unticking leaves only Celeste ticked, which the
        // one in the 删除(1) label confirms.
        tickHollowKnight()
        page.findViewById<View>(R.id.iv_check).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tickHollowKnight()
        EngagePages.viewsWithText(page, "删除(1)").single().performClick()

        EngagePages.waitOn(page, "the delete sent") { server.requests().any { it.method == "DELETE" } }
        assertEquals("/userWish/302", server.requests().single { it.method == "DELETE" }.path)
    }
}
