package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.QuerySkuHistoryPriceParams
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHistoryPriceUIDataV2
import kotlinx.coroutines.runBlocking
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

/**
 * Price history: the product page's repository asks the backend for one sku's history by
 * "<area>-<skuId>", and the dialog data built from the answer shows the lowest and current prices.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailRepositoryTest {

    /**
     * One stub server per test, started in setUp and stopped in tearDown, so no request state
     * carries over between tests.
     */
    private lateinit var server: StubServer
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        // Points are placed relative to now so that all of them fall inside the 180-day window on
        // whatever day the test runs.
        val now = System.currentTimeMillis()
        server = StubServer.start(
            """{"collections":{"sku_price_history":[
                 {"id":"native-42","obnotroPrice":[
                    {"time":"${now - 40 * day}","price":"12800"},
                    {"time":"${now - 12 * day}","price":"6400"}],
                  "steamPrice":[{"time":"${now - 20 * day}","price":"9900"}]}]}}"""
        )
        // While this property is set, requests go to the stub server. tearDown clears it so later
        // tests are not redirected.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // the request's common query carries the app version, which the test manifest lacks
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "6.16.0"
        HttpClient.initialize(app, emptyList())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun historyPriceRequestNamesTheSkuAndTheDialogShowsItsPrices() = runBlocking {
        val response = RepositoryFactory().fetchSkuHistoryPriceById(
            SiteAreaEnum.NATIVE, QuerySkuHistoryPriceParams(skuId = "42", days = 180)
        )

        // The sku is named in the path as "<area>-<skuId>", so NATIVE and 42 become native-42.
        val sent = server.takeRequest("/sku/native-42/price/history")
        assertNotNull("no request reached the backend", sent)
        assertEquals("180", sent.query["days"])

        val ui = SkuHistoryPriceUIDataV2.mapFromHistoryPriceResponse(
            SkuHistoryPriceUIDataV2.TimeRangeTabEnum.HALF_YEAR, response.data!!, "64.00"
        )!!
        // Prices are in cents: 6400 is ¥64.00, the latest store point and also the lowest, below
        // 12800.
        assertEquals("¥64.00", ui.obnotroMinPricePoint!!.yShowText)
        assertEquals("¥64.00", ui.obnotroCurrentPricePoint!!.yShowText)
        // The single Steam point, 9900 cents, is the Steam minimum at ¥99.00.
        assertEquals("¥99.00", ui.steamMinPricePoint!!.yShowText)
        // The highest y label comes first, and the 12800-cent top becomes ¥128.
        assertEquals("¥128", ui.yList!!.first().text)
    }
}
