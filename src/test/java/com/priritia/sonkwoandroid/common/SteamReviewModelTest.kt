package com.priritia.sonkwoandroid.common

import android.os.Looper
import androidx.lifecycle.LiveData
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.http.CoroutineHttp
import org.robolectric.RobolectricTestRunner
import com.priritia.http.ChangeUrlIntercepter
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.common.model.SteamReviewModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Reviews: the Steam tab's view model of the review page against the stand-in: a sku's Steam
 * reviews with each author's name, and the filter the user picks sent as likeStatus. (The page
 * itself, ReviewDetailActivity, waits for the community part's post list classes.)
 */
@RunWith(RobolectricTestRunner::class)
class SteamReviewModelTest {

    private lateinit var server: StubServer

    /**
     * Sku 42 has one review, by account 7, who has a user row (Rin). The review of sku 99 must not
     * show. Account 8 has no user row.
     */
    private val seed = """
        {"collections": {
           "steam_reviews": [
             {"id": "1", "skuId": "42", "accountId": 7, "appId": "570", "content": "Great co-op",
              "funny": 0, "helpful": 3, "likeStatus": true, "playTime": 120, "publishedAt": 1700000000000,
              "steamId": "s7"},
             {"id": "2", "skuId": "99", "accountId": 8, "appId": "1", "content": "Other game",
              "funny": 0, "helpful": 0, "likeStatus": false, "playTime": 1, "publishedAt": 1700000000000,
              "steamId": "s8"}],
           "users": [{"id": "7", "nickname": "Rin", "avatar": "a.png", "point": {"xp": 0}}]}}
    """.trimIndent()

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        server = StubServer.start(seed)
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        CoroutineHttp.instance().setBaseUrl("https://www.store-cn.example/")
        CoroutineHttp.instance().setHttpClient(
            OkHttpClient.Builder().addInterceptor(ChangeUrlIntercepter()).addInterceptor(BackendInterceptor).build()
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    /**
     * 200 rounds of 25 ms is about 5 s. Returns null if the LiveData never gets a value.
     */
    private fun <T> await(live: LiveData<T>): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(25)
        }
        return live.value
    }

    @Test
    fun steamReviewsOfTheSkuComeWithTheirAuthors() {
        // what the review page's Steam tab asks for when it opens (all reviews, page 1)
        val model = SteamReviewModel()
        model.getSteamReviewList("42", "native", 0) { false }
        val shown = await(model.steamReviewResult)!!
        assertEquals(listOf("Great co-op"), shown.map { it.content })
        assertEquals("Rin", shown.single().name)
        // One review matches sku 42.
        assertEquals(1, await(model.reviewNumResult))

        val sent = server.takeRequest("/community/sku/steamReviewList")
        assertEquals("42", sent.query["skuId"])
        assertEquals("native", sent.query["area"])
        // Filter 0 (all) sends no likeStatus at all.
        assertEquals(null, sent.query["likeStatus"])
    }

    @Test
    fun negativeFilterAsksOnlyForNotRecommendedReviews() {
        val model = SteamReviewModel()
        // Filter 2 must ask for likeStatus=false.
        model.getSteamReviewList("42", "native", 2) { false }
        await(model.steamReviewResult)
        assertEquals("false", server.takeRequest("/community/sku/steamReviewList").query["likeStatus"])
    }
}
