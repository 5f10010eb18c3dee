/*
 * Lets a ranking page be told to scroll to its top.
 */
package com.priritia.sonkwoandroid.home.ranking

interface IHomeRankingPage {
    fun notifyScrollToTop()
}
