package com.priritia.sonkwoandroid.slot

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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Home feed: the home page asks for its floor layout (kind 2), then for the slots the layout
 * names, by id, in the layout's order.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendSlotRepositoryTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The layout's id 2 matches the kind=2 query; slot 503 is named by no layout.
        server = StubServer.start(
            """{"collections":{
                 "cube_layouts":[{"id":"2","theme":{
                   "Home_Banner_App":[{"kind":"Home_Banner_App","pack_id":"501"}],
                   "Notice":[{"kind":"Notice","pack_id":"502"}]}}],
                 "cube_slots":[
                   {"id":"501","kind":"Home_Banner_App","weight":"1"},
                   {"id":"502","kind":"Notice","weight":"2"},
                   {"id":"503","kind":"Something_New","weight":"3"}]}}"""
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
    fun homeLayoutThenItsSlotsById() = runBlocking {
        val repository = RecommendSlotRepository()

        // The layout request must come first, since the slot ids are read from it.
        val theme = repository.fetchHomeRecommendLayout().data?.theme
        val sentLayout = server.takeRequest("/store/custom/cube/layout")
        assertNotNull("no layout request reached the backend", sentLayout)
        assertEquals("2", sentLayout.query["kind"])
        // Only the first entry of each layout list is taken.
        val ids = listOfNotNull(theme?.homeBannerAppSlot?.firstOrNull()?.slotId, theme?.noticeSlot?.firstOrNull()?.slotId)
        assertEquals(listOf("501", "502"), ids)

        // 503 is added to show that ids outside the layout are fetched and their kinds kept.
        val slots = repository.fetchRecomSlotById(ids + "503").data!!
        // The ids go into the path joined by commas, in the order given.
        val sentSlots = server.takeRequest("/store/custom/cube/501,502,503")
        assertNotNull("no slot request reached the backend", sentSlots)
        // disableMix is sent as false.
        assertEquals("false", sentSlots.query["disableMix"])
        // Slots come back in the order asked.
        assertEquals(listOf("501", "502", "503"), slots.map { it.slotId })
        assertEquals(listOf("Home_Banner_App", "Notice", "Something_New"), slots.map { it.kind })
    }
}
