package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.http.BackendInterceptor
import com.priritia.StartRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** J6 search: the autocomplete request carries the typed keyword, and only the matching words come back. */
@RunWith(StartRunner::class)
class SearchRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start(
            """{"collections":{"search_words":[
                 {"id":"1","searchWord":{"chs":"Elden Ring"},"targetType":"0"},
                 {"id":"2","searchWord":{"chs":"Stardew Valley"},"targetType":"0"},
                 {"id":"3","searchWord":{"chs":"Elden Ring Nightreign"},"targetType":"0"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun wordCompletionSendsTheKeywordAndGetsTheMatchingWords() = runBlocking {
        val params = SearchActionParams.createBySearchWordCompleteJava(listOf("searchWord" to "elden"))
        val response = SearchRepository().searchWordComplete(params)

        val sent = server.takeRequest("/product/sku/auto/complete")
        assertNotNull("no request reached the backend", sent)
        assertEquals("elden", sent.query["searchWord"])
        assertEquals(listOf("1", "3"), response.data?.map { it.id })
    }
}
