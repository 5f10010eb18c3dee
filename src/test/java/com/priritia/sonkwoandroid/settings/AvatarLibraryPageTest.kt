package com.priritia.sonkwoandroid.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.http.BackendInterceptor
import com.priritia.signIn
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.account.AccountStandIn
import com.priritia.sonkwoandroid.settings.activity.AvatarLibraryActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The official avatar page (settings → avatar): its list pages through the refresh layout's refresh and
 * load-more, and a tapped avatar is saved and handed back.
 */
@RunWith(StartRunner::class)
class AvatarLibraryPageTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        AccountStandIn.giveAppAVersion()
        // 25 avatars at 20 a page: a full page, then 5, then an empty page.
        val avatars = (1..25).joinToString(",") { """{"id": "$it", "name": "a$it", "url": "https://img.example.org/a$it.png"}""" }
        server = StubServer.start(
            """{"collections": {"avatars": [$avatars],
                 "users": [{"id": "7", "phone": "13800000007", "nickname": "seven"}]},
               "tokens": [{"accessToken": "tok-7", "refreshToken": "ref-7", "userId": "7"}]}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
        HttpClient.initialize(RuntimeEnvironment.getApplication(), emptyList())
        signIn()
    }

    @After
    fun tearDown() {
        AccountStandIn.stop(server)
    }

    /** Idles the main looper until [done] holds (or about 5 s passed). */
    private fun idle(done: () -> Boolean = { false }) {
        // 200 rounds of 25 ms make about 5 s. With the default condition, which never holds, it
        // idles the whole time.
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(25) }
    }

    private fun open(): AvatarLibraryActivity =
        Robolectric.buildActivity(AvatarLibraryActivity::class.java).setup().get().also { idle { it.list.adapter!!.itemCount > 0 } }

    private val Activity.list get() = findViewById<RecyclerView>(R.id.list)
    private val Activity.refresh get() = findViewById<SmartRefreshLayout>(R.id.refresh_layout)

    @Test
    fun listRefreshesFromPageOneAndLoadsMoreUntilAnEmptyPage() {
        val page = open()
        // The first page holds 20.
        assertEquals(20, page.list.adapter!!.itemCount)

        assertTrue(page.refresh.autoLoadMore())
        idle { page.list.adapter!!.itemCount == 25 }
        assertEquals(25, page.list.adapter!!.itemCount)
        // The short page of 5 does not end loading; only an empty page does.
        assertFalse(page.refresh.isNoMoreData)

        // page 3 is empty: nothing is added and loading more stops
        assertTrue(page.refresh.autoLoadMore())
        idle { page.refresh.isNoMoreData }
        assertEquals(25, page.list.adapter!!.itemCount)
        assertTrue(page.refresh.isNoMoreData)
        // Once no more data is marked, a further load-more is refused.
        assertFalse(page.refresh.autoLoadMore())

        // a refresh replaces the list with page 1
        assertTrue(page.refresh.autoRefresh())
        // Waits both for page 1's count and for the refresh to end, since the count alone may come
        // first.
        idle { page.list.adapter!!.itemCount == 20 && !page.refresh.isRefreshing }
        assertEquals(20, page.list.adapter!!.itemCount)
        assertFalse(page.refresh.isRefreshing)
    }

    @Test
    fun theLastTappedAvatarIsSavedAndHandedBack() {
        val page = open()
        // Without a measure and layout no view holders exist, and findViewHolderForAdapterPosition
        // would return null.
        page.list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        page.list.layout(0, 0, 1080, 1920)
        fun tap(position: Int) = page.list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        tap(0)
        // Position 3 is a4; the later tap replaces the earlier one.
        tap(3)
        page.findViewById<View>(R.id.confirm).performClick()
        idle { page.isFinishing }

        // The profile update must carry the last avatar tapped, a4, not the first.
        assertTrue(server.requests().any { it.toString().contains("/auth/account/baseInfo") && it.toString().contains("a4.png") })
        assertTrue(page.isFinishing)
        val result = shadowOf(page)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("https://img.example.org/a4.png",
            result.resultIntent.getStringExtra(AvatarLibraryActivity.KEY_RESULT_CHANGE_OFFICIAL_AVATAR))
    }
}
