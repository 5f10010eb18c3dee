/*
 * Hands out a new, empty mutable list of WalletCoinUIData on each call, so callers can add to it
 * without sharing it.
 */
package com.priritia.sonkwoandroid.coin

import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData

internal object CoinViewModelCoinSkuListInitializer : () -> MutableList<WalletCoinUIData> {
    override fun invoke(): MutableList<WalletCoinUIData> {
        return mutableListOf()
    }
}
