package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.endpoints.forum.sub.product.RankingActionParams
import com.obnotro.base.dal.endpoints.forum.sub.product.rankingTrendDown
import com.obnotro.base.dal.endpoints.forum.sub.product.rankingTrendUnChanged
import com.obnotro.base.dal.endpoints.forum.sub.product.rankingTrendUp
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** J4 rankings (the search page's ranking tabs): the tabs asked for with the in-search type, then one tab's skus. */
@RunWith(RobolectricTestRunner::class)
class SearchRankingRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(
            """{"collections":{
                 "rankings":[
                   {"id":"11","name":"Best sellers","type":"1"},
                   {"id":"12","name":"Hot search","type":"1"},
                   {"id":"13","name":"Home only","type":"0"}],
                 "ranking_skus":[
                   {"id":"a","rankingId":"11","trend":"UP","count":"2","skuDTO":{"skuId":"900"}},
                   {"id":"b","rankingId":"11","trend":"DOWN","count":"1","skuDTO":{"skuId":"901"}},
                   {"id":"c","rankingId":"12","trend":"UNCHANGED","skuDTO":{"skuId":"902"}}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun searchPageRankingTabsAndTheSkusOfOneTab() = runBlocking {
        val repository = SearchRepository()

        val tabs = repository.fetchRankingListInSearchPage().data
        val sentTabs = server.takeRequest("/product/ranking/list")
        assertNotNull("no ranking request reached the backend", sentTabs)
        assertEquals("1", sentTabs.query["type"])
        assertEquals(listOf("Best sellers", "Hot search"), tabs?.map { it.name })

        val firstTab = tabs!!.first().rankId!!
        val skus = repository.fetchRankingSkuList(RankingActionParams.createByQueryRankingSkuList(firstTab, 1)).data?.list
        assertNotNull("no sku request reached the backend", server.takeRequest("/product/ranking/sku/list/11"))
        assertEquals(listOf("900", "901"), skus?.map { it.skuDTO?.skuId })
        assertTrue(skus!![0].rankingTrendUp)
        assertTrue(skus[1].rankingTrendDown)
        assertTrue(!skus[0].rankingTrendUnChanged)
    }
}
