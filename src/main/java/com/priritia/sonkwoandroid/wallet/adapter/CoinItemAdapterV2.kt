/*
 * Binds each WalletCoinUIData row into the buy-coin item layout. The item's selection flag is
 * copied onto three containers, and the gift label is shown or hidden depending on
 * calcDisplayGivenValue. The add and reduce buttons are enabled from the item's count bounds.
 * setListener stores a callback in the adapter.
 */
package com.priritia.sonkwoandroid.wallet.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.obnotro.common.utils.TextSpanUtils
import com.priritia.R
import com.priritia.databinding.ItemWalletBuyCoinBinding
import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData
import com.priritia.sonkwoandroid.wallet.view.BuyCoinKitView

class CoinItemAdapterV2: BaseQuickAdapter<WalletCoinUIData, BaseDataBindingHolder<ItemWalletBuyCoinBinding>>(R.layout.item_wallet_buy_coin){
    private var callback: BuyCoinKitView.Callback? = null

    private var walletCoinUIData: WalletCoinUIData? = null

    override fun convert(holder: BaseDataBindingHolder<ItemWalletBuyCoinBinding>, item: WalletCoinUIData) {
        val dataBinding = holder.dataBinding ?: return
        walletCoinUIData = item
        dataBinding.apply {
            clItem.isSelected = item.isSelected
            clPrice.isSelected = item.isSelected
            clChooseNum.isSelected = item.isSelected
            // A null here means there is no numeric list price or the list price does not exceed
            // the sale price, so the label is hidden. apply returns the non-null string, so the
            // run branch is reached only on null.
            item.calcDisplayGivenValue()?.apply {
                tvCountPrice.visibility = View.VISIBLE
                tvCountPrice.text = this
            } ?: kotlin.run {
                tvCountPrice.visibility = View.GONE
            }
            tvBuyCoin.text = item.skuName
            // The range passed covers index 0 up to two characters before the end of the SKU name.
            TextSpanUtils.setTextBigSmall(tvBuyCoin, tvBuyCoin.text.toString(), 24, 0, tvBuyCoin.text.length - 2)
            // The sale price string is shown unchanged after a full-width currency sign.
            tvPrice.text = "\uffe5${item.salePrice}"
            tvBuyNum.text = item.selectedCount.toString()
            add.apply {
                // The add button disables at COIN_MAX_COUNT (99) and reduce disables at
                // COIN_MIN_COUNT (1), so the displayed count stays within 1..99.
                isEnabled = item.getCouldIncrease()
            }
            reduce.apply {
                isEnabled = item.getCouldDecrease()
            }
        }
    }

    fun setListener(listener: BuyCoinKitView.Callback) {
        callback = listener
    }
}
