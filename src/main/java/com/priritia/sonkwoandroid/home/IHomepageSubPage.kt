/*
 * Contract for homepage sub-pages: a tab type plus a scroll-to-top hook.
 */
package com.priritia.sonkwoandroid.home

interface IHomepageSubPage {

    val pageType: IHomepageSubType

    // 通知首页滚动到顶部
    fun notifyScrollToTop();

}
