/*
 * Requests the lucky-bag exchange suggestion for the abroad site area from the shared model.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.SiteAreaEnum

internal class TipAbroad(
    private val model: MineLoginModel6_16
) {

    suspend operator fun invoke() = model.queryLuckyBagExchangeSuggestion(
        SiteAreaEnum.ABROAD
    )
}
