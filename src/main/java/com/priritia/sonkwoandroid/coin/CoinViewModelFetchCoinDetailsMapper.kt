/*
 * Converts a list of CoinDetailsItemModel records into UI items by delegating entirely to
 * CoinDetailsItemUIData.mapFromModelList, adding no filtering or ordering of its own.
 */
package com.priritia.sonkwoandroid.coin

import com.obnotro.base.dal.endpoints.forum.sub.auth.CoinDetailsItemModel
import com.priritia.sonkwoandroid.coin.data.CoinDetailsItemUIData

internal object CoinViewModelFetchCoinDetailsMapper : (List<CoinDetailsItemModel>) -> List<CoinDetailsItemUIData> {
    override fun invoke(records: List<CoinDetailsItemModel>): List<CoinDetailsItemUIData> {
        return CoinDetailsItemUIData.mapFromModelList(records)
    }
}
