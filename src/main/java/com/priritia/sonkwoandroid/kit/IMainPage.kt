/*
 * Contract for a main page: its type, scroll-to-top and sub-page switching.
 */
package com.priritia.sonkwoandroid.kit

import com.obnotro.base.router.bean.AnchorPageRoutingIntent

interface IMainPage {

    fun getPageType(): MainPageType

    fun notifyScrollToTop()

    fun switchSubPage(anchorBean: AnchorPageRoutingIntent): Boolean
}
