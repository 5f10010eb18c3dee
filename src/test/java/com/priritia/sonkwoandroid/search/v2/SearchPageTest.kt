package com.priritia.sonkwoandroid.search.v2

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.provider.BaseContentProvider
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.ScreenDump
import com.priritia.StartRunner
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
 * J6 from the start: the search link opens the search page; typing asks for completions, and
 * searching keeps the word in the history and opens the results for it.
 */
@RunWith(StartRunner::class)
class SearchPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // the manifest's provider, as the framework creates it at start (the main page reads the KV store)
        Robolectric.setupContentProvider(BaseContentProvider::class.java)
        server = StubServer.start(
            """{"collections":{
                 "rankings":[
                   {"id":"r1","rankId":"31","name":"热销榜","type":"1","isShowSku":"true"},
                   {"id":"r2","rankId":"32","name":"新品榜","type":"1","isShowSku":"false"},
                   {"id":"r3","rankId":"33","name":"首页榜","type":"0"}],
                 "ranking_skus":[
                   {"id":"s1","rankingId":"31","trend":"UP","count":"120",
                    "skuDTO":{"id":"11","area":"abroad","skuNames":{"chs":"Elden Ring"},"status":"sale","cate":"game",
                              "supportCashPay":true,"salePrice":"198.00","listPrice":"298.00"}}],
                 "search_words":[
                   {"id":"1","skuNames":{"chs":"Elden Ring"},"type":"0"},
                   {"id":"2","skuNames":{"chs":"Stardew Valley"},"type":"0"}]}}"""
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

    private fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun openSearchPage(): SearchActivityV2 {
        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, "https://www.obnotro.cn/store/search")
        ).setup().get()
        val started = shadowOf(main).nextStartedActivity
        assertNotNull("the search link opened nothing", started)
        assertEquals(SearchActivityV2::class.java.name, started.component?.className)
        return Robolectric.buildActivity(SearchActivityV2::class.java, started).setup().get()
    }

    private fun View.findAll(out: MutableList<View> = mutableListOf()): List<View> {
        out.add(this)
        (this as? ViewGroup)?.let { g -> for (i in 0 until g.childCount) g.getChildAt(i).findAll(out) }
        return out
    }

    @Test
    fun typedWordIsCompletedAndSearchingKeepsItAndOpensTheResults() {
        val page = openSearchPage()
        val input = page.window.decorView.findAll().filterIsInstance<EditText>().first()
        input.setText("stardew")
        waitUntil("the completion request") { server.requests().any { it.path == "/product/sku/auto/complete" } }
        assertEquals("stardew", server.takeRequest("/product/sku/auto/complete").query["searchWord"])
        waitUntil("the completions") { page.findViewById<View>(com.priritia.R.id.search_word_completion_show).visibility == View.VISIBLE }
        val completions = page.findViewById<View>(com.priritia.R.id.search_word_completion_show).findAll()
            .filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(completions.toString(), completions.contains("Stardew Valley"))
        assertTrue(completions.toString(), !completions.contains("Elden Ring"))

        // the header's search button
        page.window.decorView.findAll().filterIsInstance<TextView>().first { it.text.toString() == "搜索" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("stardew", page.viewModel.searchBizData.searchHistory.first())
        val result = shadowOf(page).nextStartedActivity
        assertEquals("com.priritia.sonkwoandroid.search.v2.SearchResultActivityV2", result?.component?.className)
    }
}
