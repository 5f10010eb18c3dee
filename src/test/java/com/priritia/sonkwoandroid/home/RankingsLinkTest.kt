package com.priritia.sonkwoandroid.home

import android.content.Intent
import com.priritia.MainActivity
import com.priritia.MainApplication
import com.priritia.ScreenDump
import com.priritia.StartRunner
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * Rankings: a rankings link given to the running main page, or with the launch (before the home
 * page has its tabs), lands on the home tab's ranking page, which shows the backend's rankings as
 * tabs and the linked ranking's games.
 */
@RunWith(StartRunner::class)
class RankingsLinkTest {

    private lateinit var pages: HomePages

    @Before
    fun setUp() {
        // Ranking 32 is the linked one and holds the only game. Ranking 31 has none, so a shown
        // game proves the linked ranking is selected.
        pages = HomePages(
            """{"collections":{
                 "app_tabs":[{"id":"t3","name":"排行","type":"3"}],
                 "rankings":[
                   {"id":"31","name":"热销榜","type":"1","isShowSku":"true"},
                   {"id":"32","name":"新品榜","type":"1","isShowSku":"false"}],
                 "ranking_skus":[
                   {"id":"s1","rankingId":"32","skuId":"11","trend":"UP","count":"120",
                    "skuDTO":{"id":"11","area":"abroad","skuNames":{"chs":"Elden Ring"},"status":"sale","cate":"game",
                              "supportCashPay":true,"salePrice":"198.00","listPrice":"298.00"}}]}}"""
        )
    }

    @After
    fun tearDown() = pages.stop()

    @Test
    fun rankingsLinkShowsTheRankingTabsAndTheLinkedRankingsGames() {
        val controller = pages.openMain()
        val main = controller.get()
        // the home tab has its tabs from the backend, the ranking tab among them
        assertTrue(main.waitToShow("排行").contains("排行"))

        // The link reaches the running page as a new intent under KEY_LINK_URL.
        controller.newIntent(Intent().putExtra(MainActivity.KEY_LINK_URL, "https://www.obnotro.cn/rankings/32"))
        val shown = main.waitToShow("热销榜", "新品榜", "Elden Ring")
        ScreenDump.write(main)
        assertTrue(shown, shown.contains("热销榜") && shown.contains("新品榜") && shown.contains("Elden Ring"))
        // The games are asked for by the ranking id taken from the link.
        assertNotNull(pages.server.takeRequest("/product/ranking/sku/list/32"))
    }

    @Test
    fun aRankingsLinkGivenWithTheLaunchOpensThatRanking() {
        // A fresh launch carries the link under LINK_KEY before the home tab has its tabs, so the
        // link has to outlast the tabs' loading.
        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent().putExtra(MainApplication.LINK_KEY, "https://www.obnotro.cn/rankings/32")
        ).setup().get()
        // There is no earlier wait for the tab title here, unlike the test above.
        val shown = main.waitToShow("新品榜", "Elden Ring")
        assertTrue(shown, shown.contains("新品榜") && shown.contains("Elden Ring"))
    }
}
