/*
 * A homepage tab page reports its tab type and accepts a request to scroll to the top.
 */
package com.priritia.sonkwoandroid.home

import com.priritia.sonkwoandroid.home.tab.HomepageTabUIData

interface IHomepageTabPage {

    val pageType: HomepageTabUIData.TabTypeEnum

    fun notifyScrollToTop()
}
