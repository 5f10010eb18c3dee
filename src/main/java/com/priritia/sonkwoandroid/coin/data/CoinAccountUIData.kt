package com.priritia.sonkwoandroid.coin.data

import com.obnotro.base.ext.tryTo2Decimal
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

/**
 * The logged-in user's coin account as the wallet page shows it: whether the wallet is activated,
 * the principal and bonus parts and the total balance (kept as received).
 */
data class CoinAccountUIData(
    val isActivated: Boolean,
    val principalCoin: CoinUIData,
    val bonusCoin: CoinUIData,
    val totalAmount: String?
) : UIBeanObject() {

    // A missing or blank total shows as an empty string, like CoinUIData does.
    val displayCoinAmount: String
        get() = totalAmount?.takeIf { it.isNotBlank() }?.tryTo2Decimal() ?: ""
}
