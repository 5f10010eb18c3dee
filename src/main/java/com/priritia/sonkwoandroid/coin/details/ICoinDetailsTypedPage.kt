/*
 * Links a coin details parent page to its tab list children. The parent exposes its coin type, its
 * selected time filter and refund handling. Each child exposes its tab and a refresh flag that the
 * parent can set and trigger.
 */
package com.priritia.sonkwoandroid.coin.details

import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData
import com.priritia.sonkwoandroid.coin.data.CoinDetailsListTabKindEnum

interface ICoinDetailsTypedPage {
    val isPrincipalDetailsPage: Boolean
    val isBonusDetailsPage: Boolean
    val selectedFilterTimeRange: Pair<Long, Long>?
    val hasSelectedFilters: Boolean
    fun handleCoinDetailsItemRefundActionBtnClicked(item: CoinDetailsItemUIData)

    interface ITabListPage {
        val tabKind: CoinDetailsListTabKindEnum?
        val isPrincipal: Boolean
        val isBonus: Boolean
        var markNeedRefresh: Boolean
        fun checkRefreshIfNeeded(forceRefresh: Boolean = false)
    }
}
