/*
 * List adapter that shows each beans-exchange item in a data-binding row built from
 * layout_obnotro_beans_exchange_item; convert passes the whole item to the row's layoutContainer,
 * which inflates the item's content itself.
 */
package com.priritia.sonkwoandroid.sign.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.priritia.R
import com.priritia.databinding.LayoutObnotroBeansExchangeItemBinding
import com.priritia.sonkwoandroid.sign.data.ObnotroBeansExchangeItemData

class ObnotroBeansExchangeListAdapter : BaseQuickAdapter<ObnotroBeansExchangeItemData,
        BaseDataBindingHolder<LayoutObnotroBeansExchangeItemBinding>>(R.layout.layout_obnotro_beans_exchange_item) {
    override fun convert(
        holder: BaseDataBindingHolder<LayoutObnotroBeansExchangeItemBinding>,
        item: ObnotroBeansExchangeItemData
    ) {
        // With no binding or no container the row is left unfilled, without an error.
        holder.dataBinding?.layoutContainer?.inflate(item)
    }
}
