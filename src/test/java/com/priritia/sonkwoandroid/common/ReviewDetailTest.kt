package com.priritia.sonkwoandroid.common

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.obnotro.base.http.BackendInterceptor
import com.obnotro.base.http.CoroutineHttp
import com.priritia.StartRunner
import com.priritia.http.ChangeUrlIntercepter
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.common.activity.ReviewDetailActivity
import com.priritia.sonkwoandroid.common.fragment.SteamReviewFragment
import com.priritia.sonkwoandroid.common.model.SteamReviewModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * J8 reviews: the review page opened the way the product page opens it (ReviewDetailActivity.launch
 * through the app router, Steam tab), its Steam reviews from the stand-in with each author's name,
 * and the filter the user picks sent as likeStatus.
 */
@RunWith(StartRunner::class)
class ReviewDetailTest {

    private lateinit var server: StubServer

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

    private fun <T> await(live: LiveData<T>): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.let { return it }
            Thread.sleep(25)
        }
        return live.value
    }

    @Test
    fun steamTabShowsTheSkusReviewsWithTheirAuthors() {
        val app = RuntimeEnvironment.getApplication()
        ReviewDetailActivity.launch("native", "42", "Dota", app, type = "steam")
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("the router started no screen", intent)
        val page = Robolectric.buildActivity(ReviewDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val steam = (page as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<SteamReviewFragment>().single()
        val shown = await(steam.mViewModel.steamReviewResult)!!
        assertEquals(listOf("Great co-op"), shown.map { it.content })
        assertEquals("Rin", shown.single().name)

        val sent = server.takeRequest("/community/sku/steamReviewList")
        assertEquals("42", sent.query["skuId"])
        assertEquals(null, sent.query["likeStatus"])
    }

    @Test
    fun negativeFilterAsksOnlyForNotRecommendedReviews() {
        val model = SteamReviewModel()
        model.getSteamReviewList("42", "native", 2) { false }
        await(model.steamReviewResult)
        assertEquals("false", server.takeRequest("/community/sku/steamReviewList").query["likeStatus"])
    }
}
