/*
 * Runs CoroutineHttp against a StubServer through the app's two interceptors. setUp points
 * BackendInterceptor at the server with a system property, and tearDown clears it and stops the
 * server so later tests start clean. One test checks a tracking post that names its own host; the
 * other checks that a failed list request still yields typed elements.
 */
package com.obnotro.base.http

import com.priritia.http.ChangeUrlIntercepter
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The legacy stack (CoroutineHttp + the url_name host + the backend setting) against the stand-in
 * server: the request the tracking handler makes reaches the backend with its original host.
 */
@RunWith(RobolectricTestRunner::class)
class CoroutineHttpBackendTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer.start("{}")
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        CoroutineHttp.instance().setBaseUrl("https://www.store-cn.example/")
        // ChangeUrlIntercepter runs first, so the url_name host is applied and the header removed
        // before BackendInterceptor redirects the call and records that host in
        // HEADER_ORIGINAL_HOST.
        CoroutineHttp.instance().setHttpClient(
            OkHttpClient.Builder()
                .addInterceptor(ChangeUrlIntercepter())
                .addInterceptor(BackendInterceptor)
                .build()
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun trackingPostReachesTheBackendWithItsOriginalHost() = runBlocking {
        val request = HttpRequest("analysis/event/collect").apply {
            putParamJson("event_type", "visitPage")
            putParamJson("page_name", "home")
            putHeader("url_name", "https://data.example/")
        }
        // A null progress callback is passed because none is needed here.
        CoroutineHttp.instance().postJson(request, HttpResponse::class.java, null)

        val sent = server.takeRequest("/analysis/event/collect")
        assertNotNull("no request reached the backend", sent)
        assertEquals("POST", sent.method)
        assertEquals("data.example", sent.header(BackendInterceptor.HEADER_ORIGINAL_HOST))
        assertNull(sent.header("url_name"))
        val body = sent.bodyJson().asJsonObject
        assertEquals("visitPage", body["event_type"].asString)
        // The server keeps the posted event as exactly one item under events.
        assertEquals(1, server.items("events").size)
    }

    @Test
    fun failedArrayRequestStillGivesElementsOfTheAskedType() = runBlocking {
        // the stand-in has no such route and answers 404
        val list = getArray<HttpResponse>(HttpRequest("no/such/list"))

        // Assigning to an HttpResponse-typed val checks the element type; an element of any other
        // class would throw here.
        val first: HttpResponse = list.single()
        assertEquals("404", first.errorCode)
    }
}
