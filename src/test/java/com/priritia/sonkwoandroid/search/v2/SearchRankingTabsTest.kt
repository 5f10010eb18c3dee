package com.priritia.sonkwoandroid.search.v2

import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * In the search page: the search link opens the search page, which shows the search page's
 * rankings as tabs with the first ranking's games; pulling the page after a ranking's end lets it
 * load more again.
 */
@RunWith(StartRunner::class)
class SearchRankingTabsTest {

    private lateinit var pages: SearchPages

    @Before
    fun setUp() {
        pages = SearchPages()
    }

    @After
    fun tearDown() = pages.stop()

    @Test
    fun searchLinkShowsTheSearchPageRankingsAsTabs() {
        val page = pages.open()
        EngagePages.waitUntil("the ranking tabs") { ScreenDump.text(page).contains("新品榜") }

        val shown = ScreenDump.text(page)
        assertTrue(shown, shown.contains("热销榜"))
        assertTrue("a home-page ranking leaked into the search page", !shown.contains("首页榜"))
        assertEquals("1", pages.server.takeRequest("/product/ranking/list").query["type"])
        // the first tab loads its ranking's games
        EngagePages.waitUntil("the first ranking's games") { ScreenDump.text(page).contains("Elden Ring") }
        assertNotNull(pages.server.takeRequest("/product/ranking/sku/list/31"))
    }

    /** Pulling the search page after the shown ranking's end was reached lets the ranking load more again. */
    @Test
    fun pullingTheSearchPageLetsTheRankingLoadMoreAfterItsEnd() {
        val page = pages.open()
        EngagePages.waitUntil("the first ranking's games") { ScreenDump.text(page).contains("Elden Ring") }
        val ranking = page.window.decorView.findAll().filterIsInstance<SmartRefreshLayout>()
            .first { it.id == R.id.search_ranking_tab_refresh_root && it.isShown }
        val loads = { pages.server.requests().count { it.path == "/product/ranking/sku/list/31" } }
        EngagePages.waitUntil("load-more on") { ranking.isEnableLoadMore }

        ranking.autoLoadMore()
        EngagePages.waitUntil("the ranking's end") { ranking.isNoMoreData }
        val pageRefresh = page.findViewById<SmartRefreshLayout>(R.id.search_page_refresh)
        pageRefresh.autoRefresh()
        EngagePages.waitUntil("the refreshed ranking") { loads() == 3 && pageRefresh.state == RefreshState.None }
        assertFalse("load-more stayed ended after the refresh", ranking.isNoMoreData)
    }
}
