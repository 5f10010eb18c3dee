/*
 * Checks how RoutingParams splits a link and how ObnotroRouter maps it to an intent. Before every
 * test, initRouter sets up the router with the test application and a callback that ignores found
 * codes. The RoutingParams tests cover scheme, host, path and link type. The router tests check
 * which screen path each site path ends on, with the web page and the outer browser as fallbacks.
 */
package com.obnotro.base.router

import org.robolectric.RuntimeEnvironment
import com.obnotro.base.router.handler.RNPageMatchingHandler
import com.obnotro.base.router.intent.AppPageRoutingIntent
import com.obnotro.base.router.intent.OuterBrowserRoutingIntent
import com.obnotro.base.router.intent.WebPageRoutingIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoutingRulesTest {

    @Before
    fun initRouter() {
        ObnotroRouter.init(RuntimeEnvironment.getApplication(), object : ObnotroRouter.Callback {
            override fun onUrlRCodeFound(rcode: String) {}
        })
    }

    /**
     * The cast throws unless the link gives an AppPageRoutingIntent, so a wrong fallback fails the
     * test here.
     */
    private fun routedPath(url: String) = (ObnotroRouter.handleUrl(url) as AppPageRoutingIntent).routingPath

    @Test
    fun appSchemeIsReadAsHttps() {
        // The app's own scheme is replaced by https in both srcUrl and scheme.
        val params = RoutingParams.create("priritia://www.obnotro.cn/cart")
        assertEquals("https://www.obnotro.cn/cart", params.srcUrl)
        assertEquals("https", params.scheme)
        assertEquals("/cart", params.matchingPath)
    }

    @Test
    fun missingSchemeDefaultsToHttps() {
        // A link without a scheme gets https prepended, and its query stays in srcUrl, still
        // readable by key.
        val params = RoutingParams.create("www.obnotro.cn/sku/12?ref=x")
        assertEquals("https://www.obnotro.cn/sku/12?ref=x", params.srcUrl)
        assertEquals("www.obnotro.cn", params.host)
        assertEquals("x", params.findFirstQueryValueByKey("ref"))
    }

    @Test
    fun hostEndsAtTheQueryWhenTheQueryHoldsASlash() {
        // A slash inside the query must not extend the host, which ends at the question mark.
        val params = RoutingParams.create("https://www.obnotro.cn?redirect=/sku/12")
        assertEquals("www.obnotro.cn", params.host)
        assertEquals(BrowserLinkType.INNER, params.browserLinkType)
        assertEquals("/sku/12", params.findFirstQueryValueByKey("redirect"))
    }

    @Test
    fun leadingMobileIsStrippedForMatchingOnly() {
        // purePath keeps the leading mobile segment, matchingPath drops it, and the router matches
        // on the stripped path.
        val params = RoutingParams.create("https://www.obnotro.cn/mobile/sku/12")
        assertEquals("/mobile/sku/12", params.purePath)
        assertEquals("/sku/12", params.matchingPath)
        assertEquals("/appui/sku/DetailContainerActivity", routedPath("https://www.obnotro.cn/mobile/sku/12"))
    }

    @Test
    fun siteHostsAreInnerLinks() {
        assertEquals(BrowserLinkType.INNER, RoutingParams.create("https://club.obnotro.cn/topic").browserLinkType)
        assertEquals(BrowserLinkType.INNER, RoutingParams.create("https://obnotro.hk/").browserLinkType)
    }

    @Test
    fun whitelistedOuterHostOpensInTheWebPage() {
        // The domain is added at run time, and both RoutingParams and the router see it: the link
        // type changes and the router opens the link in the hybrid web page.
        RNPageMatchingHandler.runtimeManuallyInsertWhiteDomain("partner.example.org")
        assertEquals(BrowserLinkType.OUTER_IN_WHITE_LIST, RoutingParams.create("https://partner.example.org/a").browserLinkType)
        val intent = ObnotroRouter.handleUrl("https://partner.example.org/a")
        assertTrue(intent is WebPageRoutingIntent)
        assertEquals("/appui/hybrid/HybridWebActivity", intent!!.routingPath)
    }

    @Test
    fun otherHostsGoToTheOuterBrowser() {
        assertEquals(BrowserLinkType.OUTER, RoutingParams.create("https://elsewhere.example.net/x").browserLinkType)
        assertTrue(ObnotroRouter.handleUrl("https://elsewhere.example.net/x") is OuterBrowserRoutingIntent)
        // a second "://" makes the link unreadable, so it is handed to the browser as it came
        assertEquals(BrowserLinkType.OUTER, RoutingParams.create("https://www.obnotro.cn/a?u=https://x").browserLinkType)
    }

    @Test
    fun hostTypeComesFromTheConfiguredHostLists() {
        // Only hosts in the configured lists are recognised, so shop on the same domain gives
        // NONE.
        assertEquals(ObnotroHostType.OBNOTRO_NATIVE, ObnotroHostType.parseHost("www.obnotro.cn"))
        assertEquals(ObnotroHostType.OBNOTRO_HK, ObnotroHostType.parseHost("www.obnotro.hk"))
        assertEquals(ObnotroHostType.OBNOTRO_CLUB, ObnotroHostType.parseHost("club.obnotro.cn"))
        assertEquals(ObnotroHostType.NONE, ObnotroHostType.parseHost("shop.obnotro.cn"))
        // With ABROAD, the product page URL built from a SKU id uses the hk host.
        assertEquals("https://www.obnotro.hk/sku/7", "7".skuIdToProductDetailPageUrl(com.obnotro.base.dal.core.SiteAreaEnum.ABROAD))
    }

    @Test
    fun mallAndOrderPathsResolveToTheirScreens() {
        assertEquals("/appui/cart/ShoppingCartActivityV3", routedPath("https://www.obnotro.cn/cart"))
        // The order id segment may vary, and the voucher link's query does not stop the match.
        assertEquals("/appui/order/PaymentActivity2", routedPath("https://www.obnotro.cn/orders/55/checkout"))
        assertEquals("/appui/sku/SecKilHallActivity", routedPath("https://www.obnotro.hk/rush_buy"))
        assertEquals("/appui/coupon/CouponUsageSkuActivity", routedPath("https://www.obnotro.cn/vouchers/9/skus?area=cn"))
    }

    @Test
    fun homeTabsAndSettingsPathsResolveToTheirScreens() {
        // The ranking path opens the main page with the extras the test expects: landing tab 13,
        // and the ranking id taken from the path as a string.
        val ranking = ObnotroRouter.handleUrl("https://www.obnotro.cn/rankings/3")!!
        assertEquals("/appui/home/MainActivity", ranking.routingPath)
        assertEquals(13, ranking.getIntExtra("key_page_landing_tab", 0))
        assertEquals("3", ranking.getStringExtra("key_ranking_tab_id"))
        assertEquals("/appui/settings/AboutUsActivity", routedPath("https://www.obnotro.cn/setting/version"))
        assertEquals("/appui/task/TaskCenterActivityV3", routedPath("https://www.obnotro.cn/task"))
    }

    @Test
    fun clubPathsResolveOnTheClubHostOnly() {
        // On the club host, the topic path with an id opens the detail screen and without an id
        // opens the square.
        assertEquals("/appui/community/TopicDetailActivity", routedPath("https://club.obnotro.cn/topic/7"))
        assertEquals("/appui/community/TopicSquareActivity", routedPath("https://club.obnotro.cn/topic"))
        // the same path on the store host is no native page: it falls back to the web page
        assertTrue(ObnotroRouter.handleUrl("https://www.obnotro.cn/topic/7") is WebPageRoutingIntent)
    }

    @Test
    fun routeClassesAreRegisteredAtBuildTimeNotByDexScan() {
        // LogisticsCenter.loadRouterMap() is rewritten by the build (arouter-register): init reads no dex
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        // get(null) reads the static index field, and the test expects GlobalRouterInterceptor
        // under key 9.
        val interceptors = warehouse.getDeclaredField("interceptorsIndex").apply { isAccessible = true }.get(null) as Map<*, *>
        assertEquals(GlobalRouterInterceptor::class.java, interceptors[9])
    }
}
