package com.priritia.sonkwoandroid.search.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.work.config.AppStaticConfigManager
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.search.activity.SearchResultContainerActivity
import com.priritia.sonkwoandroid.search.fragment.SearchResultCommunityFragment
import com.priritia.sonkwoandroid.search.fragment.SearchResultGameFragment
import com.priritia.sonkwoandroid.search.fragment.SearchResultVirtualFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Results and filters: a search link that names a word and a price filter opens the results page,
 * whose game tab shows the games found under the filter and lists them by rising price when asked; the point-card tab
 * searches point cards, and the peripherals and community tabs show what their searches found. A
 * developer's games link searches by the developer on the game tab alone. Result pages made for two
 * words each search their own.
 */
@RunWith(StartRunner::class)
class SearchResultsTest {

    private lateinit var pages: SearchPages

    @Before
    fun setUp() {
        pages = SearchPages(
            """{"collections":{"skus":[
                 {"id":"11","area":"abroad","title":"Hades","skuNames":{"chs":"Hades"},"cate":"game","status":"0",
                  "supportCashPay":true,"salePrice":"58.00","listPrice":"80.00"},
                 {"id":"12","area":"abroad","title":"Celeste","skuNames":{"chs":"Celeste"},"cate":"game","status":"0",
                  "supportCashPay":true,"salePrice":"30.00","listPrice":"30.00"},
                 {"id":"13","area":"abroad","title":"Hades II","skuNames":{"chs":"Hades II"},"cate":"game","status":"0",
                  "supportCashPay":true,"salePrice":"20.00","listPrice":"20.00"},
                 {"id":"31","area":"native","title":"Knight Figure","name":"Knight Figure","cate":"physical","status":"active",
                  "sku_names":{"default":"Knight Figure","chs":"Knight Figure","en":"","cht":""},"sku_covers":{"en":"","cht":""},
                  "category":[],"category_op":[],"key_type":"","list_price":199.0,"sale_price":199.0}],
               "tag_groups":[{"id":7,"name":"Knight 同好会","headImg":"","logo":"","introduction":"","postList":[]}]}}"""
        )
    }

    private val physicalTabShown = AppStaticConfigManager.showPhysicalTabInMall

    @After
    fun tearDown() {
        AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse(showMallPhysicalTab = "$physicalTabShown"))
        pages.stop()
    }

    @Test
    fun linkedSearchShowsTheGamesFoundUnderItsFilterAndThePointCardTabSearchesPointCards() {
        val page = pages.openResults("https://www.obnotro.cn/store/search?keyword=hades&price=10-99")
        EngagePages.waitUntil("the games found") { ScreenDump.text(page).contains("Hades") }
        ScreenDump.write(page)
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("游戏") && shown.contains("点卡") && !shown.contains("Celeste"))
        val games = searches("game").first()
        assertEquals(listOf("hades", "10", "99"),
            listOf(games["searchWord"].asString, games["salePriceMin"].asString, games["salePriceMax"].asString))

        tap(page, "点卡")
        EngagePages.waitUntil("the point-card search") { searches("virtuality").isNotEmpty() }
        val cards = searches("virtuality").first()
        assertEquals("hades", cards["searchWord"].asString)
        // the link's filter was for the game tab only
        assertTrue(cards.toString(), !cards.has("salePriceMin"))
    }

    /** The toolbar's 价格升序 searches again under the link's filter and lists the games found by rising price. */
    @Test
    fun priceAscendingListsTheGamesFoundByRisingPrice() {
        val page = pages.openResults("https://www.obnotro.cn/store/search?keyword=hades&price=10-99")
        val above = { a: String, b: String -> ScreenDump.text(page).let { it.indexOf("\"$a\"") in 0 until it.indexOf("\"$b\"") } }
        EngagePages.waitUntil("the games found") { above("Hades", "Hades II") }

        tap(page, "默认排序")
        tap(page, "价格升序")
        EngagePages.waitUntil("the games by rising price") { above("Hades II", "Hades") }
        ScreenDump.write(page)
        assertEquals("10", searches("game").last()["salePriceMin"].asString)
    }

    @Test
    fun peripheralAndCommunityTabsShowWhatTheirSearchesFound() {
        // the launch config that shows the peripherals tab
        AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse(showMallPhysicalTab = "true"))
        val page = pages.openResults("https://www.obnotro.cn/store/search?keyword=knight")

        tap(page, "周边")
        EngagePages.waitUntil("the peripherals found") { pages.server.requests().any { it.path == "/api/search/skus.json" } }
        assertEquals("knight", pages.server.takeRequest("/api/search/skus.json").query["keyword"])
        EngagePages.waitUntil("the peripherals shown") { ScreenDump.text(page).contains("Knight Figure") }

        tap(page, "社区")
        EngagePages.waitUntil("the groups found") { ScreenDump.text(page).contains("Knight 同好会") }
        ScreenDump.write(page)
        assertEquals("knight", pages.server.takeRequest("/tag/group/search").query["keyword"])
    }

    @Test
    fun developersGamesLinkShowsOnlyTheGameTabSearchingByTheDeveloper() {
        val page = pages.openResults("https://www.obnotro.cn/store/search?developerIds=7&names%5B7%5D=Supergiant")
        EngagePages.waitUntil("the developer's games") { searches("game").isNotEmpty() }
        assertEquals(listOf("7"), searches("game").first()["developerIds"].asJsonArray.map { it.asString })
        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("Supergiant") && shown.contains("游戏") && !shown.contains("点卡") && !shown.contains("社区"))
    }

    /** A results page of the search page left open under a later one refreshes its games and point cards for its own word. */
    @Test
    fun anEarlierResultsPageRefreshesItsGamesAndPointCardsForItsOwnWord() {
        val first = openSearchResults("hades")
        val games = first.supportFragmentManager.fragments.filterIsInstance<SearchResultGameFragment>().single().requireView()
            .findViewById<SmartRefreshLayout>(R.id.result_refresh_layout)
        // load-more comes on with the first games found
        EngagePages.waitUntil("the first page's games") { games.isEnableLoadMore }
        openSearchResults("celeste")
        EngagePages.waitUntil("the second page's search") { wordsSearched("game").size == 2 }

        games.autoRefresh()
        EngagePages.waitUntil("the first page's refresh") { wordsSearched("game").size == 3 }
        assertEquals("hades", wordsSearched("game").last())

        tap(first, "点卡")
        val cards = first.supportFragmentManager.fragments.filterIsInstance<SearchResultVirtualFragment>().single().requireView()
            .findViewById<SmartRefreshLayout>(R.id.result_refresh_layout)
        val searched = wordsSearched("virtuality").size
        cards.autoRefresh()
        EngagePages.waitUntil("the first page's point-card refresh") { wordsSearched("virtuality").size == searched + 1 }
        assertEquals("hades", wordsSearched("virtuality").last())
    }

    /** A results page of the search page left open under a later one searches peripherals for its own word. */
    @Test
    fun anEarlierResultsPageSearchesPeripheralsForItsOwnWord() {
        AppStaticConfigManager.staticConfig.updateByRemote(QueryRemoteStaticConfigResponse(showMallPhysicalTab = "true"))
        val first = openSearchResults("knight")
        openSearchResults("hades")

        tap(first, "周边")
        EngagePages.waitUntil("the peripherals search") { wordsSearched("physical").isNotEmpty() }
        assertEquals(listOf("knight"), wordsSearched("physical"))
    }

    /** Of two community result pages made for two words, the one shown searches its own word. */
    @Test
    @Suppress("DEPRECATION")
    fun aCommunityResultPageSearchesItsOwnWord() {
        val hades = SearchResultCommunityFragment.newInstance("hades")
        SearchResultCommunityFragment.newInstance("celeste")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, hades).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        EngagePages.waitUntil("the group search") { pages.server.requests().any { it.path == "/tag/group/search" } }
        assertEquals("hades", pages.server.takeRequest("/tag/group/search").query["keyword"])
    }

    /** A community result page whose word finds posts but no tags shows the posts, not the no-result view. */
    @Test
    @Suppress("DEPRECATION")
    fun aCommunityResultPageShowsThePostsFoundWithoutTags() {
        pages.server.reset("""{"collections":{"posts":[{"id":101,"accountId":8,"title":"Hades 通关心得","content":"三周目",
            "createTime":1700000000000,"replyCount":3,"likeCount":{"plain":5}}]}}""")
        val page = hosted(SearchResultCommunityFragment.newInstance("hades"))
        EngagePages.waitUntil("the result count") { page.findViewById<TextView>(R.id.tv_result_num).text.startsWith("社区(") }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.community_result_rcv).visibility)
    }

    /** A point-card result page whose later page failed to load ends its load-more, and the next pull asks for that page again. */
    @Test
    fun aFailedLaterPointCardPageIsAskedForAgain() {
        pages.server.reset(POINT_CARD)
        val cards = hosted(SearchResultVirtualFragment.newInstance("steam")).findViewById<SmartRefreshLayout>(R.id.result_refresh_layout)
        EngagePages.waitUntil("the point cards found") { cards.isEnableLoadMore }
        assertEquals("2", pageAskedAfterAFailedPull(cards))
    }

    /** The best sellers shown when no point card is found end a failed later page, and the next pull asks for that page again. */
    @Test
    fun aFailedLaterBestSellerPageIsAskedForAgain() {
        pages.server.reset(POINT_CARD)
        val sellers = hosted(SearchResultVirtualFragment.newInstance("hades")).findViewById<SmartRefreshLayout>(R.id.sell_well_refresh_layout)
        EngagePages.waitUntil("the best sellers") { sellers.isEnableLoadMore }
        assertEquals("2", pageAskedAfterAFailedPull(sellers))
    }

    /** Pulls [list] for more with the backend unreachable, then with it back: the page the second pull asks for. */
    private fun pageAskedAfterAFailedPull(list: SmartRefreshLayout): String? {
        System.setProperty(BackendInterceptor.PROPERTY, "http://127.0.0.1:1")
        list.autoLoadMore()
        EngagePages.waitUntil("the failed pull ended") { !list.isLoading }
        System.setProperty(BackendInterceptor.PROPERTY, pages.server.baseUrl())
        val asked = pages.server.requests().size
        list.autoLoadMore()
        EngagePages.waitUntil("the next pull") { pages.server.requests().drop(asked).any { it.path == "/api/search/skus.json" } }
        return pages.server.requests().drop(asked).first { it.path == "/api/search/skus.json" }.query["page"]
    }

    /** A plain page showing [fragment]. */
    private fun hosted(fragment: Fragment): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    /** The results page the search page opens for [word]. */
    private fun openSearchResults(word: String): SearchResultContainerActivity =
        Robolectric.buildActivity(SearchResultContainerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SearchResultContainerActivity::class.java).putExtra(
                SearchResultContainerActivity.SEARCH_RESULT_BUNDLE,
                bundleOf(SearchResultContainerActivity.SEARCH_RESULT_PARAMS to word))
        ).setup().get()

    /** The words of the searches the search page's results pages sent for the sku kind [cate], in order. */
    private fun wordsSearched(cate: String): List<String?> = pages.server.requests()
        .filter { r -> r.path == "/api/search/skus.json" && r.query.containsKey("keyword") &&
            r.query.any { (k, v) -> k.contains("cate") && v == cate } }
        .map { it.query["keyword"] }

    private fun tap(page: Activity, title: String) {
        page.window.decorView.findAll().filterIsInstance<TextView>()
            .first { it.text.toString() == title && it.isShown && it.width > 0 && it.height > 0 }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The bodies of the searches the results page sent for the sku kind [cate], in order. */
    private fun searches(cate: String): List<JsonObject> = pages.server.requests()
        .filter { it.path == "/product/sku/page" }
        .mapNotNull { it.bodyJson()?.asJsonObject }
        .filter { it["cates"]?.asJsonArray?.firstOrNull()?.asString == cate }
}

/** One point card, Steam's, as the sku search answers it. */
private const val POINT_CARD = """{"collections":{"skus":[{"id":"41","area":"native","title":"Steam 充值卡","name":"Steam 充值卡",
    "cate":"virtuality","status":"active","sku_names":{"default":"Steam 充值卡","chs":"Steam 充值卡","en":"","cht":""},
    "sku_covers":{"en":"","cht":""},"category":[],"category_op":[],"key_type":"","list_price":50.0,"sale_price":50.0}]}}"""
