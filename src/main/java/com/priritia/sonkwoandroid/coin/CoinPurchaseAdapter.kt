/*
 * Fills coin SKU rows from the item_wallet_purchase_coin layout. The adapter only hands each
 * CoinSkuUIData, along with the one shared callback, to the bound itemLayout view, which builds
 * the row itself.
 */
package com.priritia.sonkwoandroid.coin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemWalletPurchaseCoinBinding
import com.priritia.sonkwoandroid.coin.data.CoinSkuUIData
import com.priritia.sonkwoandroid.coin.kit.CoinSkuItemKitView

class CoinPurchaseAdapter(val callback: CoinSkuItemKitView.Callback) :
    BaseQuickAdapter<CoinSkuUIData, BaseDataBindingHolder<ItemWalletPurchaseCoinBinding>>(
        R.layout.item_wallet_purchase_coin
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemWalletPurchaseCoinBinding>, item: CoinSkuUIData
    ) {
        // dataBinding is nullable, and when it is null the row is left unfilled.
        holder.dataBinding?.run {
            itemLayout.inflate(item, callback)
        }
    }
}
