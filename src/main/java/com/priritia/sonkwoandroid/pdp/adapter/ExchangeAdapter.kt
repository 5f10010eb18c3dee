/*
 * Fills list rows from ExchangeInfoUIData items: the base adapter inflates the lucky-bag exchange
 * row layout, and each row hands its whole item to the exchange view's display.
 */
package com.priritia.sonkwoandroid.pdp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemLayoutPdpExchangeLuckyBagBinding
import com.priritia.sonkwoandroid.kit.state.uidata.ExchangeInfoUIData

class ExchangeAdapter :
    BaseQuickAdapter<ExchangeInfoUIData, BaseDataBindingHolder<ItemLayoutPdpExchangeLuckyBagBinding>>(
        R.layout.item_layout_pdp_exchange_lucky_bag
    ) {
    override fun convert(holder: BaseDataBindingHolder<ItemLayoutPdpExchangeLuckyBagBinding>, item: ExchangeInfoUIData) {
        // The holder's binding is nullable, so a row without one is skipped rather than failing.
        holder.dataBinding?.let {
            it.exchange.display(item)
        }
    }
}
