package com.priritia.sonkwoandroid.home

import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.ScreenDump
import com.priritia.StartRunner
import com.priritia.hybrid.web.HybridWebView
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.home.tab.HomepageTabTitleView
import com.priritia.sonkwoandroid.mall.seckil.v2.SecKilHallActivityV2
import com.priritia.sonkwoandroid.search.v2.findAll
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The home tab's backend tabs: the activities tab lists the activities that are in time and a
 * tapped one opens its link; the centre web tab shows its page in the web container (a web tab
 * without a page is left out).
 */
@RunWith(StartRunner::class)
class HomeTabsTest {

    private lateinit var pages: HomePages

    @Before
    fun setUp() {
        // There are three backend tabs: activities, a web tab with a page, and a web tab without
        // one that must not show. The slot's second activity has a window that is over, so the
        // list holds one.
        pages = HomePages(
            """{"collections":{
                 "app_tabs":[
                   {"id":"t2","name":"活动","type":"2"},
                   {"id":"t5","name":"精选","type":"5","path":"https://www.obnotro.cn/events/summer-sale"},
                   {"id":"t6","name":"空页","type":"5"}],
                 "cube_slots":[{"id":"601","kind":"Home_DeputyBanner_App","weight":1,"theme":{"custom_pictures_and_links":[
                   {"text":"https://img.example/a1.png","link":"https://www.obnotro.cn/rush_buy","file_type":"image","mark":""},
                   {"text":"https://img.example/a2.png","link":"https://www.obnotro.cn/old","file_type":"image","mark":"",
                    "started_at_timestamp":1000000000,"ended_at_timestamp":1100000000}]}}]}}"""
        )
    }

    @After
    fun tearDown() = pages.stop()

    @Test
    fun activitiesTabListsTheActivitiesInTimeAndATappedOneOpensItsLink() {
        val main = openTab("活动")
        // A count of 1, not 2, because the activity whose end has passed is dropped.
        EngagePages.waitUntil("the activities") { main.findViewById<RecyclerView>(R.id.active_rcv)?.adapter?.itemCount == 1 }
        ScreenDump.write(main)
        // The activities come from the kind-based slot request, not from a layout.
        assertNotNull(pages.server.takeRequest("/store/custom/cube/kind/Home_DeputyBanner_App"))

        main.findViewById<RecyclerView>(R.id.active_rcv).getChildAt(0).performClick()
        EngagePages.waitUntil("the linked page") { shadowOf(main).peekNextStartedActivity() != null }
        // The rush_buy link routes to the flash-sale hall.
        assertEquals(SecKilHallActivityV2::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun centreWebTabShowsItsPageInTheWebContainer() {
        val main = openTab("精选")
        // The web container is found once the tab is shown, so its presence is the wait.
        EngagePages.waitUntil("the tab's web page") { main.findViewById<HybridWebView>(R.id.web_view) != null }
        ScreenDump.write(main)
        val loaded = shadowOf(main.findViewById<HybridWebView>(R.id.web_view).webView as WebView).lastLoadedUrl
        // startsWith allows for anything the container appends to the tab's path.
        assertTrue(loaded, loaded.startsWith("https://www.obnotro.cn/events/summer-sale"))
    }

    /** The main page with the home tab's backend tab [title] tapped. */
    private fun openTab(title: String): MainActivity {
        val main = pages.openMain().get()
        val shown = main.waitToShow(title)
        // a web tab without a page to show is left out
        assertTrue(shown, !shown.contains("空页"))
        // Picks the tab view that holds a TextView whose text is exactly the title.
        main.window.decorView.findAll().filterIsInstance<HomepageTabTitleView>()
            .first { tab -> tab.findAll().any { (it as? TextView)?.text?.toString() == title } }
            .performClick()
        return main
    }
}
