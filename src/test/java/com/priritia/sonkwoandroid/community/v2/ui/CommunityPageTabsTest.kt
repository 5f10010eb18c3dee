package com.priritia.sonkwoandroid.community.v2.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.priritia.R
import com.priritia.StartRunner
import com.priritia.sonkwoandroid.EngagePages
import com.priritia.sonkwoandroid.kit.MainPageType
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The community tab's page strip: a tab title click turns the pager, and a swipe moves the selected title. */
@RunWith(StartRunner::class)
class CommunityPageTabsTest {

    /**
     * No data is seeded; both titles in the strip exist without any.
     */
    private val tab = CommunityTab("{}")

    @After
    fun tearDown() = tab.close()

    @Test
    fun titleClickTurnsThePageAndSwipeMovesTheSelectedTitle() {
        val main = tab.open()
        val page = main.supportFragmentManager.findFragmentByTag(MainPageType.COMMUNITY.key)!!.requireView()
        val pager = page.findViewById<ViewPager2>(R.id.vp_community_page)
        val strip = page.findViewById<MagicIndicator>(R.id.community_page_indicator).navigator as CommonNavigator
        // Titles are added after layout; waiting for both keeps the indexes 0 and 1 below valid.
        EngagePages.waitUntil("the page strip's titles") { strip.titleContainer?.childCount == 2 }
        // Each title view is a group whose first child is the TextView that carries the selected
        // state.
        fun selectedTitles() = (0 until 2).map { (strip.getPagerTitleView(it) as ViewGroup).getChildAt(0) as TextView }
            .filter { it.isSelected }.map { it.text.toString() }
        assertEquals(listOf("大厅"), selectedTitles())

        (strip.getPagerTitleView(1) as View).performClick()
        // Runs the pending main-thread work, so the page change has landed before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("小组"), selectedTitles())

        // a swipe to the right brings back the hall, and its title with it
        pager.beginFakeDrag()
        // Drags right by 0.6 of the width, more than half, so the pager settles back on page 0
        // instead of snapping to page 1.
        pager.fakeDragBy(pager.width * 0.6f)
        pager.endFakeDrag()
        // endFakeDrag starts a settle, so currentItem is only read once scrolling is idle.
        EngagePages.waitUntil("the swipe to settle") { pager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        assertEquals(0, pager.currentItem)
        assertEquals(listOf("大厅"), selectedTitles())
    }
}
