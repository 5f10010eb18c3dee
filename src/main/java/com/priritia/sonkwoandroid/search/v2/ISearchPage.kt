/*
 * Contracts between a search page that can end pull-refresh, ranking tabs that reach their host
 * page and receive refreshes, and result tabs that report a tab.
 */
package com.priritia.sonkwoandroid.search.v2

interface ISearchPage {
    fun finishPullRefresh()

    interface RankingTabPage {
        fun getHostSearchPageIns(): ISearchPage?

        fun receiveSearchPageRefreshAction()
    }

    interface ResultTabPage {
        fun getResultTab(): Int
    }
}
