package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.http.BackendInterceptor
import com.priritia.MainActivity
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubserver.StubServer

/**
 * The home tab's recommend feed (HomeStaggerAdapter on the refresh-view adapter): the slot header
 * (here the icon row), then the feed's title header, then its cards in the backend's order; a pull refresh shows the
 * same rows again with the title once.
 */
@RunWith(StartRunner::class)
class HomeRecommendHeaderListTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Layout 2 has the icon row (501) and the manual water flow (601), whose title and two
        // cards follow the row.
        server = StubServer.start(
            """{"collections":{
                 "cube_layouts":[{"id":"2","theme":{"Home_Navi_App":[{"kind":"Home_Navi_App","pack_id":"501"}],
                   "Home_WaterFlow_APP_Manually":[{"kind":"Home_WaterFlow_APP_Manually","pack_id":"601"}]}}],
                 "cube_slots":[{"id":"501","kind":"Home_Navi_App","theme":{"custom_mix":[{"text":[{"text":{"chs":"礼包"}}]},
                     {"text":[{"text":{"chs":"新品"}}]},{"text":[{"text":{"chs":"排行"}}]}]}},
                   {"id":"601","kind":"Home_WaterFlow_APP_Manually","theme":{
                   "custom_text_and_links":[{"text":{"chs":"为你推荐"}}],
                   "custom_mix":[{"text":[{"text":{"chs":"Card A"}}],"link":[{"text":""}]},
                                 {"text":[{"text":{"chs":"Card B"}}],"link":[{"text":""}]}]}}]}}"""
        )
        System.setProperty(BackendInterceptor.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty(BackendInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun feedShowsSlotHeaderTitleThenCardsAndRefreshKeepsOneTitle() {
        // Launched without an intent. The recommend page is then found by walking the fragment
        // managers.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = find(main.supportFragmentManager) ?: error("the home tab has no recommend page")
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycle)
        // The icon row's words form one row, followed by the title and then each card.
        val expected = listOf("礼包 新品 排行", "为你推荐", "Card A", "Card B")
        // the icon row's words are laid out by a list of their own
        runCatching { EngagePages.waitUntil("the feed") { rows(list) == expected } }
        // The wait's timeout is swallowed, so this assert reports the expected rows against the
        // actual ones.
        assertEquals(expected, rows(list))
        // the headers take the whole row of the two-column grid
        assertEquals(list.width, list.findViewHolderForAdapterPosition(1)!!.itemView.width)

        // autoRefresh runs the same refresh as a pull.
        page.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        // A second request naming 601 shows the refresh reached the backend. The rows after it
        // must not repeat the title.
        EngagePages.waitUntil("the refresh to ask for the slots again") { server.requests().count { it.path.contains("601") } > 1 }
        runCatching { EngagePages.waitUntil("the refreshed feed") { rows(list) == expected } }
        assertEquals(expected, rows(list))
    }

    /** The words each row of the feed shows, in adapter order. */
    private fun rows(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).map { at ->
        list.findViewHolderForAdapterPosition(at)?.itemView?.let { words(it).joinToString(" ") } ?: "not laid out"
    }

    /**
     * Only visible, non-blank text counts, so hidden views don't add words to a row.
     */
    private fun words(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first through each fragment's child manager, since the page may sit inside another
     * fragment.
     */
    private fun find(fm: FragmentManager): HomeRecommendFragmentV2? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? HomeRecommendFragmentV2 ?: find(f.childFragmentManager) }
}
