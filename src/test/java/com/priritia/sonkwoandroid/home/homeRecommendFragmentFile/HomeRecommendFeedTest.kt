package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.os.Looper
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * Home feed (the recommend tab's view model, HomeRecommendFragmentV2's data): the feed asks for
 * the home layout, then for its non-paged slots by id, and shows the notice slot's words that are
 * in time; the coupon rule prices the feed's games.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRecommendFeedTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The notice slot holds two words. The second one's start and end both lie in the past, so
        // only the first may be shown. Here the timestamps are strings.
        server = StubServer.start(
            """{"collections":{
                 "cube_layouts":[{"id":"2","theme":{"Notice":[{"kind":"Notice","pack_id":"502"}]}}],
                 "cube_slots":[{"id":"502","kind":"Notice","theme":{"custom_text_and_links":[
                   {"text":{"chs":"新年特惠"},"link":"https://www.obnotro.cn/store"},
                   {"text":{"chs":"已结束的活动"},"link":"https://www.obnotro.cn/old",
                    "started_at_timestamp":"1000000000","ended_at_timestamp":"1100000000"}]}}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun feedShowsTheLayoutsNoticeWordsThatAreInTime() {
        // The view model is used directly, without its fragment.
        val feed = HomeRecommendViewModelV2()
        feed.getData { false }
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 s until the notice result is set. The main looper is run so values
        // posted to it land.
        while (feed.noticeResult.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The layout is asked for by kind 2, the layout id in the seed.
        assertEquals("2", server.takeRequest("/store/custom/cube/layout").query["kind"])
        assertNotNull("the notice slot was not asked for by id", server.takeRequest("/store/custom/cube/502"))
        assertEquals(listOf("新年特惠"), feed.noticeResult.value?.data?.map { it.text })
    }

    @Test
    fun bestCouponWinsAndExcludedSkusGetNone() {
        val feed = HomeRecommendViewModelV2()
        feed.validCoupons.addAll(listOf(
            // 10 off from 50: 90 for a 100 game
            CouponInfoConfigBeanItem(couponType = "normal", discountType = "price", minimumOrder = "50", value = "10", sku = ""),
            // 20 % off game 7 only: 80
            CouponInfoConfigBeanItem(couponType = "assign", discountType = "percent", minimumOrder = "0", value = "20", sku = "7"),
            // 30 off every game but 7 and 8: 70 for game 9
            CouponInfoConfigBeanItem(couponType = "except", discountType = "price", minimumOrder = "0", value = "30", sku = "7/8"),
        ))
        // For game 7, the 20 % off gives 80 and the 10 off gives 90, and 7 is excluded from the 30
        // off. The lowest, 80, wins, formatted to two places.
        assertEquals("80.00", feed.getOptimalCoupon(7, 100.0))
        // For game 9, the first coupon gives 90 and the third gives 70. The lower, 70, wins.
        assertEquals("70.00", feed.getOptimalCoupon(9, 100.0))
        // below every minimum and not assigned, excluded from the rest: no coupon price
        assertEquals("", feed.getOptimalCoupon(8, 40.0))
    }
}
