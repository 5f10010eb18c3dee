/*
 * Holds the principal and bonus coin values shown on the detail page, built from a user; a null
 * user clears both so values from an earlier user are not kept.
 */
package com.priritia.sonkwoandroid.coin.details

import com.obnotro.base.constans.UserBean
import com.priritia.sonkwoandroid.coin.data.CoinUIData

/**
 * @Desc 果币明细页面UI数据
 */
class CoinDetailsBizData(
    // 记录当前用户的‘本金果币’
    var coinPrincipal: CoinUIData? = null,

    // 记录当前用户的‘奖励果币’
    var coinBonus: CoinUIData? = null
) {

    // 填充果币总余额
    fun inflateUserCoinData(user: UserBean?) {
        user?.let {
            coinPrincipal = CoinUIData.createByPrincipal(it.wallet_principal_balance)
            coinBonus = CoinUIData.createByBonus(it.wallet_bonus_balance)
        } ?: run {
            coinPrincipal = null
            coinBonus = null
        }
    }
}
