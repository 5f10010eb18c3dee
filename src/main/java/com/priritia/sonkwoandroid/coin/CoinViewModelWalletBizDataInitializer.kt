/*
 * Creates a new WalletBizData on each call through its no-argument constructor.
 */
package com.priritia.sonkwoandroid.coin

import com.priritia.sonkwoandroid.coin.data.WalletBizData

internal object CoinViewModelWalletBizDataInitializer : () -> WalletBizData {
    override fun invoke(): WalletBizData {
        return WalletBizData()
    }
}
