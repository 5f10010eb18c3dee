/*
 * Opens the sku review and group pages from a started MainActivity through PageSkipUtils.toPage or
 * GroupDetailActivity.launch. It then builds the activity Robolectric recorded as started, using
 * that same intent. BackendInterceptor reads the StubServer's address from a system property, and
 * CoroutineHttp gets a client carrying it. The stub holds one feed header for sku 42, one review,
 * and two groups of which only one belongs to sku 42. Tests poll the main looper until text shows,
 * then check the recorded requests: their query parameters and, after a refresh, how many group
 * requests were made.
 */
package com.priritia.sonkwoandroid.common

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.http.CoroutineHttp
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.http.ChangeUrlIntercepter
import com.priritia.sonkwoandroid.common.activity.GroupDetailActivity
import com.priritia.sonkwoandroid.common.activity.ReviewDetailActivity
import com.priritia.sonkwoandroid.utils.PageSkipUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/**
 * From the app's routing: the sku review page (page name SkuReviewListPage, as the product page
 * and the RN pages open it) shows the sku's site score and reviewer count from the feed header and
 * the sku's reviews, and the sku's group page lists the groups related to the sku.
 */
@RunWith(StartRunner::class)
class SkuReviewAndGroupPagesTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(
            """{"collections":{
                 "sku_feed_headers":[{"id":"42","obnotroReviewNum":12,"obnotroScore":8.6,"steamReviewNum":0}],
                 "sku_reviews":[{"id":201,"skuId":"42","accountId":8,"title":"值得一玩","content":"合作模式很好玩",
                   "createTime":1700000000000,"replyCount":1,"likeCount":{"plain":2}}],
                 "sku_groups":[
                   {"id":"1","skuId":"42","name":"Co-op club","followNum":30,"postTotalNum":5,"logo":""},
                   {"id":"2","skuId":"99","name":"Other game","followNum":1,"postTotalNum":1,"logo":""}]}}"""
        )
        // Set before the client is built and cleared in tearDown. Sku 7 has no feed header in the
        // stub, which the hidden-header test relies on.
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        CoroutineHttp.instance().setBaseUrl("https://www.store-cn.example/")
        CoroutineHttp.instance().setHttpClient(
            OkHttpClient.Builder().addInterceptor(ChangeUrlIntercepter()).addInterceptor(BackendInterceptor).build()
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Polls cond, advancing the main looper by 50 ms and sleeping 20 ms of real time between tries
     * so background request threads can answer. After 10 seconds it fails, naming what it waited
     * for.
     */
    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Waits up to 5 seconds for from to start something, then checks the intent's target class. It
     * then builds that class from the same intent; setup runs it through to resumed.
     */
    private fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
        // the router runs its interceptors off the main thread, then starts the page on it
        var started: Intent? = null
        val end = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            started = shadowOf(from).nextStartedActivity
        }
        assertNotNull("the route opened nothing", started)
        started!!
        assertEquals(cls.name, started.component?.className)
        return Robolectric.buildActivity(cls, started).setup().get()
    }

    /**
     * A plain MainActivity acts as the launching activity for every route.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()

    @Test
    fun reviewPageShowsTheSkusScoreAndReviewerCount() {
        val main = main()
        // skuid is passed as 42.0, yet the feedHeader request checked below must carry skuId 42.
        PageSkipUtils.toPage(main, "SkuReviewListPage", mapOf("skuid" to "42.0", "area" to "native", "skuName" to "Dota"))
        val page = opened(main, ReviewDetailActivity::class.java)
        waitUntil("the score") { ScreenDump.text(page).contains("12人评分") }
        // 8.6 and the 12 waited for above come from the stub header's obnotroScore and
        // obnotroReviewNum.
        assertEquals("8.6", page.findViewById<android.widget.TextView>(R.id.grade_tv).text.toString())
        val sent = server.takeRequest("/community/sku/feedHeader")
        assertEquals("42", sent.query["skuId"])
        assertEquals("native", sent.query["area"])
        // the site review list below the header is the sku's, and shows its review
        assertEquals("42", server.takeRequest("/community/sku/obnotroReviewList")?.query?.get("skuId"))
        // the count comes apart from the rows
        waitUntil("the review") { ScreenDump.text(page).let { it.contains("合作模式很好玩") && it.contains("杉果点评（1）") } }
        // the list's header counts the site's reviews of the sku
        assertTrue(ScreenDump.text(page).contains("杉果点评（1）"))
    }

    @Test
    fun reviewHeaderIsHiddenWhenTheSkuHasNoFeedHeader() {
        val main = main()
        // Sku 7 has no entry in sku_feed_headers, so the header layout has to end up GONE.
        PageSkipUtils.toPage(main, "SkuReviewListPage", mapOf("skuid" to "7", "area" to "native"))
        val page = opened(main, ReviewDetailActivity::class.java)
        waitUntil("the header to hide") { page.findViewById<View>(R.id.yelp_item_layout).visibility == View.GONE }
    }

    @Test
    fun groupPageListsTheSkusGroups() {
        val main = main()
        // The stub also holds a group for sku 99, which must not show on this page.
        GroupDetailActivity.launch(0, "Dota", "42", "native", main)
        val page = opened(main, GroupDetailActivity::class.java)
        waitUntil("the groups") { ScreenDump.text(page).contains("#Co-op club") }
        val text = ScreenDump.text(page)
        assertTrue(text.contains("关注数30"))
        assertTrue(!text.contains("Other game"))
    }

    @Test
    fun groupPageRefreshAsksForItsOwnSkuAfterAnotherGroupPageOpens() {
        val main = main()
        GroupDetailActivity.launch(0, "Dota", "42", "native", main)
        val first = opened(main, GroupDetailActivity::class.java)
        waitUntil("the groups") { ScreenDump.text(first).contains("#Co-op club") }
        // A second group page for sku 99 opens while the first stays alive. The refresh below then
        // shows the first page still asks for sku 42, not for the sku opened last.
        GroupDetailActivity.launch(0, "Other", "99", "native", main)
        val second = opened(main, GroupDetailActivity::class.java)
        waitUntil("the other page's groups") { ScreenDump.text(second).contains("#Other game") }

        // pulling the first page down reloads its own sku's groups
        assertTrue(first.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh())
        // A lambda, so each call re-reads the recorded requests. Opening the two pages makes two
        // group requests and the refresh makes the third, which must be for sku 42.
        val sent = { server.requests().filter { it.path.startsWith("/community/sku/relationGroupList") } }
        waitUntil("the refresh") { sent().size == 3 }
        assertEquals("42", sent()[2].query["skuId"])
    }
}
