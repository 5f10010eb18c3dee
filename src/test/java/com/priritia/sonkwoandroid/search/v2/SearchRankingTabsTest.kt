package com.priritia.sonkwoandroid.search.v2

import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/**
 * In the search page: the search link opens the search page, which shows the search page's
 * rankings as tabs with the first ranking's games.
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
        // 首页榜 is type 0 in the seed; the request below shows that only type 1 was asked for.
        assertTrue("a home-page ranking leaked into the search page", !shown.contains("首页榜"))
        assertEquals("1", pages.server.takeRequest("/product/ranking/list").query["type"])
        // the first tab loads its ranking's games
        EngagePages.waitUntil("the first ranking's games") { ScreenDump.text(page).contains("Elden Ring") }
        // 31 is the first ranking in the seed, and its games are asked for by that id in the path.
        assertNotNull(pages.server.takeRequest("/product/ranking/sku/list/31"))
    }
}
