package com.priritia.sonkwoandroid.directDraw

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.sonkwoandroid.directDraw.list.DirectDrawListViewModel
import com.priritia.sonkwoandroid.directDraw.record.DirectDrawRecordViewModel
import com.priritia.sonkwoandroid.directDraw.list.uidata.DirectDrawActivityUIData
import com.priritia.sonkwoandroid.directDraw.record.uidata.DirectDrawRecordUIData
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PagingListUIData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Lucky draw: the list and record view models read the draws the stand-in backend holds and
 * post what the cards show.
 */
@RunWith(RobolectricTestRunner::class)
class DirectDrawRecordViewModelTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Each test starts its own server from SEED and points the backend property at it.
        server = StubServer.start(SEED)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        // The manifest of the test build carries no versionName; the request's common query needs one.
        val app = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        HttpClient.initialize(app, emptyList())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * Idles the main looper so posted values land, and sleeps 10 ms to let the network thread
     * work; it gives up after 10 s.
     */
    private fun <T> await(event: LiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (event.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A null value counts as nothing posted.
        return event.value ?: throw AssertionError("no state posted")
    }

    @Test
    fun historyTabShowsTheRecordsOfTheBackend() {
        val viewModel = DirectDrawRecordViewModel()
        viewModel.fetchHistoryRecords(PagingParams(1, 10))

        val state = await(viewModel.historyListEvent)
        assertTrue(state is UIBizState.OnBizSuccess<*>)
        val page = (state as UIBizState.OnBizSuccess<PagingListUIData<DirectDrawRecordUIData>>).data!!
        // The record with a blank id is dropped: every card needs an id for its detail page.
        assertEquals(listOf("Winter draw", "Spring draw"), page.listData.map { it.title })
        // The winter draw has ended and its award is published, but this account did not win.
        val winter = page.listData[0]
        assertTrue(winter.isAwardPublished)
        assertTrue(winter.isEnded)
        assertFalse(winter.isAccountAwarded)
        // The masked names are kept as sent, including the record whose avatar is empty.
        assertEquals(listOf("a***1", "b***2"), winter.awardRecords.map { it.maskedName })
        // The detail link ends in the draw's id, 7.
        assertEquals("https://www.shop.example/mobile/raffle_ticket/7", winter.detailUrl)
        assertFalse(page.listData[1].isAwardPublished)
        assertNotNull(server.takeRequest("/activity/directDraw/record/history"))
        // The participated tab has its own stream: the history result never reaches it.
        assertNull(viewModel.participatedListEvent.value)
    }

    @Test
    fun activityListShowsParticipantCountOnlyForOngoingDraws() {
        val viewModel = DirectDrawListViewModel()
        viewModel.fetchActivityList(PagingParams(1, 10))

        val state = await(viewModel.activityListEvent) as UIBizState.OnBizSuccess<PagingListUIData<DirectDrawActivityUIData>>
        val cards = state.data!!.listData
        assertEquals(listOf("Ongoing draw", "Coming draw"), cards.map { it.name })
        // ONGOING shows the count, "12" becoming "12人已参与"; NOT_START shows "即将开始" instead of a
        // count of 0.
        assertEquals("12人已参与", cards[0].participantText)
        assertEquals("即将开始", cards[1].participantText)
    }

    @Test
    fun failedRequestPostsFailureToTheRequestedTabOnly() {
        // A backend that is gone: the request fails before any answer comes.
        val gone = StubServer.start("{}")
        System.setProperty(BackendInterceptor.PROPERTY, gone.baseUrl())
        gone.stop()
        val viewModel = DirectDrawRecordViewModel()
        viewModel.fetchParticipatedRecords(PagingParams(1, 10))

        val state = await(viewModel.participatedListEvent)
        assertTrue(state is UIBizState.OnBizFailed)
        // The failure goes only to the participated stream; history stays unset.
        assertNull(viewModel.historyListEvent.value)
    }

    companion object {
        /**
         * Three history records, the third with a blank id; two activities, one ongoing and one
         * not yet started.
         */
        private val SEED = """
            {"collections": {
              "direct_draw_history": [
                {"id": "7", "name": "Winter draw", "statusCode": "ENDED", "ended": "true", "awardPublished": "true",
                 "accountAwarded": "false", "coverImage": "https://img.example/7.png", "endTime": "1700000000000",
                 "awardRecords": [{"id": "1", "maskedAccountName": "a***1", "avatar": "https://img.example/a.png"},
                                  {"id": "2", "maskedAccountName": "b***2", "avatar": ""}]},
                {"id": "8", "name": "Spring draw", "statusCode": "ONGOING", "ended": "false", "awardPublished": "false"},
                {"id": " ", "name": "Broken draw"}
              ],
              "direct_draw_activities": [
                {"id": "1", "name": "Ongoing draw", "statusCode": "ONGOING", "participantCount": "12"},
                {"id": "2", "name": "Coming draw", "statusCode": "NOT_START", "participantCount": "0"}
              ]
            }}
        """.trimIndent()
    }
}
