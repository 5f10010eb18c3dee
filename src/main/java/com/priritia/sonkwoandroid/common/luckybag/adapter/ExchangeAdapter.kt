/*
 * Fills a list with SuccessExchange items by data binding, handing each whole item to the layout's
 * exchange view to render.
 */
package com.priritia.sonkwoandroid.common.luckybag.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.ItemLayoutExchangeLuckyBagBinding
import com.priritia.sonkwoandroid.common.luckybag.bean.SuccessExchange

class ExchangeAdapter :
    BaseQuickAdapter<SuccessExchange, BaseDataBindingHolder<ItemLayoutExchangeLuckyBagBinding>>(
        R.layout.item_layout_exchange_lucky_bag
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemLayoutExchangeLuckyBagBinding>,
        item: SuccessExchange
    ) {
        // dataBinding can be null. In that case the row is left unbound and nothing is thrown.
        holder.dataBinding?.run {
            exchange.display(item)
        }
    }
}
