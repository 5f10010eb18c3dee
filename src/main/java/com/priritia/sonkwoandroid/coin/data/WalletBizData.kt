/*
 * Holds the wallet page state: a coin account built from the logged-in user, and a list of coin
 * packages merged from the native and abroad site responses. inflateCoinListByResponse rebuilds
 * that list and marks its first item as selected. selectedCoin reads the selected item back,
 * falling back to the first one.
 */
package com.priritia.sonkwoandroid.coin.data

import com.obnotro.base.constans.UserBean
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryCoinSkuInfoResponse

class WalletBizData(
    var accountInfo: CoinAccountUIData? = null,
    var bannerSlot: WalletBannerSlotUIData? = null
) {
    /**
     * The list is created once and then cleared and refilled in place, so code holding this
     * reference sees every refill.
     */
    val coinList by lazy {
        mutableListOf<CoinSkuUIData>() }
    // 当前选中的果币
    val selectedCoin
        get() = coinList.firstOrNull {
            it.isSelected
        } ?: coinList.firstOrNull()

    // 填充当前登录用户的果币账户
    fun inflateAccountInfoData(loginUser: UserBean) {
        accountInfo = CoinAccountUIData(
            loginUser.walletActivated,
            CoinUIData(loginUser.wallet_principal_balance, true, false),
            CoinUIData(loginUser.wallet_bonus_balance, false, true),
            loginUser.wallet_balance
        )
    }

    // 填充果币套餐档次
    fun inflateCoinListByResponse(
        response: QueryCoinSkuInfoResponse?,
        abroad: QueryCoinSkuInfoResponse?
    ) {
        // With both responses null the previous list is kept; with only one null, the list is
        // rebuilt from the other.
        if (response == null && abroad == null) return
        // 两组数据合并
        coinList.clear()
        // 国内和国际站果币套餐
        response?.onEach {
            // Entries that mapByResponse turns into null are skipped; native entries are added
            // before abroad ones.
            CoinSkuUIData.mapByResponse(it, SiteAreaEnum.NATIVE)?.let { uiData ->
                coinList.add(uiData)
            }
        }
        abroad?.onEach {
            CoinSkuUIData.mapByResponse(it, SiteAreaEnum.ABROAD)?.let { uiData ->
                coinList.add(uiData)
            }
        }
        // 默认选中第一项
        coinList.firstOrNull()?.let {
            it.isSelected = true
        }
    }
}
