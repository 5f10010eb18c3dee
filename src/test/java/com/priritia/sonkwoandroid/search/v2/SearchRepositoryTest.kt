package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.search.bean.SearchWordUIData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Search: the autocomplete request carries the typed keyword, and only the matching words are shown. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Stardew Valley lacks elden and must not come back. Elden Studio is type 2 and stands for
        // a developer, so its id must be kept.
        server = StubServer.start(
            """{"collections":{"search_words":[
                 {"id":"1","skuNames":{"chs":"Elden Ring"},"type":"0"},
                 {"id":"2","skuNames":{"chs":"Stardew Valley"},"type":"0"},
                 {"id":"3","skuNames":{"chs":"Elden Ring Nightreign"},"type":"0"},
                 {"id":"77","skuNames":{"chs":"Elden Studio"},"type":"2"}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // the endpoint stack's client, as the application sets it up at start
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        // the manifest here carries no version; the installed app's version goes with every request
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun wordCompletionSendsTheKeywordAndShowsTheMatchingWords() = runBlocking {
        // The keyword travels as the searchWord query parameter of the completion request.
        val params = SearchActionParams.createBySearchWordCompleteJava(listOf("searchWord" to "elden"))
        val response = SearchRepository().searchWordComplete(params)

        val sent = server.takeRequest("/product/sku/auto/complete")
        assertNotNull("no request reached the backend", sent)
        assertEquals("elden", sent.query["searchWord"])

        // data!! fails the test when the response has no body.
        val shown = SearchWordUIData.mapFromSearchWordCompleteResponse(response.data!!)
        // The matching words keep the seed's order, whatever their type.
        assertEquals(listOf("Elden Ring", "Elden Ring Nightreign", "Elden Studio"), shown.map { it.searchWord })
        // targetType 0 opens a game search, 2 the developer's page with its id
        assertTrue(shown[0].isGame)
        assertFalse(shown[0].isDeveloper)
        assertTrue(shown[2].isDeveloper)
        assertEquals("77", shown[2].developerId)
    }
}
