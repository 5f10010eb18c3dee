/*
 * Creates a fresh CoinDetailsBizData on every call, so each caller gets its own instance.
 */
package com.priritia.sonkwoandroid.coin

import com.priritia.sonkwoandroid.coin.details.CoinDetailsBizData

internal object CoinViewModelBizDataInitializer : () -> CoinDetailsBizData {
    override fun invoke(): CoinDetailsBizData = CoinDetailsBizData()
}
