/*
 * Combines the callbacks of five coin-page kit views into one interface, so a single object can be
 * passed to each of those views as its callback.
 */
package com.priritia.sonkwoandroid.coin

import com.priritia.sonkwoandroid.coin.kit.CoinBannerSlotView
import com.priritia.sonkwoandroid.coin.kit.CoinInfoHeaderView
import com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar
import com.priritia.sonkwoandroid.coin.kit.CoinPurchasePageView
import com.priritia.sonkwoandroid.coin.kit.CoinSkuItemKitView

interface CoinPageUICallback : CoinSkuItemKitView.Callback, CoinPurchasePageView.Callback,
    CoinPageBottomBar.Callback, CoinBannerSlotView.Callback, CoinInfoHeaderView.Callback
