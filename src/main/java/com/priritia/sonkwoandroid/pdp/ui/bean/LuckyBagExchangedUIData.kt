/*
 * Turns a lucky-bag exchanged-info response into a list of ExchangeInfoUIData for display.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryLuckyBagExchangedInfoResponse
import com.priritia.sonkwoandroid.kit.state.uidata.ExchangeInfoUIData

class LuckyBagExchangedUIData(
    val exchangedInfoList: List<ExchangeInfoUIData>,
) {
    companion object {

        /** 福袋兑换好记录*/
        fun mapFromLuckyBagDetail(response: QueryLuckyBagExchangedInfoResponse): LuckyBagExchangedUIData =
            response.exchangedInfoList?.mapNotNull { ExchangeInfoUIData.mapFromExchangedInfo(it) }
                .let {
                    // A null list in the response becomes an empty list. Entries for which
                    // mapFromExchangedInfo returns null were already dropped by mapNotNull.
                    LuckyBagExchangedUIData(exchangedInfoList = it.orEmpty())
                }
    }
}
