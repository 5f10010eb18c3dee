/*
 * Sets each tab's title from the DetailTabData at the same position and returns that entry's start
 * and end view types to TabLayoutMediator2.
 */
package com.priritia.sonkwoandroid.common.fragment

import com.google.android.material.tabs.TabLayout
import com.obnotro.common.view.tablayoutmedia.TabLayoutMediator2
import com.priritia.sonkwoandroid.common.bean.DetailTabData

class DetailTabConfigurator(private val tabList: List<DetailTabData>) : TabLayoutMediator2.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray {
        // The position must lie within tabList, or indexing throws.
        val tabData = tabList[position]
        tab.text = tabData.title
        return intArrayOf(tabData.startViewType, tabData.endViewType)
    }
}
