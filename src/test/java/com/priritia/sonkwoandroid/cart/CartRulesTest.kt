/*
 * Checks the cart's rules by calling its comparators, models, beans and adapter directly with
 * hand-built Sku and CartSku values. The sku and line helpers fill in defaults (price 10.00, list
 * price 20.00, on sale, steam key), so each test sets only the fields its rule reads. One test
 * sends AllGameModel's request through ChangeUrlIntercepter and BackendInterceptor to a
 * StubServer. The GameListModel tests hand handleRecShowResponse a response they built themselves.
 * The asynchronous isShowRec result is read through AccountStandIn.await.
 */
package com.priritia.sonkwoandroid.cart

import android.os.Parcel
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.http.CoroutineHttp
import com.priritia.http.ChangeUrlIntercepter
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.cart.adapterv2.CartAdapter
import com.priritia.sonkwoandroid.cart.bean.AllCouponsList
import com.priritia.sonkwoandroid.cart.bean.CartEntity
import com.priritia.sonkwoandroid.cart.bean.ApplyTo
import com.priritia.sonkwoandroid.cart.bean.CartSku
import com.priritia.sonkwoandroid.cart.bean.Coupons
import com.priritia.sonkwoandroid.cart.bean.CouponsMeta
import com.priritia.sonkwoandroid.cart.bean.Data
import com.priritia.sonkwoandroid.cart.bean.Event
import com.priritia.sonkwoandroid.cart.bean.Express
import com.priritia.sonkwoandroid.cart.bean.Product
import com.priritia.sonkwoandroid.cart.bean.RecommendSku
import com.priritia.sonkwoandroid.cart.bean.Sku
import com.priritia.sonkwoandroid.cart.bean.SkuCovers
import com.priritia.sonkwoandroid.cart.bean.SkuNames
import com.priritia.sonkwoandroid.cart.data.ShoppingCartBizData
import com.priritia.sonkwoandroid.cart.model.AllGameModel
import com.priritia.sonkwoandroid.cart.model.CartHintWeightComparator
import com.priritia.sonkwoandroid.cart.model.GameBigDataWeightComparator
import com.priritia.sonkwoandroid.cart.model.GameListModel
import com.priritia.sonkwoandroid.cart.model.handleRecShowResponse
import com.priritia.sonkwoandroid.custom.bean.CartHint
import com.priritia.sonkwoandroid.custom.bean.CustomWord
import com.priritia.sonkwoandroid.custom.bean.GameBigData
import com.priritia.sonkwoandroid.custom.bean.RecommendData
import com.priritia.sonkwoandroid.custom.bean.RecommendShowBean
import com.priritia.sonkwoandroid.custom.bean.RecommendTextTheme
import com.priritia.sonkwoandroid.custom.bean.TextLink
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.math.BigDecimal

/**
 * Cart: the rules the game cart rests on (hint/recommendation order and which recommendation shows, the track tags
 * of cart lines, parcel round trip, the part of the order a hall coupon covers, removing lines from a section).
 */
@RunWith(RobolectricTestRunner::class)
class CartRulesTest {

    /**
     * Seconds in a day. The pubdate and to_timestamp values in these tests are Unix seconds
     * (currentTimeMillis / 1000), not milliseconds.
     */
    private val daySec = 24L * 3600

    /**
     * An empty price lets a test reach the case where neither the sku nor the line has a price.
     */
    private fun sku(id: Int, priceStatus: String? = null, pubdate: Long = 0, price: String = "10.00") = Sku(
        id = id, price = price, list_price = "20.00", price_status = priceStatus, status = "sale", key_type = "steam",
        pubdate = pubdate, support_cash_pay = true, product = Product(Express(emptyList(), 0), id, 1),
        sku_names = SkuNames(null, "Game $id", "Game $id"), sku_covers = SkuCovers(null, "https://img.example/$id.png"),
    )

    /**
     * The line's price is copied from the sku, so the two prices match unless a test copies the
     * line with another price.
     */
    private fun line(sku: Sku) = CartSku(
        isManage = false, isSelected = true, swipEnable = true, created_at_timestamp = 0,
        price = sku.price, purchased_count = 0, quantity = 1, sku = sku,
    )

    @Test
    fun hintsAndRecommendationsSortHeaviestFirstAndKeepTheOrderOfEqualWeights() {
        // Ids 1 and 3 both have weight 1. sortWith on a MutableList is stable, so after the
        // comparator orders the weights 5, 3, 1, 1, the tied ids keep their input order, 1 before
        // 3.
        val hints = mutableListOf(
            CartHint(1, "hint", "a", Any(), weight = 1),
            CartHint(2, "hint", "b", Any(), weight = 5),
            CartHint(3, "hint", "c", Any(), weight = 1),
            CartHint(4, "hint", "d", Any(), weight = 3),
        )
        hints.sortWith(CartHintWeightComparator<Any>())
        assertEquals(listOf(2, 4, 1, 3), hints.map { it.id })

        // Weights 0 and 9: the heavier id 2 moves ahead of id 1.
        val recs = mutableListOf(GameBigData(1, "rec", "a", Any(), weight = 0), GameBigData(2, "rec", "b", Any(), weight = 9))
        recs.sortWith(GameBigDataWeightComparator<Any>())
        assertEquals(listOf(2, 1), recs.map { it.id })
    }

    @Test
    fun recommendationPassesOverASlotWithoutTextLinksAndShowsOneRunningNow() {
        // now is in milliseconds here, the same unit as started/ended_at_timestamp in the stub
        // JSON. The window therefore runs from one hour before the test to one hour after it.
        val now = System.currentTimeMillis()
        // the heavier slot has no text links; the other runs from an hour ago to an hour from now
        val server = StubServer.start(
            """{"collections":{"cube_slots":[
                 {"id":"71","kind":"Game_BigData","name":"empty","weight":5,"theme":{"custom_text_and_links":[]}},
                 {"id":"72","kind":"Game_BigData","name":"timed","weight":1,"theme":{"custom_text_and_links":[
                   {"text":{"chs":"限时推荐"},"link":"https://www.store-cn.example/sku/42","mark":"",
                    "started_at_timestamp":${now - 3_600_000},"ended_at_timestamp":${now + 3_600_000}}]}}]}}"""
        )
        AccountStandIn.giveAppAVersion()
        // BackendInterceptor reads the stub's address from this property. CoroutineHttp then gets
        // a client with both interceptors, so requests built against the base URL reach the stub.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        CoroutineHttp.instance().setBaseUrl("https://www.store-cn.example/")
        CoroutineHttp.instance().setHttpClient(
            OkHttpClient.Builder().addInterceptor(ChangeUrlIntercepter()).addInterceptor(BackendInterceptor).build()
        )
        try {
            val model = AllGameModel()
            model.getRecShow()
            // isShowRec being true shows the weight-5 slot with no links was passed over. The
            // title must then come from the only link of slot 72.
            assertEquals(true, AccountStandIn.await(model.isShowRec))
            assertEquals("限时推荐", model.recTitle.value)
        } finally {
            // Cleared in finally, so a failed assertion does not leave later tests pointed at a
            // stopped server.
            System.clearProperty(BackendInterceptor.PROPERTY)
            server.stop()
        }
    }

    @Test
    fun gameListShowsTheRecommendationRunningNow() {
        val now = System.currentTimeMillis()
        // Built in memory rather than served: handleRecShowResponse gets the response bean
        // directly, so the time window is checked without HTTP.
        val timed = GameBigData(72, "Game_BigData", "timed", Any(), RecommendTextTheme(listOf(
            TextLink(CustomWord("限时推荐"), "https://www.store-cn.example/sku/42", "", now - 3_600_000, now + 3_600_000)
        )), weight = 1)
        val model = GameListModel()
        runBlocking { handleRecShowResponse(model, RecommendShowBean(RecommendData(Game_BigData = mutableListOf(timed)), true)) }
        assertEquals(true, AccountStandIn.await(model.isShowRec))
        assertEquals("限时推荐", model.recTitle.value)
    }

    @Test
    fun gameListPassesOverASlotWithoutTextLinks() {
        val empty = GameBigData(71, "Game_BigData", "empty", Any(), RecommendTextTheme(emptyList()), weight = 5)
        // This link has no start or end timestamps, unlike the timed one. It must still show once
        // the heavier slot with no links is skipped.
        val always = GameBigData(72, "Game_BigData", "always", Any(), RecommendTextTheme(listOf(
            TextLink(CustomWord("为你推荐"), "https://www.store-cn.example/sku/42", "")
        )), weight = 1)
        val model = GameListModel()
        runBlocking { handleRecShowResponse(model, RecommendShowBean(RecommendData(Game_BigData = mutableListOf(empty, always)), true)) }
        assertEquals(true, AccountStandIn.await(model.isShowRec))
        assertEquals("为你推荐", model.recTitle.value)
    }

    @Test
    fun trackTagCountsByPriceLabelThenComingSoonThenNew() {
        val now = System.currentTimeMillis() / 1000
        val lines = listOf(
            line(sku(1, priceStatus = "lowest")),
            line(sku(2, priceStatus = "new_lowest")),
            // a price label wins over a future publish date
            line(sku(3, priceStatus = "lowest", pubdate = now + 10 * daySec)),
            line(sku(4, pubdate = now + 10 * daySec)),
            line(sku(5, pubdate = now - 3 * daySec)),
            // published more than 30 days ago: no tag
            line(sku(6, pubdate = now - 40 * daySec)),
        )
        // Traced by slot: skus 1 and 3 (lowest) give the 2, and sku 2 (new_lowest) gives 1. Sku 4
        // gives 1 for its future date and sku 5 gives 1 for being three days old. Sku 6 adds
        // nothing.
        assertEquals(listOf(2, 1, 1, 1), CartSku.skuTrackTagArray(lines))
        // no price on the sku nor on the line: no tag even with a label
        assertEquals(0, CartSku.parseSkuTrackTagValue(line(sku(7, priceStatus = "lowest", price = ""))))
    }

    @Test
    fun recommendedSkuIsPreSaleOrNewByItsPublishDate() {
        // Seconds again. pubdate is nullable here, and a null date makes a sku neither pre-sale
        // nor new.
        val now = System.currentTimeMillis() / 1000
        fun rec(pubdate: Long?, status: String? = null) = RecommendSku(
            area = "cn", can_points_pay = false, category_op = mutableListOf(), display_detail = true, id = 1,
            key_type = "steam", list_price = 20.0, open_platform_id = 0, pubdate = pubdate, sale_price = 10.0,
            price_status = status, support_cash_pay = true, postCouponPrice = "",
        )
        assertTrue(rec(now + daySec).isPreSale())
        assertFalse(rec(now + daySec).isNewProduct())
        assertTrue(rec(now - daySec).isNewProduct())
        assertFalse(rec(null).isPreSale())
        assertFalse(rec(null).isNewProduct())
        // A future date alone gives 3. A new_lowest label gives 2 even with a future date. A date
        // 31 days back gives 0.
        assertEquals(3, rec(now + daySec).parseSkuTrackTagValue())
        assertEquals(2, rec(now + daySec, "new_lowest").parseSkuTrackTagValue())
        assertEquals(0, rec(now - 31 * daySec).parseSkuTrackTagValue())
    }

    @Test
    fun cartLineSurvivesAParcelRoundTrip() {
        // steamOwned is set on the nested sku after it is built. It is checked on its own at the
        // end, apart from the equality of the two lines.
        val src = line(sku(8, priceStatus = "lowest", pubdate = 1_700_000_000)).also { it.sku.steamOwned = true }
        val parcel = Parcel.obtain()
        src.writeToParcel(parcel, 0)
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote,
        // not from the end.
        parcel.setDataPosition(0)
        val back = CartSku.CREATOR.createFromParcel(parcel)
        // Recycling after the read is done hands the parcel back; back is already built by then.
        parcel.recycle()
        assertEquals(src, back)
        assertTrue(back.sku.steamOwned)
    }

    /**
     * isCountSku compares the line's price with its sku's current price. A line at 12.00 against a
     * sku at 10.00 counts; 10.00 against 10.00 does not.
     */
    @Test
    fun cartLineCountsAsDroppedWhenItsSkuNowSellsBelowThePriceItWasAddedAt() {
        // added at 12.00, the sku sells at 10.00 now
        assertTrue(AllGameModel().isCountSku(line(sku(9)).copy(price = "12.00")))
        assertFalse(AllGameModel().isCountSku(line(sku(9))))
    }

    @Test
    fun hallCouponExcludingTwoCartGamesCoversOnlyTheRest() {
        // 10% off all games but 1 and 2, in a cart of three games at 100.00
        val coupon = Coupons(
            apply_to = ApplyTo(exclude_games = listOf(1, 2)), cates = mutableListOf("game"), discount_type = "percent",
            id = 5, minimum_order = "0", usage_infos = mutableListOf(), value = "10",
        )
        // The event runs from 0 to one day from now, in seconds, so it is current during the test.
        // Ten percent of the one covered 100.00 takes 300.00 down to 290.00.
        val event = Event(
            coupons = mutableListOf(coupon), created_at_timestamp = 0, data = Data(null), from_timestamp = 0, id = 9,
            names = emptyList(), participation = 0, rules = emptyList(),
            to_timestamp = System.currentTimeMillis() / 1000 + daySec, weight = 0,
        )
        val best = AllGameModel().getAbroad(
            hashMapOf("1" to "100.00", "2" to "100.00", "3" to "100.00"), AllCouponsList(listOf(event), CouponsMeta(1, 1, 1)),
            BigDecimal("300.00"), listOf("1", "2", "3"), "game", "abroad",
        )
        // only game 3 is covered: 10.00 off
        assertEquals(290.0, best.toDouble(), 0.001)
    }

    @Test
    fun removingSkusFromASectionDropsThemAndKeepsTheSectionInItsPlace() {
        // Builds a cart entry; removeItem is later given these skuId strings.
        fun entry(id: String) = ShoppingCartBizData(skuData = PLPItemUIData(
            skuId = id, area = "native", skuState = SkuState.IN_SALE, platformLogoResId = null, skuImgUrl = null,
            skuTitle = "Game $id", supportPointPay = false, salePoint = "", linePoint = "", supportCashPay = true,
            salePrice = "10.00", linePrice = "10.00",
        ))
        // A dynamic proxy answers every CartUIPageCallback method with null, so the adapter can be
        // built without a page behind it.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CartUIPageCallback::class.java)) { _, _, _ -> null }
        val adapter = CartAdapter(callback as CartUIPageCallback, SkuTypeOption.GAME)
        adapter.setList(listOf(
            CartEntity(CartEnums.A_MONTH_AGO, listOf(entry("1"), entry("2"), entry("3"))),
            CartEntity(CartEnums.INVALID, listOf(entry("4"))),
        ))
        // Only the A_MONTH_AGO section loses ids 1 and 3. It keeps its first place holding id 2,
        // and INVALID stays second with id 4.
        adapter.removeItem(CartEnums.A_MONTH_AGO, listOf("1", "3"))
        assertEquals(
            listOf(CartEnums.A_MONTH_AGO to listOf("2"), CartEnums.INVALID to listOf("4")),
            adapter.data.map { section -> section.entity to section.data.map { it.skuData!!.skuId } },
        )
    }
}
