/*
 * Requests the lucky-bag exchange suggestion for the native site area from the shared model.
 */
package com.priritia.sonkwoandroid.mine.v2

import com.obnotro.base.dal.core.SiteAreaEnum

internal class TipNative(
    private val model: MineLoginModel6_16
) {

    suspend operator fun invoke() = model.queryLuckyBagExchangeSuggestion(
        SiteAreaEnum.NATIVE
    )
}
