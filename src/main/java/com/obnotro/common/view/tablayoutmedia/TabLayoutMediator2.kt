package com.obnotro.common.view.tablayoutmedia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout

/**
 * Links a TabLayout to a RecyclerView of page sections. Each of the [tabCount] tabs stands for the
 * items whose view types lie in the range its strategy returns ([start, end] view type). Picking
 * a tab scrolls the list so the first item of that range sits [offset] px below the top;
 * scrolling the list selects the tab whose range holds the first visible item.
 */
class TabLayoutMediator2(
    private val tabLayout: TabLayout,
    private val recyclerView: RecyclerView,
    private val tabCount: Int,
    private val offset: Int = 0,
    private val tabConfigurationStrategy: TabConfigurationStrategy
) {

    fun interface TabConfigurationStrategy {
        /** Sets up [tab] and returns the view-type range {start, end} of its section. */
        fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray
    }

    private val ranges = mutableListOf<IntArray>()
    private var attached = false
    private var scrollingByTab = false

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (!scrollingByList) scrollToSection(tab.position)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        // Tapping the selected tab again scrolls back to its section's start.
        override fun onTabReselected(tab: TabLayout.Tab) {
            scrollToSection(tab.position)
        }
    }

    private var scrollingByList = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            // Set by a tab-driven scroll; list-driven tab selection stays off until the user drags
            // the list again.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) scrollingByTab = false
        }

        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            if (scrollingByTab) return
            val lm = rv.layoutManager as? LinearLayoutManager ?: return
            val first = lm.findFirstVisibleItemPosition().takeIf { it >= 0 } ?: return
            val type = rv.adapter?.getItemViewType(first) ?: return
            // When ranges overlap, the first tab whose range holds the type wins.
            val index = ranges.indexOfFirst { type in it[0]..it[1] }
            if (index >= 0 && index != tabLayout.selectedTabPosition) {
                // Keeps this selection from scrolling the list back to the section's start.
                scrollingByList = true
                tabLayout.getTabAt(index)?.select()
                scrollingByList = false
            }
        }
    }

    fun attach() {
        check(!attached) { "TabLayoutMediator2 is already attached" }
        attached = true
        tabLayout.removeAllTabs()
        ranges.clear()
        for (i in 0 until tabCount) {
            val tab = tabLayout.newTab()
            val range = tabConfigurationStrategy.onConfigureTab(tab, i)
            // Only the first two values are kept; a shorter array gets a range that matches only
            // view type Int.MIN_VALUE.
            ranges += if (range.size >= 2) intArrayOf(range[0], range[1]) else intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE)
            // Added unselected; tab 0 is selected below.
            tabLayout.addTab(tab, false)
        }
        if (tabCount > 0) {
            scrollingByList = true
            tabLayout.getTabAt(0)?.select()
            scrollingByList = false
        }
        // The listeners are added after the initial selection, so that selection doesn't scroll
        // the list.
        tabLayout.addOnTabSelectedListener(tabListener)
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun detach() {
        tabLayout.removeOnTabSelectedListener(tabListener)
        recyclerView.removeOnScrollListener(scrollListener)
        ranges.clear()
        // Lets attach() be called again.
        attached = false
    }

    private fun scrollToSection(position: Int) {
        val range = ranges.getOrNull(position) ?: return
        val adapter = recyclerView.adapter ?: return
        // Linear search for the first item of the section; with no match the list stays where it
        // is.
        val target = (0 until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) in range[0]..range[1] } ?: return
        scrollingByTab = true
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(target, offset)
            ?: recyclerView.scrollToPosition(target)
    }
}
