package com.priritia.sonkwoandroid.wish.model

import com.obnotro.base.dal.base.PagingParams
import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Wish list: a user's wish list shows only that user's wishes, and a removed sku is gone on the next read. */
@RunWith(RobolectricTestRunner::class)
class WishRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Wish 103 belongs to user 8. It is here so that a read for user 7 proves it is filtered
        // out.
        server = StubServer.start(
            """{"collections":{"wishes":[
                 {"id":"101","skuId":"101","userId":"7","addedPrice":"59.00"},
                 {"id":"102","skuId":"102","userId":"7","addedPrice":"99.00"},
                 {"id":"103","skuId":"103","userId":"8","addedPrice":"10.00"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun wishListShowsTheUsersWishesAndForgetsARemovedOne() = runBlocking {
        val repository = WishRepository()
        val first = repository.queryWishList("7", PagingParams.firstPage())
        assertNotNull(server.takeRequest("/userWish/page/7"))
        // Only user 7's two wishes, in the order they were seeded.
        assertEquals(listOf("101", "102"), first.data?.list?.map { it.skuId })

        // Removed by sku id. The next read starts again from the first page, so it must not keep
        // the earlier result.
        repository.removeSkuFromWish(listOf("101"))
        val second = repository.queryWishList("7", PagingParams.firstPage())
        assertEquals(listOf("102"), second.data?.list?.map { it.skuId })
    }
}
